/*
 * Tests YXJMain, which reads abnormal and inspection reports over HTTP and stores them in
 * DCGL_YCHZB and DCGL_XCJL. One test uses the answer files under stubs/data/http and runs main;
 * the others write their own answers into a temp directory through xtms and call synchYCInfo and
 * synchXCInfo directly. The cases cover the start time taken from stored rows, splitting a yard
 * position into area, slot and tier, positions shorter than four characters, paging past twenty
 * inspections, and a database that exists only after construction.
 */
package com.zenbetia.nbport2.tools.yxj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zenbetia.datasource.WorkspaceFactory;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

/** J28: abnormal and inspection reports of XTMS since the last stored ones, after its form login. */
class YXJMainTest {

	/**
	 * JUnit gives each test its own directory, so answers written by one test do not leak into
	 * another.
	 */
	@TempDir
	Path data;

	/** A database and the XTMS stand-in answering with these abnormal and inspection reports. */
	private String xtms(String name, String abnormal, String inspections) throws Exception {
		// Answer files go under a host directory, with each action's answer in a file named after
		// it.
		File dir = data.resolve("portal.example/XTMS").toFile();
		dir.mkdirs();
		Files.writeString(new File(dir, "accounts").toPath(), "USERNAME PASSWORD");
		// The reports are wrapped in a data array; an empty string gives an empty array.
		Files.writeString(new File(dir, "WeixianpinAction.weixianping_abnormal_report_search.action").toPath(), "{\"data\":[" + abnormal + "]}");
		Files.writeString(new File(dir, "WeixianpinAction.weixianping_inspection_report_search.action").toPath(), "{\"data\":[" + inspections + "]}");
		// The server starts on this directory before the database is created, which the last test
		// relies on.
		TestProxy.start(data.toFile());
		return TestDb.create(name);
	}

	private static String inspection(String time, String position, String slot) {
		// solve_time is the text null, not a JSON null; the key postion is spelled as it stands.
		return "{\"inspection_time\":\"" + time + "\",\"solve_time\":\"null\",\"weekday\":\"星期五\",\"postion\":\"" + position
				+ "\",\"actual_slot_position\":\"" + slot + "\",\"user_name\":\"周洋\",\"remark\":\"正常\"}";
	}

	private static String abnormal(String ctnNo, String position) {
		// first_inyard_time and solve_time are the text null here as well, and the picture and
		// recording addresses are empty strings.
		return "{\"report_time\":\"2026-05-01 08:00:00\",\"abnormal_level\":\"一般\",\"ctn_no\":\"" + ctnNo + "\",\"notified\":\"否\",\"pic_add\":\"\","
				+ "\"record_add\":\"\",\"type_size\":\"20GP\",\"vessel_ie\":\"进口\",\"ctn_status\":\"空\",\"clazz\":\"2\",\"position\":\"" + position
				+ "\",\"first_inyard_time\":\"null\",\"solve_time\":\"null\",\"user_name\":\"周洋\",\"remark\":\"\"}";
	}

	@Test
	void reportsSinceTheLastSyncAreStoredWithYardPositionSplit() throws Exception {
		String url = TestDb.create("yxj");
		// A stored abnormal report whose TBSJ sets the start of the next abnormal request; GID 100
		// is left out of the comparison below.
		TestDb.exec(url, "INSERT INTO DCGL_YCHZB (GID, XH, TBSJ) VALUES (100, 'EARLIER', TIMESTAMP '2026-04-30 00:00:00')");
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));

		YXJMain.main(new String[0]);

		// inspections: none stored yet, so all of them (the first request asks from no time on)
		assertEquals(List.of(List.of("2026-04-30 10:30:00", "星期四", "2026-04-30 10:00:00", "NBCTA01", "A0101", "2", "陈晨", "正常"),
				Arrays.asList(null, "星期五", "2026-05-01 15:00:00", "NBCTB02", "B02034", "1", "周洋", "隔离距离不足"),
				Arrays.asList(null, "星期六", "2026-05-02 09:00:00", "NBCTC11", "C11", "1", "周洋", "正常")),
				TestDb.await(url, "SELECT JCRQ, XQ, JCSJ, XQ1, DCWZ, CG, JCR, BZ FROM DCGL_XCJL ORDER BY JCSJ", 3));
		// abnormal reports: those reported since 2026-04-30 00:00:00 up to now
		assertEquals(List.of(List.of("一般", "TGHU1234567", "是", "/pic/20260430/1.jpg", "/rec/20260430/1.mp4", "20GP", "进口", "重", "3", "A0101", "2",
				"2026-04-28 14:00:00", "2026-04-30 11:00:00", "陈晨", "箱门渗漏"),
				Arrays.asList("严重", "MSCU7654321", "否", "/pic/20260501/2.jpg", null, "40HC", "出口", "重", "8", "B02030", "4", "2026-04-29 10:20:00", null, "周洋", "标志不清")),
				TestDb.rows(url, "SELECT YCDJ, XH, YJTZ, TP, LY, XXCC, LB, KZ, WGDJ, DCWZ, CG, JCSJ, FXYCSJ, JCR, BZ FROM DCGL_YCHZB WHERE GID <> 100 ORDER BY XH DESC"));
		standIn.stop();
	}

	@Test
	void reportsWithPositionsShorterThanFourCharactersAreStored() throws Exception {
		// NBCTB020304 is eleven characters, A1 two; the inspection position AB has no slot at all.
		String url = xtms("yxjshort", abnormal("MSCU0000002", "NBCTB020304") + "," + abnormal("SHRT0000001", "A1"), inspection("2026-05-01 08:00:00", "AB", ""));
		YXJMain yxj = new YXJMain();

		// The two syncs are called one after another on one instance, abnormal reports first.
		yxj.synchYCInfo();
		yxj.synchXCInfo();

		// Both abnormal reports are stored even though A1 is shorter than the four characters cut
		// from longer positions.
		assertEquals(List.of(List.of("MSCU0000002"), List.of("SHRT0000001")), TestDb.rows(url, "SELECT XH FROM DCGL_YCHZB ORDER BY XH"));
		// A position as short as AB is stored whole.
		assertEquals(List.of(List.of("AB")), TestDb.rows(url, "SELECT XQ1 FROM DCGL_XCJL"));
	}

	@Test
	void inspectionsBeyondTheFirstPageOfTwentyAreStoredToo() throws Exception {
		StringBuilder inspections = new StringBuilder();
		// Twenty-five inspections at minutes 01 to 25, five more than fit on a first page of
		// twenty.
		for (int i = 1; i <= 25; i++) {
			inspections.append(i > 1 ? "," : "").append(inspection(String.format("2026-05-01 08:%02d:00", i), "NBCTA01", "01.2"));
		}
		String url = xtms("yxjpages", "", inspections.toString());

		new YXJMain().synchXCInfo();

		// All 25 rows arrive, and the earliest and latest times show both pages were read.
		assertEquals(List.of(List.of("25", "2026-05-01 08:01:00", "2026-05-01 08:25:00")), TestDb.rows(url, "SELECT COUNT(*), MIN(JCSJ), MAX(JCSJ) FROM DCGL_XCJL"));
	}

	@Test
	void aDatabaseUnreachableAtTheStartIsConnectedByTheNextRun() throws Exception {
		// IFEXISTS=TRUE makes H2 refuse the database at construction, since xtms creates it only
		// later.
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:mem:unreachable;IFEXISTS=TRUE");
		YXJMain yxj = new YXJMain();
		String url = xtms("yxjlater", "", inspection("2026-05-01 08:00:00", "NBCTA01", "01.2"));

		// The run must connect again, because the constructor's attempt failed.
		yxj.synchXCInfo();

		// NBCTA01 without its first four characters is A01, plus the slot's 01 before the dot
		// gives A0101, and the 2 after the dot becomes CG.
		assertEquals(List.of(List.of("A0101", "2")), TestDb.rows(url, "SELECT DCWZ, CG FROM DCGL_XCJL"));
	}
}
