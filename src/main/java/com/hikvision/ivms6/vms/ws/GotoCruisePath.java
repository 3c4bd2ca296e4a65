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
 *         &lt;element name="deviceIndexCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cameraIndexCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cruiseRoute" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="command" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "deviceIndexCode", "cameraIndexCode", "cruiseRoute", "command" })
@XmlRootElement(name = "gotoCruisePath")
public class GotoCruisePath {

	// Request body for gotoCruisePath. propOrder fixes the element sequence: token,
	// deviceIndexCode, cameraIndexCode, cruiseRoute, command. Every mapped field must be listed
	// there by its Java name, and adding or renaming a field without updating propOrder makes
	// JAXBContext creation fail.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name = "deviceIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> deviceIndexCode;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	// cruiseRoute is the only plain field here. It has no JAXBElement, so it cannot be sent as
	// xsi:nil, and null simply leaves the element out. Because it is boxed, an absent element
	// reads back as null, not 0.
	protected Integer cruiseRoute;
	// command is typed xs:string in the schema with no restriction, so any text is marshalled as
	// given. As with the other wrapped fields, its name and namespace need a matching
	// @XmlElementDecl in the JAXB context.
	@XmlElementRef(name = "command", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> command;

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
		// The wrapper is stored by reference, and no copy is taken.
		this.token = value;
	}

	/**
	 * Gets the value of the deviceIndexCode property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getDeviceIndexCode() {
		return deviceIndexCode;
	}

	/**
	 * Sets the value of the deviceIndexCode property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setDeviceIndexCode(JAXBElement<String> value) {
		this.deviceIndexCode = value;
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
	 * Gets the value of the command property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getCommand() {
		return command;
	}

	/**
	 * Sets the value of the command property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setCommand(JAXBElement<String> value) {
		this.command = value;
	}

}
