package com.zenbetia.datasource;

import com.zenbetia.define.common.DB_INFO;

public class ConnectionProperty {

	/** Always "gdb": a workspace on a database. */
	public String connectionmode;

	public DB_INFO dbInfo;

	public ConnectionProperty() {
	}
}
