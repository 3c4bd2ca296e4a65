package com.zenbetia.feature;

/**
 * A where clause without WHERE; unset or empty selects every row.
 */
public class QueryFilter {

	private String where;
	private boolean returnGeometry;

	public QueryFilter() {
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public boolean isReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(boolean returnGeometry) {
		this.returnGeometry = returnGeometry;
	}
}
