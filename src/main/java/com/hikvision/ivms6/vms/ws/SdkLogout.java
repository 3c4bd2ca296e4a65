package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for sdkLogout, which carries a single tgc element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tgc" })
@XmlRootElement(name = "sdkLogout")
public class SdkLogout {

    // Left null, the tgc element is left out of the request rather than sent empty.
    @XmlElementRef(name = "tgc", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> tgc;

    /**
     * 获取tgc属性的值。
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTgc() {
        return tgc;
    }

    /**
     * 设置tgc属性的值。
     * 
     * @param value allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTgc(JAXBElement<String> value) {
        this.tgc = value;
    }

}
