package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type的 Java 类。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "token",
    "deviceIndexCode",
    "cameraIndexCode",
    "cruiseRoute",
    "presetIndex",
    "dwellTime",
    "speed"
})
@XmlRootElement(name = "addPresetToCruisePath")
public class AddPresetToCruisePath {

    // Fields are bound directly, so each field name must match its propOrder entry exactly, or
    // building the JAXB context fails. Elements are written in propOrder order, whatever order the
    // fields are declared in.
    @XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> token;
    @XmlElementRef(name = "deviceIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> deviceIndexCode;
    @XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> cameraIndexCode;
    // These Integer fields carry no annotation, so each maps to an element named after the field.
    // A null value leaves the element out, and a missing element reads back as null, so unboxing
    // without a check throws NullPointerException.
    protected Integer cruiseRoute;
    protected Integer presetIndex;
    protected Integer dwellTime;
    protected Integer speed;

    /**
     * 获取token属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getToken() {
        // Returns the wrapper itself. The string comes from getValue(), and the wrapper is null
        // when the element was absent.
        return token;
    }

    /**
     * 设置token属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setToken(JAXBElement<String> value) {
        // Passing null drops the element from the output. To send an explicit nil, pass a wrapper
        // with its nil flag set instead.
        this.token = value;
    }

    /**
     * 获取deviceIndexCode属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDeviceIndexCode() {
        return deviceIndexCode;
    }

    /**
     * 设置deviceIndexCode属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDeviceIndexCode(JAXBElement<String> value) {
        this.deviceIndexCode = value;
    }

    /**
     * 获取cameraIndexCode属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCameraIndexCode() {
        return cameraIndexCode;
    }

    /**
     * 设置cameraIndexCode属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCameraIndexCode(JAXBElement<String> value) {
        this.cameraIndexCode = value;
    }

    /**
     * 获取cruiseRoute属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCruiseRoute() {
        return cruiseRoute;
    }

    /**
     * 设置cruiseRoute属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCruiseRoute(Integer value) {
        this.cruiseRoute = value;
    }

    /**
     * 获取presetIndex属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPresetIndex() {
        return presetIndex;
    }

    /**
     * 设置presetIndex属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPresetIndex(Integer value) {
        this.presetIndex = value;
    }

    /**
     * 获取dwellTime属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDwellTime() {
        return dwellTime;
    }

    /**
     * 设置dwellTime属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDwellTime(Integer value) {
        this.dwellTime = value;
    }

    /**
     * 获取speed属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * 设置speed属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSpeed(Integer value) {
        this.speed = value;
    }

}
