/*
 * Runs SGFX_AUTO.autoFxAllCg over four tanks and checks, through SgfxRoute.ASKED, the parameters
 * of each analysis request it sends. A tank is skipped without an MSDS, or when its volume,
 * π·diameter²/4·DISP_LI/1000, is within 5 of the volume of its latest YJ_SGFX row; every other
 * tank gets types 1, 2 and 3 in turn, tanks in GID order.
 */
package com.zenbetia.nbport2.tools.sgfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import standin.SgfxRoute;
import testsupport.TestDb;
import testsupport.TestProxy;

/** J25: the three realtime analyses asked for each tank with an MSDS whose volume moved since its last analysis. */
class SGFX_AUTOTest {

	/**
	 * A square from 121.0 to 121.2 by 30.0 to 30.2; its centre 121.1, 30.1 is the x and y the
	 * requests carry.
	 */
	private static final String RING = "'{\"rings\":[[[121.0,30.0],[121.2,30.0],[121.2,30.2],[121.0,30.2]]]}'";

	@Test
	void asksThreeAnalysesForTanksWithoutRecentResult() throws Exception {
		String url = TestDb.create("sgfx");
		// TK-101 has two analyses; the later one, volume 2510, is the one compared, since 2513.27
		// is far from the earlier 1000.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, MSDS, 储罐直径, 储罐高度, DISP_LI, SHAPE) VALUES (1, 'TK-101', 'M-0001', 20, 18, '8000.00', " + RING
				+ "), (2, 'TK-102', 'M-0002', 20, 18, '5000.00', " + RING + "), (3, 'TK-103', 'M-0003', 10, 12, '1000.00', " + RING
				+ "), (4, 'TK-104', NULL, 20, 18, '8000.00', " + RING + ")",
				"INSERT INTO NBYJZH.YJ_SGFX (GID, SBID, SBTYPE, FXTIME, VOLUME) VALUES (1, 'TK-101', 'cg', TIMESTAMP '2026-05-01 09:00:00', 1000),"
						+ " (2, 'TK-101', 'cg', TIMESTAMP '2026-05-01 10:00:00', 2510), (3, 'TK-102', 'cg', TIMESTAMP '2026-05-01 10:00:00', 1400)");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
		// ASKED is static and shared across tests, so it is emptied before the run.
		SgfxRoute.ASKED.clear();

		new SGFX_AUTO(SGFX_AUTO.getOracleWorkspace()).autoFxAllCg();

		// TK-101: 2513.27 is within 5 of its latest analysis (2510); TK-104 has no MSDS
		List<Map<String, String>> asked = SgfxRoute.ASKED;
		// Two tanks times three types gives six requests.
		assertEquals(6, asked.size());
		Map<String, String> first = asked.get(0);
		// TK-102's volume is π·20²/4·5000/1000 = 314.159265·5 = 1570.7963, far from its analysed
		// 1400.
		assertEquals(List.of("TK-102", "M-0002", "1", "1570.7963", "26.5", "45", "3.6", "121.1", "30.1"), List.of(first.get("sbid"), first.get("msdsid"),
				first.get("type"), first.get("volume"), first.get("temperature"), first.get("windfrom"), first.get("windspeed"), first.get("x"), first.get("y")));
		assertEquals(List.of("TK-102:2", "TK-102:3", "TK-103:1", "TK-103:2", "TK-103:3"),
				asked.subList(1, 6).stream().map(a -> a.get("sbid") + ":" + a.get("type")).toList());
		// TK-103 has no earlier analysis; its volume is π·10²/4·1000/1000 = 78.539815.
		assertEquals("78.539815", asked.get(3).get("volume"));
		standIn.stop();
	}
}
