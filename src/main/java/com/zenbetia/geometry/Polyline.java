/*
 * A polyline as a list of paths, each a list of points; its vertices and its JSON both come from
 * walking the paths in order.
 */
package com.zenbetia.geometry;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Polyline extends Geometry {

	private List<Path> paths = new ArrayList<Path>();

	public Polyline() {
	}

	public List<Path> getPaths() {
		return paths;
	}

	/** The list handed in is kept, not copied. */
	public void setPaths(List<Path> paths) {
		this.paths = paths;
	}

	@Override
	public List<Point> getPoints() {
		List<Point> points = new ArrayList<Point>();
		for (Path path : paths) {
			// Points are shared, not copied, and the paths run together: paths of 2 and 3 points
			// give 5.
			points.addAll(path.getPointArray());
		}
		return points;
	}

	@Override
	public int getGeometryType() {
		return POLYLINE;
	}

	@Override
	public Object toJSON() {
		List<List<Point>> parts = new ArrayList<List<Point>>();
		for (Path path : paths) {
			parts.add(path.getPointArray());
		}
		try {
			// One path through (1.5,2.5) and (3.5,4.5) writes as
			// {"paths":[[[1.5,2.5],[3.5,4.5]]]}.
			return new JSONObject().put("paths", writeParts(parts));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
