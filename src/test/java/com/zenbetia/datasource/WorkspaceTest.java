/*
 * Checks the workspace layer against a database made fresh for each test with a T_SHIP table,
 * driving ITableClass records and raw SQL and reading them back. The tests pin one workspace per
 * connection, case-insensitive names, generated GIDs, partial updates, text conversion of values
 * and rollback that covers raw SQL too.
 */
package com.zenbetia.datasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.zenbetia.datatable.DataRow;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import testsupport.TestDb;

/** The framework rules the jobs rest on, on H2 in Oracle mode. */
class WorkspaceTest {

	private IWorkspace workspace;

	@BeforeEach
	void open() throws Exception {
		// The nanoTime suffix gives each test its own database, so rows from one test never reach
		// another.
		TestDb.create("framework" + System.nanoTime());
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", "192.0.2.1:1521:orcl", "user", "pw", 1, 5);
		workspace = WorkspaceFactory.getWorkspace(conn);
		workspace.getDb().executeSql("CREATE TABLE T_SHIP (GID NUMBER(10), MMSI VARCHAR2(20), 船名 VARCHAR2(50), SPEED NUMBER, LASTTIME DATE)");
	}

	@Test
	void workspaceIsKeptPerConnectionAndMissingTablesThrow() throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.dbInfo = new DB_INFO("oracle", "192.0.2.1:1521:orcl", "user", "pw", 1, 5);
		// The second connection sets no connectionmode yet must yield the same workspace object as
		// the one opened above.
		assertSame(workspace, WorkspaceFactory.getWorkspace(conn));
		assertSame(workspace.getDb(), workspace.getDb());
		assertThrows(EcityException.class, () -> workspace.getTableClass("NO_SUCH_TABLE"));
	}

	@Test
	void appendGivesNewGidsAndNamesIgnoreCase() throws Exception {
		ITableClass table = workspace.getTableClass("t_ship");
		Record record = table.createRecord();
		// The GID set here is ignored: the two appends must return 1 and 2, not 99.
		record.setValue("gid", 99);
		record.setValue("mmsi", "412000001");
		record.setValue("船名", "海星");
		// A name with no column must not make append fail.
		record.setValue("NOT_A_COLUMN", "kept, not written");
		long first = table.append(record);
		long second = table.append(record);
		assertEquals(1, first);
		assertEquals(2, second);
		Record read = table.getRecord(second);
		assertEquals("412000001", read.getStringValue("MMSI"));
		assertEquals("海星", read.getStringValue("船名"));
		assertEquals(second, read.getOID());
		// Mixed-case column names in the where text must match too; only the first append has GID
		// 1.
		assertEquals(1, table.search(filter("Mmsi = '412000001' AND gid = 1")).size());
		assertTrue(table.search(filter("MMSI = 'none'")).isEmpty());
		// A null filter returns every row, here both appends.
		assertEquals(2, table.search(null).size());
	}

	@Test
	void updateWritesOnlyTheFieldsSet() throws Exception {
		ITableClass table = workspace.getTableClass("T_SHIP");
		Record record = table.createRecord();
		record.setValue("MMSI", "412000002");
		record.setValue("SPEED", 12.5);
		long gid = table.append(record);

		Record change = table.createRecord();
		// Only SPEED and GID are set; MMSI must survive the update, and GID 500 must not move the
		// row away from its key.
		change.setValue("SPEED", "7");
		change.setValue("GID", 500);
		table.update(gid, change);

		Record read = table.getRecord(gid);
		assertEquals("412000002", read.getStringValue("MMSI"));
		assertEquals("7", read.getStringValue("SPEED"));
		assertEquals(gid, read.getOID());
	}

	@Test
	void datesAndNumbersConvertBothWays() throws Exception {
		ITableClass table = workspace.getTableClass("T_SHIP");
		Record record = table.createRecord();
		record.setValue("LASTTIME", "2026-03-01 10:15:30");
		record.setValue("SPEED", "5.0");
		// The empty string is read back as null below.
		record.setValue("MMSI", "");
		table.append(record);

		DataRow row = workspace.getDb().executeSql("select lasttime, speed, mmsi, count(1) cnt from t_ship group by lasttime, speed, mmsi").getRows().get(0);
		assertEquals("2026-03-01 10:15:30", row.getString("LastTime"));
		// The number 5.0 is read back as the text 5, while getDouble still gives 5.0.
		assertEquals("5", row.getString("speed"));
		assertEquals(5.0, row.getDouble("SPEED"));
		assertNull(row.getString("mmsi"));
		// Column index 3 is zero-based, the fourth select item cnt.
		assertEquals(1, row.getInt(3));
		assertEquals(1, row.getInt("CNT"));
		assertEquals("2026-03-01 10:15:30", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(row.getDate("lasttime")));
		// Text that is not a date must make append throw EcityException rather than store
		// something.
		assertThrows(EcityException.class, () -> {
			Record bad = table.createRecord();
			bad.setValue("LASTTIME", "yesterday");
			table.append(bad);
		});
	}

	@Test
	void editsRollBackWithTheirRawSqlAndDeleteRunsThroughExecuteSql() throws Exception {
		ITableClass table = workspace.getTableClass("T_SHIP");
		Record record = table.createRecord();
		record.setValue("MMSI", "1");
		table.append(record);

		// Trace: one committed row; inside the edit the append makes two and the raw delete leaves
		// none; rollback must bring back exactly the committed one.
		workspace.startEdit();
		table.append(record);
		workspace.getDb().executeSqlNoQuery("DELETE T_SHIP WHERE MMSI = '1'");
		workspace.rollbackEdit();
		assertEquals(1, table.search(null).size());

		// A DELETE passed to executeSql gives an empty row list and is still carried out outside
		// any edit.
		assertTrue(workspace.getDb().executeSql("DELETE T_SHIP WHERE MMSI = '1'").getRows().isEmpty());
		assertEquals(0, table.search(null).size());
	}

	private static QueryFilter filter(String where) {
		QueryFilter filter = new QueryFilter();
		filter.setWhere(where);
		return filter;
	}
}
