/*
 * Checks the coordinate helpers of the permit points: ConvertBase.Mercator2lonLat, the
 * Gauss-Krüger pair Convert.gps2Local and local2gps around Convert.MiddleLine_NbPort,
 * HSECoor2MYCoor.convertPoint, and oldCoor2NewCoor rewriting whole SHAPE columns. Expected values
 * are fixed numbers with tolerances, plus round trips that must return their input to within 1e-9
 * degrees. convertPoint is checked by mapping its output back into the plane and comparing offsets
 * from the unconverted point.
 */
package com.zenbetia.util.url;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.zenbetia.geometry.Geometry;
import com.zenbetia.geometry.Point;
import com.zenbetia.geometry.Polygon;
import com.zenbetia.geometry.Polyline;
import com.zenbetia.tools.coordinateconvert.ConvertBase;
import com.zenbetia.tools.coordinateconvert.gausspro.Convert;

import testsupport.TestDb;
import testsupport.TestWorkspace;

/** The coordinate conversion of the permit points: Web Mercator, Gauss-Krüger both ways, and the HSE correction. */
class HSECoor2MYCoorTest {

	@Test
	void mercatorAndGaussKruegerGiveKnownValuesAndInvertEachOther() {
		// Longitude is x / 6378137 in radians: 13552772.23 / 6378137 ≈ 2.124876 rad ≈ 121.746624°.
		Point pole = ConvertBase.Mercator2lonLat(13552772.23, 3500446.12);
		assertEquals(121.746624, pole.getX(), 1e-6);
		assertEquals(29.975851, pole.getY(), 1e-6);
		// −20037508.342789244 is −π·6378137, so the longitude is exactly −180 and y 0 gives
		// latitude 0.
		Point equator = ConvertBase.Mercator2lonLat(-20037508.342789244, 0);
		assertEquals(-180, equator.getX(), 1e-9);
		assertEquals(0, equator.getY(), 1e-9);

		// on the central meridian: the false easting, and the WGS84 meridian arc to 30° N
		Point onMeridian = Convert.gps2Local(new Point(Convert.MiddleLine_NbPort, 30), Convert.MiddleLine_NbPort);
		// On the central meridian the easting is the false easting alone.
		assertEquals(500000, onMeridian.getX(), 1e-6);
		assertEquals(3320113.398, onMeridian.getY(), 1e-3);
		// one degree east of it (values of the Krüger series)
		Point east = Convert.gps2Local(new Point(Convert.MiddleLine_NbPort + 1, 30), Convert.MiddleLine_NbPort);
		assertEquals(596488.748, east.getX(), 1e-3);
		assertEquals(3320534.437, east.getY(), 1e-3);

		// Forward then back for three points, one of them the Mercator result above.
		for (Point p : new Point[] { pole, new Point(120.1, 28.2), new Point(123.4, 31.05) }) {
			Point back = Convert.local2gps(Convert.gps2Local(p, Convert.MiddleLine_NbPort), Convert.MiddleLine_NbPort);
			assertEquals(p.getX(), back.getX(), 1e-9);
			assertEquals(p.getY(), back.getY(), 1e-9);
		}
	}

	@Test
	void convertPointScalesAboutThePoleAndShiftsIt() {
		double cm = Convert.MiddleLine_NbPort;
		// base is the same point converted plainly, without convertPoint's correction.
		Point base = Convert.gps2Local(ConvertBase.Mercator2lonLat(13552772.23, 3500446.12), cm);
		String[] pole = new HSECoor2MYCoor().convertPoint(13552772.23, 3500446.12).split(",");
		Point poleLocal = Convert.gps2Local(new Point(Double.parseDouble(pole[0]), Double.parseDouble(pole[1])), cm);
		// At the base point the correction is a pure shift of −252.5015 in x and +282.1582 in y.
		assertEquals(-252.5015, poleLocal.getX() - base.getX(), 1e-3);
		assertEquals(282.1582, poleLocal.getY() - base.getY(), 1e-3);

		// 100 m east of the pole in the plane lands at 100 * 1.15093608 - 252.5015 from it
		Point east = Convert.local2gps(new Point(base.getX() + 100, base.getY()), cm);
		double r = 6378137.0;
		// x = λ·R and y = R·ln tan(π/4 + φ/2) turn the moved point back into the Mercator input
		// convertPoint takes.
		String[] moved = new HSECoor2MYCoor().convertPoint(Math.toRadians(east.getX()) * r,
				Math.log(Math.tan(Math.PI / 4 + Math.toRadians(east.getY()) / 2)) * r).split(",");
		Point movedLocal = Convert.gps2Local(new Point(Double.parseDouble(moved[0]), Double.parseDouble(moved[1])), cm);
		// 100 × 1.15093608 = 115.0936, minus 252.5015 gives −137.4079; y is unchanged, so the
		// scale acts along x only here.
		assertEquals(-137.4079, movedLocal.getX() - base.getX(), 1e-3);
		assertEquals(282.1582, movedLocal.getY() - base.getY(), 1e-3);
	}

	@Test
	void layerConversionKeepsTheSeparatePathsAndRings() throws Exception {
		String url = TestDb.create("myLayers");
		// The shapes are JSON text: a pipe of two separate paths, and an area whose second ring is
		// a hole.
		TestDb.exec(url, "CREATE TABLE ZH_PIPE_T_MY (GID NUMBER(10) PRIMARY KEY, SHAPE CLOB)", "CREATE TABLE ZH_AREA_T_MY (GID NUMBER(10) PRIMARY KEY, SHAPE CLOB)",
				"INSERT INTO ZH_PIPE_T_MY VALUES (1, '{\"paths\":[[[13552700,3500400],[13552800,3500450]],[[13553000,3500500],[13553100,3500550]]]}')",
				"INSERT INTO ZH_AREA_T_MY VALUES (1, '{\"rings\":[[[13552700,3500400],[13552900,3500400],[13552900,3500600],[13552700,3500400]],"
						+ "[[13552750,3500450],[13552800,3500450],[13552800,3500500],[13552750,3500450]]]}')");

		// Converts every shape of both layers in place through a workspace on the test database.
		new HSECoor2MYCoor(TestWorkspace.open()).oldCoor2NewCoor();

		// a pipe of two separate paths and an area with a hole keep their parts, each point converted
		Polyline pipe = (Polyline) Geometry.fromText(TestDb.rows(url, "SELECT SHAPE FROM ZH_PIPE_T_MY").get(0).get(0));
		assertEquals(2, pipe.getPaths().size());
		Point start = pipe.getPaths().get(1).getPointArray().get(0);
		// Comparing text means each stored coordinate must print exactly as convertPoint's own
		// output.
		assertEquals(new HSECoor2MYCoor().convertPoint(13553000, 3500500), start.getX() + "," + start.getY());
		Polygon area = (Polygon) Geometry.fromText(TestDb.rows(url, "SELECT SHAPE FROM ZH_AREA_T_MY").get(0).get(0));
		assertEquals(2, area.getRings().size());
		// Index 3 is the hole's closing point, equal to its first point, 13552750, 3500450.
		Point hole = area.getRings().get(1).getPointArray().get(3);
		assertEquals(new HSECoor2MYCoor().convertPoint(13552750, 3500450), hole.getX() + "," + hole.getY());
	}
}
