/*
 * Binds one JDBC connection to a database handle, a cache of table classes and edit control.
 * EcityDb, the table and feature classes and MetaManager all run on this connection. Edits switch
 * its auto-commit off, so every statement on it between startEdit and endEdit or rollbackEdit
 * shares one transaction. The edit methods lock the connection itself, the same lock that EcityDb
 * and MetaManager take.
 */
package com.zenbetia.datasource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.zenbetia.db.EcityDb;
import com.zenbetia.db.IECityDb;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.FeatureClass;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.TableClass;

public class Workspace implements IWorkspace {

	private final Connection connection;
	private final EcityDb db;
	private final Map<String, ITableClass> tables = new HashMap<String, ITableClass>();

	public Workspace(Connection connection) {
		this.connection = connection;
		this.db = new EcityDb(connection);
	}

	public Connection getConnection() {
		return connection;
	}

	@Override
	public IECityDb getDb() {
		return db;
	}

	@Override
	public synchronized ITableClass getTableClass(String name) throws EcityException {
		// Names are cached upper-cased, so pipe and PIPE share one TableClass.
		String key = name.toUpperCase(Locale.ROOT);
		ITableClass table = tables.get(key);
		if (table == null) {
			table = new TableClass(connection, name);
			tables.put(key, table);
		}
		return table;
	}

	@Override
	public IFeatureClass getFeatureClass(String name) throws EcityException {
		// Built anew on every call, unlike table classes.
		return new FeatureClass(connection, name);
	}

	@Override
	public void startEdit() throws EcityException {
		synchronized (connection) {
			try {
				connection.setAutoCommit(false);
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public void endEdit() throws EcityException {
		synchronized (connection) {
			try {
				// Without an open edit, auto-commit is on and the call does nothing, so ending
				// twice only commits once.
				if (!connection.getAutoCommit()) {
					connection.commit();
					connection.setAutoCommit(true);
				}
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public void rollbackEdit() throws EcityException {
		synchronized (connection) {
			try {
				if (!connection.getAutoCommit()) {
					connection.rollback();
					connection.setAutoCommit(true);
				}
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public MetaManager getMetaManager() {
		return new MetaManager(connection);
	}
}
