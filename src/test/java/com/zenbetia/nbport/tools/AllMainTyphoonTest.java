/*
 * Runs the typhoon branch of AllMain with its HTTP requests answered by TestProxy from files, and
 * checks the storm list in NBPORT_QX_TPYHOON and the track points in NBPORT_QX_TPYHOONXQ. The
 * second test puts a storm with no detail file at the head of the list and expects the storms
 * after it to be stored anyway.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

class AllMainTyphoonTest {

	@Test
	void typhoonBranchStoresStormsAndTrackPoints() throws Exception {
		String url = TestDb.create("typhoon");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));

		AllMain.main(new String[] { "typhoon" });

		// This waits for five track points in insertion order; the fourth point has a negative
		// longitude, stored as -178.500000.
		List<List<String>> points = TestDb.await(url, "SELECT ID, LONGITUDE, LATITUDE FROM NBPORT_QX_TPYHOONXQ ORDER BY GID", 5);
		assertEquals(5, points.size());
		assertEquals(List.of("202614", "128.500000", "25.260000"), points.get(0));
		assertEquals(List.of("202615", "-178.500000", "15.500000"), points.get(3));
		// The storm name O'NEIL, which contains a quote, must come back unchanged.
		assertEquals(List.of(List.of("202614", "海葵", "2026-09-01 08:00:00"), List.of("202615", "O'NEIL", "2026-09-03 14:00:00")),
				TestDb.rows(url, "SELECT ID, STORMNAME, RECEIVETIME FROM NBPORT_QX_TPYHOON ORDER BY ID"));
	}

	@Test
	void aStormWhoseDetailsCannotBeFetchedKeepsThemAndTheNextStormsAreStored() throws Exception {
		String url = TestDb.create("typhoonNoDetail");
		// An earlier track point for 202613 is expected to survive because its details cannot be
		// fetched again.
		TestDb.exec(url, "INSERT INTO NBPORT_QX_TPYHOONXQ (GID, ID) VALUES (900, '202613')");
		// the service lists 202613 first but has no details for it
		File shipped = new File(TestDb.root(), "stubs/data/http/typhoon.myships.com/ShipSynchServer");
		// Only the two detail files for 202614 and 202615 are copied, so a request for 202613's
		// details has no answer in this directory.
		File dir = new File("typhoon-nodetail/typhoon.myships.com/ShipSynchServer");
		dir.mkdirs();
		for (String id : new String[] { "202614", "202615" }) {
			String name = "getAllTyphoonByStormId@stormId=" + id;
			Files.copy(new File(shipped, name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The new entry is inserted right after the first [ of the list answer, so 202613 is
		// listed first.
		Files.writeString(new File(dir, "getNewestTyphoons").toPath(), Files.readString(new File(shipped, "getNewestTyphoons").toPath())
				.replaceFirst("\\[", "[{\"id\":\"202613\",\"stormName\":\"山竹\",\"receiveTime\":\"2026-08-20 08:00:00\"},"));
		// The proxy is given the directory that holds the host folder, so the request paths
		// resolve to the copied files.
		TestProxy.start(dir.getParentFile().getParentFile());

		AllMain.main(new String[] { "typhoon" });

		List<List<String>> ids = TestDb.await(url, "SELECT ID FROM NBPORT_QX_TPYHOONXQ ORDER BY ID, GID", 6);
		// Six rows are expected: the kept row for 202613 plus three points for 202614 and two for
		// 202615.
		assertEquals(List.of(List.of("202613"), List.of("202614"), List.of("202614"), List.of("202614"), List.of("202615"), List.of("202615")), ids);
	}
}
