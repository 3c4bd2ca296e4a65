/*
 * Holds one row of values already detached from the result set, with a column-name-to-index map
 * shared by every row of its table. The typed getters fetch the raw value and convert it through
 * DbValues, so text, numbers and dates read here as DbValues renders them.
 */
package com.zenbetia.datatable;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import com.zenbetia.db.DbValues;

/**
 * One row of a DataTable. Columns are read by name, ignoring case, or by 0-based index; a NULL
 * reads as null text and as 0 from the numeric getters.
 */
public class DataRow {

	private final Map<String, Integer> columns;
	private final Object[] values;

	DataRow(Map<String, Integer> columns, Object[] values) {
		this.columns = columns;
		this.values = values;
	}

	public Map<String, Integer> getColumns() {
		return columns;
	}

	public Object getObject(int index) {
		return values[index];
	}

	public Object getObject(String col) {
		// Keys are upper-cased labels, so the name is upper-cased the same way; an unknown name
		// throws rather than reading null.
		Integer index = columns.get(col.toUpperCase(Locale.ROOT));
		if (index == null) {
			throw new IllegalArgumentException("no column " + col);
		}
		return values[index];
	}

	public String getString(String col) {
		return DbValues.text(getObject(col));
	}

	public String getString(int index) {
		return DbValues.text(getObject(index));
	}

	public double getDouble(String col) {
		return DbValues.toDouble(getObject(col));
	}

	public int getInt(String col) {
		// toLong drops any fraction, and the cast then keeps only the low 32 bits: 7.9 reads as 7.
		return (int) DbValues.toLong(getObject(col));
	}

	public int getInt(int index) {
		return (int) DbValues.toLong(getObject(index));
	}

	public long getLong(String col) {
		return DbValues.toLong(getObject(col));
	}

	public long getLong(int index) {
		return DbValues.toLong(getObject(index));
	}

	public float getFloat(int index) {
		return (float) DbValues.toDouble(getObject(index));
	}

	public Timestamp getTimestamp(String col) {
		try {
			return DbValues.toTimestamp(getObject(col));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Date getDateTime(String col) {
		Timestamp value = getTimestamp(col);
		// The copy keeps the milliseconds but not the Timestamp's finer nanoseconds.
		return value == null ? null : new Date(value.getTime());
	}

	public Date getDate(String col) {
		return getDateTime(col);
	}
}
