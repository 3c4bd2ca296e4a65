/*
 * A record that also carries a Geometry object, held apart from its column values.
 */
package com.zenbetia.feature;

import com.zenbetia.geometry.Geometry;
import com.zenbetia.table.Record;

public class Feature extends Record {

	private Geometry geometry;

	public Feature() {
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}
}
