/*
 * Checks the statistics branch of AllMain. Canned ESB answers are built in memory per service and
 * argument string, written as one JSON file per service, and served by a local HTTP server, after
 * which the rows in the NBPORT_HTLY tables are compared. The TEU answers chain: each level is
 * asked with a value taken from the level above, so area, city and station keys must match across
 * the answers. The run uses the current year and month because the branch stops at the current
 * month.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;

/** The statistics run up to the current month, so its ESB answers are made for the dates of the run. */
class AllMainStatisticsTest {

	/**
	 * Maps a service name to a JSON object whose keys are argument strings and whose values are
	 * answers; JUnit 5 makes a new instance per test method, so answers do not carry over between
	 * tests.
	 */
	private final Map<String, JSONObject> esb = new HashMap<String, JSONObject>();

	private void answer(String service, String args, String json) throws Exception {
		// An answer that starts with [ is parsed as an array and any other as an object; a second
		// answer for the same service and arguments overwrites the first.
		esb.computeIfAbsent(service, s -> new JSONObject()).put(args, json.startsWith("[") ? new JSONArray(json) : new JSONObject(json));
	}

	/** Writes the answers, starts the stand-in on them and the statistics branch on its own database. */
	private String run(String name, String startYear, String startMonth) throws Exception {
		// The directory takes its name from the test run, so the two tests write separate files;
		// the server is given the parent directory, with the service files under its esb folder.
		File dir = new File(name + "-data/esb");
		dir.mkdirs();
		for (Map.Entry<String, JSONObject> service : esb.entrySet()) {
			Files.write(new File(dir, service.getKey() + ".json").toPath(), service.getValue().toString().getBytes(StandardCharsets.UTF_8));
		}
		String url = TestDb.create(name);
		HttpStandIn standIn = new HttpStandIn(0, dir.getParentFile()).start();
		// Start year and start month follow the branch name, ahead of the ESB URL and the database
		// settings.
		AllMain.main(new String[] { "statistics", startYear, startMonth, "http://127.0.0.1:" + standIn.getPort() + "/com.nbport.ediesb.service.EDIESBService",
				"gis", "pw", "localhost:1521:gis", "gis", "pw", "60", "statistics/" });
		return url;
	}

	@Test
	void statisticsBranchFillsTheSixTablesForTheCurrentMonth() throws Exception {
		Calendar now = Calendar.getInstance();
		String year = String.valueOf(now.get(Calendar.YEAR));
		String month = String.valueOf(now.get(Calendar.MONTH) + 1);
		// Monthly services are keyed by year and zero-padded month joined by a colon, while
		// AmountOfWork is keyed by year alone; a March run, for example, gives the year followed
		// by :03.
		String ym = year + ":" + String.format("%02d", now.get(Calendar.MONTH) + 1);
		answer("AmountOfWork", year, "{\"thismouth\":1200,\"thisyearall\":15000,\"yearplan\":18000,\"progress\":\"83.3%\",\"mouth\":\"" + month + "\"}");
		answer("TeuByYearAndMouth", ym, "[{\"ZONE\":\"浙江\",\"SUM\":300}]");
		// The area answer yields CATEGORY 金华, which is the key of the city query, and the city
		// answer yields STATION 义乌西, which keys the station detail.
		answer("TeuByAreaAndYearAndMouth", "浙江:" + ym, "[{\"CATEGORY\":\"金华\",\"SUM\":300}]");
		answer("TeuByCityAndYearAndMouth", "金华:" + ym, "[{\"STATION\":\"义乌西\",\"SUM\":280}]");
		// The detail answer holds two objects with different field sets; sbe arrives as the string
		// "15" and is still expected as 15 in SBE.
		answer("TeuDetal", "义乌西:" + ym, "[{\"asf\":160,\"ase\":40,\"abf\":80,\"abe\":20},{\"ssf\":120,\"sse\":30,\"sbf\":60,\"sbe\":\"15\"}]");
		answer("TeuByTrain", ym, "[{\"TRAINCODE\":\"X9001\",\"SUM\":40}]");
		// Train and ship series are asked per year and name, and their MONTH fields name the run's
		// month so that they match the month being filled.
		answer("TeuByTrainAndYear", year + ":X9001", "[{\"MONTH\":\"" + month + "\",\"SUM\":40}]");
		answer("TeuByShip", ym, "[{\"SLCODE\":\"MSK\",\"SUM\":80}]");
		answer("TeuByShipToStation", year + ":MSK", "[{\"STATION\":\"义乌西\",\"SUM\":80}]");
		answer("TeuByShipToStationEverymouth", year + ":MSK:义乌西", "[{\"MONTH\":\"" + month + "\",\"SUM\":80}]");

		String url = run("statistics", year, month);

		// This is the only wait; the reads that follow assume the other five tables are filled by
		// the time the ship table has its row.
		assertEquals(List.of(List.of("MSK", "义乌西", year, month, "80")), TestDb.await(url, "SELECT SHIP, STATION, YEAR, MONTH, VAL FROM NBPORT_HTLY_TJSHIP", 1));
		assertEquals(List.of(List.of(year, month, "83.3%", "15000", "1200", "18000")),
				TestDb.rows(url, "SELECT YEAR, MONTH, PROGRESS, THISYEARALL, THISMOUTH, YEARPLAN FROM NBPORT_HTLY_TJ"));
		assertEquals(List.of(List.of("1", "浙江", "金华", "义乌西")), TestDb.rows(url, "SELECT GID, AREA, CATEGORY, STATION FROM NBPORT_HTLY_TJAREA"));
		// VAL is 280, the station sum from the city answer, not the area sum of 300, and GLID 1
		// points to the GID of the area row.
		assertEquals(List.of(List.of("1", year, month, "280")), TestDb.rows(url, "SELECT GLID, YEAR, MONTH, VAL FROM NBPORT_HTLY_TJAREA_TEU"));
		// the station detail is asked by the station of NBPORT_HTLY_TJAREA and keyed by its GID
		assertEquals(List.of(List.of("1", year, month, "160", "40", "80", "20", "120", "30", "60", "15")),
				TestDb.rows(url, "SELECT GLID, YEAR, MONTH, ASF, ASE, ABF, ABE, SSF, SSE, SBF, SBE FROM NBPORT_HTLY_TJSTATION"));
		assertEquals(List.of(List.of("X9001", year, month, "40")), TestDb.rows(url, "SELECT NAME, YEAR, MONTH, VAL FROM NBPORT_HTLY_TJTRAIN"));
	}

	@Test
	void monthsRunFromTheStartToTheCurrentOne() throws Exception {
		// This builds the expected pairs from 1 November of last year up to now; the first day
		// keeps the current time of day, so the current month's first day is still not after now.
		// A March run gives Nov, Dec, Jan, Feb and Mar, five pairs.
		Calendar month = Calendar.getInstance();
		int thisYear = month.get(Calendar.YEAR);
		Calendar last = Calendar.getInstance();
		month.set(thisYear - 1, Calendar.NOVEMBER, 1);
		List<List<String>> expected = new ArrayList<List<String>>();
		for (; !month.after(last); month.add(Calendar.MONTH, 1)) {
			expected.add(List.of(String.valueOf(month.get(Calendar.YEAR)), String.valueOf(month.get(Calendar.MONTH) + 1)));
		}
		// Only AmountOfWork is answered, once per year, and the assert looks only at YEAR and
		// MONTH, so one answer per year covers all of its months.
		answer("AmountOfWork", String.valueOf(thisYear - 1), "{\"thismouth\":1}");
		answer("AmountOfWork", String.valueOf(thisYear), "{\"thismouth\":2}");

		String url = run("statisticsmonths", String.valueOf(thisYear - 1), "11");

		assertEquals(expected, TestDb.await(url, "SELECT YEAR, MONTH FROM NBPORT_HTLY_TJ ORDER BY YEAR, MONTH", expected.size()));
	}
}
