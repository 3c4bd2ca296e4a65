/*
 * Plain holder for one visibility reading: an integer id, a double visibility value and its time
 * kept as an unparsed string, each with a getter and setter.
 */
package com.zenbetia.nbport.tools.qx.define;

/**
 * 能见度数据包装
 
 */
public class VisData {
	
	//主键
	private int id;
	
	//能见度
	private double visibility;
	
	//时间
	private String timeString;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setVisibility(double visibility) {
		this.visibility = visibility;
	}

	public double getVisibility() {
		return visibility;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getTimeString() {
		return timeString;
	}

}
