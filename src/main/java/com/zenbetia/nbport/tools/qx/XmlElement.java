/*
 * Contract for one parsed XML element that maps to one table row. Subclasses name the table, read
 * their fields from an element, write them into a Record, and supply a WHERE clause. getFilter
 * wraps that clause in a new QueryFilter on each call.
 */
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
	
	public QueryFilter getFilter(){
		QueryFilter filter = new QueryFilter();
		filter.setWhere(this.getFilterString());
		return filter;
	}
	
}
