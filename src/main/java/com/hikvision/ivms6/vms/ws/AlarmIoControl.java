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
    "resType",
    "alarmIoIndexCode",
    "controlValue"
})
@XmlRootElement(name = "alarmIoControl")
public class AlarmIoControl {

    // propOrder fixes the wire order as token, resType, alarmIoIndexCode, controlValue, mixing
    // wrapped strings with plain Integers. Reordering the fields alone changes nothing, but
    // editing propOrder changes the order of the XML.
    @XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> token;
    // resType is null when the element is absent. Unboxing it to int without a check throws
    // NullPointerException.
    protected Integer resType;
    @XmlElementRef(name = "alarmIoIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> alarmIoIndexCode;
    // Setting controlValue to null omits it from the request rather than sending zero.
    protected Integer controlValue;

    /**
     * 获取token属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getToken() {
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
        this.token = value;
    }

    /**
     * 获取resType属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getResType() {
        return resType;
    }

    /**
     * 设置resType属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setResType(Integer value) {
        this.resType = value;
    }

    /**
     * 获取alarmIoIndexCode属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlarmIoIndexCode() {
        return alarmIoIndexCode;
    }

    /**
     * 设置alarmIoIndexCode属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlarmIoIndexCode(JAXBElement<String> value) {
        this.alarmIoIndexCode = value;
    }

    /**
     * 获取controlValue属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getControlValue() {
        return controlValue;
    }

    /**
     * 设置controlValue属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setControlValue(Integer value) {
        this.controlValue = value;
    }

}
