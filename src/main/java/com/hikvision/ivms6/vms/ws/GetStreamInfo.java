package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="token" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cameraIndexCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="netZoneId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "cameraIndexCode", "netZoneId" })
@XmlRootElement(name = "getStreamInfo")
public class GetStreamInfo {

	// Request body for getStreamInfo. The string fields use JAXBElement so that null (omit) and
	// xsi:nil stay distinct. Each one needs a matching element declaration in the JAXB context.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	// Plain Integer field, so its element name comes from the field name. The casing netZoneId is
	// part of the wire format and differs from netzoneId in GetServiceByType, which is also a Long
	// rather than an Integer. Null omits the element, and an absent element reads back as null,
	// not 0.
	protected Integer netZoneId;

	/**
	 * Gets the value of the token property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getToken() {
		return token;
	}

	/**
	 * Sets the value of the token property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setToken(JAXBElement<String> value) {
		this.token = value;
	}

	/**
	 * Gets the value of the cameraIndexCode property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getCameraIndexCode() {
		return cameraIndexCode;
	}

	/**
	 * Sets the value of the cameraIndexCode property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setCameraIndexCode(JAXBElement<String> value) {
		this.cameraIndexCode = value;
	}

	/**
	 * Gets the value of the netZoneId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNetZoneId() {
		return netZoneId;
	}

	/**
	 * Sets the value of the netZoneId property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setNetZoneId(Integer value) {
		this.netZoneId = value;
	}

}
