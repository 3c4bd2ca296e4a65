/*
 * Binds the getResourceByCodes request, which is a token, an integer resType and a repeated
 * resCodes element, written in that order by JAXB field access.
 */
package com.hikvision.ivms6.vms.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "resType", "resCodes"})
@XmlRootElement(name="getResourceByCodes")
public class GetResourceByCodes
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	// This unannotated Integer is still mapped because of FIELD access. A null value omits the
	// element, whereas a primitive int would always be written.
	protected Integer resType;
	// Each list entry becomes its own resCodes element, and with nillable=true a null entry is
	// written as a nil element instead of being skipped.
	@XmlElement(nillable=true)
	protected List<String> resCodes;

	public JAXBElement<String> getToken()
	{
		return this.token;
	}

	public void setToken(JAXBElement<String> value)
	{
		this.token = value;
	}

	public Integer getResType()
	{
		return this.resType;
	}

	public void setResType(Integer value)
	{
		this.resType = value;
	}

	// There is no setter. The getter creates the list on its first call and returns the live list,
	// so callers add codes to it directly, and an empty list produces no resCodes elements at all.
	public List<String> getResCodes()
	{
		if (this.resCodes == null) {
			this.resCodes = new ArrayList();
		}
		return this.resCodes;
	}
}
