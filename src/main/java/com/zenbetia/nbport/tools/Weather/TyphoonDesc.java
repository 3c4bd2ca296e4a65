/*
 * Maps one track point of a storm from the remote JSON to a row of NBPORT_QX_TPYHOONXQ. init
 * copies each field by its JSON key, and setRecord writes them to the upper-case columns. Only
 * longitude and latitude pass through getLocal, so they are stored as signed decimal degrees, or
 * as the raw text when they can't be parsed. getFilterString returns 1=2, which no row satisfies,
 * so every save ends up as an append.
 */
package com.zenbetia.nbport.tools.Weather;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.sszz.Element;
import com.zenbetia.table.Record;

import java.text.DecimalFormat;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class TyphoonDesc extends Element {

	public String rad_seq34kt;

	public String maxWindGust;

	public String typhoonForecastTime;

	public String moveDirection;

	public String timeDif;

	public String type;

	public String typhoonTime;

	public String id;

	public String enName;

	public String rad_seq64kt;

	public String rad_swq50kt;

	public String maxWindSustain;

	public String longitude;

	public String rad_seq50kt;

	public String rad_neq34kt;

	public String interID;

	public String lat;

	public String rad_nwq50kt;

	public String moveSpeed;

	public String rad_swq64kt;

	public String lon;

	public String warningNumber;

	public String rad_nwq34kt;

	public String rad_neq50kt;

	public String latitude;

	public String rad_neq64kt;

	public String airPressure;

	public String rad_nwq64kt;

	public String rad_swq34kt;

	@Override
	public String getTableName() {
		return "NBPORT_QX_TPYHOONXQ";
	}

	@Override
	public void init(JSONObject json) throws JSONException {
		rad_seq34kt = json.getString("rad_seq34kt");
		maxWindGust = json.getString("maxWindGust");
		typhoonForecastTime = json.getString("typhoonForecastTime");
		moveDirection = json.getString("moveDirection");
		timeDif = json.getString("timeDif");
		type = json.getString("type");
		typhoonTime = json.getString("typhoonTime");
		id = json.getString("id");
		enName = json.getString("enName");
		rad_seq64kt = json.getString("rad_seq64kt");
		rad_swq50kt = json.getString("rad_swq50kt");
		maxWindSustain = json.getString("maxWindSustain");
		longitude = json.getString("longitude");
		rad_seq50kt = json.getString("rad_seq50kt");
		rad_neq34kt = json.getString("rad_neq34kt");
		interID = json.getString("interID");
		lat = json.getString("lat");
		rad_nwq50kt = json.getString("rad_nwq50kt");
		moveSpeed = json.getString("moveSpeed");
		rad_swq64kt = json.getString("rad_swq64kt");
		lon = json.getString("lon");
		warningNumber = json.getString("warningNumber");
		rad_nwq34kt = json.getString("rad_nwq34kt");
		rad_neq50kt = json.getString("rad_neq50kt");
		latitude = json.getString("latitude");
		rad_neq64kt = json.getString("rad_neq64kt");
		airPressure = json.getString("airPressure");
		rad_nwq64kt = json.getString("rad_nwq64kt");
		rad_swq34kt = json.getString("rad_swq34kt");
	}

	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("RAD_SEQ34KT", rad_seq34kt);
		record.setValue("MAXWINDGUST", maxWindGust);
		record.setValue("TYPHOONFORECASTTIME", typhoonForecastTime);
		record.setValue("MOVEDIRECTION", moveDirection);
		record.setValue("TIMEDIF", timeDif);
		record.setValue("TYPE", type);
		record.setValue("TYPHOONTIME", typhoonTime);
		record.setValue("ID", id);
		record.setValue("ENNAME", enName);
		record.setValue("RAD_SEQ64KT", rad_seq64kt);
		record.setValue("RAD_SWQ50KT", rad_swq50kt);
		record.setValue("MAXWINDSUSTAIN", maxWindSustain);
		// The lat and lon fields are copied unchanged, while longitude and latitude are converted
		// first.
		record.setValue("LONGITUDE", getLocal(longitude));
		record.setValue("RAD_SEQ50KT", rad_seq50kt);
		record.setValue("RAD_NEQ34KT", rad_neq34kt);
		record.setValue("INTERID", interID);
		record.setValue("LAT", lat);
		record.setValue("RAD_NWQ50KT", rad_nwq50kt);
		record.setValue("MOVESPEED", moveSpeed);
		record.setValue("RAD_SWQ64KT", rad_swq64kt);
		record.setValue("LON", lon);
		record.setValue("WARNINGNUMBER", warningNumber);
		record.setValue("RAD_NWQ34KT", rad_nwq34kt);
		record.setValue("RAD_NEQ50KT", rad_neq50kt);
		record.setValue("LATITUDE", getLocal(latitude));
		record.setValue("RAD_NEQ64KT", rad_neq64kt);
		record.setValue("AIRPRESSURE", airPressure);
		record.setValue("RAD_NWQ64KT", rad_nwq64kt);
		record.setValue("RAD_SWQ34KT", rad_swq34kt);
	}

	@Override
	protected String getFilterString() {
		return "1=2";
	}

	/**
	 * Always prints six decimal places, rounding the rest, so 121.5 becomes "121.500000".
	 */
	DecimalFormat df = new DecimalFormat("0.000000");

	// Converts a degree/minute/second string to decimal degrees, negative for the southern and western hemispheres
	protected String getLocal(String local) {
		// Expects degrees°minutes'seconds" followed by a hemisphere letter. For example,
		// 30°15'36"N gives 30 + 15/60 + 36/3600 = "30.260000", and with S it gives "-30.260000".
		// S and W are negative, any other letter stays positive, and minutes must be an integer.
		try {
			String[] degreeParts = local.split("°");
			String[] minuteParts = degreeParts[1].split("'");
			// Without a trailing hemisphere letter the split yields one element, secondParts[1] throws,
			// and the fallback below is used.
			String[] secondParts = minuteParts[1].split("\"");

			return String.format("%s%s",
					"S".equals(secondParts[1]) || "W".equals(secondParts[1]) ? "-" : "",
					df.format(getLocal(getInt(degreeParts[0].trim()), getInt(minuteParts[0].trim()), getDouble(secondParts[0].trim()))));

		} catch (Exception ex) {
			// The fallback returns the raw text with single quotes doubled; 30°15'N has no seconds
			// part, so secondParts[1] fails and "30°15''N" is stored.
			return local.replace("'", "''");
		}
	}

	private int getInt(String str) {
		// A decimal value such as "15.5" throws NumberFormatException here, which also sends
		// getLocal to the fallback.
		return Integer.parseInt(str);
	}

	private double getDouble(String str) {
		return Double.parseDouble(str);
	}

	private double getLocal(int d, double f, double m) {
		// For 121°30'0"E this gives 121 + 30/60 + 0/3600 = 121.5, and getLocal(String) then prints
		// "121.500000" with no minus sign.
		return d + f / 60 + m / 3600;
	}
}
