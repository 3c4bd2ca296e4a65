/*
 * A single x, y position whose JSON is {"x":..,"y":..}, the point form that Geometry.fromText
 * reads back.
 */
package com.zenbetia.geometry;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Point extends Geometry {

	private double x;
	private double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	@Override
	public List<Point> getPoints() {
		List<Point> points = new ArrayList<Point>();
		// The list holds this very object, so changing a listed point moves this one.
		points.add(this);
		return points;
	}

	@Override
	public int getGeometryType() {
		return POINT;
	}

	@Override
	public Object toJSON() {
		try {
			return new JSONObject().put("x", x).put("y", y);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
