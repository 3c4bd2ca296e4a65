package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONException;
import org.jdom.Element;

public abstract class XmlElement extends XmlHepler {

	public abstract String getTableName() ;

	public abstract void init(Element xml) throws JSONException ;

	public abstract void setRecord(Record record) throws EcityException ;
	
	protected abstract String getFilterString();
	
	/**
	 * The filter text goes through String.format, so any % inside it is read as a format
	 * specifier.
	 */
	public QueryFilter getFilter(){
		QueryFilter filter = new QueryFilter();
		filter.setWhere(String.format(this.getFilterString()));
		return filter;
	}
	
}
