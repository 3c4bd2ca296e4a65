/*
 * Binds the getResourceByOrgCode request to a token, an integer resType and two string codes,
 * orgCode and operCode, which JAXB writes in that element order.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "resType", "orgCode", "operCode"})
@XmlRootElement(name="getResourceByOrgCode")
public class GetResourceByOrgCode
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	// resType is bound as a plain element rather than a JAXBElement, so a null value can only mean
	// the element is absent. It cannot express an explicit nil the way the string wrappers can.
	protected Integer resType;
	// orgCode and operCode are wrapped separately, so either one can be left out of the request by
	// leaving it null.
	@XmlElementRef(name="orgCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> orgCode;
	@XmlElementRef(name="operCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> operCode;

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

	public JAXBElement<String> getOrgCode()
	{
		return this.orgCode;
	}

	public void setOrgCode(JAXBElement<String> value)
	{
		this.orgCode = value;
	}

	public JAXBElement<String> getOperCode()
	{
		return this.operCode;
	}

	public void setOperCode(JAXBElement<String> value)
	{
		this.operCode = value;
	}
}
