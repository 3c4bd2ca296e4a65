/*
 * Tests the berth warning of airextend. Ships in NBPORT_BCW_BOAT that NBPORT_SSZZ_ZY assigns to a
 * berth are measured against that berth's point and its two radii in NBPORT_SSZZ_ALARM, and each
 * new level is logged to NBPORT_YUJINGINFO with its state and time. The tests run it through
 * AisMain.main or by calling doWork on a YuJing instance. Rows with GID above 100 are preloaded as
 * earlier levels, which the asserts leave out with GID < 100.
 */
package com.zenbetia.nbport.tools.airextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.IWorkspace;

import testsupport.TestDb;
import testsupport.TestWorkspace;

/**
 * The berth warning of airextend.AisMain on H2 (the speeding step's outer join needs Oracle).
 * Berth B01 warns within 1000 m (一级) and 3000 m (二级).
 */
class AisMainTest {

	@Test
	void mainLogsShipsThatFirstShowUpNearTheirBerth() throws Exception {
		String url = TestDb.create("berth");
		berthAndShips();

		AisMain.main(new String[0]);

		// 413000003 first shows up 5.6 km off B02: not logged
		assertEquals(List.of(Arrays.asList("413000001", "B01", "一号泊位", "一级预警", "靠泊", "2026-12-16 08:00:00"), Arrays.asList("413000002", "B01", "一号泊位", "二级预警", "靠泊", "2026-12-16 08:01:00")),
				TestDb.await(url, "SELECT MMSI, CODE, NAME, RANK, STATE, TIME FROM NBPORT_YUJINGINFO ORDER BY MMSI", 2));
	}

	@Test
	void levelChangesAreLoggedOnceAndTheLastLevelsSurviveARestart() throws Exception {
		String url = TestDb.create("berthChanges");
		IWorkspace workspace = berthAndShips();
		// The preloaded rows give both ships the levels their current distances already produce,
		// so nothing would be logged without the move below.
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_YUJINGINFO (GID, MMSI, CODE, RANK) VALUES (101, '413000001', 'B01', '一级预警'), (102, '413000002', 'B01', '二级预警')");
		// At 29.96, 0.03 degrees north of B01, the ship is about 3.3 km off, beyond the 3000 m
		// second level.
		workspace.getDb().executeSqlNoQuery("UPDATE NBPORT_BCW_BOAT SET Y = 29.96 WHERE MMSI = '413000001'");
		YuJing yuJing = new YuJing(workspace, Logger.getLogger("berth"));

		// A second run with an unchanged position must not log again, which the single 正常 row
		// checks.
		yuJing.doWork();
		yuJing.doWork();
		workspace.getDb().executeSqlNoQuery("UPDATE NBPORT_BCW_BOAT SET Y = 29.934312 WHERE MMSI = '413000001'");
		// Moving back to 480 m off B01 returns the ship to 一级 within 1000 m, logged as 靠泊.
		yuJing.doWork();

		assertEquals(List.of(List.of("413000001", "正常", "离泊", "29.96"), List.of("413000001", "一级预警", "靠泊", "29.934312")),
				TestDb.rows(url, "SELECT MMSI, RANK, STATE, Y FROM NBPORT_YUJINGINFO WHERE GID < 100 ORDER BY GID"));
	}

	@Test
	void aRestartTakesEachShipsLatestLevel() throws Exception {
		String url = TestDb.create("berthRestore");
		IWorkspace workspace = berthAndShips();
		// 413000001, 480 m off B01, went from 二级 to 一级 at 09:00; its rows are not stored in time order
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_YUJINGINFO (GID, MMSI, CODE, RANK, TIME) VALUES (101, '413000001', 'B01', '一级预警', TIMESTAMP '2026-12-16 09:00:00'), "
				+ "(102, '413000001', 'B01', '二级预警', TIMESTAMP '2026-12-16 08:30:00')");

		// The latest row by TIME is 一级 at 09:00, which matches 480 m, so nothing is logged for
		// that ship; only 413000002, which has no preloaded row, gets its 二级 row.
		new YuJing(workspace, Logger.getLogger("berth")).doWork();

		assertEquals(List.of(List.of("413000002", "二级预警")), TestDb.rows(url, "SELECT MMSI, RANK FROM NBPORT_YUJINGINFO WHERE GID < 100"));
	}

	@Test
	void berthsThatCouldNotBeReadAtStartAreReadAtTheNextRun() throws Exception {
		String url = TestDb.create("berthLate");
		IWorkspace workspace = berthAndShips();
		// The alarm table is renamed away only while the constructor runs, so its berth read
		// fails, and renamed back before doWork, which must then read the berths itself.
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_SSZZ_ALARM RENAME TO NBPORT_SSZZ_ALARM_OFF");
		YuJing yuJing = new YuJing(workspace, Logger.getLogger("berth"));
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_SSZZ_ALARM_OFF RENAME TO NBPORT_SSZZ_ALARM");

		yuJing.doWork();

		assertEquals(List.of(List.of("413000001", "一级预警"), List.of("413000002", "二级预警")), TestDb.rows(url, "SELECT MMSI, RANK FROM NBPORT_YUJINGINFO ORDER BY MMSI"));
	}

	/** Berths B01, B02; ships 480 m and 2000 m off B01 and 5.6 km off B02, as the bcw job leaves them. */
	private static IWorkspace berthAndShips() throws Exception {
		IWorkspace workspace = TestWorkspace.open();
		// LEVEL1 and LEVEL2 are radii in metres; ship Y values 29.934312 and 29.947966 lie about
		// 480 m and 2000 m north of B01 at 29.93.
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_SSZZ_ALARM (GID, CODE, NAME, X, Y, LEVEL1, LEVEL2) VALUES (1, 'B01', '一号泊位', 121.85, 29.93, 1000, 3000), (2, 'B02', '二号泊位', 121.7, 29.98, 1000, 3000)");
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_SSZZ_ZY (GID, MMSI, CODE) VALUES (1, '413000001', 'B01'), (2, '413000002', 'B01'), (3, '413000003', 'B02')");
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_BCW_BOAT (GID, MMSI, X, Y, LASTTIME) VALUES (1, '413000001', 121.85, 29.934312, TIMESTAMP '2026-12-16 08:00:00'), "
				+ "(2, '413000002', 121.85, 29.947966, TIMESTAMP '2026-12-16 08:01:00'), (3, '413000003', 121.7, 30.03, TIMESTAMP '2026-12-16 08:02:00')");
		return workspace;
	}
}
