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
 *         &lt;element name="cruiseRoute" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="presetJson" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "cameraIndexCode", "cruiseRoute", "presetJson" })
@XmlRootElement(name = "newSetPresetListToCruisePath")
public class NewSetPresetListToCruisePath {

	// Request body for newSetPresetListToCruisePath. The string fields are JAXBElement-wrapped to
	// keep omitted and nil apart, and each needs a matching element declaration in the JAXB
	// context. propOrder fixes the sequence.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	// Plain boxed Integer, with the element name taken from the field name. It cannot be sent as
	// nil, and null leaves the element out. An absent element reads back as null rather than 0.
	protected Integer cruiseRoute;
	// presetJson holds JSON text carried as a single xs:string. This class neither builds nor
	// parses it, and the marshaller escapes it as element text on the wire.
	@XmlElementRef(name = "presetJson", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> presetJson;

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
		// Stored by reference; the caller's wrapper is not copied.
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
	 * Gets the value of the cruiseRoute property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCruiseRoute() {
		return cruiseRoute;
	}

	/**
	 * Sets the value of the cruiseRoute property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCruiseRoute(Integer value) {
		this.cruiseRoute = value;
	}

	/**
	 * Gets the value of the presetJson property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getPresetJson() {
		return presetJson;
	}

	/**
	 * Sets the value of the presetJson property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setPresetJson(JAXBElement<String> value) {
		this.presetJson = value;
	}

}
