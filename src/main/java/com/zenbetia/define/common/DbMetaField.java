package com.zenbetia.define.common;

/**
 * One column of a feature class, named as the catalog reports it (upper case).
 */
public class DbMetaField {

	private final String name;

	public DbMetaField(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
