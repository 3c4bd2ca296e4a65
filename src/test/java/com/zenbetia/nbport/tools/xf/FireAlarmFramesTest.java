/*
 * Checks fire-alarm frame handling in two ways. FireAlarmFrames.main reads a frame file plus
 * database settings and splits the resulting records between the live table ZH_FIREMONITOR_LIVE
 * and the history table ZH_FIREMONITOR_HIS. Message parses one hexadecimal frame into a JSON
 * object holding an INFO_CODE and a msgs array with one field set per record. The first test reads
 * the tables back through TestDb; the second uses no database.
 */
package com.zenbetia.nbport.tools.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import standin.FireAlarmFrames;
import testsupport.TestDb;

class FireAlarmFramesTest {

	/** Fire alarms of controller 5, a fault of 5, a gas unit start of 6, then 5's fire alarms cleared. */
	@Test
	void framesGoLiveAndClearedAlarmsMoveToHistory() throws Exception {
		String url = TestDb.create("xf");

		FireAlarmFrames.main(new String[] { new File(TestDb.root(), "stubs/data/xf/frames.txt").getPath(), "127.0.0.1:1521:eport", "eport", "pw" });

		// LENGTH(DISCRIPTION) is selected next to the text so the character count is checked as
		// well as the content. '气体灭火控制模块动作；' must come back as 11 characters, and a split or
		// padded description would change that number.
		String columns = "SELECT CONTROLLER_NO, INFO_CODE, DEVICE_ID, STATE, TIME, DISCRIPTION, LENGTH(DISCRIPTION) FROM ";
		assertEquals(Arrays.asList(
				Arrays.asList("5", "故障", "05", "故障", "2026-12-17 10:20:00", "主电故障", "4"),
				Arrays.asList("6", "启动", "06", "火警启动", "2026-12-17 10:30:00", "气体灭火控制模块动作；", "11")),
				TestDb.rows(url, columns + "ZH_FIREMONITOR_LIVE ORDER BY GID"));
		// History holds exactly the two fire alarms of controller 5, while that controller's fault
		// stays in the live table. Clearing therefore moves only fire-alarm rows, not every row of
		// the controller.
		assertEquals(Arrays.asList(
				Arrays.asList("5", "火警", "050312", "火警", "2026-12-17 10:15:00", "3号库烟感", "5"),
				Arrays.asList("5", "火警", "05", "火警", "2026-12-17 10:16:00", "二层手报", "4")),
				TestDb.rows(url, columns + "ZH_FIREMONITOR_HIS ORDER BY GID"));
	}

	@Test
	void recordFieldsFollowTheLoopNumber() throws Exception {
		// Each record is 64 hex digits, and the text field takes the last 44. Shorter text is
		// padded with zeros: 4 text digits plus 36 zeros, 8 plus 32, and 0 plus 40.
		String frame = "AA0A65" + "6200" + "0300"
				// machine 10, loop 0, point 7, partition 0x0102, type 4, state 3, 26-12-17 10:40, "泵"
				+ "0A0007" + "0201" + "04" + "03" + "2612171040" + "6CF5" + "0".repeat(36)
				// loop 0x4D (serial port) 2, state 0x10, "串口"
				+ "0A4D02" + "0000" + "00" + "10" + "2612171041" + "4E3253E3" + "0".repeat(32)
				// loop 0x50 (control panel) 1, state 0x53, no text
				+ "0A5001" + "0000" + "00" + "53" + "2612171042" + "0".repeat(40)
				+ "0000";

		// The frame is parsed directly in memory, so no database or file is involved.
		JSONObject message = new Message(frame).getMessages();

		assertEquals("101", message.getString("INFO_CODE"));
		JSONArray msgs = message.getJSONArray("msgs");
		assertEquals(3, msgs.length());
		// DEVICE_ID '100007' joins machine 10, loop 00 and point 07. Partition 0x0102 is given in
		// decimal as '258', and the time digits gain seconds of 00.
		assertEquals(new JSONObject("{CONTROLLER_NO:10,INFO_CODE:'101',MECHINE_NO:10,BUSCIRCUIT:0,MODULE_NO:7,DEVICE_ID:'100007',"
				+ "PATITION:'258',TYPE:'4',STATE:'启动并反馈',TIME:'2026-12-17 10:40:00',DISCRIPTION:'泵'}").toString(),
				msgs.getJSONObject(0).toString());
		// For loop 0x4D the record has no BUSCIRCUIT or MODULE_NO. It carries REMARK and SERIAL_NO
		// instead, and DEVICE_ID shrinks to the machine number '10'.
		assertEquals(new JSONObject("{CONTROLLER_NO:10,INFO_CODE:'101',MECHINE_NO:10,REMARK:'串行口',SERIAL_NO:2,DEVICE_ID:'10',"
				+ "PATITION:'0',TYPE:'0',STATE:'回路板上通讯故障',TIME:'2026-12-17 10:41:00',DISCRIPTION:'串口'}").toString(),
				msgs.getJSONObject(1).toString());
		// Loop 0x50 follows the same pattern as 0x4D but carries CONTROLPANEL_NO, and state 0x53
		// maps to its own text.
		assertEquals(new JSONObject("{CONTROLLER_NO:10,INFO_CODE:'101',MECHINE_NO:10,REMARK:'CUP板与回路板通讯故障',CONTROLPANEL_NO:1,DEVICE_ID:'10',"
				+ "PATITION:'0',TYPE:'0',STATE:'气体控制面板通讯故障',TIME:'2026-12-17 10:42:00',DISCRIPTION:''}").toString(),
				msgs.getJSONObject(2).toString());
	}
}
