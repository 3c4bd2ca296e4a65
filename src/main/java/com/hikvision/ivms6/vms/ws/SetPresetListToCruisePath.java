package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for setPresetListToCruisePath. propOrder places the Integer cruiseRoute between
 * cameraIndexCode and list, and dwellTime and speed last. This order must be kept when adding or
 * moving fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"token", "deviceIndexCode", "cameraIndexCode", "cruiseRoute", "list", "dwellTime", "speed"})
@XmlRootElement(name = "setPresetListToCruisePath")
public class SetPresetListToCruisePath {

	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name = "deviceIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> deviceIndexCode;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	// Unlike the string fields, the Integer fields carry no annotation. They bind as plain
	// elements named after the field, and a null value simply omits the element, so there is no
	// way to send nil.
	protected Integer cruiseRoute;
	// list is a single string element, not a repeated one, so the whole preset list goes in one
	// value.
	@XmlElementRef(name = "list", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> list;
	// Null leaves dwellTime out of the request. No range is enforced on this side.
	protected Integer dwellTime;
	protected Integer speed;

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
	 * 获取deviceIndexCode属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	public JAXBElement<String> getDeviceIndexCode() {
		return deviceIndexCode;
	}

	/**
	 * 设置deviceIndexCode属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 */
	public void setDeviceIndexCode(JAXBElement<String> value) {
		this.deviceIndexCode = value;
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

	/**
	 * 获取cruiseRoute属性的值。
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCruiseRoute() {
		return cruiseRoute;
	}

	/**
	 * 设置cruiseRoute属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCruiseRoute(Integer value) {
		this.cruiseRoute = value;
	}

	/**
	 * 获取list属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 */
	public JAXBElement<String> getList() {
		return list;
	}

	/**
	 * 设置list属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 */
	public void setList(JAXBElement<String> value) {
		this.list = value;
	}

	/**
	 * 获取dwellTime属性的值。
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDwellTime() {
		return dwellTime;
	}

	/**
	 * 设置dwellTime属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDwellTime(Integer value) {
		this.dwellTime = value;
	}

	/**
	 * 获取speed属性的值。
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSpeed() {
		return speed;
	}

	/**
	 * 设置speed属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSpeed(Integer value) {
		this.speed = value;
	}

}
