/*
 * Maps one boat item from the EDI service's JSON reply onto a row of the NBPORT_SSZZ_BOAT table.
 * init copies the vsl-prefixed keys into public string fields, and setRecord writes those fields
 * into a record under columns of the same names. getFilterString keys the row by Namecd, so two
 * items with equal Namecd produce the same filter. All values stay as strings, including numeric
 * ones such as Length, X and Y.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Boat extends Element {
	public String Namecd;
	public String Name;
	public String Type;
	public String Slncode;
	public String Ename;
	public String Code;
	public String Length;
	public String Loadwt;
	public String Locanum;
	public String Netton;
	public String Callsign;
	public String Width;
	public String Depth;
	public String Sendfg;
	public String Edisendfg;
	public String Middleship;
	public String Rfnum;
	public String Dngcd;
	public String Phone1;
	public String Phone2;
	public String Createuser;
	public String Createtm;
	public String Modifyuser;
	public String Modifytm;
	public String Remark;
	public String X;
	public String Y;
	public String Cbosid;
	public String Imo;
	public String Mmsi;
	public String Customsno;

	/**
	 * Table that setRecord's column names must match.
	 */
	public String getTableName() {
		return "NBPORT_SSZZ_BOAT";
	}

	/**
	 * Every value comes through getString, so a key absent from the item leaves its field as an
	 * empty string rather than failing; Slncode is read from the key vslSlnCode, whose
	 * capitalisation differs from the other keys.
	 */
	public void init(JSONObject json) throws JSONException {
		Callsign = getString(json, "vslCallsign");
		Cbosid = getString(json, "vslCbosid");
		Code = getString(json, "vslCode");
		Createtm = getString(json, "vslCreatetm");
		Createuser = getString(json, "vslCreateuser");
		Customsno = getString(json, "vslCustomsno");
		Ename = getString(json, "vslEname");
		Imo = getString(json, "vslImo");
		Length = getString(json, "vslLength");
		Loadwt = getString(json, "vslLoadwt");
		Locanum = getString(json, "vslLocanum");
		Mmsi = getString(json, "vslMmsi");
		Modifytm = getString(json, "vslModifytm");
		Modifyuser = getString(json, "vslModifyuser");
		Name = getString(json, "vslName");
		Namecd = getString(json, "vslNamecd");
		Netton = getString(json, "vslNetton");
		Slncode = getString(json, "vslSlnCode");
		Type = getString(json, "vslType");
		Width = getString(json, "vslWidth");
		Depth = getString(json, "vslDepth");
		Sendfg = getString(json, "vslSendfg");
		Edisendfg = getString(json, "vslEdisendfg");
		Middleship = getString(json, "vslMiddleship");
		Rfnum = getString(json, "vslRfnum");
		Dngcd = getString(json, "vslDngcd");
		Phone1 = getString(json, "vslPhone1");
		Phone2 = getString(json, "vslPhone2");
		Createtm = getString(json, "vslCreatetm");
		Remark = getString(json, "vslRemark");
		X = getString(json, "vslX");
		Y = getString(json, "vslY");
	}

	/**
	 * The value is embedded in the where text with single quotes doubled, so a Namecd of A'B
	 * yields Namecd='A''B'.
	 */
	@Override
	protected String getFilterString() {
		// 单引号转义，防止拼接条件被破坏
		return String.format("Namecd='%s'",
				Namecd == null ? null : Namecd.replace("'", "''"));
	}

	/**
	 * Writes all 31 fields, one column per field with the same name and in declaration order;
	 * values are set as strings exactly as init left them.
	 */
	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("Namecd", Namecd);
		record.setValue("Name", Name);
		record.setValue("Type", Type);
		record.setValue("Slncode", Slncode);
		record.setValue("Ename", Ename);
		record.setValue("Code", Code);
		record.setValue("Length", Length);
		record.setValue("Loadwt", Loadwt);
		record.setValue("Locanum", Locanum);
		record.setValue("Netton", Netton);
		record.setValue("Callsign", Callsign);
		record.setValue("Width", Width);
		record.setValue("Depth", Depth);
		record.setValue("Sendfg", Sendfg);
		record.setValue("Edisendfg", Edisendfg);
		record.setValue("Middleship", Middleship);
		record.setValue("Rfnum", Rfnum);
		record.setValue("Dngcd", Dngcd);
		record.setValue("Phone1", Phone1);
		record.setValue("Phone2", Phone2);
		record.setValue("Createuser", Createuser);
		record.setValue("Createtm", Createtm);
		record.setValue("Modifyuser", Modifyuser);
		record.setValue("Modifytm", Modifytm);
		record.setValue("Remark", Remark);
		record.setValue("X", X);
		record.setValue("Y", Y);
		record.setValue("Cbosid", Cbosid);
		record.setValue("Imo", Imo);
		record.setValue("Mmsi", Mmsi);
		record.setValue("Customsno", Customsno);
	}

}
