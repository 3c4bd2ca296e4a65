/*
 * Pushes four container files through Yard.host with the ContainerSynch handler and the
 * CYrule-push.Config rules. After each push it checks DCGL_JZX and the violation tables.
 * Containers are matched by number: a moved container keeps its GID, one missing from the next
 * file loses its row, and a new number is appended with the next GID. Messages of moved or removed
 * containers go to DCGL_WGXX_HIS with the reason in CZFS.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import testsupport.TestDb;
import testsupport.Yard;

class ContainerPushTest {

	@Test
	void pushesAddThenMoveRemoveAndAddContainersWithTheirMessages() throws Exception {
		String url = TestDb.create("containerPush");
		Yard.slots(url);
		String rules = Yard.rules("CYrule-push.Config");
		String first = Yard.push("containers.json");
		assertEquals("ContainerSynch: done", Yard.host("ContainerSynch", rules, first));

		assertEquals(List.of(List.of("CSNU3000001", "3.0", "J30701", "1", "三期码头"), List.of("CSNU8000001", "8.0", "J30901", "1", "三期码头"),
				List.of("CSNU2000001", "2.1", "J50101", "1", "三期码头")), TestDb.rows(url, "SELECT XH, WGDJ, DCWZ, CG, MTMC FROM DCGL_JZX ORDER BY GID"));
		// The distance error is stored once per side: bay 07 against 9 and bay 09 against 7.
		assertEquals(List.of(List.of("间隔错误", "07", "9"), List.of("间隔错误", "09", "7"), Arrays.asList("超高", null, null)),
				TestDb.rows(url, "SELECT LX, BW, XL_BW FROM DCGL_WGXX ORDER BY GID"));

		JSONArray rows = new JSONObject(new String(Files.readAllBytes(Paths.get(first)), StandardCharsets.UTF_8)).getJSONArray("rows");
		// The added container copies row 0 under a new number, placed at 0301.1, which becomes
		// J30301 tier 1.
		JSONObject added = new JSONObject(rows.getJSONObject(0).toString()).put("ctn_no", "CSNU3000003").put("actual_slot_position", "0301.1");
		// Row 0 moves to 0701.2 and comes back as J30701 tier 2, keeping GID 1.
		rows.getJSONObject(0).put("actual_slot_position", "0701.2");
		// Row 1, CSNU8000001, is left out, so its row and GID 2 disappear.
		JSONArray second = new JSONArray().put(rows.get(0)).put(rows.get(2)).put(added);
		Files.write(Paths.get("containers-2.json"), new JSONObject().put("rows", second).toString().getBytes(StandardCharsets.UTF_8));
		Yard.host("ContainerSynch", rules, "containers-2.json");

		assertEquals(List.of(List.of("1", "CSNU3000001", "J30701", "2"), List.of("3", "CSNU2000001", "J50102", "1"), List.of("4", "CSNU3000003", "J30301", "1")),
				TestDb.rows(url, "SELECT GID, XH, DCWZ, CG FROM DCGL_JZX ORDER BY GID"));
		// Bay 07's message closes as moved and bay 09's as removed, and the null-bay overheight
		// message closes as moved.
		assertEquals(List.of(List.of("间隔错误", "07", "违规箱更新位置"), List.of("间隔错误", "09", "违规箱被移走"), Arrays.asList("超高", null, "违规箱更新位置")),
				TestDb.rows(url, "SELECT LX, BW, CZFS FROM DCGL_WGXX_HIS ORDER BY GID"));

		// a new J5 container takes the free slot, so the moved one finds none; then that one leaves
		JSONObject j5 = new JSONObject(rows.getJSONObject(2).toString()).put("ctn_no", "CSNU2000002");
		Files.write(Paths.get("containers-3.json"), new JSONObject().put("rows", new JSONArray().put(j5).put(rows.get(2)).put(rows.get(0)).put(added)).toString().getBytes(StandardCharsets.UTF_8));
		assertEquals("ContainerSynch: done", Yard.host("ContainerSynch", rules, "containers-3.json"));
		// CSNU2000001 keeps its row but with a null DCWZ, while the new J5 container holds J50101.
		assertEquals(List.of(Arrays.asList("CSNU2000001", null), List.of("CSNU2000002", "J50101")),
				TestDb.rows(url, "SELECT XH, DCWZ FROM DCGL_JZX WHERE XH LIKE 'CSNU2%' ORDER BY GID"));
		// The fourth file omits CSNU2000001, so its row is deleted.
		Files.write(Paths.get("containers-4.json"), new JSONObject().put("rows", new JSONArray().put(j5).put(rows.get(0)).put(added)).toString().getBytes(StandardCharsets.UTF_8));
		assertEquals("ContainerSynch: done", Yard.host("ContainerSynch", rules, "containers-4.json"));
		assertEquals(List.of(), TestDb.rows(url, "SELECT XH FROM DCGL_JZX WHERE XH = 'CSNU2000001'"));
	}
}
