/*
 * Tests TaifenApi against canned HTTP answers served through TestProxy, which is started once for
 * the class. main backfills typhoon models, track points and forecasts, and getYear syncs one year
 * into NBPORT_QX_TYPHOONMODEL, NBPORT_QX_TYPHOONINFO and NBPORT_QX_FORECAS. Forecasts point to
 * track points through GLID, so the joins check that link, not just the row counts.
 */
package com.zenbetia.nbport.tools.qx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

class TaifenApiTest {

	@BeforeAll
	static void standIn() throws Exception {
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
	}

	@Test
	void mainBackfillsTyphoonsTracksAndForecasts() throws Exception {
		String url = TestDb.create("taifen");

		TaifenApi.main(new String[0]);

		// Typhoon 201215 has no landfall, with CENTERLAT 0 and LAND null, which is why
		// Arrays.asList is used instead of List.of.
		assertEquals(Arrays.asList(
				Arrays.asList("201211", "海葵", "HAIKUI", "red", "0", "2012-08-03 08:00:00", "2012-08-10 14:00:00", "2012", "29.2", "8月8日3时20分在浙江象山鹤浦镇登陆"),
				Arrays.asList("201215", "布拉万", "BOLAVEN", "blue", "0", "2012-08-20 14:00:00", "2012-08-29 20:00:00", "2012", "0", null),
				Arrays.asList("201323", "菲特", "FITOW", "orange", "0", "2013-09-30 20:00:00", "2013-10-07 20:00:00", "2013", "27", "10月7日1时15分在福建福鼎沙埕镇登陆")),
				TestDb.rows(url, "SELECT TFID, NAME, ENGLISHNAME, WARNLEVEL, ISACTIVE, STARTTIME, ENDTIME, YEAR, CENTERLAT, LAND FROM NBPORT_QX_TYPHOONMODEL ORDER BY TFID"));
		// Rows are ordered by GID, the order the track points were inserted; 201211 has two points
		// and the others one each.
		assertEquals(Arrays.asList(
				Arrays.asList("201211", "28.1", "124.5", "西北", "15", "13", "965", "100", "300", "38", "台风", "2012-08-07 14:00:00"),
				Arrays.asList("201211", "29.3", "121.8", "西北", "12", "14", "965", "120", "320", "42", "强台风", "2012-08-08 03:00:00"),
				Arrays.asList("201215", "24.8", "128.9", "北", "20", "15", "950", "150", "400", "48", "强台风", "2012-08-26 20:00:00"),
				Arrays.asList("201323", "26.4", "122.3", "西北", "15", "14", "955", "100", "280", "42", "强台风", "2013-10-06 14:00:00")),
				TestDb.rows(url, "SELECT TFID, LAT, LNG, MOVEDIRECTION, MOVESPEED, POWER, PRESSURE, RADIUS10, RADIUS7, SPEED, STRONG, TIME FROM NBPORT_QX_TYPHOONINFO ORDER BY GID"));
		// GLID is the GID of the track point the forecast was issued at
		assertEquals(Arrays.asList(
				Arrays.asList("201211", "2012-08-07 14:00:00", "中国", "1", "28.9", "123.1", "14", "960", "42", "强台风", "2012-08-08 02:00:00"),
				Arrays.asList("201211", "2012-08-07 14:00:00", "中国", "2", "29.6", "121.4", "12", "975", "33", "台风", "2012-08-08 14:00:00"),
				Arrays.asList("201211", "2012-08-07 14:00:00", "日本", "1", "29", "123", "13", "965", "38", "台风", "2012-08-08 02:00:00"),
				Arrays.asList("201323", "2013-10-06 14:00:00", "中国", "1", "27.1", "120.3", "14", "955", "42", "强台风", "2013-10-07 02:00:00")),
				TestDb.rows(url, "SELECT F.TFID, I.TIME, F.TM, F.NO, F.LAT, F.LNG, F.POWER, F.PRESSURE, F.SPEED, F.STRONG, F.TIME"
						+ " FROM NBPORT_QX_FORECAS F JOIN NBPORT_QX_TYPHOONINFO I ON F.GLID = I.GID ORDER BY F.GID"));
	}

	@Test
	void syncingAYearAgainReplacesTracksAndKeepsOneRowPerTyphoon() throws Exception {
		String url = TestDb.create("taifenAgain");
		// The arguments are the database address, user, password and the log directory.
		TaifenApi api = new TaifenApi("127.0.0.1:1521:eport", "gisuser", "pw", "taifen/");

		// Syncing 2012 twice must still leave two points for 201211, one for 201215 and one model
		// row each; all three forecasts still join a track point, so none is left pointing at a
		// replaced point.
		api.getYear(2012);
		api.getYear(2012);

		assertEquals(Arrays.asList(Arrays.asList("201211", "2012", "2"), Arrays.asList("201215", "2012", "1")),
				TestDb.rows(url, "SELECT M.TFID, M.YEAR, COUNT(I.GID) FROM NBPORT_QX_TYPHOONMODEL M LEFT JOIN NBPORT_QX_TYPHOONINFO I ON I.TFID = M.TFID GROUP BY M.TFID, M.YEAR ORDER BY M.TFID"));
		assertEquals(Arrays.asList(Arrays.asList("3", "3")),
				TestDb.rows(url, "SELECT COUNT(*), COUNT(I.GID) FROM NBPORT_QX_FORECAS F LEFT JOIN NBPORT_QX_TYPHOONINFO I ON F.GLID = I.GID"));
	}

	@Test
	void aYearWithoutAListSyncsNothingAndTheNextYearStillRuns() throws Exception {
		String url = TestDb.create("taifenNoList");
		TaifenApi api = new TaifenApi("127.0.0.1:1521:eport", "gisuser", "pw", "taifen/");

		// 2009 has no list answer and stores nothing, and the call must return normally so that
		// 2013 is still synced.
		api.getYear(2009);
		api.getYear(2013);

		assertEquals(Arrays.asList(Arrays.asList("201323")), TestDb.rows(url, "SELECT TFID FROM NBPORT_QX_TYPHOONMODEL"));
	}
}
