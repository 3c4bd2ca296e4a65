/*
 * STAND-IN: TenMinAvgSpeedData of the weather station vendor's SDK (com.done.wms.data), which no registry
 * serves. It holds only what qx.QXMain_old reads; the SDK's field layout and serialVersionUID are
 * not known, so objects sent by a real SDK server would not read into it.
 */
package com.done.wms.data;

import java.io.Serializable;

public class TenMinAvgSpeedData implements Serializable {

	private int id;

	private String timeString;

	private double speed;

	public int getId() {
		return id;
	}

	public String getTimeString() {
		return timeString;
	}

	public double getSpeed() {
		return speed;
	}
}
