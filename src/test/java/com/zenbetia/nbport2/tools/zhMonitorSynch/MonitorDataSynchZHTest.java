/*
 * Tests MonitorDataSynchZH, which reads a gateway answer over HTTP and applies each reading
 * through the tag table ZH_JC_META to tanks and gas detectors. start seeds the tag rows, a density
 * in HAZARD_META and one detector, and serves the temp directory; gateway writes the answer the
 * next pass reads, so a test can change readings between passes on one instance. The tests cover
 * display values derived from a level, history rows, opening and closing level and gas alarms, and
 * reading the tag table and density again after a failed pass.
 */
package com.zenbetia.nbport2.tools.zhMonitorSynch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zenbetia.datasource.WorkspaceFactory;

import testsupport.TestDb;
import testsupport.TestProxy;

/** J30: IOTM gateway readings into ZH_CG_HG / ZH_KRQT_MY, the display level, volume and weight, history and alarms. */
class MonitorDataSynchZHTest {

	/**
	 * A new temp directory per test keeps each test's gateway answer separate.
	 */
	@TempDir
	Path data;

	private String start(String name) throws Exception {
		String url = TestDb.create(name);
		// Five tags: level and high alarm for TK-101, level and low alarm for TK-102, and the
		// alarm of detector KRQT-0007.
		TestDb.exec(url, "INSERT INTO ZH_JC_META (GID, UPTAG, SBBM, TABLENAME, JCTYPE) VALUES (1, 'V101_LI', 'TK-101', 'ZH_CG_HG', 'LI'),"
				+ " (2, 'V101_LIA', 'TK-101', 'ZH_CG_HG', '高液位报警'), (3, 'V102_LI', 'TK-102', 'ZH_CG_HG', 'LI'), (4, 'V102_LLA', 'TK-102', 'ZH_CG_HG', '低液位报警'),"
				+ " (5, 'GA0007', 'KRQT-0007', 'ZH_KRQT_MY', '是否报警')",
				"INSERT INTO HAZARD_META (GID, PM, MSDSID, DEN) VALUES (1, '甲醇', 'M-0001', 700)",
				"INSERT INTO ZH_KRQT_MY (GID, OBJKEY, 是否报警, 监测时间, SYCN_TIME) VALUES (1, 'KRQT-0007', '1', TIMESTAMP '2026-05-01 09:00:00', TIMESTAMP '2026-05-01 09:00:00')");
		TestProxy.start(data.toFile());
		return url;
	}

	/** The gateway's answer: tag=value pairs, all read at 2026-05-01 10:00:00.5. */
	private void gateway(String... readings) throws Exception {
		StringBuilder json = new StringBuilder("{\"content\":[");
		for (String reading : readings) {
			// A reading is split on its one '=', so a tag or value cannot contain '='.
			String[] kv = reading.split("=");
			// The opening text is 12 characters long, so a comma goes before every entry but the
			// first.
			json.append(json.length() > 12 ? "," : "").append("{\"key\":\"").append(kv[0]).append("\",\"val\":{\"FacadeValue\":\"").append(kv[1])
					.append("\",\"State\":\"2026-05-01T10:00:00.5\"}}");
		}
		// The part after '@' is the request's query group=ZS.
		File file = data.resolve("10.169.54.148/IOTM@group=ZS").toFile();
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), json.append("]}"), StandardCharsets.UTF_8);
	}

	@Test
	void levelsGiveDisplayVolumeAndWeight() throws Exception {
		String url = start("monitor");
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, 当前货种, MSDS, 储罐直径, DEN, LI, VI, WI) VALUES (1, 'TK-101', '甲醇', 'M-0001', 20, NULL, NULL, NULL, NULL),"
				+ " (2, 'TK-102', '苯', NULL, 20, 800, NULL, NULL, NULL), (3, 'TK-103', '汽油', NULL, 10, 800, -2000, 100, 2147483.647),"
				+ " (4, 'TK-104', '汽油', NULL, 10, 800, 0, 5, 5)");
		// V999_LI has no tag row and is ignored; TK-103 and TK-104 get no reading.
		gateway("V101_LI=8000", "V102_LI=32767", "V999_LI=1");

		MonitorDataSynchZH.main(new String[0]);

		// TK-101: π·20²·8000/4000 and its weight with HAZARD_META's density of M-0001; TK-103 keeps its VI, its WI
		// (the no-value mark) is VI·DEN/1000, its level is taken without sign; 32767 and 0 show as 0
		assertEquals(List.of(List.of("TK-101", "8000.00", "2513.27", "1759.29", "2026-05-01 10:00:00", "TRUE"), Arrays.asList("TK-102", "0", "0", "0", "2026-05-01 10:00:00", "TRUE"),
				Arrays.asList("TK-103", "2000.00", "100.00", "80.00", null, "FALSE"), Arrays.asList("TK-104", "0", "0", "0", null, "FALSE")),
				TestDb.rows(url, "SELECT 设备编码, DISP_LI, DISP_VI, DISP_WI, 监测时间, SYCN_TIME IS NOT NULL FROM ZH_CG_HG ORDER BY GID"));
		// history first copies the rows as they were before this pass
		assertEquals(List.of(List.of("TK-103", "-2000"), List.of("TK-104", "0")), TestDb.rows(url, "SELECT 设备编码, LI FROM ZH_JC_CG_HIS ORDER BY 设备编码"));
		// The detector's history row carries its state from before the pass, alarm 1 at its seeded
		// time.
		assertEquals(List.of(List.of("KRQT-0007", "1", "2026-05-01 09:00:00")), TestDb.rows(url, "SELECT EQUIPID, BJSTATE, JCTIME FROM ZH_KRQT_HIS"));
	}

	@Test
	void levelAndGasAlarmsOpenAndClose() throws Exception {
		String url = start("alarms");
		// An open low-level alarm for TK-102, with no close level or time yet.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, 当前货种, 储罐直径, DEN) VALUES (1, 'TK-101', '甲醇', 20, 700), (2, 'TK-102', '苯', 20, 800)",
				"INSERT INTO ZH_CG_YWBJ_HIS (GID, 设备编码, 当前货种, 报警液位, 低液位报警, 报警时间) VALUES (100, 'TK-102', '苯', '300', '1', TIMESTAMP '2026-05-01 08:00:00')");
		MonitorDataSynchZH synch = new MonitorDataSynchZH();

		// Pass one: TK-101's high alarm opens at 8000, TK-102's LLA of 0 closes the open alarm at
		// 500, and the detector stays in alarm.
		gateway("V101_LI=8000", "V101_LIA=1", "V102_LI=500", "V102_LLA=0", "GA0007=1");
		synch.SynchServer();
		// Pass two repeats the high alarm, which must not open a second row; TK-102 sends nothing.
		gateway("V101_LI=8100", "V101_LIA=1", "GA0007=1");
		synch.SynchServer();
		// Pass three closes the high alarm at 7000 and clears the detector.
		gateway("V101_LI=7000", "V101_LIA=0", "GA0007=0");
		synch.SynchServer();

		// the low alarm open before the start is closed; the high alarm opens once and closes
		assertEquals(List.of(Arrays.asList("TK-102", "300", null, "1", "500", "TRUE"), Arrays.asList("TK-101", "8000", "1", null, "7000", "TRUE")),
				TestDb.rows(url, "SELECT 设备编码, 报警液位, 高液位报警, 低液位报警, 报警解除液位, 报警解除时间 IS NOT NULL FROM ZH_CG_YWBJ_HIS ORDER BY 报警时间"));
		// The .5 second of the readings' time is dropped from the stored monitoring time.
		assertEquals(List.of(List.of("0", "2026-05-01 10:00:00")), TestDb.rows(url, "SELECT 是否报警, 监测时间 FROM ZH_KRQT_MY"));
		// One detector history row, closed by the third pass.
		assertEquals(List.of(List.of("1", "TRUE")), TestDb.rows(url, "SELECT BJSTATE, 报警解除时间 IS NOT NULL FROM ZH_KRQT_HIS"));
	}

	@Test
	void aTagTableThatCouldNotBeReadIsReadAgainOnTheNextPass() throws Exception {
		String url = start("metaretry");
		// Renaming the tag table makes the first pass fail to read it.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, 储罐直径, DEN) VALUES (1, 'TK-101', 20, 700)", "ALTER TABLE ZH_JC_META RENAME TO ZH_JC_META_X");
		Field metas = MonitorDataSynchZH.class.getDeclaredField("_METAS");
		metas.setAccessible(true);
		// _METAS is static and may hold tags read by an earlier test, so it is reset to null
		// through reflection.
		metas.set(null, null); // as at the job's start: the tag table not read yet
		MonitorDataSynchZH synch = new MonitorDataSynchZH();
		gateway("V101_LI=8000");

		synch.SynchServer();
		TestDb.exec(url, "ALTER TABLE ZH_JC_META_X RENAME TO ZH_JC_META");
		// The table is back under its name, so this pass has to read it again instead of keeping
		// the failed result.
		synch.SynchServer();

		// The level was written only by the second pass.
		assertEquals(List.of(List.of("8000", "8000.00")), TestDb.rows(url, "SELECT LI, DISP_LI FROM ZH_CG_HG"));
	}

	@Test
	void densityIsLookedUpAgainOnceTheMetaDatabaseIsReached() throws Exception {
		String url = start("metadown");
		// TK-101 has an MSDS but no DEN, so its weight needs the density from HAZARD_META.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, MSDS, 储罐直径) VALUES (1, 'TK-101', 'M-0001', 20)");
		// Built before the URL change, so only the passes see the unreachable database.
		MonitorDataSynchZH synch = new MonitorDataSynchZH();
		gateway("V101_LI=8000");

		// HAZARD_META's database cannot be reached on the first pass
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:mem:unreachable;IFEXISTS=TRUE");
		synch.SynchServer();
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, url);
		// The second pass must look up the density again rather than keep the failed lookup.
		synch.SynchServer();

		// 8000 gives 2513.27 and, with density 700, 1759.29, the same as in the first test.
		assertEquals(List.of(List.of("8000.00", "2513.27", "1759.29")), TestDb.rows(url, "SELECT DISP_LI, DISP_VI, DISP_WI FROM ZH_CG_HG"));
	}
}
