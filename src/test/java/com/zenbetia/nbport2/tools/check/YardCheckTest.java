/*
 * Exercises EcityCYCheckServer, which checks dangerous-goods containers against yard rules:
 * allowed class and UN number, stacking height, TEU capacity, same-bay mixes and separation
 * distance. Each test gets a fresh database with yard slots, the rules in CYrule-check.Config, and
 * the CY_TYPE list that ctnOnPortSynch builds from those rules. The checker shares that list, so a
 * test that edits it changes the limits being applied. Checks return JSON with error and msg.
 * Violations go to DCGL_WGXX, and deleted ones move to DCGL_WGXX_HIS.
 */
package com.zenbetia.nbport2.tools.check;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.zenbetia.nbport2.tools.check.define.CY_TYPE;
import com.zenbetia.nbport2.tools.dataRepository.ctnOnPortSynch;
import com.zenbetia.table.Record;

import testsupport.TestDb;
import testsupport.Yard;

class YardCheckTest {

	/**
	 * JUnit creates a new instance for each test, so only a static counter can give each test its
	 * own database name.
	 */
	private static int databases;
	private String url;
	private String rules;
	private List<CY_TYPE> types;
	private EcityCYCheckServer check;

	@BeforeEach
	void yard() throws Exception {
		url = TestDb.create("yardCheck" + ++databases);
		Yard.slots(url);
		rules = Yard.rules("CYrule-check.Config");
		types = new ctnOnPortSynch(Yard.DB[0], Yard.DB[1], Yard.DB[2], "", rules).cy_types;
		check = new EcityCYCheckServer(Yard.workspace(), types);
	}

	/**
	 * Builds an unsaved DCGL_JZX record whose XH is "X" + position + tier. For example, J30101 at
	 * tier 1 gives XJ301011, the value that DCGL_WGXX rows show.
	 */
	private Record rec(String wgdj, String unbm, String dcwz, int cg, String xx, String cc) throws Exception {
		Record r = Yard.workspace().getTableClass("DCGL_JZX").createRecord();
		r.setValue("XH", "X" + dcwz + cg);
		r.setValue("WGDJ", wgdj);
		r.setValue("UNBM", unbm);
		r.setValue("DCWZ", dcwz);
		r.setValue("CG", cg);
		r.setValue("XX", xx);
		r.setValue("CC", cc);
		return r;
	}

	/**
	 * Returns "" when the check passed, so asserting "" means no violation was found.
	 */
	private static String msg(JSONObject result) throws Exception {
		return result.getBoolean("error") ? result.getString("msg") : "";
	}

	@Test
	void workExamAnswersTheHostForAPositionOrWithFreeSlots() throws Exception {
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "B", "8.0", "1789", "J30501", 1, "GP", "20", "2026-12-11 08:00:00");

		assertEquals("{\"error\":false,\"msg\":\"危险货物【8.0】可以在【J30901】处堆放！\"}", Yard.host("workExam", rules, "8.0", "J30901", "1", "GP", "20", "1789"));
		assertEquals("类型错误，堆场【J3】禁止堆存危规类型为【2.1】的危险货物！",
				new JSONObject(Yard.host("workExam", rules, "2.1", "J30901", "1", "GP", "20", "1075")).getString("msg"));
		// An empty position asks for free slots instead of judging one. J30101 offers 2 TEU rather
		// than 3 because container A already fills one tier there. J30501, which holds class 8.0
		// container B, is missing from the list.
		JSONObject free = new JSONObject(Yard.host("workExam", rules, "3.0", "", "1", "GP", "20", "1993"));
		JSONArray slots = free.getJSONArray("position");
		StringBuilder found = new StringBuilder();
		for (int i = 0; i < slots.length(); i++) {
			found.append(slots.getJSONObject(i).getString("堆场位置")).append('=').append(slots.getJSONObject(i).getInt("可堆存TEU")).append(' ');
		}
		// The trailing space comes from the loop appending ' ' after every slot.
		assertEquals("J30101=2 J30102=3 J30901=3 J30902=3 J31101=3 J31102=3 ", found.toString());
		assertEquals("{\"x\":1.5,\"y\":1.5}", slots.getJSONObject(0).getJSONObject("geometry").toString());
		assertEquals("堆场【J3】剩余可堆存【3.0】类危险货物【17.0TEU】；", free.getString("msg"));
	}

	@Test
	void typeRulesOfYardClassAndUnNumber() throws Exception {
		// The boolean decides whether a violation is written. Only the true call that fails, for
		// 2.1 at J30101, leaves a row (XJ301011).
		assertEquals("", msg(check.errorCheckType(rec("3.0", "1993", "J30101", 1, "GP", "20"), true)));
		assertEquals("类型错误，堆场【J3】禁止堆存危规类型为【2.1】的危险货物！", msg(check.errorCheckType(rec("2.1", "1075", "J30101", 1, "GP", "20"), true)));
		assertEquals("类型错误，堆场【J5】禁止堆存UN码为【1005】的危险货物！", msg(check.errorCheckType(rec("2.1", "1005", "J50101", 1, "TN", "20"), false)));
		// K10101 lies outside the configured areas J3 and J5, so the type check fails before any
		// class rule applies.
		assertEquals("类型错误，堆场位置【K10101】不属于指定箱区【J3,J5】！", msg(check.errorCheckType(rec("3.0", "1993", "K10101", 1, "GP", "20"), false)));
		assertEquals(List.of(List.of("类型错误", "XJ301011")), TestDb.rows(url, "SELECT LX, XH FROM DCGL_WGXX"));
	}

	@Test
	void overHeightRulesOfTanksAndOtherContainers() throws Exception {
		Yard.container(url, "LNG", "2.1", "1971", "J50101", 1, "TN", "20", "2026-12-10 08:00:00");
		Yard.container(url, "TANK", "3.0", "1993", "J30102", 1, "TN", "20", "2026-12-10 08:00:00");

		// The LNG tank, UN 1971, may not be stacked, so tier 2 fails at once.
		assertEquals("超高，液化天然气罐式集装箱（UN码【1971】）规定不能重叠堆放。实际层高为【2】", msg(check.errorCheckOverheight(rec("2.1", "1971", "J50102", 2, "TN", "20"), false)));
		assertEquals("超高，罐式危险货物集装箱不得安排堆放于靠近车道的1.1及5.1箱位", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30301", 1, "TN", "20"), false)));
		// Position J30302 passes where J30301 fails under the lane-side tank rule.
		assertEquals("", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30302", 1, "TN", "20"), false)));
		// J50101 already holds the LNG tank, so any container at tier 2 above it fails, whatever
		// its UN number.
		assertEquals("超高，集装箱不能堆放在液化天然气罐式集装箱上（UN码【1075】）", msg(check.errorCheckOverheight(rec("2.1", "1075", "J50101", 2, "TN", "20"), false)));
		// Tanks of class 3.0 may go 2 high, and other containers 3 high. Tier 3 fails for a tank,
		// and tier 4 fails for GP.
		assertEquals("超高，【3.0】类罐式集装箱规定最大层高【2】，实际堆放高度为【3】", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30302", 3, "TN", "20"), false)));
		assertEquals("超高，【3.0】类普通集装箱规定最大层高【3】，实际堆放高度为【4】", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30302", 4, "GP", "20"), true)));
		// J30102 holds TANK at tier 1, so a GP container on top of it fails even at tier 2.
		assertEquals("超高，普通集装箱不能堆放在罐式集装箱上", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30102", 2, "GP", "20"), false)));
		assertEquals("", msg(check.errorCheckOverheight(rec("3.0", "1993", "J30302", 3, "GP", "20"), false)));
		assertEquals(List.of(List.of("超高", "XJ303024")), TestDb.rows(url, "SELECT LX, XH FROM DCGL_WGXX"));
	}

	@Test
	void capacityOfAClassAndOfTheYardInTeu() throws Exception {
		// Lowers the class 3.0 limit in J3 to 2 TEU and the yard limit to 3 TEU. A 20 ft box
		// counts 1 TEU and a 40 ft box 2. A + B give 3.0 TEU of class 3.0, which exceeds 2. Adding
		// C's 8.0 gives 4.0 TEU in J3, which exceeds 3.
		types.get(0).cy_confs.get(0).total = 2;
		types.get(0).cyCapacity = 3;
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "B", "3.0", "1993", "J30102", 1, "GP", "40", "2026-12-10 08:00:00");
		Yard.container(url, "C", "8.0", "1789", "J30901", 1, "GP", "20", "2026-12-10 08:00:00");

		// The check runs twice but only two rows result, so a repeat does not duplicate existing
		// messages.
		check.errorCheckOverCapacity();
		check.errorCheckOverCapacity();

		assertEquals(List.of(List.of("超量", "超量，违规类型【3.0】规定最大堆存量为【2.0TEU】，实际堆存【3.0TEU】"), List.of("超量", "超量，堆场【J3】规定最大堆存量为【3.0TEU】，实际堆存【4.0TEU】")),
				TestDb.rows(url, "SELECT LX, WGXQ FROM DCGL_WGXX ORDER BY GID"));
		// The extra 20 ft record pushes J3 from 4.0 to 5.0 TEU.
		assertEquals("超量，堆场【J3】规定最大堆存量为【3.0TEU】，实际堆存【5.0TEU】", msg(check.errorCheckOverCapacity(rec("8.0", "1789", "J30701", 1, "GP", "20"))));
	}

	@Test
	void sameBayAndDistanceRulesAndTheMessagesTheyLeave() throws Exception {
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "B", "8.0", "1789", "J30301", 1, "GP", "20", "2026-12-11 08:00:00");

		// J30102 is in bay 01 with class 3.0 container A, so class 8.0 may not join it.
		assertEquals("同贝位类型错误，该贝位上已堆存有【3.0】类集装箱，不能再堆存【8.0】类集装箱！", msg(check.errorCheckBeiwei(rec("8.0", "1789", "J30102", 1, "GP", "20"), false)));
		// A 40 ft box in bay 02 sits next to 20 ft boxes in bays 3 and 1, which is a mixed-size
		// error.
		assertEquals("同贝位类型错误，贝位【02】与贝位【3,1】存在大小箱混合堆存错误！", msg(check.errorCheckBeiwei(rec("3.0", "1993", "J30201", 1, "GP", "40"), false)));
		// Each distance check writes one row for its own bay, naming the offending bay in XL_BW. A
		// then produces bay 01 vs 3, and B produces bay 03 vs 1.
		check.errorCheckDistance(rec("3.0", "1993", "J30101", 1, "GP", "20"));
		check.errorCheckDistance(rec("8.0", "1789", "J30301", 1, "GP", "20"));
		// A new checker adds no third row, so duplicates are detected from the database, not from
		// the checker's memory.
		new EcityCYCheckServer(Yard.workspace(), types).errorCheckDistance(rec("3.0", "1993", "J30101", 1, "GP", "20"));
		assertEquals(List.of(List.of("间隔错误", "01", "3", "0"), List.of("间隔错误", "03", "1", "0")),
				TestDb.rows(url, "SELECT LX, BW, XL_BW, XLJG FROM DCGL_WGXX ORDER BY GID"));

		// Only bay 03's row moves to history, carrying the given reason in CZFS, and bay 01's row
		// stays.
		check.deleteMessage("", "03", "违规箱被移走");

		assertEquals(List.of(List.of("01")), TestDb.rows(url, "SELECT BW FROM DCGL_WGXX"));
		assertEquals(List.of(List.of("03", "1", "违规箱被移走")), TestDb.rows(url, "SELECT BW, XL_BW, CZFS FROM DCGL_WGXX_HIS"));
	}

	@Test
	void distanceIsCheckedInEachYardAndAgainOnceTheBaysMessagesAreGone() throws Exception {
		// Adds the class 3.0 rule of the first yard type to the second, so J5 gets a distance rule
		// too. Each yard then reports its own bay 01, with XL_BW 3 in J3 and 4 in J5.
		types.get(1).cy_confs.add(types.get(0).cy_confs.get(0));
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "B", "8.0", "1789", "J30301", 1, "GP", "20", "2026-12-11 08:00:00");
		Yard.container(url, "C", "3.0", "1993", "J50101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "D", "8.0", "1789", "J50401", 1, "GP", "20", "2026-12-11 08:00:00");

		check.errorCheckDistance(rec("3.0", "1993", "J30101", 1, "GP", "20"));
		check.errorCheckDistance(rec("3.0", "1993", "J50101", 1, "GP", "20"));
		assertEquals(List.of(List.of("01", "3"), List.of("01", "4")), TestDb.rows(url, "SELECT BW, XL_BW FROM DCGL_WGXX ORDER BY GID"));

		// Both yards have a bay 01, so deleting bay 01 clears both rows. Rechecking J30101 brings
		// back only J3's row.
		check.deleteMessage("", "01", "违规箱更新位置");
		check.errorCheckDistance(rec("3.0", "1993", "J30101", 1, "GP", "20"));
		assertEquals(List.of(List.of("01", "3")), TestDb.rows(url, "SELECT BW, XL_BW FROM DCGL_WGXX ORDER BY GID"));
	}

	@Test
	void aClassWithoutRulesInTheYardHasNoDistanceToCheck() throws Exception {
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");

		// J3 has no rule for class 2.1, so there is nothing to measure and no row is written.
		check.errorCheckDistance(rec("2.1", "1075", "J30102", 1, "GP", "20"));

		assertEquals(List.of(), TestDb.rows(url, "SELECT LX FROM DCGL_WGXX"));
	}

	@Test
	void aRemovalRechecksTheBayInItsOwnYard() throws Exception {
		Yard.container(url, "A", "3.0", "1993", "J30101", 1, "GP", "20", "2026-12-10 08:00:00");
		Yard.container(url, "L", "2.1", "1075", "J50101", 1, "TN", "20", "2026-12-10 08:00:00");
		Yard.exec(url, "INSERT INTO DCGL_WGXX (GID, LX, XH) VALUES (1, '超高', 'A'), (2, '超高', 'L')");

		// Removing a 2.1 tank from J5 rechecks only J5. L's message moves to history, and A's
		// message in J3 stays.
		check.errorCheckBeiweiDel(rec("2.1", "1075", "J50102", 1, "TN", "20"));

		assertEquals(List.of(List.of("L", "违规箱被移除")), TestDb.rows(url, "SELECT XH, CZFS FROM DCGL_WGXX_HIS"));
		assertEquals(List.of(List.of("A")), TestDb.rows(url, "SELECT XH FROM DCGL_WGXX"));
	}
}
