/*
 * Runs ctnArchiveSynch.main with HTTP served by TestProxy from stubs/data/http, after seeding
 * DCGL_JZX_HIS with one older row, OLD0000001. The two fetched containers are appended after it.
 * The seeded row stays unchanged with a null DCWZ, and TestDb.await waits until three rows exist.
 */
package com.zenbetia.nbport2.tools.dataRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;
import testsupport.Yard;

class CtnArchiveSynchTest {

	@Test
	void mainArchivesTheContainersOfTheWindowSinceTheLatestStoredOne() throws Exception {
		String url = TestDb.create("ctnArchive");
		Yard.exec(url, "INSERT INTO DCGL_JZX_HIS (GID, XH, JCSJ) VALUES (SEQ_DCGL_JZX_HIS_GID.NEXTVAL, 'OLD0000001', TO_DATE('2026-11-15', 'yyyy-MM-dd'))");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));

		ctnArchiveSynch.main(new String[0]);

		assertEquals(List.of(Arrays.asList("OLD0000001", null), List.of("TGHU3000102", "J30103"), List.of("MSCU8000103", "A10201")),
				TestDb.await(url, "SELECT XH, DCWZ FROM DCGL_JZX_HIS ORDER BY GID", 3));
	}
}
