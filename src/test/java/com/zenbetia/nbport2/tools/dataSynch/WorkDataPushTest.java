/*
 * Tests the work-data push handlers. Each handler is reached by name through Yard.host or called
 * directly with save2Oracle on a JSON string holding a rows array. The first test runs seven
 * handlers over seeded ship, device, hazard and MSDS tables and checks what they write. The others
 * show how CLTHDSynch and GXAPSynch match rows, and how PGDSynch picks which ships to copy into
 * ZH_NBPORT_CBOS_SHIP2.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.TestDb;
import testsupport.Yard;

class WorkDataPushTest {

	/**
	 * A static counter gives each test its own database name, because JUnit creates a new instance
	 * per test.
	 */
	private static int databases;
	private String url;

	@BeforeEach
	void database() throws Exception {
		url = TestDb.create("workData" + ++databases);
	}

	@Test
	void hostHandsEachFileToItsHandler() throws Exception {
		Yard.exec(url, "INSERT INTO NBPORT_CBOS_SHIP2 (GID, VESSEL_REQUEST_SYSID_S) VALUES (1, '714121')");
		Yard.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码) VALUES (1, 'BT-101')");
		// 甲醇 links to MSDS0067 through CAS 67-56-1 across HAZARD_META and DT_P1, and DT_P7 holds
		// the same MSDSID. The final check expects BT-101 to end up with that cargo and MSDS.
		Yard.exec(url, "INSERT INTO HAZARD_META (GID, PM, CASCODE) VALUES (1, '甲醇', '67-56-1')");
		Yard.exec(url, "INSERT INTO DT_P1 (GID, MSDSID, P1_CAS) VALUES (1, 'MSDS0067', '67-56-1')");
		Yard.exec(url, "INSERT INTO DT_P7 (GID, MSDSID) VALUES (1, 'MSDS0067')");
		String[][] pushes = { { "CLTHDSynch", "clthd" }, { "GXAPSynch", "gxap" }, { "PGDSynch", "pgd" }, { "CBZYSynch", "cbzy" },
				{ "KLBSynch", "klb" }, { "CCCXSynch", "cccx" }, { "TANKdetails", "tank" } };
		for (String[] push : pushes) {
			// Each handler answers "<name>: done", so a failed or unknown handler breaks the
			// loop's assertion.
			assertEquals(push[0] + ": done", Yard.host(push[0], Yard.push(push[1] + ".json")));
		}

		assertEquals(List.of(List.of("TH2612001", "2026-12-16 00:00:00"), List.of("TH2612002", "2026-12-17 00:00:00")),
				TestDb.rows(url, "SELECT INPORT_BILL_NO, TO_CHAR(INPORT_DTE, 'yyyy-MM-dd hh24:mi:ss') FROM ZH_WORK_INPORT ORDER BY GID"));
		// Work orders for ships 714121 and 714099 are both stored. Only 714121 reaches
		// ZH_NBPORT_CBOS_SHIP2, and it is the only ship seeded in NBPORT_CBOS_SHIP2.
		assertEquals(List.of(List.of("PG2612001", "1", "714121"), List.of("PG2610001", "1", "714099")),
				TestDb.rows(url, "SELECT WORKBILL_NO, LINE_NO, CBOS_SHIP_NO FROM ZH_WORK_PGD_NEW ORDER BY GID"));
		assertEquals(List.of(List.of("714121")), TestDb.rows(url, "SELECT VESSEL_REQUEST_SYSID_S FROM ZH_NBPORT_CBOS_SHIP2"));
		// Expects 2 GXAP rows, 1 ship count, 1 KLB row and 2 car counts.
		assertEquals(List.of(List.of("2", "1", "1", "2")), TestDb.rows(url, "SELECT (SELECT COUNT(*) FROM ZH_WORK_GXAP_NEW), "
				+ "(SELECT COUNT(*) FROM ZH_WORK_SHIPNUM), (SELECT COUNT(*) FROM ZH_WORK_KLB_NEW), (SELECT COUNT(*) FROM ZH_WORK_CARNUM)"));
		assertEquals(List.of(List.of("BT-101", "甲醇", "MSDS0067")), TestDb.rows(url, "SELECT 设备编码, 当前货种, MSDS FROM ZH_CG_HG"));
	}

	@Test
	void aPushUpdatesTheRowWithAllItsKeysAndAppendsOtherwise() throws Exception {
		CLTHDSynch inport = new CLTHDSynch(Yard.workspace());
		inport.save2Oracle("{\"rows\":[{\"INPORT_BILL_NO\":\"TH1\",\"INPORT_DTE\":\"2026-12-16\"}]}");
		// TH1 matches an existing row and is updated in place, keeping GID 1 but taking the new
		// date. TH2 is appended as GID 2.
		inport.save2Oracle("{\"rows\":[{\"INPORT_BILL_NO\":\"TH1\",\"INPORT_DTE\":\"2026-12-18\"},{\"INPORT_BILL_NO\":\"TH2\",\"INPORT_DTE\":\"2026-12-18\"}]}");
		GXAPSynch crane = new GXAPSynch(Yard.workspace());
		crane.save2Oracle("{\"rows\":[{\"WORKBILL_NO\":\"W1\",\"LINE_NO\":\"1\",\"PIPELINE_COD\":\"P1\"}]}");
		// The match uses WORKBILL_NO, LINE_NO and PIPELINE_COD together. W1/1/P1 matches all three
		// and updates, while W1/1/P2 and W1/2/P1 each differ in one key and are appended, giving 3
		// rows.
		crane.save2Oracle("{\"rows\":[{\"WORKBILL_NO\":\"W1\",\"LINE_NO\":\"1\",\"PIPELINE_COD\":\"P1\"},{\"WORKBILL_NO\":\"W1\",\"LINE_NO\":\"1\",\"PIPELINE_COD\":\"P2\"},"
				+ "{\"WORKBILL_NO\":\"W1\",\"LINE_NO\":\"2\",\"PIPELINE_COD\":\"P1\"}]}");

		assertEquals(List.of(List.of("1", "TH1", "2026-12-18"), List.of("2", "TH2", "2026-12-18")),
				TestDb.rows(url, "SELECT GID, INPORT_BILL_NO, TO_CHAR(INPORT_DTE, 'yyyy-MM-dd') FROM ZH_WORK_INPORT ORDER BY GID"));
		assertEquals(List.of(List.of("1", "P1"), List.of("1", "P2"), List.of("2", "P1")),
				TestDb.rows(url, "SELECT LINE_NO, PIPELINE_COD FROM ZH_WORK_GXAP_NEW ORDER BY GID"));
		// SYCN_TIME is set on every stored row: 2 inport and 3 GXAP.
		assertEquals(List.of(List.of("2", "3")), TestDb.rows(url, "SELECT (SELECT COUNT(SYCN_TIME) FROM ZH_WORK_INPORT), (SELECT COUNT(SYCN_TIME) FROM ZH_WORK_GXAP_NEW)"));
	}

	@Test
	void aWorkOrderCopiesItsShipWhenSentWithinTenDaysOrNotYet() throws Exception {
		for (String ship : new String[] { "S1", "S2", "S3" }) {
			Yard.exec(url, "INSERT INTO NBPORT_CBOS_SHIP2 (GID, VESSEL_REQUEST_SYSID_S) VALUES (SEQ_NBPORT_CBOS_SHIP2_GID.NEXTVAL, ?)", ship);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Times are taken relative to now, so 2 days falls inside the ten-day window and 30 days
		// outside it whenever the test runs. The L keeps the product in long arithmetic: 30 ×
		// 86400000 = 2592000000, which exceeds the int maximum of 2147483647.
		String twoDaysAgo = format.format(new Date(System.currentTimeMillis() - 2 * 86400000L));
		String thirtyDaysAgo = format.format(new Date(System.currentTimeMillis() - 30 * 86400000L));

		new PGDSynch(Yard.workspace()).save2Oracle("{\"rows\":["
				+ "{\"WORKBILL_NO\":\"P1\",\"LINE_NO\":\"1\",\"WORK_DTE\":\"2026-12-16\",\"CBOS_SHIP_NO\":\"S1\",\"SEND_BEGIN_TIM\":\"" + twoDaysAgo + "\"},"
				+ "{\"WORKBILL_NO\":\"P2\",\"LINE_NO\":\"1\",\"WORK_DTE\":\"2026-12-16\",\"CBOS_SHIP_NO\":\"S2\",\"SEND_BEGIN_TIM\":\"" + thirtyDaysAgo + "\"},"
				+ "{\"WORKBILL_NO\":\"P3\",\"LINE_NO\":\"1\",\"WORK_DTE\":\"2026-12-16\",\"CBOS_SHIP_NO\":\"S3\",\"SEND_BEGIN_TIM\":\"\"}]}");

		// S1 was sent 2 days ago and S3 has an empty SEND_BEGIN_TIM, so both are copied. S2, sent
		// 30 days ago, is not.
		assertEquals(List.of(List.of("S1"), List.of("S3")),
				TestDb.rows(url, "SELECT VESSEL_REQUEST_SYSID_S FROM ZH_NBPORT_CBOS_SHIP2 ORDER BY VESSEL_REQUEST_SYSID_S"));
	}
}
