/*
 * Tests the pieces of the AIS job without a network. AisMsgProcessor and AisMsgProcessorOld decode
 * target records built by AisServerStandIn.record. AIS2Db updates NBPORT_AIS_ATT and appends to
 * NBPORT_AIS_TEMPHIS for each report. Constructing AIS2Db or AIS2DbOfbak packs idle tracks from
 * NBPORT_AIS_TEMPHIS into NBPORT_AIS_HIS and drops idle ships. Times are cut to whole seconds so
 * that formatted values compare equal.
 */
package com.zenbetia.nbport.tools.ais;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.IWorkspace;

import standin.AisServerStandIn;
import testsupport.TestDb;
import testsupport.TestWorkspace;

/** What the AIS job rests on: the decoding of target records, the ship table and the track packing. */
class AisFeedRulesTest {

	/**
	 * This formats and parses times in the text form the test database returns them in.
	 */
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Test
	void targetRecordsDecodeToShipFields() throws Exception {
		Date start = TIME.parse("2026-12-16 08:00:00");
		AisMsgProcessor processor = new AisMsgProcessor();

		// The -30 offset puts LASTTIME 30 s before the base time, at 07:59:30; heading 511 comes
		// out empty; LENGTH 200 is 150 plus 50 and BREADTH 32 is 16 plus 16.
		Ship_Att a = processor.classATarget(AisServerStandIn.record("593|413000001|-30|29.95|121.5|360|12.5|511|5|TUG O'NEIL|BQAB|9300001|150,50,16,16|52|105|2026-12-20 08:30|NINGBO PORT", start));
		assertEquals(List.of("A", "413000001", "2026-12-16 07:59:30", "5", "360.0", "12.5", "", "9300001", "BQAB", "TUG O'NEIL", "200", "32", "105", "52", "NINGBO PORT"),
				List.of(a.CLASS, a.MMSI, TIME.format(a.LASTTIME), a.NAVSTATUS, a.COURSE, a.SPEED, a.HEADING, a.IMO, a.CALLSIGN, a.SHIPNAME, a.LENGTH, a.BREADTH, a.DRAUGHT, a.SHIPTYPE, a.DEST_PORT));
		// Only the month, day and time part of the ETA is compared, from index 5 to 16.
		assertEquals(List.of(121.5, 29.95, "12-20 08:30"), List.of(a.X, a.Y, a.ETA.substring(5, 16)));

		// The class B record has course 3601, decoded as "0"; LENGTH 12 is 8 plus 4 and BREADTH 4
		// is 2 plus 2; negative latitude and longitude are kept with their sign.
		Ship_Att b = processor.classBTarget(AisServerStandIn.record("594|412000009|0|-33.8688|-151.2093|3601|0.3|90||SEA BREEZE|||8,4,2,2|37||2026-12-18 12:00|", start));
		assertEquals(List.of("B", "412000009", "2026-12-16 08:00:00", "0", "0.3", "90", "SEA BREEZE", "12", "4", "37", "2026-12-18 12:00:00", ""),
				List.of(b.CLASS, b.MMSI, TIME.format(b.LASTTIME), b.COURSE, b.SPEED, b.HEADING, b.SHIPNAME, b.LENGTH, b.BREADTH, b.SHIPTYPE, b.ETA, b.CALLSIGN));
		assertEquals(-151.2093, b.X, 1e-9);
		assertEquals(-33.8688, b.Y, 1e-9);
	}

	@Test
	void theOlderDecoderReadsClassBPositions() throws Exception {
		byte[] record = AisServerStandIn.record("594|412000009|0|-33.8688|151.2093|3601|0.3|90||SEA BREEZE|||8,4,2,2|37||2026-12-18 12:00|", TIME.parse("2026-12-16 08:00:00"));
		AisMsgProcessorOld processor = new AisMsgProcessorOld();

		// The older decoder returns null from both of its class B position methods for this
		// record.
		assertNull(processor.classBPosition(record));
		assertNull(processor.classBExtPosition(record));
	}

	@Test
	void aShipOfTheTableIsUpdatedInPlaceOncePerTwentyFiveSeconds() throws Exception {
		String url = TestDb.create("aisAtt");
		IWorkspace workspace = TestWorkspace.open();
		// Now is cut to whole seconds and moved ten minutes back, so the reports below are in the
		// past and their times compare exactly.
		long seen = System.currentTimeMillis() / 1000 * 1000 - 600000;
		long gid = TestWorkspace.append(workspace, "NBPORT_AIS_ATT", "MMSI", "413000001", "SHIPNAME", "TUG ONE", "SPEED", "5.0", "X", 121.0, "Y", 29.0, "LASTTIME", TIME.format(new Date(seen)));
		AIS2Db ais2Db = new AIS2Db(workspace);

		// The report 24 s after the stored time is not written and the one 25 s after is, so the
		// gap is 25 s inclusive; GID and SHIPNAME stay, and only speed 12.5 reaches the track
		// table.
		ais2Db.aisInfo2Db(report("413000001", seen + 24000, "9.9"));
		ais2Db.aisInfo2Db(report("413000001", seen + 25000, "12.5"));

		assertEquals(List.of(List.of(String.valueOf(gid), "TUG ONE", "12.5", "121.5", TIME.format(new Date(seen + 25000)))),
				TestDb.rows(url, "SELECT GID, SHIPNAME, SPEED, X, LASTTIME FROM NBPORT_AIS_ATT"));
		assertEquals(List.of(List.of("12.5")), TestDb.rows(url, "SELECT SPEED FROM NBPORT_AIS_TEMPHIS"));
	}

	@Test
	void shipsLoadedAfterAFailedStartAreNotInsertedTwice() throws Exception {
		String url = TestDb.create("aisReload");
		IWorkspace workspace = TestWorkspace.open();
		// The ship table is unreadable during the constructor; the report must still update the
		// existing row by MMSI, keeping its GID, rather than insert a second row.
		long seen = System.currentTimeMillis() / 1000 * 1000 - 600000;
		long gid = TestWorkspace.append(workspace, "NBPORT_AIS_ATT", "MMSI", "413000001", "SHIPNAME", "TUG ONE", "LASTTIME", TIME.format(new Date(seen)));
		// the table cannot be read while the job starts
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_AIS_ATT RENAME TO NBPORT_AIS_ATT_OFF");
		AIS2Db ais2Db = new AIS2Db(workspace);
		workspace.getDb().executeSqlNoQuery("ALTER TABLE NBPORT_AIS_ATT_OFF RENAME TO NBPORT_AIS_ATT");

		ais2Db.aisInfo2Db(report("413000001", seen + 60000, "12.5"));

		assertEquals(List.of(List.of(String.valueOf(gid), "TUG ONE", "12.5")), TestDb.rows(url, "SELECT GID, SHIPNAME, SPEED FROM NBPORT_AIS_ATT"));
	}

	@Test
	void startPacksFullAndIdleTracksAndDropsIdleShips() throws Exception {
		String url = TestDb.create("aisHis");
		IWorkspace workspace = TestWorkspace.open();
		// Ship 413000006 has been idle for six hours with three points 30 s apart; 413000007 has
		// 401 points from four hours ago, the last one at now minus 40 minutes.
		long now = System.currentTimeMillis() / 1000 * 1000;
		TestWorkspace.append(workspace, "NBPORT_AIS_ATT", "MMSI", "413000006", "LASTTIME", TIME.format(new Date(now - 6 * 3600000)));
		double[] x = { 121.8, 121.801, 121.802 };
		for (int i = 0; i < 3; i++) {
			TestWorkspace.append(workspace, "NBPORT_AIS_TEMPHIS", "MMSI", "413000006", "TIME", TIME.format(new Date(now - 6 * 3600000 + i * 30000)),
					"X", x[i], "Y", 29.9, "COURSE", "9" + i, "SPEED", "8." + i, "HEADING", "9" + i);
		}
		for (int i = 0; i < 401; i++) {
			TestWorkspace.append(workspace, "NBPORT_AIS_TEMPHIS", "MMSI", "413000007", "TIME", TIME.format(new Date(now - 4 * 3600000 + i * 30000)), "X", 121.5, "Y", 29.5);
		}

		new AIS2Db(workspace);

		// This waits until one track row is left and no ship rows remain; the idle ship's row is
		// dropped.
		TestDb.await(url, "SELECT 1 FROM DUAL WHERE (SELECT COUNT(*) FROM NBPORT_AIS_TEMPHIS) = 1 AND (SELECT COUNT(*) FROM NBPORT_AIS_ATT) = 0", 1);
		List<List<String>> his = TestDb.rows(url, "SELECT MMSI, DATALEN, STARTTIME, POINTS, COURSE, SPEED, HEADING, TIMES FROM NBPORT_AIS_HIS ORDER BY MMSI");
		String start = TIME.format(new Date(now - 6 * 3600000));
		String end = TIME.format(new Date(now - 6 * 3600000 + 60000));
		// Points are stored as comma-joined x,y pairs, and course, speed, heading and times as
		// comma-joined lists in point order.
		assertEquals(List.of("413000006", "3", start, "121.8,29.9,121.801,29.9,121.802,29.9", "90,91,92", "8.0,8.1,8.2", "90,91,92",
				start + "," + TIME.format(new Date(now - 6 * 3600000 + 30000)) + "," + end), his.get(0));
		// The long track is packed as one record of 400 points, and the 401st point stays in the
		// track table.
		assertEquals(List.of("413000007", "400", TIME.format(new Date(now - 4 * 3600000))), his.get(1).subList(0, 3));
		assertEquals(List.of(List.of("413000007", TIME.format(new Date(now - 4 * 3600000 + 400 * 30000)))), TestDb.rows(url, "SELECT MMSI, TIME FROM NBPORT_AIS_TEMPHIS"));
		assertEquals(List.of(), TestDb.rows(url, "SELECT * FROM NBPORT_AIS_ATT"));
	}

	@Test
	void theOlderCopyPacksTheOpenTrackOfAShipItDrops() throws Exception {
		String url = TestDb.create("aisOfbak");
		IWorkspace workspace = TestWorkspace.open();
		long idle = System.currentTimeMillis() / 1000 * 1000 - 6 * 3600000;
		// The ship's last time is 60 s after idle, the time of its third point, with GROUPID 2 on
		// both tables.
		TestWorkspace.append(workspace, "NBPORT_AIS_ATT", "MMSI", "413000006", "GROUPID", 2, "LASTTIME", TIME.format(new Date(idle + 60000)));
		double[] x = { 121.8, 121.801, 121.802 };
		for (int i = 0; i < 3; i++) {
			TestWorkspace.append(workspace, "NBPORT_AIS_TEMPHIS", "MMSI", "413000006", "GROUPID", 2, "TIME", TIME.format(new Date(idle + i * 30000)), "X", x[i], "Y", 29.9);
		}

		new AIS2DbOfbak(workspace);

		// Once the ship row is gone, its open track must already be in NBPORT_AIS_HIS and the
		// track table empty.
		TestDb.await(url, "SELECT 1 FROM DUAL WHERE (SELECT COUNT(*) FROM NBPORT_AIS_ATT) = 0", 1);
		assertEquals(List.of(), TestDb.rows(url, "SELECT * FROM NBPORT_AIS_TEMPHIS"));
		assertEquals(List.of(List.of("413000006", "3", TIME.format(new Date(idle)), "121.8,29.9,121.801,29.9,121.802,29.9")),
				TestDb.rows(url, "SELECT MMSI, DATALEN, STARTTIME, POINTS FROM NBPORT_AIS_HIS"));
	}

	/**
	 * This builds a report with only MMSI, time, speed and a fixed position at 121.5, 29.5, so the
	 * update asserts can see which fields change.
	 */
	private static Ship_Att report(String mmsi, long time, String speed) {
		Ship_Att ship = new Ship_Att();
		ship.MMSI = mmsi;
		ship.LASTTIME = new Date(time);
		ship.SPEED = speed;
		ship.X = 121.5;
		ship.Y = 29.5;
		return ship;
	}
}
