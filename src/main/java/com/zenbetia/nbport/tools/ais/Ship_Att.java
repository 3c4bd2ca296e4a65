/*
 * Holds one decoded ship report as public mutable fields. Text fields start as "" and LASTTIME as
 * null, so any field a decoder never sets stays empty, as class B records leave CALLSIGN, IMO and
 * DEST_PORT.
 */
package com.zenbetia.nbport.tools.ais;

import java.util.Date;

/**
 * <b>function:</b> ship attribution
 */
public class Ship_Att {
	public long gid = 0;
	public String SHIPNAME="";
	public String CALLSIGN="";
	public String MMSI="";
	public String LENGTH="";
	public String BREADTH="";
	public String DRAUGHT="";
	public String SHIPTYPE="";
	public String NAVSTATUS="";
	public String DWSB="";
	public String DWJD="";
	public double X=0.0;
	public double Y=0.0;
	public String HEADING="";
	public String COURSE="";
	public String SPEED="";	
	public String ZXL="";
	public String DEST_PORT="";
	public String ETA="";
	public String SBZDH="";
	public String IMO="";
	public Date LASTTIME = null;	
	public String CLASS = "";
}
