/*
 * Binds the getPtzPosition request element to a token and a cameraIndexCode, both strings, and
 * marshals them in that order. Each is held in a JAXBElement, so a null field omits the element,
 * while a nil-flagged wrapper writes it as nil.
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
@XmlRootElement(name="getPtzPosition")
public class GetPtzPosition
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
