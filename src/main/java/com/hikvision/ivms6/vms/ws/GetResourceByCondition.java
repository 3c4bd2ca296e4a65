/*
 * Binds the getResourceByCondition request, which combines a token, a resource type, paging
 * values, three lists of query strings and two ordering fields, all serialized in the propOrder
 * sequence. The lists have no setters, so their getters create them on first use and hand back the
 * live list for callers to fill.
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
@XmlType(name="", propOrder={"token", "resType", "pageNo", "pageSize", "queryName", "queryOper", "queryValue", "orderBy", "sort"})
@XmlRootElement(name="getResourceByCondition")
public class GetResourceByCondition
{
	@XmlElementRef(name="token", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> token;
	protected Integer resType;
	// pageNo and pageSize are passed through as given. Nothing here checks their range or that
	// both are set, and a null value is simply left out of the XML.
	protected Integer pageNo;
	protected Integer pageSize;
	// queryName, queryOper and queryValue are independent lists. Each is written as its own run of
	// repeated elements, one run after another, so matching them up by position depends on callers
	// keeping the three lists the same length.
	@XmlElement(nillable=true)
	protected List<String> queryName;
	@XmlElement(nillable=true)
	protected List<String> queryOper;
	@XmlElement(nillable=true)
	protected List<String> queryValue;
	@XmlElementRef(name="orderBy", namespace="http://ws.vms.ivms6.hikvision.com", type=JAXBElement.class)
	protected JAXBElement<String> orderBy;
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

	// Adding to the returned list changes what gets marshalled. A null entry is written as a nil
	// element, and the queryOper and queryValue getters behave the same way.
	public List<String> getQueryName()
	{
		if (this.queryName == null) {
			this.queryName = new ArrayList();
		}
		return this.queryName;
	}

	public List<String> getQueryOper()
	{
		if (this.queryOper == null) {
			this.queryOper = new ArrayList();
		}
		return this.queryOper;
	}

	public List<String> getQueryValue()
	{
		if (this.queryValue == null) {
			this.queryValue = new ArrayList();
		}
		return this.queryValue;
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
