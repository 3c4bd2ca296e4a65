/*
 * Drives the qx branch against a local TCP server that checks a user and password and then pushes
 * the weather lines of stubs/data/qx/lines.txt. It checks that wind lines land in NBPORT_QX and
 * visibility lines in NBPORT_QX_VIS, keyed by station ID, and that a refused login stores nothing.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zenbetia.nbport.tools.qx.QXMain;

import standin.WeatherLineServer;
import testsupport.TestDb;

class AllMainQxTest {

	/**
	 * Both tests serve the same line file, so the refused-login test would store these same rows
	 * if its login were accepted.
	 */
	private static final File LINES = new File(TestDb.root(), "stubs/data/qx/lines.txt");

	/** The stand-in sends its lines in the same write as the login answer. */
	@Test
	void qxBranchStoresEveryPushedLineByStation() throws Exception {
		String url = TestDb.create("qx");
		WeatherLineServer server = new WeatherLineServer(0, "qxuser", "qxpw", LINES).start();

		AllMain.main(new String[] { "qx", "127.0.0.1", String.valueOf(server.getPort()), "qxuser", "qxpw", "127.0.0.1:1521:eport", "eport", "pw", "qx/" });

		// This waits only until station 2 with speed 8.4 is stored; the reads below assume the
		// other lines of the same push have been written by then.
		TestDb.await(url, "SELECT ID FROM NBPORT_QX WHERE ID = 2 AND SPEED = 8.4", 1);
		// unknown average types, $WAVG, a non-numeric id and a short line write nothing
		assertEquals(Arrays.asList(
				Arrays.asList("1", "5.2", "135", "东南", "4.9", "4.7", "4.5", "2026-12-17 10:10:00"),
				Arrays.asList("2", "8.4", "280", "西", null, null, null, "2026-12-17 10:00:05")),
				TestDb.rows(url, "SELECT ID, SPEED, DIRECTION, DIRECTDES, ONEAVGSPEED, TWOAVGSPEED, TENAVGSPEED, LASTTIME FROM NBPORT_QX ORDER BY ID"));
		// Visibility rows have their own table; station 11 gets one row with its current,
		// one-minute and ten-minute averages.
		assertEquals(Arrays.asList(Arrays.asList("11", "8500", "8300", "8000", "2026-12-17 10:10:00")),
				TestDb.rows(url, "SELECT ID, VIS, ONEAVGVIS, TENAVGVIS, LASTTIME FROM NBPORT_QX_VIS"));
		server.stop();
	}

	@Test
	void refusedLoginClosesWithoutReceiving() throws Exception {
		String url = TestDb.create("qxRefused");
		WeatherLineServer server = new WeatherLineServer(0, "qxuser", "qxpw", LINES).start();

		// QXMain is called directly with the wrong password, and startup is expected to return
		// after the refusal, so the log can be read straight away.
		new QXMain("127.0.0.1", server.getPort(), "qxuser", "wrong", "127.0.0.1:1521:eport", "eport", "pw", "qxRefused/").startup();

		// The log file is named by the current year and month, so the test reads the file of the
		// month it runs in.
		File log = new File("qxRefused/logs/qx_" + new SimpleDateFormat("yyyy-MM").format(new Date()) + ".log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("登录失败,关闭连接!"));
		// The pause gives any lines still on their way time to be stored before the table is
		// checked to be empty.
		Thread.sleep(300);
		assertEquals(0, TestDb.rows(url, "SELECT ID FROM NBPORT_QX").size());
		server.stop();
	}
}
