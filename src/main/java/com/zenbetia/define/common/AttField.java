package com.zenbetia.define.common;

/**
 * One column of a table, named as the catalog reports it (upper case).
 */
public class AttField {

	private final String colname;

	public AttField(String colname) {
		this.colname = colname;
	}

	public String getColname() {
		return colname;
	}
}
