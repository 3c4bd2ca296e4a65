package com.zenbetia.nbport.tools.ais;

/**
 * 船舶: MMSI and the ship name a static message gave (null until one does).
 */
public class ShipBean {
	private long mmsi;
	private String shipName;

	public ShipBean(long mmsi) {
		this.mmsi = mmsi;
	}

	public ShipBean(long mmsi, String shipName) {
		this.mmsi = mmsi;
		this.shipName = shipName;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}
}
