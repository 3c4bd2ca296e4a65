/*
 * Runs the camera sync entry points against a local HTTP server fed from files and a database
 * created per test, then reads the tables back with plain SQL. The tests cover a first copy of the
 * region and camera tree, a rerun over a located camera, a second platform instance, reading the
 * server configuration, and the older copy writing to tables without the 1 suffix, which the test
 * creates itself.
 */
package com.zenbetia.nbport.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenbetia.nbport.camera.define.CAMERA_SYSCFG;

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

class CameraMainTest {

	/**
	 * Starts the HTTP server once for the whole class, serving the files under stubs/data/http.
	 */
	@BeforeAll
	static void platform() throws Exception {
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
	}

	@Test
	void mainCopiesRegionsAndCamerasOfTheTree() throws Exception {
		// TestDb.create returns the JDBC URL that the assertions query.
		String url = TestDb.create("camera");

		CameraMain.main(new String[0]);

		// Regions come back as REGIONID, PARENTID, NAME; the top regions have parent 0.
		assertEquals(List.of(List.of("1", "0", "北仑港区"), List.of("2", "0", "镇海港区"), List.of("11", "1", "一期码头"), List.of("12", "1", "二期码头")),
				TestDb.rows(url, "SELECT REGIONID, PARENTID, NAME FROM NBPORT_CAMERA_REGION1 ORDER BY REGIONID"));
		// Each camera is stored unlocated, ISLOCATE 0.
		assertEquals(List.of(List.of("101", "11", "一期1号泊位", "0"), List.of("102", "11", "一期2号泊位", "0"), List.of("121", "12", "二期闸口", "0"),
				List.of("201", "2", "镇海罐区", "0")), TestDb.rows(url, "SELECT CAMERAID, REGIONID, NAME, ISLOCATE FROM NBPORT_CAMERA_ATT1 ORDER BY CAMERAID"));
		List<List<String>> params = TestDb.rows(url, "SELECT CAMERAID, PARENTID, XMLINFO FROM NBPORT_CAMERA_PARAMS1 WHERE CAMERAID = 121");
		assertEquals(List.of("121", "12"), params.get(0).subList(0, 2));
		// XMLINFO holds the device parameters as XML text, here checked for one device address.
		assertTrue(params.get(0).get(2).contains("<DeviceIp>192.0.2.21</DeviceIp>"));
	}

	/** A stored region still gets the sub-regions that the clean-up of a later run removed. */
	@Test
	void laterRunRestoresSubRegionsOfAKeptRegion() throws Exception {
		String url = TestDb.create("camera-rerun");
		CameraMain.main(new String[0]);
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement()) {
			// Marks camera 101 as placed on the map, the state the second run must respect.
			st.executeUpdate("UPDATE NBPORT_CAMERA_ATT1 SET GEOM = '{\"x\":121.87,\"y\":29.93}', ISLOCATE = 1 WHERE CAMERAID = 101");
		}

		CameraMain.main(new String[0]);

		assertEquals(List.of(List.of("1"), List.of("2"), List.of("11"), List.of("12")),
				TestDb.rows(url, "SELECT REGIONID FROM NBPORT_CAMERA_REGION1 ORDER BY REGIONID"));
		// No camera may point at a region that the rerun left out.
		assertEquals(List.of(), TestDb.rows(url, "SELECT CAMERAID FROM NBPORT_CAMERA_ATT1 WHERE REGIONID NOT IN (SELECT REGIONID FROM NBPORT_CAMERA_REGION1)"));
		// Only 101 keeps ISLOCATE 1; the rerun must not reset a located camera.
		assertEquals(List.of(List.of("101", "1"), List.of("102", "0"), List.of("121", "0"), List.of("201", "0")),
				TestDb.rows(url, "SELECT CAMERAID, ISLOCATE FROM NBPORT_CAMERA_ATT1 ORDER BY CAMERAID"));
		// Four cameras, four parameter rows: the rerun replaces rather than doubles them.
		assertEquals(List.of(List.of("4")), TestDb.rows(url, "SELECT COUNT(*) FROM NBPORT_CAMERA_PARAMS1"));
	}

	/** A second platform in the same program gets its own login, not the first one's cookie. */
	@Test
	void eachPlatformLogsInToItsOwnServer() throws Exception {
		String url = TestDb.create("camera-two");
		CameraMain.main(new String[0]);

		// A second instance for another server with its own output folder; its camera 301 lands in
		// the same tables.
		new CameraMain("203.0.113.18", 80, "camera_user", "<password>", "host:1521:sid", "user", "pw", "camera-two/").tbCameraData2GIS();

		assertEquals(List.of(List.of("301", "3", "梅山1号泊位")), TestDb.rows(url, "SELECT CAMERAID, REGIONID, NAME FROM NBPORT_CAMERA_ATT1 WHERE CAMERAID = 301"));
	}

	/** The server configuration is read from the server the client is given. */
	@Test
	void serverConfigurationComesFromTheConfiguredServer() throws Exception {
		// Goes straight to CameraInterface without any database.
		CAMERA_SYSCFG cfg = new CameraInterface("203.0.113.25", 80, "camera_user", "<password>").getCameraSysCfg();

		assertEquals("192.0.2.25", cfg.SERVERIP);
		assertEquals(7, cfg.USERID);
	}

	/** The older copy, on empty tables, stores the server configuration and each camera's parameters. */
	@Test
	void olderCopyStoresConfigurationRegionsAndCameraParameters() throws Exception {
		String url = TestDb.create("camera-bak");
		// params.replace turns A B C into A VARCHAR2(100), B VARCHAR2(100), C, and the trailing
		// VARCHAR2(100) types the last name, so every parameter becomes a text column.
		String params = "CAMERAINDEXCODE CAMERANAME CASCADESERVERIP CASCADESERVERPORT CASCADETYPE CHANNELNUM CMSCASCADEID COMPANY DECODETAG DEVICEID DEVICEIP"
				+ " DEVICELSH DEVICEPORT DEVICETYPE ISUSECASCADE ISUSESTREAMSERVER LOCALRECORDPRI MATRIXCODE MONITORID PAGIP PAGPORT PASSWORD PCODE PROTOCOLTYPE"
				+ " PTZPRI PTZSETPRI REASON REGISTTYPE RESULT STREAMSERVERIP STREAMSERVERPORT STREAMTYPE THIRDPLATFORMPARAMS CAM_USER VIDEOINFOPRI VOICEDATATYPE";
		// The four tables and their SEQ_..._GID sequences are created here, empty, before the run.
		TestDb.exec(url, "CREATE TABLE NBPORT_CAMERA_REGION (GID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(200), PARENTID NUMBER(10), REGIONID NUMBER(10), UPDATETIME DATE)",
				"CREATE TABLE NBPORT_CAMERA_ATT (GID NUMBER(10) PRIMARY KEY, CAMERAID NUMBER(10), NAME VARCHAR2(200), REGIONID NUMBER(10), UPDATETIME DATE, ISLOCATE NUMBER(1), GEOM CLOB)",
				"CREATE TABLE NBPORT_CAMERA_PARAMS (GID NUMBER(10) PRIMARY KEY, CAMERAID NUMBER(10), UPDATETIME DATE, " + params.replace(" ", " VARCHAR2(100), ") + " VARCHAR2(100))",
				"CREATE TABLE NBPORT_CAMERA_CFG (GID NUMBER(10) PRIMARY KEY, PRIORITY NUMBER(5), SERVERIP VARCHAR2(50), SERVERPORT NUMBER(5), USERID NUMBER(10), USERNAME VARCHAR2(50))",
				"CREATE SEQUENCE SEQ_NBPORT_CAMERA_REGION_GID", "CREATE SEQUENCE SEQ_NBPORT_CAMERA_ATT_GID", "CREATE SEQUENCE SEQ_NBPORT_CAMERA_PARAMS_GID",
				"CREATE SEQUENCE SEQ_NBPORT_CAMERA_CFG_GID");

		CameraMain_bak.main(new String[0]);

		assertEquals(List.of(List.of("192.0.2.18", "7302", "admin")), TestDb.rows(url, "SELECT SERVERIP, SERVERPORT, USERNAME FROM NBPORT_CAMERA_CFG"));
		assertEquals(List.of(List.of("3", "0", "梅山港区")), TestDb.rows(url, "SELECT REGIONID, PARENTID, NAME FROM NBPORT_CAMERA_REGION"));
		assertEquals(List.of(List.of("301", "3", "0")), TestDb.rows(url, "SELECT CAMERAID, REGIONID, ISLOCATE FROM NBPORT_CAMERA_ATT"));
		// The camera's index code, device address and user land in the matching parameter columns.
		assertEquals(List.of(List.of("301", "33020000001310000301", "192.0.2.31", "admin")),
				TestDb.rows(url, "SELECT CAMERAID, CAMERAINDEXCODE, DEVICEIP, CAM_USER FROM NBPORT_CAMERA_PARAMS"));
	}
}
