package com.zenbetia.geometry;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * A geometry, kept in a feature table's geometry column as the text of its JSON:
 * {"x":..,"y":..} for a point, {"paths":[[[x,y],..],..]} for a polyline and
 * {"rings":[[[x,y],..],..]} for a polygon. x is the longitude and y the latitude.
 */
public class Geometry {

	public static final int POINT = 1;
	public static final int POLYLINE = 3;
	public static final int POLYGON = 6;

	/** The geometry's own points, all vertices. */
	public List<Point> getPoints() {
		return new ArrayList<Point>();
	}

	public int getGeometryType() {
		return 0;
	}

	public Object toJSON() {
		return new JSONObject();
	}

	@Override
	public String toString() {
		return toJSON().toString();
	}

	/** A point from "x,y", the form the callers give (geometryType 1). */
	public static Geometry getInstance(String coords, int geometryType, int wkid) {
		String[] xy = coords.split(",");
		return new Point(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim()));
	}

	/** Reads the stored text back; null or empty gives null. */
	public static Geometry fromText(String text) throws JSONException {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		JSONObject json = new JSONObject(text);
		if (json.has("x")) {
			return new Point(json.getDouble("x"), json.getDouble("y"));
		}
		if (json.has("paths")) {
			Polyline line = new Polyline();
			for (List<Point> points : readParts(json.getJSONArray("paths"))) {
				Path path = new Path();
				path.setPointArray(points);
				line.getPaths().add(path);
			}
			return line;
		}
		Polygon polygon = new Polygon();
		for (List<Point> points : readParts(json.getJSONArray("rings"))) {
			Ring ring = new Ring();
			ring.setPointArray(points);
			polygon.getRings().add(ring);
		}
		return polygon;
	}

	private static List<List<Point>> readParts(JSONArray parts) throws JSONException {
		List<List<Point>> list = new ArrayList<List<Point>>();
		for (int i = 0; i < parts.length(); i++) {
			JSONArray part = parts.getJSONArray(i);
			List<Point> points = new ArrayList<Point>();
			for (int j = 0; j < part.length(); j++) {
				points.add(new Point(part.getJSONArray(j).getDouble(0), part.getJSONArray(j).getDouble(1)));
			}
			list.add(points);
		}
		return list;
	}

	/** [[[x,y],..],..] of the parts' points. */
	protected static JSONArray writeParts(List<List<Point>> parts) {
		JSONArray array = new JSONArray();
		try {
			for (List<Point> points : parts) {
				JSONArray part = new JSONArray();
				for (Point p : points) {
					part.put(new JSONArray().put(p.getX()).put(p.getY()));
				}
				array.put(part);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return array;
	}
}
