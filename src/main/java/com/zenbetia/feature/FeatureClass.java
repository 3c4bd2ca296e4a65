/*
 * Treats a table as features by wrapping a TableClass whose records are Features, storing each
 * geometry as its JSON text in one geometry column. Writes turn the Feature's geometry into that
 * text, and reads decode it back through Geometry.fromText only when asked.
 */
package com.zenbetia.feature;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;

import com.zenbetia.db.DbValues;
import com.zenbetia.define.common.AttField;
import com.zenbetia.define.common.DbMetaField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.geometry.Geometry;
import com.zenbetia.table.Record;
import com.zenbetia.table.TableClass;

public class FeatureClass implements IFeatureClass {

	private final TableClass table;
	private final String geometryColumn;

	public FeatureClass(Connection connection, String name) throws EcityException {
		// The override makes every record this table builds a Feature, which the cast in search
		// relies on.
		table = new TableClass(connection, name) {
			@Override
			protected Record newRecord() {
				return new Feature();
			}
		};
		// GEOM is chosen only when the table has GEOM and no SHAPE: columns GID and GEOM give
		// GEOM, and GID alone gives SHAPE.
		geometryColumn = table.getColumns().containsKey("SHAPE") || !table.getColumns().containsKey("GEOM") ? "SHAPE" : "GEOM";
	}

	@Override
	public int getGeometryType() throws EcityException {
		// The first record with a geometry decides; with none the loop never runs and the result
		// is 0.
		for (Record record : table.getRecordsByExp(geometryColumn + " IS NOT NULL")) {
			return getGeometryBySqlGeometry(record.getValue(geometryColumn)).getGeometryType();
		}
		return 0;
	}

	@Override
	public List<Feature> search(QueryFilter filter) throws EcityException {
		List<Feature> features = new ArrayList<Feature>();
		for (Record record : table.search(filter)) {
			Feature feature = (Feature) record;
			// Without a filter, or when the filter does not ask for geometry, features keep the
			// raw column value and a null Geometry.
			if (filter != null && filter.isReturnGeometry()) {
				feature.setGeometry(getGeometryBySqlGeometry(feature.getValue(geometryColumn)));
			}
			features.add(feature);
		}
		return features;
	}

	@Override
	public Feature createFeature() throws EcityException {
		return new Feature();
	}

	@Override
	public long append(Feature feature) throws EcityException {
		// Overwrites whatever the record held for that column; a null geometry writes null.
		feature.setValue(geometryColumn, feature.getGeometry() == null ? null : feature.getGeometry().toString());
		return table.append(feature);
	}

	@Override
	public List<DbMetaField> getFields() {
		List<DbMetaField> fields = new ArrayList<DbMetaField>();
		for (AttField field : table.getFields()) {
			fields.add(new DbMetaField(field.getColname()));
		}
		return fields;
	}

	@Override
	public Geometry getGeometryBySqlGeometry(Object sqlValue) throws EcityException {
		try {
			// Any other non-null type fails the cast with ClassCastException; null decodes to a
			// null geometry.
			String text = sqlValue instanceof Clob ? DbValues.clobText((Clob) sqlValue) : (String) sqlValue;
			return Geometry.fromText(text);
		} catch (SQLException | JSONException e) {
			throw new EcityException(e);
		}
	}

	@Override
	public void updateGeometry(long oid, Feature feature) throws EcityException {
		// A new record carrying only the geometry column's value, so only that value is passed to
		// update.
		Feature shape = new Feature();
		shape.setValue(geometryColumn, feature.getGeometry() == null ? null : feature.getGeometry().toString());
		table.update(oid, shape);
	}
}
