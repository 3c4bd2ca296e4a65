/*
 * Runs SQL on the workspace's single connection, each method locking that connection so calls from
 * different threads, and from Workspace and MetaManager, do not interleave. Queries come back
 * either fully read into a DataTable or, through executeSqlRs, as one live ResultSet whose
 * statement is held until close or the next executeSqlRs. The CLOB updates build a parameterized
 * UPDATE and pass it to executePreparedSqlNoQuery.
 */
package com.zenbetia.db;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;

/**
 * Plain JDBC on the one connection of a workspace; statements run in its edit when one is open.
 */
public class EcityDb implements IECityDb {

	private final Connection connection;
	/**
	 * The statement behind the last executeSqlRs result, or null once closed.
	 */
	private Statement openStatement;

	public EcityDb(Connection connection) {
		this.connection = connection;
	}

	@Override
	public DataTable executeSql(String sql) throws EcityException {
		synchronized (connection) {
			try (Statement st = connection.createStatement()) {
				// execute is true when the first result is rows; they are read out before the try
				// closes the statement, and an update gives an empty table.
				if (st.execute(sql)) {
					try (ResultSet rs = st.getResultSet()) {
						return new DataTable(rs);
					}
				}
				return new DataTable();
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public int executeSqlNoQuery(String sql) throws EcityException {
		synchronized (connection) {
			try (Statement st = connection.createStatement()) {
				return st.executeUpdate(sql);
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public ResultSet executeSqlRs(String sql) throws EcityException {
		synchronized (connection) {
			try {
				// Closing the earlier statement also closes its ResultSet, so only the newest
				// result set from this handle stays readable.
				close();
				openStatement = connection.createStatement();
				return openStatement.executeQuery(sql);
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public void close() {
		synchronized (connection) {
			if (openStatement != null) {
				try {
					openStatement.close();
				} catch (SQLException e) {
					// already closed with its connection
				}
				// Cleared even when closing failed, so a later close does nothing.
				openStatement = null;
			}
		}
	}

	@Override
	public String formatDatetimeValue(String value) {
		return String.format("to_date('%s','yyyy-mm-dd hh24:mi:ss')", value);
	}

	@Override
	public void updateClobByGID(String table, long gid, String[] columns, String[] values) throws EcityException {
		StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
		String[] types = new String[columns.length + 1];
		Object[] params = new Object[columns.length + 1];
		for (int i = 0; i < columns.length; i++) {
			// Columns A and B give UPDATE T SET A=?,B=? WHERE GID=?; values needs at least as many
			// entries as columns.
			sql.append(i == 0 ? "" : ",").append(columns[i]).append("=?");
			types[i] = "clob";
			params[i] = values[i];
		}
		sql.append(" WHERE GID=?");
		// The last types slot stays null, so the GID is bound with setObject.
		params[columns.length] = gid;
		executePreparedSqlNoQuery(sql.toString(), types, params);
	}

	@Override
	public void updateClobByGID(String table, long gid, String column, String value) throws EcityException {
		updateClobByGID(table, gid, new String[] { column }, new String[] { value });
	}

	@Override
	public void executePreparedSqlNoQuery(String sql, String[] types, Object[] values) throws EcityException {
		synchronized (connection) {
			try (PreparedStatement ps = connection.prepareStatement(sql)) {
				for (int i = 0; i < values.length; i++) {
					Object value = values[i];
					if (value instanceof String && types != null && i < types.length && "clob".equalsIgnoreCase(types[i])) {
						// Strings marked clob are streamed with their length; JDBC parameter
						// indexes start at 1.
						ps.setCharacterStream(i + 1, new StringReader((String) value), ((String) value).length());
					} else {
						ps.setObject(i + 1, value);
					}
				}
				ps.executeUpdate();
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}
}
