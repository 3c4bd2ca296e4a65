package com.zenbetia.db;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;

public class EcityDbFactory {

	/** A bare database handle, on the connection of the workspace for the same settings. */
	public static IECityDb createDb1(DB_INFO info) throws EcityException {
		ConnectionProperty property = new ConnectionProperty();
		property.connectionmode = "gdb";
		property.dbInfo = info;
		return WorkspaceFactory.getWorkspace(property).getDb();
	}
}
