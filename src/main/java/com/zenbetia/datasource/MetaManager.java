/*
 * Lists the workspace's layers by asking the JDBC catalog for every column named SHAPE, across all
 * catalogs, schemas and tables, and returns one layer entry per matching column.
 */
package com.zenbetia.datasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.zenbetia.define.common.DbMetaInfo;

/**
 * The layers registered in a workspace: its tables with a SHAPE column.
 */
public class MetaManager {

	private final Connection connection;

	public MetaManager(Connection connection) {
		this.connection = connection;
	}

	public MetaManager getMetas() {
		return this;
	}

	public List<DbMetaInfo> getListDbMetaInfo() {
		List<DbMetaInfo> layers = new ArrayList<DbMetaInfo>();
		synchronized (connection) {
			try (ResultSet rs = connection.getMetaData().getColumns(null, null, null, "SHAPE")) {
				while (rs.next()) {
					layers.add(new DbMetaInfo(rs.getString("TABLE_NAME")));
				}
			} catch (SQLException e) {
				// Catalog failures surface unchecked, unlike the EcityException that the workspace
				// methods throw.
				throw new IllegalStateException(e);
			}
		}
		return layers;
	}
}
