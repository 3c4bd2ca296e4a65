/*
 * A plain holder for one wind reading: an int id, the speed, the direction both as a number and as
 * text, and the time as a string. Every field has a plain getter and setter, and no value is
 * checked or converted.
 */
package com.zenbetia.nbport.tools.qx.define;

/**
 * 风速数据包装
 */
public class SpeedData {

	//主键
	private int id;

	//风速
	private double speed;

	//风向
	private double direction;

	//风向描述
	private String directdes;

	//时间
	private String timeString;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getSpeed() {
		return speed;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}

	public double getDirection() {
		return direction;
	}

	public void setDirectdes(String directdes) {
		this.directdes = directdes;
	}

	public String getDirectdes() {
		return directdes;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getTimeString() {
		return timeString;
	}

}
