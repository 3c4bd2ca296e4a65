/*
 * Maps one storm entry from the remote JSON to a row of NBPORT_QX_TPYHOON. init reads id,
 * stormName and receiveTime, setRecord copies them into their columns, and the ID filter lets
 * TyphoonAgent update an existing row instead of adding another.
 */
package com.zenbetia.nbport.tools.Weather;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.sszz.Element;
import com.zenbetia.table.Record;

import java.sql.Timestamp;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Typhoon extends Element {
	public String Id;
	public String StormName;
	public Timestamp ReceiveTime;

	@Override
	public String getTableName() {
		return "NBPORT_QX_TPYHOON";
	}

	@Override
	public void init(JSONObject json) throws JSONException {
		Id = json.getString("id");
		StormName = json.getString("stormName");
		ReceiveTime = getTimestamp(json.getString("receiveTime"), "yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("ID", Id);
		record.setValue("STORMNAME", StormName);
		record.setValue("RECEIVETIME", ReceiveTime);
	}

	@Override
	protected String getFilterString() {
		// Single quotes are doubled to keep the literal intact, so an id O'X gives ID='O''X'; a
		// null Id becomes the text 'null'.
		return String.format("ID='%s'", String.valueOf(Id).replace("'", "''"));
	}
}
