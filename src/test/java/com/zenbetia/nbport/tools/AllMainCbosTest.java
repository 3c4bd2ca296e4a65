package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;

class AllMainCbosTest {

	private static String minutesAgo(int minutes) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	@Test
	void cbosBranchReplacesBoatAndShip2AndAddsTheTallyWindow() throws Exception {
		String url = TestDb.create("cbos");
		// boat and ship2 as shipped; tally rows timed around now, as only the last minutes are asked
		File cbos = new File("cbos-data/cbos");
		cbos.mkdirs();
		for (String name : new String[] { "getCbosBoat1.tsv", "getPlanMessageToGis.tsv" }) {
			Files.copy(new File(TestDb.root(), "stubs/data/http/cbos/" + name).toPath(), new File(cbos, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.write(new File(cbos, "getTallyCtnUnitToGis.tsv").toPath(), String.join("\n",
				"CTN_NO\tCTN_SIZE\tTALLY_TIME",
				"MSKU1234565\t40\t" + minutesAgo(4),
				"TGHU7654321\t20\t" + minutesAgo(2),
				"CSNU2468100\t40\t" + minutesAgo(30),
				"CSNU9999990\t20\t" + minutesAgo(-5)).getBytes(StandardCharsets.UTF_8));
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			st.execute("INSERT INTO NBPORT_CBOS_BOAT (GID, VESSEL_CODE, LASTTIME) VALUES (900, 'OLD', SYSDATE - 1)");
			st.execute("INSERT INTO NBPORT_CBOS_WL (GID, CTN_NO, LASTTIME) VALUES (901, 'SIXDAYS', SYSDATE - 6)");
			st.execute("INSERT INTO NBPORT_CBOS_WL (GID, CTN_NO, LASTTIME) VALUES (902, 'ONEDAY', SYSDATE - 1)");
		}
		HttpStandIn standIn = new HttpStandIn(0, cbos.getParentFile()).start();
		String service = "http://127.0.0.1:" + standIn.getPort() + "/CBOSWeb/services/PlanMessageToGisService";

		AllMain.main(new String[] { "cbos", "boat," + service + ",60;ship2," + service + ",60;wl," + service + ",60", "localhost:1521:gis", "gis", "pw", "cbos/" });

		List<List<String>> tally = TestDb.await(url, "SELECT CTN_NO, CTN_SIZE FROM NBPORT_CBOS_WL WHERE TALLY_TIME IS NOT NULL ORDER BY TALLY_TIME", 2);
		assertEquals(List.of(List.of("MSKU1234565", "40"), List.of("TGHU7654321", "20")), tally);
		assertEquals(List.of(List.of("ONEDAY")), TestDb.rows(url, "SELECT CTN_NO FROM NBPORT_CBOS_WL WHERE TALLY_TIME IS NULL"));
		assertEquals(List.of(List.of("MSKE", "马士基埃塞克斯", "219018271"), List.of("CSLB", "中远海运天秤座", "477763700"), List.of("EVGN", "长荣", "353136000")),
				TestDb.rows(url, "SELECT VESSEL_CODE, VESSEL_CNAME, MMSI FROM NBPORT_CBOS_BOAT ORDER BY GID"));
		assertEquals(List.of(List.of("714121", "B05", "2026-12-18 02:00:00"), Arrays.asList("714122", "B07", null)),
				TestDb.rows(url, "SELECT VESSEL_REQUEST_SYSID_S, BERTH_NO_S, ETD_S FROM NBPORT_CBOS_SHIP2 WHERE LASTTIME IS NOT NULL ORDER BY GID"));
		standIn.stop();
	}
}
