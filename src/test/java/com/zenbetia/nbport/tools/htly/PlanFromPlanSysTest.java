/*
 * Runs PlanFromPlanSys.main with HTTP requests answered by TestProxy, captures what it prints to
 * System.out as UTF-8, and checks the train plan JSON for Chinese text decoded from decimal
 * character references.
 */
package com.zenbetia.nbport.tools.htly;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

class PlanFromPlanSysTest {

	@Test
	void mainPrintsTheTrainPlanWithDecimalReferencesDecoded() throws Exception {
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a UTF-8 buffer; the finally block restores it and stops the
		// server even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			PlanFromPlanSys.main(new String[0]);
		} finally {
			System.setOut(console);
			standIn.stop();
		}
		String printed = out.toString("UTF-8");
		// the ESB sends 义乌西 as &#20041;&#20044;&#35199; (decimal, 9 is no octal digit)
		assertTrue(printed.contains("{\"success\":true,\"esbID\":\"planinfoForTD\",\"totalProperty\":2,\"root\":[{\"TRAINCODE\":\"X9001\",\"PLANNO\":\"TD20151104001\",\"STATION\":\"义乌西\""), printed);
		// The REMARK field is checked as well, so decoding is proved for more than the station
		// name.
		assertTrue(printed.contains("\"REMARK\":\"中文铁代计划\""), printed);
	}
}
