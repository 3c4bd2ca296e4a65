/*
 * Holds a server address and port, a priority, and a user's name and ID.
 */
package com.zenbetia.nbport.camera.define;

public class CAMERA_SYSCFG {

	public String SERVERIP = "";
	public int SERVERPORT = 0;
	public int PRIORITY = 0;
	public String USERNAME = "";
	public int USERID = 0;
}
