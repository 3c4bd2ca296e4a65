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
 *         &lt;element name="lockTime" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="controlValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "cameraIndexCode", "lockTime", "controlValue" })
@XmlRootElement(name = "lockPtz")
public class LockPtz {

	// Request body for lockPtz, with four optional string elements sent in propOrder sequence.
	// Each is wrapped in a JAXBElement so that omitted (null field) and nil stay distinct. Each
	// needs a matching @XmlElementDecl in the JAXB context.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	@XmlElementRef(name = "cameraIndexCode", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> cameraIndexCode;
	// lockTime is carried as a string, not a number or date, because the schema types it
	// xs:string. No parsing or range check happens in this class.
	@XmlElementRef(name = "lockTime", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> lockTime;
	// controlValue is likewise a plain string that is passed through unchecked. Its accepted
	// values are not constrained by this schema.
	@XmlElementRef(name = "controlValue", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> controlValue;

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
		// The wrapper is kept by reference, so changes made to it after this call still reach the
		// request.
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
	 * Gets the value of the lockTime property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getLockTime() {
		return lockTime;
	}

	/**
	 * Sets the value of the lockTime property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setLockTime(JAXBElement<String> value) {
		this.lockTime = value;
	}

	/**
	 * Gets the value of the controlValue property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getControlValue() {
		return controlValue;
	}

	/**
	 * Sets the value of the controlValue property.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link String }{@code >}
	 * 
	 */
	public void setControlValue(JAXBElement<String> value) {
		this.controlValue = value;
	}

}
