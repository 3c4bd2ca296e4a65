/*
 * Read-only view of one GPS fix, with encoded coordinates kept apart from the raw longitude and
 * latitude.
 */
package com.zenbetia.nbport.tools.car;

import java.util.Date;

public interface IResponseGps {
	
	String getVehicleSim();
	double getLongitude();
	double getLatitude();
	short getSpeed();
	short getDirection();
	short getHight();
	Date getDate();
	String getAcc();
	
	double getEnLatitude();
	double getEnLongitude();
}
