/*
 * Starts AllMain's bcw, ais and car branches against local servers and a fresh database, then
 * waits for the rows they write. The ais and car branches run on a daemon thread and must end once
 * their server stops; one ais variant sends the whole feed in two writes with the last record
 * split between them.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.IWorkspace;

import standin.AisServerStandIn;
import standin.FeedServer;
import standin.HttpStandIn;
import standin.Ild20ServerStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;
import testsupport.TestWorkspace;

/** The bcw, ais and car branches of AllMain, each against its stand-in on loopback. */
class AllMainFeedsTest {

	/**
	 * Folder of the prepared feed files shared by all tests.
	 */
	private static final String DATA = new File(TestDb.root(), "stubs/data").getPath();

	@Test
	void bcwBranchUpsertsPositionsOfTheListedShips() throws Exception {
		String url = TestDb.create("bcw");
		IWorkspace workspace = TestWorkspace.open();
		// Two listed ships under code B01 and one under B02.
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_SSZZ_ZY (GID, MMSI, CODE) VALUES (1, '413000001', 'B01'), (2, '413000002', 'B01'), (3, '413000009', 'B02')");
		// A stored position for 413000001, with Y 0, must be updated in place and keep GID 7.
		workspace.getDb().executeSqlNoQuery("INSERT INTO NBPORT_BCW_BOAT (GID, MMSI, X, Y) VALUES (7, '413000001', 0, 0)");
		HttpStandIn standIn = TestProxy.start(new File(DATA, "http"));

		AllMain.main(new String[] { "bcw", "KEY", "192.0.2.1:1521:gisdb", "gisuser", "pw", "./" });

		List<List<String>> rows = TestDb.await(url, "SELECT GID, MMSI, X, Y, LASTTIME FROM NBPORT_BCW_BOAT WHERE Y > 0 ORDER BY MMSI", 2);
		// The second row's GID is new and not compared, so only its columns 1 to 4 are.
		assertEquals(List.of(List.of("7", "413000001", "121.85", "29.934312", "2026-12-16 08:00:00"), List.of("413000002", "121.85", "29.947966", "2026-12-16 08:01:00")),
				List.of(rows.get(0), rows.get(1).subList(1, 5)));
		// Two rows in all: 413000009 gets none.
		assertEquals(2, TestDb.rows(url, "SELECT * FROM NBPORT_BCW_BOAT").size());
		standIn.stop();
	}

	@Test
	void aisBranchKeepsShipsAndBuffersTheirTracks() throws Exception {
		String url = TestDb.create("ais");
		FeedServer standIn = new AisServerStandIn(0, FeedServer.records(DATA + "/ais/targets.txt", AisServerStandIn::record)).start();
		// run returns at once; TestDb.await polls for three track rows.
		Thread job = run("ais", "127.0.0.1", String.valueOf(standIn.getPort()), "192.0.2.1:1521:gisdb", "gisuser", "pw", "./");

		// the record 10 s after the first of 413000001 is dropped, the one 60 s after is kept
		assertEquals(List.of(List.of("412000009", "0.3"), List.of("413000001", "12.5"), List.of("413000001", "13.1")),
				TestDb.await(url, "SELECT MMSI, SPEED FROM NBPORT_AIS_TEMPHIS ORDER BY MMSI, TIME", 3));
		assertEquals(List.of(List.of("412000009", "B", "SEA BREEZE", "0.3"), List.of("413000001", "A", "TUG O'NEIL", "13.1")),
				TestDb.rows(url, "SELECT MMSI, CLASS, SHIPNAME, SPEED FROM NBPORT_AIS_ATT ORDER BY MMSI"));
		// Stopping the server ends the feed, after which the job must end within 10 seconds.
		standIn.stop();
		job.join(10000);
		assertFalse(job.isAlive());
	}

	@Test
	void aisBranchReadsEveryRecordHoweverTheStreamCutsThem() throws Exception {
		String url = TestDb.create("aisStream");
		FeedServer standIn = new AisServerStandIn(0, FeedServer.records(DATA + "/ais/targets.txt", AisServerStandIn::record)) {
			/** Every record in one write at the first patrol frame, the last one cut across two writes. */
			@Override
			protected void talk(Socket socket) throws IOException {
				// Drains next() so all records sit in one buffer before anything is sent.
				ByteArrayOutputStream all = new ByteArrayOutputStream();
				for (byte[] record; (record = next()) != null;) {
					all.write(record);
				}
				// Waits for the client's first 36 bytes before sending.
				socket.getInputStream().readNBytes(36);
				// All but the last 100 bytes, flushed, then those 100: the last record is split
				// across the two writes.
				socket.getOutputStream().write(all.toByteArray(), 0, all.size() - 100);
				socket.getOutputStream().flush();
				socket.getOutputStream().write(all.toByteArray(), all.size() - 100, 100);
				// Keeps reading until the client closes the socket.
				while (socket.getInputStream().read() >= 0) {
					// patrol frames
				}
			}
		}.start();
		// This job is not joined; the assertion only needs its rows.
		run("ais", "127.0.0.1", String.valueOf(standIn.getPort()), "192.0.2.1:1521:gisdb", "gisuser", "pw", "./");

		assertEquals(List.of(List.of("412000009", "0.3"), List.of("413000001", "12.5"), List.of("413000001", "13.1")),
				TestDb.await(url, "SELECT MMSI, SPEED FROM NBPORT_AIS_TEMPHIS ORDER BY MMSI, TIME", 3));
		standIn.stop();
	}

	@Test
	void carBranchKeepsVehiclesAndBuffersTheirTracks() throws Exception {
		String url = TestDb.create("car");
		FeedServer standIn = new Ild20ServerStandIn(0, FeedServer.records(DATA + "/car/fixes.txt", Ild20ServerStandIn::frame)).start();
		Thread job = run("car", "127.0.0.1", String.valueOf(standIn.getPort()), "192.0.2.1:1521:gisdb", "gisuser", "pw", "./");

		// the fix 10 s after the first of 13800000001 is dropped, the one 30 s after is kept
		assertEquals(List.of(List.of("13800000001", "121.549933"), List.of("13800000001", "121.551"), List.of("13800000002", "121.6")),
				TestDb.await(url, "SELECT SIM, X FROM NBPORT_CAR_TEMPHIS ORDER BY SIM, TIME", 3));
		// Each vehicle's attribute row holds its latest fix, e.g. 121.551 for 13800000001.
		assertEquals(List.of(List.of("13800000001", "121.551", "29.8685", "40.0", "ACC开"), List.of("13800000002", "121.6", "29.9", "0.0", "ACC关")),
				TestDb.rows(url, "SELECT SIM, X, Y, SPEED, ACC FROM NBPORT_CAR_ATT ORDER BY SIM"));
		standIn.stop();
		job.join(10000);
		assertFalse(job.isAlive());
	}

	/** AllMain on a thread of its own: the ais and car branches return when the feed ends. */
	private static Thread run(String... args) {
		Thread job = new Thread(() -> AllMain.main(args), "AllMain-" + args[0]);
		job.setDaemon(true);
		job.start();
		return job;
	}
}
