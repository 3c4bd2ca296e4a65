/*
 * Receives the getResourceByCodes result as one string wrapped in a JAXBElement. The field is
 * called _return because the XML child is named return, which Java reserves. A null field means no
 * return element arrived.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"_return"})
@XmlRootElement(name="getResourceByCodesResponse")
public class GetResourceByCodesResponse
{
	@XmlElementRef(name="return", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> _return;

	public JAXBElement<String> getReturn()
	{
		return this._return;
	}

	public void setReturn(JAXBElement<String> value)
	{
		this._return = value;
	}
}
