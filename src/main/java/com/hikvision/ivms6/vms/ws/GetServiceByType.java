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
 *         &lt;element name="serviceType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="netzoneId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "serviceType", "netzoneId" })
@XmlRootElement(name = "getServiceByType")
public class GetServiceByType {

	// Request body for the getServiceByType operation. The root element name is what the message
	// is matched on, so it must not change. The token is wrapped in a JAXBElement so that a null
	// field (element omitted) stays distinct from an element sent as xsi:nil. Marshalling it needs
	// a matching @XmlElementDecl for this name and namespace in the JAXB context.
	@XmlElementRef(name = "token", namespace = "http://ws.vms.ivms6.hikvision.com", type = JAXBElement.class)
	protected JAXBElement<String> token;
	// Unannotated boxed fields map to elements named after the field, so renaming netzoneId
	// changes the wire name and must be mirrored in propOrder. Null leaves the element out rather
	// than sending 0.
	protected Integer serviceType;
	// This is a Long here, while GetStreamInfo carries an Integer netZoneId with different casing.
	protected Long netzoneId;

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
	 * Gets the value of the serviceType property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getServiceType() {
		return serviceType;
	}

	/**
	 * Sets the value of the serviceType property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setServiceType(Integer value) {
		this.serviceType = value;
	}

	/**
	 * Gets the value of the netzoneId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getNetzoneId() {
		return netzoneId;
	}

	/**
	 * Sets the value of the netzoneId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setNetzoneId(Long value) {
		this.netzoneId = value;
	}

}
