package com.zenbetia.datasource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;

/**
 * Opens workspaces, one per database, user and password, kept for later calls. The database is
 * Oracle at jdbc:oracle:thin:@host:port:sid; the system property ecity.db.url, when set, is the
 * JDBC URL used instead for every workspace (user and password then come from that URL).
 */
public class WorkspaceFactory {

	public static final String DB_URL_PROPERTY = "ecity.db.url";

	private static final Map<String, Workspace> workspaces = new HashMap<String, Workspace>();

	public static synchronized IWorkspace getWorkspace(ConnectionProperty property) throws EcityException {
		DB_INFO info = property.dbInfo;
		String url = System.getProperty(DB_URL_PROPERTY);
		boolean replaced = url != null && !url.trim().isEmpty();
		if (!replaced) {
			url = "jdbc:oracle:thin:@" + info.server;
		}
		String key = url + "|" + info.user + "|" + info.password;
		Workspace workspace = workspaces.get(key);
		try {
			if (workspace == null || workspace.getConnection().isClosed()) {
				Connection connection = replaced ? DriverManager.getConnection(url) : DriverManager.getConnection(url, info.user, info.password);
				workspace = new Workspace(connection);
				workspaces.put(key, workspace);
			}
		} catch (SQLException e) {
			throw new EcityException(e);
		}
		return workspace;
	}
}
