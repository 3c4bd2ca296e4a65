/*
 * Copies a result set into memory: first one shared map from upper-cased column labels to 0-based
 * indexes, then one DataRow per row, with each value read through DbValues.read so CLOBs and dates
 * are detached.
 */
package com.zenbetia.datatable;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.zenbetia.db.DbValues;

/**
 * The rows of a query, read out in full: they stay valid after the statement is closed.
 */
public class DataTable {

	private final List<DataRow> rows = new ArrayList<DataRow>();

	public DataTable() {
	}

	public DataTable(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		int count = meta.getColumnCount();
		Map<String, Integer> columns = new HashMap<String, Integer>();
		for (int i = 1; i <= count; i++) {
			// With duplicate labels the first wins: in SELECT A.ID, B.ID the name ID reads index
			// 0.
			columns.putIfAbsent(meta.getColumnLabel(i).toUpperCase(Locale.ROOT), i - 1);
		}
		while (rs.next()) {
			Object[] values = new Object[count];
			for (int i = 1; i <= count; i++) {
				values[i - 1] = DbValues.read(rs, i);
			}
			rows.add(new DataRow(columns, values));
		}
	}

	public List<DataRow> getRows() {
		return rows;
	}
}
