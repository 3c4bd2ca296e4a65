package com.zenbetia.define.common;

/**
 * One registered layer: a table of the workspace that has a geometry column.
 */
public class DbMetaInfo {

	private final String layername;

	public DbMetaInfo(String layername) {
		this.layername = layername;
	}

	public String getLayername() {
		return layername;
	}
}
