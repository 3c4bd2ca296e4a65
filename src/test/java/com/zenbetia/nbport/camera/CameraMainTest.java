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

import standin.HttpStandIn;
import testsupport.TestDb;
import testsupport.TestProxy;

class CameraMainTest {

	@BeforeAll
	static void platform() throws Exception {
		HttpStandIn standIn = TestProxy.start(new File(TestDb.root(), "stubs/data/http"));
	}

	@Test
	void mainCopiesRegionsAndCamerasOfTheTree() throws Exception {
		String url = TestDb.create("camera");

		CameraMain.main(new String[0]);

		assertEquals(List.of(List.of("1", "0", "北仑港区"), List.of("2", "0", "镇海港区"), List.of("11", "1", "一期码头"), List.of("12", "1", "二期码头")),
				TestDb.rows(url, "SELECT REGIONID, PARENTID, NAME FROM NBPORT_CAMERA_REGION1 ORDER BY REGIONID"));
		assertEquals(List.of(List.of("101", "11", "一期1号泊位", "0"), List.of("102", "11", "一期2号泊位", "0"), List.of("121", "12", "二期闸口", "0"),
				List.of("201", "2", "镇海罐区", "0")), TestDb.rows(url, "SELECT CAMERAID, REGIONID, NAME, ISLOCATE FROM NBPORT_CAMERA_ATT1 ORDER BY CAMERAID"));
		List<List<String>> params = TestDb.rows(url, "SELECT CAMERAID, PARENTID, XMLINFO FROM NBPORT_CAMERA_PARAMS1 WHERE CAMERAID = 121");
		assertEquals(List.of("121", "12"), params.get(0).subList(0, 2));
		assertTrue(params.get(0).get(2).contains("<DeviceIp>192.0.2.21</DeviceIp>"));
	}

	/** A stored region still gets the sub-regions that the clean-up of a later run removed. */
	@Test
	void laterRunRestoresSubRegionsOfAKeptRegion() throws Exception {
		String url = TestDb.create("camera-rerun");
		CameraMain.main(new String[0]);
		try (Connection connection = DriverManager.getConnection(url); Statement st = connection.createStatement()) {
			st.executeUpdate("UPDATE NBPORT_CAMERA_ATT1 SET GEOM = '{\"x\":121.87,\"y\":29.93}', ISLOCATE = 1 WHERE CAMERAID = 101");
		}

		CameraMain.main(new String[0]);

		assertEquals(List.of(List.of("1"), List.of("2"), List.of("11"), List.of("12")),
				TestDb.rows(url, "SELECT REGIONID FROM NBPORT_CAMERA_REGION1 ORDER BY REGIONID"));
		assertEquals(List.of(), TestDb.rows(url, "SELECT CAMERAID FROM NBPORT_CAMERA_ATT1 WHERE REGIONID NOT IN (SELECT REGIONID FROM NBPORT_CAMERA_REGION1)"));
		assertEquals(List.of(List.of("101", "1"), List.of("102", "0"), List.of("121", "0"), List.of("201", "0")),
				TestDb.rows(url, "SELECT CAMERAID, ISLOCATE FROM NBPORT_CAMERA_ATT1 ORDER BY CAMERAID"));
		assertEquals(List.of(List.of("4")), TestDb.rows(url, "SELECT COUNT(*) FROM NBPORT_CAMERA_PARAMS1"));
	}
}
