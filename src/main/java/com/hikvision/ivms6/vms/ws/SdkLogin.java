package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the sdkLogin operation. Fields are bound directly, so the getters and
 * setters play no part in marshalling. propOrder lists field names and fixes the order the five
 * elements are written and read in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "loginAccount", "password", "serviceIp", "clientIp", "clientMac" })
@XmlRootElement(name = "sdkLogin")
public class SdkLogin {

    // Each field is a JAXBElement rather than a String, so an omitted element (null field) can be
    // told apart from one sent empty or nil. The name and namespace must match an element
    // declaration known to the JAXB context.
    @XmlElementRef(name = "loginAccount", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> loginAccount;
    @XmlElementRef(name = "password", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "serviceIp", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> serviceIp;
    @XmlElementRef(name = "clientIp", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> clientIp;
    @XmlElementRef(name = "clientMac", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> clientMac;

    /**
     * 获取loginAccount属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getLoginAccount() {
        return loginAccount;
    }

    /**
     * 设置loginAccount属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setLoginAccount(JAXBElement<String> value) {
        // Passing null drops the element from the request rather than sending it empty.
        this.loginAccount = value;
    }

    /**
     * 获取password属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPassword() {
        return password;
    }

    /**
     * 设置password属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    /**
     * 获取serviceIp属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getServiceIp() {
        return serviceIp;
    }

    /**
     * 设置serviceIp属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setServiceIp(JAXBElement<String> value) {
        this.serviceIp = value;
    }

    /**
     * 获取clientIp属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getClientIp() {
        return clientIp;
    }

    /**
     * 设置clientIp属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setClientIp(JAXBElement<String> value) {
        this.clientIp = value;
    }

    /**
     * 获取clientMac属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getClientMac() {
        return clientMac;
    }

    /**
     * 设置clientMac属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setClientMac(JAXBElement<String> value) {
        this.clientMac = value;
    }

}
