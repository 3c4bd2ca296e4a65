/*
 * STAND-IN: InstantSpeedData of the weather station vendor's SDK (com.done.wms.data), which no
 * registry serves. It holds only what qx.QXMain_old reads; the SDK's field layout and
 * serialVersionUID are not known, so objects sent by a real SDK server would not read into it.
 */
package com.done.wms.data;

public class InstantSpeedData extends StationData {

	private double speed;
	private double direction;

	public double getSpeed() {
		return speed;
	}

	public double getDirection() {
		return direction;
	}
}
