/*
 * Runs the gxys branch of AllMain end to end against a test database and a local HTTP server that
 * answers the ESB calls from files under stubs/data/http. It then checks the rows that the branch
 * wrote to NBPORT_CAR_DTZY, keyed by vehicle licence.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;

class AllMainGxysTest {

	@Test
	void gxysBranchAsksTheTruckCodesAndUpsertsByVehicleLicence() throws Exception {
		String url = TestDb.create("gxys");
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			// Three vehicles carry a CODE and the fourth has only a SIM; the expected result holds
			// no row for 浙BD1234 or for the vehicle without a code.
			st.execute("INSERT INTO NBPORT_CAR_ATT (GID, SIM, CODE) VALUES (1, '13800000001', '浙B12345')");
			st.execute("INSERT INTO NBPORT_CAR_ATT (GID, SIM, CODE) VALUES (2, '13800000002', '浙B67890')");
			st.execute("INSERT INTO NBPORT_CAR_ATT (GID, SIM, CODE) VALUES (3, '13800000003', '浙BD1234')");
			st.execute("INSERT INTO NBPORT_CAR_ATT (GID, SIM) VALUES (4, '13800000004')");
			// This row already exists for 浙B67890, so the upsert is expected to keep GID 900 and
			// replace its work number rather than insert a second row.
			st.execute("INSERT INTO NBPORT_CAR_DTZY (GID, VEHICLELIC, TRUCKWORKNO) VALUES (900, '浙B67890', 'OLD')");
		}
		HttpStandIn standIn = new HttpStandIn(0, new File(TestDb.root(), "stubs/data/http")).start();
		String esb = "http://127.0.0.1:" + standIn.getPort() + "/com.nbport.ediesb.service.EDIESBService";

		AllMain.main(new String[] { "gxys", esb, "gis", "pw", "localhost:1521:gis", "gis", "pw", "60", "gxys/" });

		// Rows are ordered by GID descending, so the updated row 900 comes before the newly
		// inserted GID 1; the new row's SECONDTERMINAL is null, which List.of rejects, hence
		// Arrays.asList.
		assertEquals(List.of(List.of("900", "浙B67890", "TW20261217002", "出港", "BLCT"), Arrays.asList("1", "浙B12345", "TW20261217001", "进港", null)),
				TestDb.await(url, "SELECT GID, VEHICLELIC, TRUCKWORKNO, INOUTPORT, SECONDTERMINAL FROM NBPORT_CAR_DTZY WHERE TRUCKWORKNO <> 'OLD' ORDER BY GID DESC", 2));
		standIn.stop();
	}
}
