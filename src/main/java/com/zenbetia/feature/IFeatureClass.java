package com.zenbetia.feature;

import java.util.List;

import com.zenbetia.define.common.DbMetaField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.geometry.Geometry;

/**
 * A table with a geometry column (SHAPE, or GEOM where the table has that instead).
 */
public interface IFeatureClass {

	/** Geometry.POINT, POLYLINE or POLYGON, as the stored geometries are; 0 while there are none. */
	int getGeometryType() throws EcityException;

	List<Feature> search(QueryFilter filter) throws EcityException;

	Feature createFeature() throws EcityException;

	long append(Feature feature) throws EcityException;

	List<DbMetaField> getFields();

	/** Decodes the raw value of the geometry column (text or CLOB). */
	Geometry getGeometryBySqlGeometry(Object sqlValue) throws EcityException;

	void updateGeometry(long oid, Feature feature) throws EcityException;
}
