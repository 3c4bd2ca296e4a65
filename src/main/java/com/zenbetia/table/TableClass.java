/*
 * Maps Records to SQL for one table. The constructor learns column names and JDBC types from an
 * empty query, and append and update write only the record's names that are columns, converted by
 * each column's type through bind. Every statement runs inside synchronized(connection), so
 * instances sharing one connection take turns. GID is the row key: update never writes it, and
 * append takes it from a sequence or from MAX(GID)+1.
 */
package com.zenbetia.table;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.zenbetia.db.DbValues;
import com.zenbetia.define.common.AttField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;

/**
 * A table on the workspace's connection. Its name is used unquoted; its columns and their types
 * are read once from the catalog.
 */
public class TableClass implements ITableClass {

	/**
	 * This column name is used as the row key in append, update, getRecord and delete.
	 */
	public static final String GID = "GID";

	private final Connection connection;
	private final String name;
	/**
	 * Maps upper-cased column names to java.sql.Types codes in table order. Record keys are
	 * upper-cased too, so lookups between the two match.
	 */
	private final Map<String, Integer> columns = new LinkedHashMap<String, Integer>();
	/**
	 * This is null until the first GID is needed, then true or false depending on whether the
	 * sequence query worked.
	 */
	private Boolean hasSequence;

	public TableClass(Connection connection, String name) throws EcityException {
		this.connection = connection;
		this.name = name;
		synchronized (connection) {
			// WHERE 1=0 returns no rows but full metadata, so the columns are learned without
			// reading any data.
			try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + name + " WHERE 1=0")) {
				ResultSetMetaData meta = rs.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					columns.put(meta.getColumnName(i).toUpperCase(Locale.ROOT), meta.getColumnType(i));
				}
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	public Map<String, Integer> getColumns() {
		return columns;
	}

	/** The record type that search fills. */
	protected Record newRecord() {
		return new Record();
	}

	@Override
	public Record createRecord() throws EcityException {
		return newRecord();
	}

	@Override
	public long append(Record record) throws EcityException {
		List<String> names = writableColumns(record);
		// The lock covers both fetching the GID and the insert, so two appends on this connection
		// cannot take the same MAX+1.
		synchronized (connection) {
			// When the table has no GID column, gid stays 0, the column is left out of the insert,
			// and 0 is returned.
			long gid = columns.containsKey(GID) ? nextGid() : 0;
			StringBuilder cols = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			if (gid > 0) {
				cols.append(GID);
				marks.append("?");
			}
			for (String col : names) {
				cols.append(cols.length() > 0 ? "," : "").append(col);
				// The marks mirror the column list: GID with X and Y gives cols "GID,X,Y" and
				// marks "?,?,?".
				marks.append(marks.length() > 0 ? ",?" : "?");
			}
			String sql = "INSERT INTO " + name + " (" + cols + ") VALUES (" + marks + ")";
			try (PreparedStatement ps = connection.prepareStatement(sql)) {
				int index = 1;
				if (gid > 0) {
					ps.setLong(index++, gid);
				}
				// bind starts after the GID slot, so parameter positions follow the column order.
				bind(ps, index, record, names);
				ps.executeUpdate();
			} catch (SQLException e) {
				throw new EcityException(e);
			}
			return gid;
		}
	}

	@Override
	public void update(long oid, Record record) throws EcityException {
		List<String> names = writableColumns(record);
		// A record with no writable column does nothing, because a SET with no assignments would
		// be invalid SQL.
		if (names.isEmpty()) {
			return;
		}
		StringBuilder sql = new StringBuilder("UPDATE ").append(name).append(" SET ");
		for (int i = 0; i < names.size(); i++) {
			sql.append(i == 0 ? "" : ",").append(names.get(i)).append("=?");
		}
		sql.append(" WHERE GID=?");
		synchronized (connection) {
			try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
				// bind returns the next free index, and that index takes the oid for WHERE GID=?.
				int index = bind(ps, 1, record, names);
				ps.setLong(index, oid);
				ps.executeUpdate();
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public List<Record> search(QueryFilter filter) throws EcityException {
		return getRecordsByExp(filter == null ? null : filter.getWhere());
	}

	@Override
	public List<Record> getRecordsByExp(String where) throws EcityException {
		String sql = "SELECT * FROM " + name;
		// A null or blank where selects the whole table. Otherwise the text is spliced into the
		// SQL exactly as given.
		if (where != null && !where.trim().isEmpty()) {
			sql += " WHERE " + where;
		}
		List<Record> records = new ArrayList<Record>();
		synchronized (connection) {
			try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					Record record = newRecord();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						// Record.setValue upper-cases the result's column names, so GID is
						// readable through getOID and the keys match writableColumns.
						record.setValue(meta.getColumnName(i), DbValues.read(rs, i));
					}
					records.add(record);
				}
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
		return records;
	}

	@Override
	public Record getRecord(long oid) throws EcityException {
		// Returns the first matching row, or null when no row has that GID.
		List<Record> records = getRecordsByExp("GID = " + oid);
		return records.isEmpty() ? null : records.get(0);
	}

	@Override
	public void delete(long oid) throws EcityException {
		synchronized (connection) {
			try (PreparedStatement ps = connection.prepareStatement("DELETE FROM " + name + " WHERE GID=?")) {
				ps.setLong(1, oid);
				ps.executeUpdate();
			} catch (SQLException e) {
				throw new EcityException(e);
			}
		}
	}

	@Override
	public List<AttField> getFields() {
		List<AttField> fields = new ArrayList<AttField>();
		for (String column : columns.keySet()) {
			fields.add(new AttField(column));
		}
		return fields;
	}

	/** The record's names that are columns of this table, GID left out. */
	private List<String> writableColumns(Record record) {
		List<String> names = new ArrayList<String>();
		for (String col : record.getValues().keySet()) {
			// Record names that are not columns of this table are skipped without any error.
			if (columns.containsKey(col) && !GID.equals(col)) {
				names.add(col);
			}
		}
		return names;
	}

	private int bind(PreparedStatement ps, int index, Record record, List<String> names) throws SQLException, EcityException {
		for (String col : names) {
			// columns always holds col here, since writableColumns kept only column names, so
			// unboxing the type never sees null.
			int type = columns.get(col);
			Object value = DbValues.toColumn(record.getValues().get(col), type, col);
			if (value == null) {
				ps.setNull(index++, type);
			} else if (type == Types.CLOB || type == Types.NCLOB) {
				// CLOB and NCLOB values are cast to String and streamed with their length instead
				// of being bound as one object.
				ps.setCharacterStream(index++, new StringReader((String) value), ((String) value).length());
			} else {
				// Other non-null values go through setObject, so the driver maps them from their
				// Java type.
				ps.setObject(index++, value);
			}
		}
		return index;
	}

	/** The next GID: from SEQ_<TABLE>_GID where it exists, else max + 1. */
	private long nextGid() throws EcityException {
		// The sequence is tried while its existence is unknown or known to be true. After a first
		// failure it is marked absent, and later calls go straight to MAX.
		if (hasSequence == null || hasSequence) {
			try (Statement st = connection.createStatement();
					ResultSet rs = st.executeQuery("SELECT SEQ_" + name + "_GID.NEXTVAL FROM DUAL")) {
				rs.next();
				hasSequence = true;
				return rs.getLong(1);
			} catch (SQLException e) {
				// Once the sequence has worked, a later failure is thrown as an error instead of
				// falling back to MAX.
				if (Boolean.TRUE.equals(hasSequence)) {
					throw new EcityException(e);
				}
				hasSequence = false;
			}
		}
		try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery("SELECT MAX(GID) FROM " + name)) {
			rs.next();
			// MAX(GID) of an empty table is NULL, which getLong reads as 0, so the first GID is 1.
			return rs.getLong(1) + 1;
		} catch (SQLException e) {
			throw new EcityException(e);
		}
	}
}
