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
    "tgc"
})
@XmlRootElement(name = "applyToken")
public class ApplyToken {

    // This is the only element of the request. A null field leaves "tgc" out entirely, and a
    // wrapper with nil set sends it as nil.
    @XmlElementRef(name = "tgc", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
    protected JAXBElement<String> tgc;

    /**
     * 获取tgc属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTgc() {
        // Returns the stored wrapper reference, which is null when no tgc element was present.
        return tgc;
    }

    /**
     * 设置tgc属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTgc(JAXBElement<String> value) {
        this.tgc = value;
    }

}
