/*
 * Decodes fixed-layout binary ship reports into Ship_Att objects: classATarget handles class A
 * records and classBTarget handles class B records, and each fills a new object. Both walk the
 * byte array with one running offset from byte 20. Two-byte and four-byte numbers are read through
 * Util, and then scaled, range-checked and stored as text or doubles. Text fields are 8 or 20
 * single-byte characters, cut at the first '@'. The instance fields tmp_bf and shipName are reused
 * and overwritten on every call, so calls on one instance share that scratch state. wrap is a
 * separate helper that doubles single quotes.
 */
package com.zenbetia.nbport.tools.ais;

import com.zenbetia.util.Util;
import org.joou.UInteger;
import org.joou.UShort;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

/** <b>function:</b> 宁波港口AIS信息处理类
 */
public class AisMsgProcessor {
	private static Date time = new Date();	
	private static final String _msg="msg";
	private static final String _rlt="rlt";
	private static final String _mmsi="mmsi";
	private static final String _imo="imo";
	private static final String _callSign="callSign";
	private static final String _nos="nos";
	private static final String _length="length";
	private static final String _width="width";
	private static final String _pfd="pfd";
	private static final String _eta="eta";
	private static final String _draught="draught";
	private static final String _tos="tos";
	private static final String _destination="destination";
	private static final String _dte="dte";
	private static final String _olongitude="olongitude";
	private static final String _longitude="longitude";
	private static final String _latitude="latitude";
	private static final String _olatitude="olatitude";
	private static final String _pa="pa";
	private static final String _rot="rot";
	private static final String _vsc="vsc";
	private static final String _cog="cog";
	private static final String _sog="sog";
	private static final String _th="th";
	private static final String _utc="utc";
	private static final String _UTF8 = "UTF-8";
	private static final String _point = ".";
	private static final String _mh = ":";
	private static final String _kg = " ";
	private static final String _hg = "-";
	private static final String _ha = "@";
	private static final String _type = "type";
	private static final String _ais_class_a_static_navigate = "ais_class_a_static_navigate";
	private static final String _ais_class_a_position = "ais_class_a_position";
	private static final String _ais_class_b_position = "ais_class_b_position";
	private static StringBuilder _tmp = new StringBuilder(100);	
	private static byte[]bytes;
	
	private String callSign="";
	private String shipName="";
	private StringBuffer tmp_bf=new StringBuffer(100);
	private List<Long> immsList=new ArrayList<Long>();
	
	public static void main(String[] args) {
		
	      
	}
	
	/**
	 * Class A layout: two-byte fields with the time at 20-31, MMSI at 40, coordinates at 50-57,
	 * IMO at 84, call sign at 88-95, name at 96-115, destination at 138-157 and DTE at 158-159.
	 * Bytes from 157 down are indexed directly, so an array shorter than 158 bytes throws
	 * ArrayIndexOutOfBoundsException and no result is returned.
	 */
	public Ship_Att classATarget(byte [] data)throws TransformerException, UnknownHostException, IOException{  
		Ship_Att shipAtt = new Ship_Att();
		shipAtt.CLASS = "A";
		int offset = 20; 
		//最新时间
		int year = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int month = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int date = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int hour = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int minute = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int second = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		try{
			Calendar c = Calendar.getInstance();   
			// Calendar is lenient by default, so out-of-range parts roll over instead of throwing:
			// a month of 0 becomes -1, which is December of the previous year.
			c.set(year,month-1,date,hour,minute,second);
			shipAtt.LASTTIME = c.getTime();
		}catch(Exception e){
			e.printStackTrace();
			shipAtt.LASTTIME = new Date();
		}
		//预留5字节
		offset = offset + 5;
		//信号状态
		byte []bs = new byte[2];
		bs[0]=data[offset];
		offset++;
		bs[1]=data[offset];
		String signalStatus = Util.byte2HexString(bs);
		//长长的预留
		offset =offset+3;
		//mmsi
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, offset)).longValue();
		shipAtt.MMSI = ""+mmsi;
		offset = offset+4;
		//航行状态
		int vsc = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.NAVSTATUS = ""+vsc;
		offset++;
		
		//转向率
		int rot = Util.lBytesToShort(data, offset++, offset);
		shipAtt.ZXL = ""+rot;
		offset++;
		//PA
		int pa = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.DWJD = ""+pa;
		offset++;
		//纬度
		int latitude = Util.lBytesToInt(data, offset);
		// Dividing by 60 and then by 10000 is a single division by 600000: a raw value of 18000000
		// gives 30.0 and 73200000 gives 122.0.
		double olatitude = latitude/60.0/10000;
		offset = offset+4;
		shipAtt.Y = olatitude;
		// A latitude outside ±90 (or a longitude outside ±180 below) is stored as 0.0 rather than
		// kept.
		if(olatitude < -90 || olatitude > 90 ){
			shipAtt.Y = 0.0;
		}
		int longitude=Util.lBytesToInt(data, offset);
		double olongitude = longitude/60.0/10000;
		offset = offset+4;
		shipAtt.X = olongitude;
		if(olongitude < -180 || olongitude > 180){
			shipAtt.X = 0.0;
		}
		//COG
		int cog = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		// COG is in tenths: a raw value of 3600 gives "360.0", while 3601 and higher are replaced
		// with "0".
		shipAtt.COURSE = ""+ cog/10.0;
		if(cog > 3600){
			shipAtt.COURSE="0";
		}
		offset++;
		//SOG
		int sog = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		// SOG is in tenths as well, with no range check: 123 gives "12.3".
		shipAtt.SPEED = ""+sog/10.0;
		offset++;
		//TH
		int th = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.HEADING = ""+th;
		// Headings above 360 are stored as the empty string, for example a raw value of 511. A
		// UShort value is never negative, so only the upper bound applies.
		if(th > 360 || th<0){
			shipAtt.HEADING="";
		}
		offset++;
		//预抵时间	
		int yYear = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		try{
			Calendar c = Calendar.getInstance();   
			c.set(yYear,yMonth-1,yDay,yHour,yMinute,ySecond);
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		}catch(Exception e){
			e.printStackTrace();
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
			
		// The ETA seconds leave offset at 75, and adding 3 moves it to 78.
		offset += 3;
		
		long dwjd = UInteger.valueOf(Util.lBytesToInt(data, offset)).longValue();
		offset = offset+6;
		
		// After the four bytes read at 78, offset skips 6 more and lands on 84 for the IMO. The
		// call sign follows at 88.
		long imo = UInteger.valueOf(Util.lBytesToInt(data, offset)).longValue();
		shipAtt.IMO = ""+imo;
		offset = offset+4;
		
		String strCallSign = "";
		// tmp_bf is an instance buffer shared by every text field and every call. It must be
		// cleared before each field, or the previous text would be prefixed.
		tmp_bf.delete(0, tmp_bf.length());
		// Casting a byte to char sign-extends it, so bytes 0x00-0x7F map to the same code points,
		// and bytes 0x80-0xFF become characters U+FF80-U+FFFF before cleanNonunicode runs.
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		strCallSign = tmp_bf.toString();
		//去除非Unicode编码
		strCallSign=Util.cleanNonunicode(strCallSign);
		//去除非Unicode编码，特殊截取，@符号
		int nIdx = strCallSign.indexOf("@");
		// The text is cut at the first '@' (the padding). "AB@@@@@@" gives "AB", and a field
		// of padding alone gives "".
		if(nIdx>=0){
			strCallSign = strCallSign.substring(0,nIdx);
		}
		shipAtt.CALLSIGN = strCallSign;
		
		//开始处理船的名字
		tmp_bf.delete(0, tmp_bf.length());
		// The call sign ended with offset on 95, so this step moves it to 96. The name takes 20
		// bytes, 96-115.
		offset++;
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;
		tmp_bf.append((char)data[offset]);
		// shipName is an instance field, so it holds the name from the most recent call of either
		// method.
		shipName = tmp_bf.toString();
		
		//去除非Unicode编码
		shipName=Util.cleanNonunicode(shipName);	
		//去除非Unicode编码，特殊截取，@符号
		nIdx = shipName.indexOf("@");
		if(nIdx>=0){
			shipName = shipName.substring(0,nIdx);
		}
		shipAtt.SHIPNAME = shipName;
		offset++;
		
		//船的长度
		int forward = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int backward = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int left = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int right = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.LENGTH=""+(forward+backward);
		shipAtt.BREADTH=""+(left+right);
		offset++;
		
		//epfdc
		int epfdc = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.DWSB = ""+epfdc;
		offset++;	
		
		int yMonth5 = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yDay5 = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yHour5 = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yMinute5 = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		try{
			Calendar c = Calendar.getInstance();   
			// This overwrites the ETA formatted above. The year comes from the current clock, and
			// because seconds are not set they keep the current time's value. So month 3, day 5,
			// 14:30 formats as the current year's 03-05 14:30 plus the present seconds.
			c.set(c.get(Calendar.YEAR),yMonth5-1,yDay5,yHour5,yMinute5);
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		}catch(Exception e){
			e.printStackTrace();
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());;
		}
		offset++;
	
		//DRAUGHT
		int draught = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.DRAUGHT = ""+draught;
		offset++;
		
		//SHIPTYPE
		int shipType = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.SHIPTYPE = ""+shipType;
	

		//目的港
		tmp_bf.delete(0, tmp_bf.length());
		// shipType ended with offset at 137, so this step puts the destination's first byte at
		// 138.
		offset++;
		// Destination is the twenty bytes 138-157.
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;
		tmp_bf.append((char)data[offset]);
		String destination = tmp_bf.toString();
		//去除非Unicode编码
		destination=Util.cleanNonunicode(destination);	
		//去除非Unicode编码，特殊截取，@符号
		int dIdx =destination.indexOf("@");
		if(dIdx>=0){
			destination=destination.substring(0,dIdx);
		}
		shipAtt.DEST_PORT = destination;
		offset++;

		//DTE
		int dte = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.SBZDH = ""+dte;

		return shipAtt;
	}
	
	/**
	 * Class B layout: the same time block at 20-31, MMSI at 40, then PA, coordinates at 46-53,
	 * COG, SOG, heading, ETA, name at 72-91, dimensions at 92-99, EPFD, ship type and DTE at
	 * 104-105. There are no call sign, IMO, navigation status, rate of turn, draught or
	 * destination fields, so those keep Ship_Att's "" defaults.
	 */
	public Ship_Att classBTarget(byte [] data)throws TransformerException, UnknownHostException, IOException{           			                
		Ship_Att shipAtt = new Ship_Att();
		shipAtt.CLASS = "B";
		int offset = 20; 
		//最新时间
		int year = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int month = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int date = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int hour = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int minute = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int second = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		try{
			Calendar c = Calendar.getInstance();   
			c.set(year,month-1,date,hour,minute,second);
			shipAtt.LASTTIME = c.getTime();
		}catch(Exception e){
			e.printStackTrace();
			shipAtt.LASTTIME = new Date();
		}
		//跳过预留字节
		offset = offset + 8;
		offset++;
		//mmsi
		long mmsi = UInteger.valueOf(Util.lBytesToInt(data, offset)).longValue();
		shipAtt.MMSI = ""+mmsi;
		offset = offset+4;

		//PA
		int pa = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.DWJD = ""+pa;
		offset++;
		//纬度
		int latitude = Util.lBytesToInt(data, offset);
		double olatitude = latitude/60.0/10000;
		offset = offset+4;
		shipAtt.Y = olatitude;
		if(olatitude < -90 || olatitude > 90 ){
			shipAtt.Y = 0.0;
		}
		int longitude=Util.lBytesToInt(data, offset);
		double olongitude = longitude/60.0/10000;
		offset = offset+4;
		shipAtt.X = olongitude;
		if(olongitude < -180 || olongitude > 180){
			shipAtt.X = 0.0;
		}
		//COG
		int cog = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.COURSE = ""+ cog/10.0;
		if(cog > 3600){
			shipAtt.COURSE="0";
		}
		offset++;
		//SOG
		int sog = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.SPEED = ""+sog/10.0;
		offset++;
		//TH
		int th = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.HEADING = ""+th;
		if(th > 360 || th<0){
			shipAtt.HEADING="";
		}
		offset++;
		//预抵时间	
		int yYear = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yMonth = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yDay = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yHour = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int yMinute = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int ySecond = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		try{
			Calendar c = Calendar.getInstance();   
			c.set(yYear,yMonth-1,yDay,yHour,yMinute,ySecond);
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		}catch(Exception e){
			e.printStackTrace();
			shipAtt.ETA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}

		// After the ETA seconds offset is 71, so the 20-byte name starts at 72 and ends at 91.
		tmp_bf.delete(0, tmp_bf.length());
		offset++;
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;	
		tmp_bf.append((char)data[offset]);
		offset++;
		tmp_bf.append((char)data[offset]);
		shipName = tmp_bf.toString();
		
		//去除非Unicode编码
		shipName=Util.cleanNonunicode(shipName);	
		//去除非Unicode编码，特殊截取，@符号
		int nIdx = shipName.indexOf("@");
		if(nIdx>=0){
			shipName = shipName.substring(0,nIdx);
		}
		shipAtt.SHIPNAME = shipName;
		offset++;
		
		//船的长度
		int forward = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int backward = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int left = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		offset++;
		int right = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.LENGTH=""+(forward+backward);
		shipAtt.BREADTH=""+(left+right);
		// offset is 99 after the right dimension, and this step moves it to 100 for EPFD. Ship
		// type follows at 102.
		offset+=1;
		
		//epfdc
		int epfdc = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.DWSB = ""+epfdc;
		offset++;	
		//SHIPTYPE
		int shipType = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.SHIPTYPE = ""+shipType;
		offset++;
		//DTE
		int dte = UShort.valueOf(Util.lBytesToShort(data, offset++, offset)).intValue();
		shipAtt.SBZDH = ""+dte;

		return shipAtt;
	}
	
	/**
	 * Returns the text with each single quote doubled, the escaping used in SQL string literals:
	 * O'NEIL becomes O''NEIL. Null input returns null.
	 */
	public  String  wrap(String val){
		if(val!=null){
			if(val.indexOf("'") != -1){
				val = val.replaceAll("'", "''");
			}
			return val;
		}

		return null;
	}
}
