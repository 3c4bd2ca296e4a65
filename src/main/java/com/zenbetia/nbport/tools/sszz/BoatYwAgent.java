/*
 * Request and response for the queryBoatZyInfoByVessel interface on node GIS, with apply data
 * chosen by the caller; init reads msgID and msgDESC and turns each result object into a BoatYw,
 * keeping array order.
 */
package com.zenbetia.nbport.tools.sszz;

import java.util.ArrayList;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class BoatYwAgent extends EdiMessage<BoatYw> {
	/**
	 * Sent unchanged as the apply data; BoatMain passes a comma-joined NAMECD list ending in ::Z.
	 */
	private String _query;

	public BoatYwAgent(String query) {
		_query = query;
	}

	@Override
	protected void init(String data) throws Exception {
		JSONObject json = new JSONObject(data);
		msgid = json.getString("msgID");
		msgDesc = json.getString("msgDESC");
		JSONArray result = json.getJSONArray("result");
		items = new ArrayList<BoatYw>();
		int j = result.length();
		for (int i = 0; i < j; i++) {
			BoatYw boatyw = new BoatYw();
			boatyw.init(result.getJSONObject(i));
			items.add(boatyw);
		}
	}

	@Override
	protected String getFromNode() {
		return "GIS";
	}

	@Override
	protected String getEsbID() {
		return "queryBoatZyInfoByVessel";
	}

	@Override
	protected String getApplyData() {
		return _query;
	}
}
