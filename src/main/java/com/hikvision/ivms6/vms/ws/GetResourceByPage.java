/*
 * Binds the getResourceByPage request, made of token, resType, pageNo, pageSize, operCode, orderBy
 * and sort, and JAXB marshals these in exactly that order through field access. Unlike the
 * condition-based request it has no list fields, so every value is set through a setter.
 */
package com.hikvision.ivms6.vms.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"token", "resType", "pageNo", "pageSize", "operCode", "orderBy", "sort"})
@XmlRootElement(name="getResourceByPage")
public class GetResourceByPage
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	protected Integer resType;
	// These paging values are nullable Integers copied straight into the XML. No bounds or
	// defaults are applied, so a null pageNo or pageSize just drops that element.
	protected Integer pageNo;
	protected Integer pageSize;
	@XmlElementRef(name="operCode", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> operCode;
	@XmlElementRef(name="orderBy", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> orderBy;
	// sort is an Integer while orderBy is a string wrapper. The values either one accepts are not
	// checked here.
	protected Integer sort;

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

	public Integer getPageNo()
	{
		return this.pageNo;
	}

	public void setPageNo(Integer value)
	{
		this.pageNo = value;
	}

	public Integer getPageSize()
	{
		return this.pageSize;
	}

	public void setPageSize(Integer value)
	{
		this.pageSize = value;
	}

	public JAXBElement<String> getOperCode()
	{
		return this.operCode;
	}

	public void setOperCode(JAXBElement<String> value)
	{
		this.operCode = value;
	}

	public JAXBElement<String> getOrderBy()
	{
		return this.orderBy;
	}

	public void setOrderBy(JAXBElement<String> value)
	{
		this.orderBy = value;
	}

	public Integer getSort()
	{
		return this.sort;
	}

	public void setSort(Integer value)
	{
		this.sort = value;
	}
}
