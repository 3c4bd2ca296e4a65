/*
 * Runs the boat branch of AllMain against a local HTTP server answering the ESB calls, and checks
 * the SOAP envelope built and parsed by EdiServiceAgent and the upsert done by Persistence.
 */
package com.zenbetia.nbport.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import com.zenbetia.nbport.tools.sszz.Boat;
import com.zenbetia.nbport.tools.sszz.EdiServiceAgent;
import com.zenbetia.nbport.tools.sszz.Persistence;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestWorkspace;

class AllMainBoatTest {

	@Test
	void boatBranchUpsertsShipsByNamecdThenTheirJobs() throws Exception {
		// A stored ZJ002 with GID 900 lets the run show an update in place instead of a second
		// row.
		String url = TestDb.create("boat");
		try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
			st.execute("INSERT INTO NBPORT_SSZZ_BOAT (GID, NAMECD, NAME) VALUES (900, 'ZJ002', 'OLD')");
		}
		// Port 0 lets the server take any free port, read back with getPort.
		HttpStandIn standIn = new HttpStandIn(0, new File(TestDb.root(), "stubs/data/http")).start();
		String esb = "http://127.0.0.1:" + standIn.getPort() + "/com.nbport.ediesb.service.EDIESBService";

		// The job runs on its own; TestDb.await polls until two job rows appear.
		AllMain.main(new String[] { "boat", esb, "gis", "pw", "localhost:1521:gis", "gis", "pw", "60", "60", "boat/" });

		assertEquals(List.of(List.of("ZJ001", "413456001", "BLCT", "1217E"), List.of("HL017", "413789017", "NBCT", "1216E")),
				TestDb.await(url, "SELECT NAMECD, MMSI, CODE, EVOYAGE FROM NBPORT_SSZZ_ZY ORDER BY GID", 2));
		// the stored ZJ002 is updated in place, the other two are added
		assertEquals(List.of(List.of("2", "HL017", "海力17", "NBZX", "122.01"), List.of("1", "ZJ001", "浙甬驳001", "NBZX", "121.85"),
				List.of("900", "ZJ002", "浙甬驳002", "NBZX", "121.88")), TestDb.rows(url, "SELECT GID, NAMECD, NAME, SLNCODE, X FROM NBPORT_SSZZ_BOAT ORDER BY NAMECD"));
		standIn.stop();
	}

	@Test
	void esbEnvelopeEscapesTheArgumentsAndTheAnswerIsBodysFirstGrandchild() throws Exception {
		// The address is never called: only getSoap and getValue are used.
		EdiServiceAgent agent = new EdiServiceAgent(Logger.getLogger("esb"), "http://127.0.0.1:1/", "u", "p");
		String soap = agent.getSoap("GIS", "queryBoatZyInfoByVessel", "A&B<C::Z", "u", "p");
		assertTrue(soap.contains("<ser:callEDIESB>"), soap);
		// The & and < of the argument are escaped, the colons left as they are.
		assertTrue(soap.contains("<ser:arg2>A&amp;B&lt;C::Z</ser:arg2>"), soap);

		String env = "http://schemas.xmlsoap.org/soap/envelope/";
		// The answer is the text of the first child of the first element inside Body.
		assertEquals("{\"msgID\":\"000\"}", agent.getValue("<s:Envelope xmlns:s=\"" + env + "\"><s:Body><r:callEDIESBResponse xmlns:r=\"x\"><return>{\"msgID\":\"000\"}</return></r:callEDIESBResponse></s:Body></s:Envelope>"));
		// a Body outside the envelope's namespace is no answer
		Exception wrong = assertThrows(Exception.class, () -> agent.getValue("<s:Envelope xmlns:s=\"" + env + "\"><Body><r><return>{}</return></r></Body></s:Envelope>"));
		assertTrue(wrong.getMessage().startsWith("返回格式错误"));
	}

	@Test
	void aShipCodeWithAPercentSignIsStoredAndFoundAgain() throws Exception {
		// Storing the same boat twice must leave one row even though its code holds %.
		String url = TestDb.create("boatPercent");
		Boat boat = new Boat();
		boat.init(new JSONObject("{\"vslNamecd\":\"ZJ%03\",\"vslName\":\"浙甬驳%03\"}"));
		Persistence persistence = new Persistence(TestWorkspace.open(), Logger.getLogger("boat"));

		persistence.ToData(boat);
		persistence.ToData(boat);

		assertEquals(List.of(List.of("ZJ%03", "浙甬驳%03")), TestDb.rows(url, "SELECT NAMECD, NAME FROM NBPORT_SSZZ_BOAT"));
	}
}
