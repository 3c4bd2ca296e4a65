package com.zenbetia.table;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.zenbetia.datatable.DataRow;
import com.zenbetia.db.DbValues;

/**
 * A detached row: values by column name, ignoring case. Names that are not columns of the table
 * are kept here but never written.
 */
public class Record {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Record() {
	}

	public Map<String, Object> getValues() {
		return values;
	}

	public void setValue(String col, Object value) {
		values.put(col.toUpperCase(Locale.ROOT), value);
	}

	public Object getValue(String col) {
		return values.get(col.toUpperCase(Locale.ROOT));
	}

	public String getStringValue(String col) {
		return DbValues.text(getValue(col));
	}

	public int getIntValue(String col) {
		return (int) DbValues.toLong(getValue(col));
	}

	public double getDoubleValue(String col) {
		return DbValues.toDouble(getValue(col));
	}

	public long getOID() {
		return DbValues.toLong(getValue("GID"));
	}

	public void setAttribute(DataRow row) {
		for (Map.Entry<String, Integer> column : row.getColumns().entrySet()) {
			values.put(column.getKey(), row.getObject(column.getValue()));
		}
	}
}
