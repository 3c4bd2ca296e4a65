/*
 * Runs CbosHisManager.main twice over NBPORT_CBOS_SHIP2 and checks its copy in
 * ZH_NBPORT_CBOS_SHIP2. Only ship 714121 appears in the copy, and after its LASTTIME changes the
 * rerun leaves a single row with the new time, so the copied row is updated rather than
 * duplicated.
 */
package com.zenbetia.nbport2.tools.cbosHis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import testsupport.TestDb;
import testsupport.Yard;

class CbosHisManagerTest {

	@Test
	void mainCopiesTheShipRowAndUpdatesItOnARerun() throws Exception {
		String url = TestDb.create("cbosHis");
		String insert = "INSERT INTO NBPORT_CBOS_SHIP2 (GID, VESSEL_REQUEST_SYSID_S, LASTTIME) VALUES (?, ?, TO_DATE(?, 'yyyy-MM-dd hh24:mi:ss'))";
		Yard.exec(url, insert, 1, "714121", "2026-12-16 08:00:00");
		Yard.exec(url, insert, 2, "714099", "2026-12-16 09:00:00");

		CbosHisManager.main(new String[0]);
		Yard.exec(url, "UPDATE NBPORT_CBOS_SHIP2 SET LASTTIME = TO_DATE('2026-12-17 03:00:00', 'yyyy-MM-dd hh24:mi:ss') WHERE GID = 1");
		CbosHisManager.main(new String[0]);

		assertEquals(List.of(List.of("714121", "2026-12-17 03:00:00")),
				TestDb.rows(url, "SELECT VESSEL_REQUEST_SYSID_S, TO_CHAR(LASTTIME, 'yyyy-MM-dd hh24:mi:ss') FROM ZH_NBPORT_CBOS_SHIP2"));
	}
}
