/*
 * Runs the CBOS branch of AllMain and CBOSMain against a local HTTP server serving prepared
 * service answers, then checks the boat, ship2 and tally tables. Besides a full run, the tests
 * cover a log folder that cannot be opened, a database that appears only after construction, and a
 * tally row that fails to store on the first pass.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.nbport.tools.cbos.CBOSMain;

import standin.HttpStandIn;
import testsupport.TestDb;

class AllMainCbosTest {

	@Test
	void cbosBranchReplacesBoatAndShip2AndAddsTheTallyWindow() throws Exception {
		String url = TestDb.create("cbos");
		// Seed rows: an old boat that must be replaced, and tally rows six days and one day old,
		// of which only the one-day row is expected to remain.
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			st.execute("INSERT INTO NBPORT_CBOS_BOAT (GID, VESSEL_CODE, LASTTIME) VALUES (900, 'OLD', SYSDATE - 1)");
			st.execute("INSERT INTO NBPORT_CBOS_WL (GID, CTN_NO, LASTTIME) VALUES (901, 'SIXDAYS', SYSDATE - 6)");
			st.execute("INSERT INTO NBPORT_CBOS_WL (GID, CTN_NO, LASTTIME) VALUES (902, 'ONEDAY', SYSDATE - 1)");
		}
		// the shipped data: tally rows 4 and 2 minutes before the stand-in's start, 30 minutes before, 5 after
		HttpStandIn standIn = new HttpStandIn(0, new File(TestDb.root(), "stubs/data/http")).start();
		String service = "http://127.0.0.1:" + standIn.getPort() + "/CBOSWeb/services/PlanMessageToGisService";

		// The second argument lists services as name,address,period items separated by semicolons.
		AllMain.main(new String[] { "cbos", "boat," + service + ",60;ship2," + service + ",60;wl," + service + ",60", "localhost:1521:gis", "gis", "pw", "cbos/" });

		// Waits for the two tally rows to appear.
		List<List<String>> tally = TestDb.await(url, "SELECT CTN_NO, CTN_SIZE FROM NBPORT_CBOS_WL WHERE TALLY_TIME IS NOT NULL ORDER BY TALLY_TIME", 2);
		assertEquals(List.of(List.of("MSKU1234565", "40"), List.of("TGHU7654321", "20")), tally);
		assertEquals(List.of(List.of("ONEDAY")), TestDb.rows(url, "SELECT CTN_NO FROM NBPORT_CBOS_WL WHERE TALLY_TIME IS NULL"));
		assertEquals(List.of(List.of("MSKE", "马士基埃塞克斯", "219018271"), List.of("CSLB", "中远海运天秤座", "477763700"), List.of("EVGN", "长荣", "353136000")),
				TestDb.rows(url, "SELECT VESSEL_CODE, VESSEL_CNAME, MMSI FROM NBPORT_CBOS_BOAT ORDER BY GID"));
		// Arrays.asList because List.of rejects the null expected for ETD_S.
		assertEquals(List.of(List.of("714121", "B05", "2026-12-18 02:00:00"), Arrays.asList("714122", "B07", null)),
				TestDb.rows(url, "SELECT VESSEL_REQUEST_SYSID_S, BERTH_NO_S, ETD_S FROM NBPORT_CBOS_SHIP2 WHERE LASTTIME IS NOT NULL ORDER BY GID"));
		standIn.stop();
	}

	@Test
	void aLogFileThatCannotBeOpenedLeavesTheSyncRunning() throws Exception {
		String url = TestDb.create("cbosNoLog");
		HttpStandIn standIn = new HttpStandIn(0, new File(TestDb.root(), "stubs/data/http")).start();
		String service = "http://127.0.0.1:" + standIn.getPort() + "/CBOSWeb/services/PlanMessageToGisService";
		// A plain file with the name of the log folder, so the log file beneath it cannot be
		// created.
		File notAFolder = new File("cbos-nolog");
		notAFolder.createNewFile();

		AllMain.main(new String[] { "cbos", "boat," + service + ",60", "localhost:1521:gis", "gis", "pw", notAFolder.getName() + "/" });

		// The three boats are still stored.
		assertEquals(3, TestDb.await(url, "SELECT VESSEL_CODE FROM NBPORT_CBOS_BOAT", 3).size());
		standIn.stop();
	}

	@Test
	void aDatabaseDownAtConstructionIsConnectedByTheNextSync() throws Exception {
		// IFEXISTS=TRUE makes H2 refuse to create the missing database, so the CBOSMain below is
		// built with no database reachable.
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:./cbos-nodb;IFEXISTS=TRUE");
		HttpStandIn standIn = new HttpStandIn(0, new File(TestDb.root(), "stubs/data/http")).start();
		String service = "http://127.0.0.1:" + standIn.getPort() + "/CBOSWeb/services/PlanMessageToGisService";
		CBOSMain cbos = new CBOSMain("boat," + service, "localhost:1521:gis", "gis", "pw", "cbos/");
		// The database exists only from here on, before the sync runs.
		String url = TestDb.create("cbosLate");

		cbos.getCbosBoat(service);

		assertEquals(3, TestDb.rows(url, "SELECT VESSEL_CODE FROM NBPORT_CBOS_BOAT").size());
		standIn.stop();
	}

	@Test
	void aTallyRowThatCannotBeStoredLeavesItsWindowToTheNextRun() throws Exception {
		String url = TestDb.create("cbosShortRow");
		File tally = new File("cbos-shortrow/cbos/getTallyCtnUnitToGis.tsv");
		tally.getParentFile().mkdirs();
		// the second row lacks its size until the service is mended
		String rows = "TALLY_TIME\tCTN_NO\tCTN_SIZE\n-120\tTGHU7654321\t20\n-60\tMSKU1234565";
		Files.writeString(tally.toPath(), rows);
		// Served from cbos-shortrow, the folder above the cbos folder holding the answer file.
		HttpStandIn standIn = new HttpStandIn(0, tally.getParentFile().getParentFile()).start();
		String service = "http://127.0.0.1:" + standIn.getPort() + "/CBOSWeb/services/PlanMessageToGisService";
		CBOSMain cbos = new CBOSMain("wl," + service, "localhost:1521:gis", "gis", "pw", "cbos/");

		cbos.getCbosWl(service);
		// Appending \t40 completes the last row as -60, MSKU1234565, 40 for the second run.
		Files.writeString(tally.toPath(), rows + "\t40");
		cbos.getCbosWl(service);

		// Each container is stored once, so the row stored by the first run is not duplicated by
		// the second.
		assertEquals(List.of(List.of("TGHU7654321", "20"), List.of("MSKU1234565", "40")), TestDb.rows(url, "SELECT CTN_NO, CTN_SIZE FROM NBPORT_CBOS_WL ORDER BY TALLY_TIME"));
		standIn.stop();
	}
}
