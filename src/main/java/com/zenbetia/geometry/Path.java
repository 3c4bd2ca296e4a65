package com.zenbetia.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one part; the list handed in is kept, not copied.
 */
public class Path {

	private List<Point> pointArray = new ArrayList<Point>();

	public Path() {
	}

	public List<Point> getPointArray() {
		return pointArray;
	}

	public void setPointArray(List<Point> pointArray) {
		this.pointArray = pointArray;
	}
}
