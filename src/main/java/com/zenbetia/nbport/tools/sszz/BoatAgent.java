/*
 * Request and response for the queryBoatInfo interface on node GIS, always sent with the fixed
 * apply data ::::B; init reads msgID and msgDESC, then turns each object of the result array into
 * a Boat, keeping array order.
 */
package com.zenbetia.nbport.tools.sszz;

import java.util.ArrayList;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class BoatAgent extends EdiMessage<Boat> {

	@Override
	public void init(String data) throws Exception {
		JSONObject json = new JSONObject(data);
		msgid = json.getString("msgID");
		msgDesc = json.getString("msgDESC");
		JSONArray result = json.getJSONArray("result");
		items = new ArrayList<Boat>();
		int j = result.length();
		for (int i = 0; i < j; i++) {
			Boat boat = new Boat();
			boat.init(result.getJSONObject(i));
			items.add(boat);
		}
	}

	@Override
	protected String getFromNode() {
		return "GIS";
	}

	@Override
	protected String getEsbID() {
		return "queryBoatInfo";
	}

	@Override
	protected String getApplyData() {
		return "::::B";
	}
}
