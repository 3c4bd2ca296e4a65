/*
 * Base for one JSON item that maps to a table row: subclasses read their fields in init, write
 * them in setRecord and supply a where clause that getFilter wraps in a QueryFilter for locating
 * the matching row.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/*
 * Element 对应于json-Item 的配置
 */
public abstract class Element {
	public abstract String getTableName();

	public abstract void init(JSONObject json) throws JSONException;

	public abstract void setRecord(Record record) throws EcityException;

	protected abstract String getFilterString();

	/*
	 * 获得表过滤器
	 */
	public QueryFilter getFilter() {
		QueryFilter filter = new QueryFilter();
		filter.setWhere(getFilterString());
		return filter;
	}

	protected String getString(JSONObject json, String key)
			throws JSONException {
		// A missing key yields an empty string instead of the exception getString would throw.
		if (json.has(key)) {
			return json.getString(key);
		}
		return "";
	}

	protected Timestamp getTimestamp(String data, String formatStr) {
		// Returns null whenever parsing fails, including null data or an invalid pattern;
		// SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls over
		// into the next year instead of failing.
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatStr);
			Date date = format.parse(data);
			if (date == null) {
				return null;
			}
			return new Timestamp(date.getTime());
		} catch (Exception ex) {
			return null;
		}
	}
}
