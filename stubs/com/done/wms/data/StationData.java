/*
 * STAND-IN: what the readings of the weather station vendor's SDK (com.done.wms.data, which no
 * registry serves) share here: station id and time, as qx.QXMain_old reads them. The SDK's own
 * class layout and serialVersionUIDs are not known.
 */
package com.done.wms.data;

import java.io.Serializable;

public abstract class StationData implements Serializable {

	private int id;

	private String timeString;

	public int getId() {
		return id;
	}

	public String getTimeString() {
		return timeString;
	}
}
