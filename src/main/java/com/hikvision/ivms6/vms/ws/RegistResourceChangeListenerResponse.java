package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_return" })
@XmlRootElement(name = "registResourceChangeListenerResponse")
public class RegistResourceChangeListenerResponse {

	// Unlike the other responses, return here is xs:boolean mapped with @XmlElement on a Boolean,
	// so nil and absent are not told apart. Null means no value arrived.
	@XmlElement(name = "return")
	protected Boolean _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isReturn() {
		// Returns Boolean, not boolean. Unboxing a null result throws NullPointerException, so
		// check it before using it in a condition.
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setReturn(Boolean value) {
		this._return = value;
	}

}
