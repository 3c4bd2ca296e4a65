package com.zenbetia.tools.coordinateconvert.gausspro;

import com.zenbetia.geometry.Point;

/**
 * 高斯-克吕格投影: WGS84 longitude/latitude to plane metres about a central meridian and back
 * (transverse Mercator series, scale 1 on the central meridian). x is east (FALSE_EASTING on the
 * central meridian), y is north (the meridian arc from the equator).
 */
public class Convert {

	/** 宁波的中央经线, degrees. */
	public static final double MiddleLine_NbPort = 121.5;

	/** WGS84 ellipsoid: semi-major axis (m) and flattening. */
	public static final double A = 6378137.0;
	public static final double F = 1 / 298.257223563;
	/** Scale on the central meridian, and the east offset of the central meridian (m). */
	public static final double K0 = 1.0;
	public static final double FALSE_EASTING = 500000.0;

	private static final double E2 = F * (2 - F);
	private static final double EP2 = E2 / (1 - E2);

	/** Longitude/latitude (degrees) to plane metres about the central meridian middleLine. */
	public static Point gps2Local(Point lonLat, double middleLine) {
		double phi = Math.toRadians(lonLat.getY());
		double sin = Math.sin(phi);
		double cos = Math.cos(phi);
		double n = A / Math.sqrt(1 - E2 * sin * sin);
		double t = Math.tan(phi) * Math.tan(phi);
		double c = EP2 * cos * cos;
		double a = Math.toRadians(lonLat.getX() - middleLine) * cos;
		double east = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120);
		double north = K0 * (meridianArc(phi) + n * Math.tan(phi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
		return new Point(east + FALSE_EASTING, north);
	}

	/** Plane metres about the central meridian middleLine back to longitude/latitude (degrees). */
	public static Point local2gps(Point local, double middleLine) {
		double e4 = E2 * E2;
		double mu = local.getY() / K0 / (A * (1 - E2 / 4 - 3 * e4 / 64 - 5 * e4 * E2 / 256));
		double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
		double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
				+ 151 * Math.pow(e1, 3) / 96 * Math.sin(6 * mu) + 1097 * Math.pow(e1, 4) / 512 * Math.sin(8 * mu);
		double sin = Math.sin(phi1);
		double cos = Math.cos(phi1);
		double tan = Math.tan(phi1);
		double c1 = EP2 * cos * cos;
		double t1 = tan * tan;
		double n1 = A / Math.sqrt(1 - E2 * sin * sin);
		double r1 = A * (1 - E2) / Math.pow(1 - E2 * sin * sin, 1.5);
		double d = (local.getX() - FALSE_EASTING) / (n1 * K0);
		double phi = phi1 - n1 * tan / r1 * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * EP2) * Math.pow(d, 4) / 24
				+ (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * EP2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
		double lambda = (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * EP2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / cos;
		return new Point(middleLine + Math.toDegrees(lambda), Math.toDegrees(phi));
	}

	/** The meridian arc from the equator to latitude phi (radians), metres. */
	private static double meridianArc(double phi) {
		double e4 = E2 * E2;
		double e6 = e4 * E2;
		return A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
				+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - 35 * e6 / 3072 * Math.sin(6 * phi));
	}
}
