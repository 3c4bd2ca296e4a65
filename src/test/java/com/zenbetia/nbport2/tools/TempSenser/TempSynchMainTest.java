/*
 * Tests TempSynchMain, which fetches zone temperatures over HTTP and groups zones into areas using
 * DCGL_QYYSGX. It writes one current row per area to DCGL_WGJCSS, history rows to DCGL_WGJCLS and
 * alerts to a log file named by date. All HTTP goes through VmsStandIn because the JVM-wide
 * http.proxyHost and http.proxyPort properties point at it. Those properties are set once in
 * service(); the malformed-reply test swaps in its own port and restores the shared one
 * afterwards. Results are polled with TestDb.await or sleep loops rather than read once.
 */
package com.zenbetia.nbport2.tools.TempSenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.VmsStandIn;
import testsupport.TestDb;

class TempSynchMainTest {

	@BeforeAll
	static void service() throws Exception {
		// The port actually bound is read back with getPort, so the proxy settings below match
		// whatever port start(0) ended up using.
		VmsStandIn standIn = new VmsStandIn(new File(TestDb.root(), "stubs/data/vms/zone-temps.txt"), "vms_user", "<password>").start(0);
		// System properties are process-wide, so every test in this class and any later HTTP call
		// in the JVM uses this proxy until it is changed.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getPort()));
	}

	/** Zones 1 and 2 of TC01 make area A1; zone 3 of TC01 and zone 1 of TC02 make A2. */
	private static String areas(String name) throws Exception {
		String url = TestDb.create(name);
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement()) {
			st.executeUpdate("INSERT INTO DCGL_QYYSGX (GID, SBBH, DQBH, XQBH) VALUES (1, 'TC01', 'A1', '1'), (2, 'TC01', 'A1', '2'), (3, 'TC01', 'A2', '3'), (4, 'TC02', 'A2', '1')");
		}
		return url;
	}

	@Test
	void mainKeepsTheHottestZoneOfEachAreaAndAlertsOverTheLimit() throws Exception {
		String url = areas("temp");

		// The alert log name is built with the same date pattern as today's file. Deleting it
		// first stops text from an earlier run satisfying the check.
		File alerts = new File(String.format("logs/TempAlert_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		Files.deleteIfExists(alerts.toPath());

		TempSynchMain.main(new String[0]);

		// The test waits for two rows, one per area. A2's row carries SBBH TC01 even though TC02
		// zone 1 also maps to A2, so the kept values come from one zone, not the device list.
		assertEquals(List.of(List.of("TC01", "A1", "22", "41.5", "16", "25.5"), List.of("TC01", "A2", "25", "63.5", "18", "45.5")),
				TestDb.await(url, "SELECT SBBH, QYBH, PJWD, QYZGWD, QYZDWD, WC FROM DCGL_WGJCSS ORDER BY QYBH", 2));
		// Polls for at most 100 × 100 ms, about 10 s, because the alert line may appear after main
		// returns.
		for (int i = 0; i < 100 && !(alerts.exists() && Files.readString(alerts.toPath()).contains("TC01/A2 温度报警：63.5")); i++) {
			Thread.sleep(100);
		}
		assertTrue(Files.readString(alerts.toPath()).contains("TC01/A2 温度报警：63.5"));
	}

	@Test
	void historyIsWrittenEveryFifthRun() throws Exception {
		String url = areas("temp-history");
		TempSynchMain synch = new TempSynchMain("127.0.0.1:1521:gkpt", "nbdc", "", "");

		List<String> historyRows = new ArrayList<String>();
		// The history count is recorded after each of ten runs. It stays 0 for runs 1–4, becomes 2
		// at run 5 and 4 at run 10, so every fifth run copies both area rows.
		for (int run = 1; run <= 10; run++) {
			synch.startSynch();
			historyRows.add(TestDb.rows(url, "SELECT COUNT(*) FROM DCGL_WGJCLS").get(0).get(0));
		}

		assertEquals(List.of("0", "0", "0", "0", "2", "2", "2", "2", "2", "4"), historyRows);
		// DCGL_WGJCSS still holds 2 rows after ten runs, so current rows are replaced rather than
		// appended.
		assertEquals(List.of(List.of("2")), TestDb.rows(url, "SELECT COUNT(*) FROM DCGL_WGJCSS"));
	}

	@Test
	void aMalformedReplyLeavesTheScheduleRunning() throws Exception {
		String url = areas("temp-malformed");
		File zones = Files.createTempFile("zone-temps", ".txt").toFile();
		List<String> lines = Files.readAllLines(new File(TestDb.root(), "stubs/data/vms/zone-temps.txt").toPath());
		// The header line is kept, and one data line is written with the letter l in "4l.5" so
		// that parsing that number fails.
		Files.write(zones.toPath(), List.of(lines.get(0), "TC01 1 22.0 4l.5 16.0 25.5"));
		VmsStandIn standIn = new VmsStandIn(zones, "vms_user", "<password>").start(0);
		String proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getPort()));
		File log = new File(String.format("logs/TempSenser_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// The log length before the run is saved so that the search below only looks at text
		// appended by this schedule.
		int logged = log.exists() ? Files.readString(log.toPath()).length() : 0;
		try {
			// the first run meets the malformed number; a later run reads the corrected reply
			new TempSynchMain("127.0.0.1:1521:gkpt", "nbdc", "", "").StartSchedule(1);
			// Waits up to 200 × 100 ms, about 20 s, for the failure naming "4l.5" to reach the
			// log. Only then is the correct reply restored.
			for (int i = 0; i < 200 && !(log.exists() && Files.readString(log.toPath()).substring(logged).contains("4l.5")); i++) {
				Thread.sleep(100);
			}
			Files.write(zones.toPath(), lines);

			// Two area rows show that a later scheduled run succeeded after the failed one.
			assertEquals(2, TestDb.await(url, "SELECT SBBH, QYBH FROM DCGL_WGJCSS", 2).size());
		} finally {
			// Restores the shared service port for other tests and stops this test's own server.
			System.setProperty("http.proxyPort", proxyPort);
			standIn.stop();
		}
	}
}
