/*
 * Binds the getPreviewOcxOptions request element to three string parameters, written in the order
 * token, cameraIndexCode, clientIp. JAXB accesses the fields directly, and the getters and setters
 * only serve Java code that builds or reads a request.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "cameraIndexCode", "clientIp"})
@XmlRootElement(name="getPreviewOcxOptions")
public class GetPreviewOcxOptions
{
	// Each field is a separate JAXBElement reference. A null wrapper leaves that child out of the
	// XML entirely, so an unset clientIp is missing from the message rather than sent as an empty
	// element.
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name="cameraIndexCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	@XmlElementRef(name="clientIp", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> clientIp;

	public JAXBElement<String> getToken()
	{
		return this.token;
	}

	public void setToken(JAXBElement<String> value)
	{
		this.token = value;
	}

	public JAXBElement<String> getCameraIndexCode()
	{
		return this.cameraIndexCode;
	}

	public void setCameraIndexCode(JAXBElement<String> value)
	{
		this.cameraIndexCode = value;
	}

	public JAXBElement<String> getClientIp()
	{
		return this.clientIp;
	}

	public void setClientIp(JAXBElement<String> value)
	{
		this.clientIp = value;
	}
}
