/*
 * Feeds GPS bind and unbind files to the GPSBind_CY, GPSBind_HG and GPSUNBind_CY handlers through
 * Yard.host, after seeding three devices and one old container binding. It then checks trucks and
 * their ISBIND flag in GPS_CAR, device links in GPS_SB_OBJ, bound containers in GPS_CARINFO and
 * the bind history in GPS_BINDHIS.
 */
package com.zenbetia.nbport2.tools.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import testsupport.TestDb;
import testsupport.Yard;

class GpsBindTest {

	@Test
	void hostBindsTrucksWithAllTheirContainersAndUnbindsThem() throws Exception {
		String url = TestDb.create("gpsBind");
		for (String no : new String[] { "G001", "G002", "G003" }) {
			// Each device's BM is "GPS-" + JYBM; for example, G001 becomes GPS-G001, the value
			// GPS_SB_OBJ.SBBM later shows.
			Yard.exec(url, "INSERT INTO GPS_SB (GID, JYBM, BM) VALUES (SEQ_GPS_SB_GID.NEXTVAL, ?, ?)", no, "GPS-" + no);
		}
		Yard.exec(url, "INSERT INTO GPS_CARINFO (GID, TRUCK_NO, CTN_NO) VALUES (SEQ_GPS_CARINFO_GID.NEXTVAL, '浙B30001', 'OLD0000001')");

		assertEquals("GPSBind_CY: done", Yard.host("GPSBind_CY", Yard.push("gps_cy_bind.json")));
		Yard.host("GPSBind_HG", Yard.push("gps_hg.json"));

		assertEquals(List.of(List.of("浙B30001", "北二集司", "1"), List.of("浙B40001", "镇司", "1"), List.of("浙B40002", "镇司", "0")),
				TestDb.rows(url, "SELECT CPH, SSQY, ISBIND FROM GPS_CAR ORDER BY GID"));
		assertEquals(List.of(List.of("GPS-G001", "1"), List.of("GPS-G002", "2")), TestDb.rows(url, "SELECT SBBM, OBJGID FROM GPS_SB_OBJ ORDER BY GID"));
		// The seeded OLD0000001 binding is gone, replaced by the two pushed containers.
		assertEquals(List.of(List.of("CSNU3000001"), List.of("CSNU3000002")), TestDb.rows(url, "SELECT CTN_NO FROM GPS_CARINFO ORDER BY GID"));

		Yard.host("GPSUNBind_CY", Yard.push("gps_cy_unbind.json"));

		// After the unbind, truck 浙B30001 is no longer bound and device GPS-G001's link is
		// removed.
		assertEquals(List.of(List.of("0")), TestDb.rows(url, "SELECT ISBIND FROM GPS_CAR WHERE CPH = '浙B30001'"));
		assertEquals(List.of(List.of("GPS-G002")), TestDb.rows(url, "SELECT SBBM FROM GPS_SB_OBJ"));
		// GPS-G001's history row now has an UNBINDTIME other than '0', while GPS-G002, still
		// bound, keeps '0'.
		assertEquals(List.of(List.of("GPS-G001", "FALSE"), List.of("GPS-G002", "TRUE")),
				TestDb.rows(url, "SELECT SBBM, UNBINDTIME = '0' FROM GPS_BINDHIS ORDER BY GID"));
	}
}
