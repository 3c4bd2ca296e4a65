/*
 * Holds the six string parameters of the getPlaybackOcxOptions XML element so that JAXB can build
 * a request from them or read one into them. Because JAXB reads and writes the fields directly,
 * the getters and setters are only for Java callers. Every field is a JAXBElement wrapper, so a
 * null field means the child element is absent, while a wrapper marked nil is written as an
 * explicit nil element.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access and this propOrder, children are written in the listed order no matter how the
 * accessors are arranged. Renaming a field without also changing propOrder makes JAXB reject the
 * class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "cameraIndexCode", "clientIp", "beginTime", "endTime", "storeDeviceType"})
@XmlRootElement(name="getPlaybackOcxOptions")
public class GetPlaybackOcxOptions
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name="cameraIndexCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	@XmlElementRef(name="clientIp", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> clientIp;
	// beginTime and endTime are carried as plain strings, and nothing here parses or compares
	// them, so no format is checked and neither is their order relative to each other.
	@XmlElementRef(name="beginTime", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> beginTime;
	@XmlElementRef(name="endTime", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> endTime;
	@XmlElementRef(name="storeDeviceType", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> storeDeviceType;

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

	public JAXBElement<String> getBeginTime()
	{
		return this.beginTime;
	}

	public void setBeginTime(JAXBElement<String> value)
	{
		this.beginTime = value;
	}

	public JAXBElement<String> getEndTime()
	{
		return this.endTime;
	}

	public void setEndTime(JAXBElement<String> value)
	{
		this.endTime = value;
	}

	public JAXBElement<String> getStoreDeviceType()
	{
		return this.storeDeviceType;
	}

	public void setStoreDeviceType(JAXBElement<String> value)
	{
		this.storeDeviceType = value;
	}
}
