package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for setOsdConfig. The elements are written in propOrder order: token, then
 * osdObj, then cameraIndexCode. Reordering the list changes the XML that is sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"token", "osdObj", "cameraIndexCode"})
@XmlRootElement(name = "setOsdConfig")
public class SetOsdConfig {

	// Left null, the token element is omitted from the request.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	// osdObj is a single string element that JAXB writes as escaped text. Any structured content
	// inside it travels as one opaque string.
	@XmlElementRef(name = "osdObj", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> osdObj;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;

	/**
	 * 获取token属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	public JAXBElement<String> getToken() {
		return token;
	}

	/**
	 * 设置token属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 */
	public void setToken(JAXBElement<String> value) {
		this.token = value;
	}

	/**
	 * 获取osdObj属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	public JAXBElement<String> getOsdObj() {
		return osdObj;
	}

	/**
	 * 设置osdObj属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 */
	public void setOsdObj(JAXBElement<String> value) {
		this.osdObj = value;
	}

	/**
	 * 获取cameraIndexCode属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	public JAXBElement<String> getCameraIndexCode() {
		return cameraIndexCode;
	}

	/**
	 * 设置cameraIndexCode属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 */
	public void setCameraIndexCode(JAXBElement<String> value) {
		this.cameraIndexCode = value;
	}

}
