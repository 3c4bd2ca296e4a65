/*
 * Drives ctnOnPortSynch.main twice against a feed file served by TestProxy from onport-data. It
 * checks stored containers in DCGL_JZX, violations in DCGL_WGXX and closed violations in
 * DCGL_WGXX_HIS. The first feed is the stub list plus a duplicate of entry 0 and 110 renamed
 * copies of entry 6. Before the second run the file is rewritten with two containers moved and one
 * dropped.
 */
package com.zenbetia.nbport2.tools.dataRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;
import testsupport.Yard;

class CtnOnPortSynchTest {

	private static final String SERVICE = "203.0.113.9/logistics/services/logisticsRestService/getDangerousContainerOnSportGet";

	@Test
	void mainPagesTheContainersChecksThemAndFollowsMovesAndRemovals() throws Exception {
		String url = TestDb.create("ctnOnPort");
		Yard.slots(url);
		Yard.rules("E:\\cityserver2.1_jettry\\syscfg\\CYrule.Config");
		File data = new File("onport-data");
		File feed = new File(data, SERVICE);
		// The feed's path under onport-data repeats the host and path in SERVICE, the same layout
		// as the stub file read from stubs/data/http.
		feed.getParentFile().mkdirs();
		JSONArray containers = new JSONArray(new String(Files.readAllBytes(new File(TestDb.root(), "stubs/data/http/" + SERVICE).toPath()), StandardCharsets.UTF_8));
		JSONArray first = new JSONArray(containers.toString()).put(containers.get(0));
		for (int i = 0; i < 110; i++) {
			// Each copy of entry 6 gets a new ctnNo from MSCU7000000 to MSCU7000109, so every copy
			// is a separate container.
			first.put(new JSONObject(containers.getJSONObject(6).toString()).put("ctnNo", "MSCU" + (7000000 + i)));
		}
		Files.write(feed.toPath(), first.toString().getBytes(StandardCharsets.UTF_8));
		HttpStandIn standIn = TestProxy.start(data);

		ctnOnPortSynch.main(new String[0]);

		// The 111 BLCTMS rows include all 110 renamed copies, so none of the extra containers was
		// lost.
		assertEquals(List.of(List.of("BLCT2", "6"), List.of("BLCTMS", "111")), TestDb.rows(url, "SELECT MTBH, COUNT(*) FROM DCGL_JZX GROUP BY MTBH ORDER BY MTBH"));
		assertEquals(List.of(List.of("TGHU2000002", "J50101", "1"), List.of("TGHU3000003", "J30102", "4")),
				TestDb.rows(url, "SELECT XH, DCWZ, CG FROM DCGL_JZX WHERE XH IN ('TGHU2000002', 'TGHU3000003') ORDER BY XH"));
		assertEquals(List.of(List.of("间隔错误", "01", "3"), List.of("间隔错误", "01", "5"), Arrays.asList("超高", "TGHU3000003", null),
				List.of("间隔错误", "03", "5"), List.of("间隔错误", "03", "1"), Arrays.asList("类型错误", "TGHU2000001", null), Arrays.asList("超高", "TGHU2000002", null)),
				TestDb.rows(url, "SELECT LX, NVL(XH, BW), XL_BW FROM DCGL_WGXX ORDER BY GID"));

		// TGHU3000003 moves from tier 4 to tier 3 in slot J30102. Entry 0 gets ".1", which has no
		// bay part, and that later yields the J3 position message.
		first.getJSONObject(2).put("actualSlotPosition", "0102.3").put("updateTime", "2026-12-16 09:00:00");
		first.getJSONObject(0).put("actualSlotPosition", ".1").put("updateTime", "2026-12-16 09:00:00");
		// Dropping entry 3, TGHU8000001, removes its DCGL_JZX row and closes the bay-03 distance
		// messages it caused.
		first.remove(first.get(3));
		Files.write(feed.toPath(), first.toString().getBytes(StandardCharsets.UTF_8));
		ctnOnPortSynch.main(new String[0]);

		// GID 3 is kept, so the moved container's row was updated in place, and GXSJ takes the
		// feed's updateTime.
		assertEquals(List.of(List.of("3", "J30102", "3", "2026-12-16 09:00:00")),
				TestDb.rows(url, "SELECT GID, DCWZ, CG, TO_CHAR(GXSJ, 'yyyy-MM-dd hh24:mi:ss') FROM DCGL_JZX WHERE XH = 'TGHU3000003'"));
		assertEquals(List.of(), TestDb.rows(url, "SELECT XH FROM DCGL_JZX WHERE XH = 'TGHU8000001'"));
		// The overheight message closes as moved ("违规箱更新位置"), and both bay-03 distance rows close
		// as removed ("违规箱被移走").
		assertEquals(List.of(List.of("超高", "TGHU3000003", "违规箱更新位置"), List.of("间隔错误", "03", "违规箱被移走"), List.of("间隔错误", "03", "违规箱被移走")),
				TestDb.rows(url, "SELECT LX, NVL(XH, BW), CZFS FROM DCGL_WGXX_HIS WHERE XH = 'TGHU3000003' OR BW = '03' ORDER BY GID"));
		assertEquals(List.of(List.of("类型错误，堆场位置【J3】不属于指定箱区【J3,J5】！")), TestDb.rows(url, "SELECT WGXQ FROM DCGL_WGXX WHERE XH = 'TGHU3000001'"));
		standIn.stop();
	}
}
