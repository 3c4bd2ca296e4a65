/*
 * Maps one vessel operation item from the JSON reply onto a row of NBPORT_SSZZ_ZY. init reads
 * upper-case service keys into ten string fields, setRecord writes them under columns of the same
 * names, and getFilterString keys the row by NAMECD.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class BoatYw extends Element {
	public String NAMECD;
	public String MMSI;
	public String NAME;
	public String GZFG;
	public String CODE;
	public String ENAME;
	public String EVOYAGE;
	public String IVOYAGE;
	public String ABERHTTM;
	public String ALEAVETM;

	@Override
	public String getTableName() {
		return "NBPORT_SSZZ_ZY";
	}

	/**
	 * JSON keys differ from the field names by prefix, e.g. CODE comes from VBT_BTH_TER_CODE; any
	 * absent key yields an empty string through getString.
	 */
	@Override
	public void init(JSONObject json) throws JSONException {
		NAMECD = getString(json, "VCL_VSL_NAMECD");
		MMSI = getString(json, "VSL_MMSI");
		NAME = getString(json, "VSL_NAME");
		GZFG = getString(json, "VCL_GZFG");
		CODE = getString(json, "VBT_BTH_TER_CODE");
		ENAME = getString(json, "VSL_ENAME");
		EVOYAGE = getString(json, "VCL_EVOYAGE");
		IVOYAGE = getString(json, "VCL_IVOYAGE");
		ABERHTTM = getString(json, "VBT_ABERHTTM");
		ALEAVETM = getString(json, "VBT_ALEAVETM");
	}

	/**
	 * Quotes are doubled as in Boat: a NAMECD of A'B yields NAMECD='A''B'. Every item for the same
	 * vessel produces the same filter.
	 */
	@Override
	protected String getFilterString() {
		// 单引号转义，防止拼接条件被破坏
		return String.format("NAMECD='%s'",
				NAMECD == null ? null : NAMECD.replace("'", "''"));
	}

	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("NAMECD", NAMECD);
		record.setValue("MMSI", MMSI);
		record.setValue("NAME", NAME);
		record.setValue("GZFG", GZFG);
		record.setValue("CODE", CODE);
		record.setValue("ENAME", ENAME);
		record.setValue("EVOYAGE", EVOYAGE);
		record.setValue("IVOYAGE", IVOYAGE);
		record.setValue("ABERHTTM", ABERHTTM);
		record.setValue("ALEAVETM", ALEAVETM);
	}

}
