package com.zenbetia.db;

import java.sql.ResultSet;

import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;

public interface IECityDb {

	/** Runs any statement; the rows it returns, or an empty table. */
	DataTable executeSql(String sql) throws EcityException;

	int executeSqlNoQuery(String sql) throws EcityException;

	/** A live result set, open until close(). */
	ResultSet executeSqlRs(String sql) throws EcityException;

	/** Closes the result set of executeSqlRs, not the connection. */
	void close();

	/** A date literal for SQL, from yyyy-MM-dd HH:mm:ss. */
	String formatDatetimeValue(String value);

	void updateClobByGID(String table, long gid, String[] columns, String[] values) throws EcityException;

	void updateClobByGID(String table, long gid, String column, String value) throws EcityException;

	void executePreparedSqlNoQuery(String sql, String[] types, Object[] values) throws EcityException;
}
