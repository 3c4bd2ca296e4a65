package com.zenbetia.define.common;

/**
 * One column of a table, named as the catalog reports it (upper case).
 */
public class AttField {

	private final String colname;
	private final int sqlType;

	public AttField(String colname, int sqlType) {
		this.colname = colname;
		this.sqlType = sqlType;
	}

	public String getColname() {
		return colname;
	}

	public int getSqlType() {
		return sqlType;
	}
}
