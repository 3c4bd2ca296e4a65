/*
 * Tests WhjzxDataSynchMain with H2 tables: source containers in MIS_ACTCTN_HZ and target rows in
 * DCGL_JZX keyed by terminal code MTBH. The first test drives main and checks which old rows are
 * replaced, how the different date formats of FIRST_INYARD_TIME come out, and what the monthly log
 * file gains; the second builds the synchronizer while its database is absent and expects dataSyn
 * to reach it later.
 */
package com.zenbetia.nbport2.tools.whjzx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zenbetia.datasource.WorkspaceFactory;

import testsupport.TestDb;

/** J27: the dangerous-goods containers of five terminals replace their rows of DCGL_JZX. */
class WhjzxDataSynchMainTest {

	@Test
	void terminalsRowsAreReplacedAndDaxieDatesConverted() throws Exception {
		String url = TestDb.create("whjzx");
		// The log path carries the current year and month, so this run writes into the same file
		// as any earlier run that month.
		File log = new File(String.format("D:/logs/whjzx_%s.log", new SimpleDateFormat("yyyy-MM").format(new Date())));
		// Remembers the log's length before the run so only text appended by this run is checked.
		int logged = log.exists() ? Files.readString(log.toPath()).length() : 0;
		// The four dates come as dashed time, compact digits and a slash date; the rows differ in
		// ACTUAL_LOCATION, with rows 2 and 3 sharing one escaped location and row 4 another.
		TestDb.exec(url, "INSERT INTO MIS_ACTCTN_HZ (GID, CTN_NO, CLAZZ, UNDG_NO, VOYAGE, FIRST_INYARD_TIME, CTN_STATUS, CTN_TYPE, CTN_OPERATOR_CODE,"
				+ " CARGO_PACKAGES, CARGO_WEIGHT, CARGO_CUBE, FORWARDER_CODE, ACTUAL_POSITION_BLOCK, ACTUAL_SLOT_POSITION, VESSEL_NAMEC, VESSEL_NAMEE,"
				+ " ACTUAL_LOCATION, CTN_SIZE) VALUES (1, 'TGHU1234567', '3', '1230', '026E', '2026-05-01 08:00:00', 'F', 'GP', 'COS', '20', '18.5', '22.1',"
				+ " 'SINO', 'A01', '0102', '中远之星', 'COSCO STAR', 'NBCT', '20'),"
				+ " (2, 'MSCU7654321', '8', '1789', '115W', '20260502093000', 'F', 'HC', 'MSC', '40', '25', '60.2', 'JHJ', 'B12', '0304', '地中海号', 'MSC ANNA', '\u5927\u69ad\u62db\u5546\u7801\u5934', '40'),"
				+ " (3, 'OOLU0000003', '2', '1075', '011E', '2026/05/03', 'F', 'TK', 'OOL', '1', '20', '24', 'SINO', 'C01', '0101', '东方号', 'OOCL ASIA', '\u5927\u69ad\u62db\u5546\u7801\u5934', '20'),"
				+ " (4, 'ZHSU0000004', '3', '1993', '001E', '2026-05-04 10:00:00', 'F', 'GP', 'XX', '5', '5', '5', 'XX', 'E01', '0101', '镇海号', 'ZH 1', '\u9547\u53f8\u7801\u5934', '20')",
				"INSERT INTO DCGL_JZX (GID, XH, MTBH) VALUES (101, 'GONE0000001', 'BLCT'), (102, 'GONE0000002', 'UNK1'), (103, 'KEEP0000003', 'BLCT2')");

		// Expected: NBCT rows land under BLCT, the compact date is rewritten in dashed form, the
		// slash-dated row is skipped and logged, row 4 is not written, the GONE rows of BLCT and
		// UNK1 are deleted, and BLCT2's row stays.
		WhjzxDataSynchMain.main(new String[0]);

		// the bad UNK1 date is skipped; UNK3 is not one of the five
		assertEquals(List.of(Arrays.asList("KEEP0000003", "BLCT2", null, null, null, null),
				List.of("MSCU7654321", "UNK1", "\u5927\u69ad\u62db\u5546\u7801\u5934", "2026-05-02 09:30:00", "B120304", "40"),
				List.of("TGHU1234567", "BLCT", "NBCT", "2026-05-01 08:00:00", "A010102", "20")),
				TestDb.rows(url, "SELECT XH, MTBH, MTMC, JCSJ, DCWZ, CAST(JS AS INT) FROM DCGL_JZX ORDER BY XH"));
		// The source fields are copied across one by one; DCWZ joins block and slot, as in B12 +
		// 0304 = B120304, and JS is CARGO_PACKAGES.
		assertEquals(List.of(List.of("8", "1789", "115W", "F", "HC", "MSC", "25", "60.2", "JHJ", "地中海号", "MSC ANNA", "40", "TRUE")),
				TestDb.rows(url, "SELECT WGDJ, UNBM, HC, KZ, XX, XZ, ZL, TJ, HD, ZWCM, YWCM, CC, GXSJ IS NOT NULL FROM DCGL_JZX WHERE XH = 'MSCU7654321'"));
		// the log names the skipped row and counts the two rows written
		String written = Files.readString(log.toPath()).substring(logged);
		// The skipped row is logged under its container number followed by a colon.
		assertTrue(written.contains("OOLU0000003: "));
		// This escaped phrase holds the count 2 of rows written.
		assertTrue(written.contains("\u7cfb\u7edf2\u6761"));
	}

	@Test
	void aDatabaseDownAtTheStartIsReachedByTheSync() throws Exception {
		String url = TestDb.create("whjzx-down");
		// Only the container number and location are seeded; the other columns are null yet the
		// row is still written.
		TestDb.exec(url, "INSERT INTO MIS_ACTCTN_HZ (GID, CTN_NO, ACTUAL_LOCATION) VALUES (1, 'TGHU1234567', 'NBCT')");
		// IFEXISTS=TRUE makes H2 refuse the absent database while the synchronizer is constructed.
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, "jdbc:h2:mem:whjzx-absent;IFEXISTS=TRUE");
		WhjzxDataSynchMain synch = new WhjzxDataSynchMain("gkpt:1521:gkpt", "nbdc", "pw", "npic:1521:npic", "hz", "pw", "1", "./");
		// Switched to the real database only after construction, so dataSyn must open its own
		// connection.
		System.setProperty(WorkspaceFactory.DB_URL_PROPERTY, url);

		synch.dataSyn();

		// NBCT maps to BLCT here as well.
		assertEquals(List.of(List.of("TGHU1234567", "BLCT")), TestDb.rows(url, "SELECT XH, MTBH FROM DCGL_JZX"));
	}
}
