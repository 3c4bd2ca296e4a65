/*
 * Holds one vehicle work record. init copies fixed lower-case JSON keys into the fields, and
 * setRecord writes those fields to the upper-case columns of NBPORT_CAR_DTZY. getFilterString
 * builds a condition that selects rows by vehicle licence.
 */
package com.zenbetia.nbport.tools.gxys;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.sszz.Element;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class CarYw extends Element
{
	public String BUSSTYPENAME;
	public String TRUCKWORKNO;
	public String VEHICLELIC;
	public String CONTAINERNUM;
	public String SIZECODE;
	public String CTNCOUNT;
	public String DISPATCHTIME;
	public String DRIVERNAME;
	public String FIRSTTERMINAL;
	public String SECONDTERMINAL;
	public String CARRYSTACK;
	public String INOUTPORT;
	public String LOADADDR;
	public String RETURNADDRESS;
	
	@Override
	public String getTableName()
	{
		return "NBPORT_CAR_DTZY";
	}

	@Override
	public void init(JSONObject json) throws JSONException
	{
		// getString throws JSONException when a key is absent, so every listed key must be present
		// for the item to load.
		BUSSTYPENAME=json.getString("busstypename");
		TRUCKWORKNO=json.getString("truckworkno");
		VEHICLELIC=json.getString("vehiclelic");
		CONTAINERNUM=json.getString("containernum");
		SIZECODE=json.getString("sizecode");
		CTNCOUNT=json.getString("ctncount");
		DISPATCHTIME=json.getString("dispatchtime");
		DRIVERNAME=json.getString("drivername");
		FIRSTTERMINAL=json.getString("firstterminal");
		SECONDTERMINAL=json.getString("secondterminal");
		CARRYSTACK=json.getString("carrystack");
		INOUTPORT=json.getString("inoutport");
		LOADADDR=json.getString("loadaddr");
		RETURNADDRESS=json.getString("returnaddress");
	}
	
	@Override
	public void setRecord(Record record) throws EcityException
	{
		// Column names equal the field names, and values are written as the strings received.
		record.setValue("BUSSTYPENAME",BUSSTYPENAME);
		record.setValue("TRUCKWORKNO",TRUCKWORKNO);
		record.setValue("VEHICLELIC",VEHICLELIC);
		record.setValue("CONTAINERNUM",CONTAINERNUM);
		record.setValue("SIZECODE",SIZECODE);
		record.setValue("CTNCOUNT",CTNCOUNT);
		record.setValue("DISPATCHTIME",DISPATCHTIME);
		record.setValue("DRIVERNAME",DRIVERNAME);
		record.setValue("FIRSTTERMINAL",FIRSTTERMINAL);
		record.setValue("SECONDTERMINAL",SECONDTERMINAL);
		record.setValue("CARRYSTACK",CARRYSTACK);
		record.setValue("INOUTPORT",INOUTPORT);
		record.setValue("LOADADDR",LOADADDR);
		record.setValue("RETURNADDRESS",RETURNADDRESS);
	}

	@Override
	protected String getFilterString()
	{
		// The licence becomes an SQL literal with embedded quotes doubled, so A'B gives
		// VEHICLELIC='A''B'. A null licence passes null to the format and yields
		// VEHICLELIC='null'.
		return String.format("VEHICLELIC='%s'",escapeLiteral(VEHICLELIC));
	}
	
	private static String escapeLiteral(String value)
	{
		return value==null?null:value.replace("'","''");
	}
}
