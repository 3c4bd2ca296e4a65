/*
 * A polygon as a list of rings, each a list of points; its vertices and its JSON both come from
 * walking the rings in order.
 */
package com.zenbetia.geometry;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Polygon extends Geometry {

	private List<Ring> rings = new ArrayList<Ring>();

	public Polygon() {
	}

	public List<Ring> getRings() {
		return rings;
	}

	/** The list handed in is kept, not copied. */
	public void setRings(List<Ring> rings) {
		this.rings = rings;
	}

	@Override
	public List<Point> getPoints() {
		List<Point> points = new ArrayList<Point>();
		for (Ring ring : rings) {
			// Points are shared, not copied, and the rings run together: rings of 4 and 5 points
			// give 9.
			points.addAll(ring.getPointArray());
		}
		return points;
	}

	@Override
	public int getGeometryType() {
		return POLYGON;
	}

	@Override
	public Object toJSON() {
		List<List<Point>> parts = new ArrayList<List<Point>>();
		for (Ring ring : rings) {
			parts.add(ring.getPointArray());
		}
		try {
			// One ring through (1.5,2.5) and (3.5,4.5) writes as
			// {"rings":[[[1.5,2.5],[3.5,4.5]]]}.
			return new JSONObject().put("rings", writeParts(parts));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
