package com.zenbetia.nbport.tools.statistics.core;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Reads values of a JSON item as the project's other readers do: a missing key gives "", and a
 * missing or non-integer value gives 0.
 */
public class JSONHelper {

	public JSONHelper() {
	}

	protected String getString(JSONObject json, String key) throws JSONException {
		if (json.has(key)) {
			return json.getString(key);
		}
		return "";
	}

	protected int getInt(JSONObject json, String key) throws JSONException {
		String val = this.getString(json, key);
		if (!val.isEmpty()) {
			try {
				return Integer.parseInt(val.trim());
			} catch (Exception ex) {
				return 0;
			}
		}
		return 0;
	}
}
