package com.zenbetia.nbport2.tools.yxj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

/** J28: abnormal and inspection reports of XTMS since the last stored ones, after its form login. */
class YXJMainTest {

	@Test
	void reportsSinceTheLastSyncAreStoredWithYardPositionSplit() throws Exception {
		String url = TestDb.create("yxj");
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
}
