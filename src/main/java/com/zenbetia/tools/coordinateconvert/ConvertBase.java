package com.zenbetia.tools.coordinateconvert;

import com.zenbetia.geometry.Point;

/**
 * 坐标转换基础: Web Mercator (EPSG:3857, a sphere of radius EARTH_RADIUS) to WGS84 degrees.
 */
public class ConvertBase {

	/** The sphere radius of Web Mercator, metres (the WGS84 semi-major axis). */
	public static final double EARTH_RADIUS = 6378137.0;

	/** Web Mercator metres to a Point of longitude (x) and latitude (y) in degrees. */
	public static Point Mercator2lonLat(double x, double y) {
		double lon = Math.toDegrees(x / EARTH_RADIUS);
		double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
		return new Point(lon, lat);
	}
}
