package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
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

		List<List<String>> points = TestDb.await(url, "SELECT ID, LONGITUDE, LATITUDE FROM NBPORT_QX_TPYHOONXQ ORDER BY GID", 5);
		assertEquals(5, points.size());
		assertEquals(List.of("202614", "128.500000", "25.260000"), points.get(0));
		assertEquals(List.of("202615", "-178.500000", "15.500000"), points.get(3));
		assertEquals(List.of(List.of("202614", "海葵", "2026-09-01 08:00:00"), List.of("202615", "O'NEIL", "2026-09-03 14:00:00")),
				TestDb.rows(url, "SELECT ID, STORMNAME, RECEIVETIME FROM NBPORT_QX_TPYHOON ORDER BY ID"));
	}
}
