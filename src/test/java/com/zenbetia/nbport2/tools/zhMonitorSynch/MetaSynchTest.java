/*
 * Checks that MetaSynch.main reads a tag export file from a fixed path and writes one ZH_JC_META
 * row per matched tag, linking the tag and its handle to a tank in ZH_CG_HG or a gas detector in
 * ZH_KRQT_MY, with the owning unit and the monitored column.
 */
package com.zenbetia.nbport2.tools.zhMonitorSynch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;

import testsupport.TestDb;

/** J29: the monitoring system's tag export mapped onto tanks and gas detectors in ZH_JC_META. */
class MetaSynchTest {

	@Test
	void tagsAreMappedToTheirDeviceAndColumn() throws Exception {
		String url = TestDb.create("meta");
		// TK-101 has a dash and TK102 does not, so both ways of matching a tag number to a tank
		// are exercised; KRQT-0007 is the detector matched by GA0007.
		TestDb.exec(url, "INSERT INTO ZH_CG_HG (GID, 设备编码, 所属单位) VALUES (1, 'TK-101', '一公司'), (2, 'TK102', '二公司')",
				"INSERT INTO ZH_KRQT_MY (GID, OBJKEY, DEPT_NAME) VALUES (1, 'KRQT-0007', '一公司')");
		// The export is copied to the fixed path the job reads, creating its folder first.
		File tags = new File("E:/eTank.IOVari.json");
		tags.getParentFile().mkdirs();
		// REPLACE_EXISTING lets repeated runs overwrite the copy left by an earlier run.
		Files.copy(new File(TestDb.root(), "stubs/data/monitor/eTank.IOVari.json").toPath(), tags.toPath(), StandardCopyOption.REPLACE_EXISTING);

		// The suffixes map LI to LI, TI to TI, LIA to 高液位报警 and LLA to 低液位报警; the GA tag maps to
		// 是否报警.
		MetaSynch.main(new String[0]);

		// V999 has no device; V102 matches TK102 (TK + the number)
		assertEquals(List.of(List.of("V101_LI", "1001", "TK-101", "ZH_CG_HG", "一公司", "LI"), List.of("V101_TI", "1002", "TK-101", "ZH_CG_HG", "一公司", "TI"),
				List.of("V101_LIA", "1003", "TK-101", "ZH_CG_HG", "一公司", "高液位报警"), List.of("V102_LI", "1004", "TK102", "ZH_CG_HG", "二公司", "LI"),
				List.of("V102_LLA", "1005", "TK102", "ZH_CG_HG", "二公司", "低液位报警"), List.of("GA0007", "2001", "KRQT-0007", "ZH_KRQT_MY", "一公司", "是否报警")),
				TestDb.rows(url, "SELECT UPTAG, HANDLE, SBBM, TABLENAME, SSDW, JCTYPE FROM ZH_JC_META ORDER BY GID"));
	}
}
