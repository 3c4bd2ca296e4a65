package com.zenbetia.datasource;

import com.zenbetia.db.IECityDb;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.table.ITableClass;

/**
 * A database reached through one connection. Outside an edit every statement commits at once;
 * between startEdit and endEdit or rollbackEdit all of them, raw SQL included, are one
 * transaction.
 */
public interface IWorkspace {

	/** Always the same object, on the workspace's connection. */
	IECityDb getDb();

	/** Throws EcityException where the table does not exist. */
	ITableClass getTableClass(String name) throws EcityException;

	IFeatureClass getFeatureClass(String name) throws EcityException;

	void startEdit() throws EcityException;

	void endEdit() throws EcityException;

	void rollbackEdit() throws EcityException;

	MetaManager getMetaManager();
}
