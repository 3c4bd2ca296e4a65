/*
 * Binds the getPresetInfo request element to two string parameters, token and cameraIndexCode, and
 * JAXB marshals them in that order. Both are JAXBElement wrappers, so leaving a field null drops
 * its child element, while a wrapper flagged nil produces an explicit nil element instead.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "cameraIndexCode"})
@XmlRootElement(name="getPresetInfo")
public class GetPresetInfo
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name="cameraIndexCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;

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
}
