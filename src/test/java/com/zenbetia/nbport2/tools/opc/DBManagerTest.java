/*
 * Checks what DBManager stores from OPC item values: ZH_CG_YE_WD maps a device and column to
 * comma-separated item ids with a ZOOM factor, getItemids flattens those lists, and save2DB turns
 * a map of item values into scaled readings and alarm flags in ZH_CG_HG and ZH_KRQT_MY.
 */
package com.zenbetia.nbport2.tools.opc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.openscada.opc.lib.da.FloatItem;
import org.openscada.opc.lib.da.Item;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.define.common.DB_INFO;

import testsupport.TestDb;

/** J24: what DBManager writes from the OPC values OPCClient hands it (the OPC server itself is a device). */
class DBManagerTest {

	@Test
	void writesScaledMeansAndTheCarbonMonoxideAlarm() throws Exception {
		String url = TestDb.create("opc");
		// Each ITEMID holds one or more item ids split on commas; TK-101's LI averages two items
		// and is scaled by ZOOM 0.5.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码) VALUES (1, 'TK-101')",
				"INSERT INTO ZH_KRQT_MY (GID, OBJKEY, 是否报警) VALUES (1, 'KRQT-01', '0'), (2, 'KRQT-02', '1')",
				"INSERT INTO ZH_CG_YE_WD (GID, 储罐编号, 字段名称, ZOOM, TABLENAME, ITEMID) VALUES (1, 'TK-101', 'LI', 0.5, 'ZH_CG_HG', 'T1.LI.A,T1.LI.B'),"
						+ " (2, 'KRQT-01', '气体浓度', 1, 'ZH_KRQT_MY', 'G1.CO,G1.CO.LOST'), (3, 'KRQT-02', '气体浓度', 1, 'ZH_KRQT_MY', 'G2.CO')");
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		// The connection is described but the written rows are read from the H2 database
		// TestDb.create set up.
		conn.dbInfo = new DB_INFO("oracle", "opc-db:1521:gkpt", "user", "pw", 1, 2);
		DBManager manager = new DBManager(conn, "./");

		// Ids come in GID order and, within a row, in their listed order.
		assertArrayEquals(new String[] { "T1.LI.A", "T1.LI.B", "G1.CO", "G1.CO.LOST", "G2.CO" }, manager.getItemids());
		// G1.CO.LOST did not join the group: it is left out of the sum but counts in the mean (100 / 2)
		Map<String, Item> items = Map.of("T1.LI.A", new FloatItem("T1.LI.A", 10), "T1.LI.B", new FloatItem("T1.LI.B", 20),
				"G1.CO", new FloatItem("G1.CO", 100), "G2.CO", new FloatItem("G2.CO", 24.5f));
		// The map lacks G1.CO.LOST, which is how an item that never joined the group reaches
		// save2DB.
		manager.save2DB(items);

		// LI is (10 + 20) / 2 = 15, times ZOOM 0.5 = 7.50, kept to two decimals; the monitoring
		// time is set too.
		assertEquals(List.of(List.of("7.50", "TRUE")), TestDb.rows(url, "SELECT LI, 监测时间 IS NOT NULL FROM ZH_CG_HG"));
		// KRQT-01 is 100 / 2 × 1 = 50.00 and its flag goes from 0 to 1; KRQT-02 is 24.5 → 24.50
		// and its flag goes from 1 to 0, so the flag is set again from each value.
		assertEquals(List.of(List.of("KRQT-01", "50.00", "1"), List.of("KRQT-02", "24.50", "0")),
				TestDb.rows(url, "SELECT OBJKEY, 气体浓度, 是否报警 FROM ZH_KRQT_MY ORDER BY GID"));
	}
}
