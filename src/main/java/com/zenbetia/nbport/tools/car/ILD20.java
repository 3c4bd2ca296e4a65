/*
 * Parses one unescaped frame into a GPS fix. All field positions are fixed offsets from a data
 * start of 14. Each multi-byte number is byte-reversed before ByteUtil converts it. The encoded
 * coordinates returned by getEnLatitude and getEnLongitude come from latlng, which this
 * constructor does not fill.
 */
package com.zenbetia.nbport.tools.car;

import java.util.Arrays;
import java.util.Date;

public class ILD20 implements IResponseGps {
	
	//数据区起始偏移
	public int offsetIdx() {
		return 14;
	}
	
	private String vehicleSim ;
	private double longitude ;
	private double latitude ;
	private short speed ;
	private  short direction ;
	private  short hight ;
	private  String acc ;
	private  Date date ;
	private double[] latlng ;
	
	public ILD20(byte[] data) {
		StringBuilder sb = new StringBuilder();
		// Reads the 11 bytes at positions 14 to 24 one byte per character.
		for (int i = 0; i < 11; i++) {
			//transfer ascii first and then go to string
			sb.append((char)data[offsetIdx() + i]);
		}
		vehicleSim =  sb.toString();
		// The 8-byte raw value at 31 (latitude at 39) is divided by one million, so a raw
		// 121500000 becomes 121.5.
		longitude = (double)ByteUtil.toLong(ArrayUtil.reverse(Arrays.copyOfRange(data, offsetIdx() + 17, offsetIdx()+17 + 8)))/1000000;
		latitude = (double)ByteUtil.toLong(ArrayUtil.reverse(Arrays.copyOfRange(data, offsetIdx() + 17+8, offsetIdx()+17 + 16)))/1000000;
		// Speed, direction and height are consecutive 2-byte values at positions 47, 49 and 51.
		speed =ByteUtil.toShort(ArrayUtil.reverse(Arrays.copyOfRange(data, offsetIdx() + 33, offsetIdx()+33 + 2)));
		direction = ByteUtil.toShort(ArrayUtil.reverse(Arrays.copyOfRange(data, offsetIdx() + 35, offsetIdx()+37)));
		int startidx = offsetIdx()+37;
		hight = ByteUtil.toShort(ArrayUtil.reverse(Arrays.copyOfRange(data, startidx, startidx+2)));
		// Of the four bytes at 53, only the lowest bit of the first one is tested.
		acc = ((Arrays.copyOfRange(data, offsetIdx() + 39, offsetIdx()+43))[0] & 0x01) ==1?"ACC开":"ACC关";
		// The 8-byte value at 65 holds seconds, which DateUtil.toLongDate multiplies by 1000.
		startidx = offsetIdx()+39+12;
		date = DateUtil.toLongDate(ByteUtil.toLong(ArrayUtil.reverse(Arrays.copyOfRange(data, startidx, startidx+8))));
	}
	
	public String getVehicleSim() {
		return vehicleSim;
	}
	public void setVehicleSim(String vehicleSim) {
		this.vehicleSim = vehicleSim;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public short getSpeed() {
		return speed;
	}
	public void setSpeed(short speed) {
		this.speed = speed;
	}
	public short getDirection() {
		return direction;
	}
	public void setDirection(short direction) {
		this.direction = direction;
	}
	public short getHight() {
		return hight;
	}
	public void setHight(short hight) {
		this.hight = hight;
	}
	public String getAcc() {
		return acc;
	}
	public void setAcc(String acc) {
		this.acc = acc;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public double getEnLatitude() {
		// Returns 0 unless latlng holds at least two values; index 1 is latitude and index 0 is
		// longitude.
		if(this.latlng != null && this.latlng.length >=2){
			return this.latlng[1];
		}
		return 0;
	}

	@Override
	public double getEnLongitude() {
		if(this.latlng != null && this.latlng.length >=2){
			return this.latlng[0];
		}
		return 0;
	}
	
}
