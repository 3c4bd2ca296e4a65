/*
 * Runs statistics queries against a remote service through callEDIESBPub and maps the JSON replies
 * into typed result objects. Each public query formats its arguments as a JSON array string and
 * passes it to the shared client together with a fixed service name, the GIS and GTJH node values
 * and the stored credentials. It then reads fields from each returned object through the inherited
 * getInt and getString helpers. The client, nodes and credentials are set once in the constructor
 * and used by every call. On any exception the call is logged at info level. The first five
 * queries then return null, while the other six return the list built so far.
 */
package com.zenbetia.nbport.tools.statistics.core;

import com.zenbetia.nbport.tools.statistics.defObjects.AmountOfWork;
import com.zenbetia.nbport.tools.statistics.defObjects.CategoryAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.MonthAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.SlcodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.StationAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.StationDetal;
import com.zenbetia.nbport.tools.statistics.defObjects.TraincodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.ZoneAndSum;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class StatisticsServer extends JSONHelper{

	/**
	 * One client bound to the URL given at construction; every query goes through it.
	 */
	private callEDIESBPub edi;
	/**
	 * Sent as the first SOAP argument of every request; toNode is always the second.
	 */
	private final String fromNode="GIS";
	private final String toNode="GTJH";
	/**
	 * Credentials sent as the last two SOAP arguments; only the constructor sets them.
	 */
	private String userName="";
	private String passWord="";
	private Logger logger;
	public StatisticsServer(String url,String userName,String passWord,Logger logger){
		edi=new callEDIESBPub(url);
		this.userName=userName;
		this.passWord=passWord;
		this.logger=logger;
	}
	public AmountOfWork getAmountOfWork(int year){
		try{
			// The parameter list here is a bare number, so year 2021 gives [2021], unlike the
			// quoted strings the other queries send. The reply must be a single JSON object, not
			// an array.
			JSONObject json=edi.getJSONData(fromNode, toNode, "AmountOfWork",String.format("[%d]", year), userName, passWord);
			
			return new AmountOfWork(getInt(json,"thismouth"),getInt(json,"thisyearall"),getInt(json,"yearplan"),getString(json,"progress"),getString(json,"mouth"));
		}catch (Exception e) {
			logger.info("查询"+year+"年份查询箱量出现异常"+e.getMessage());
			return null;
		}
	}
	
	public ArrayList<ZoneAndSum> getTeuByYearAndMouth(int year,int month){
		ArrayList<ZoneAndSum> items=new ArrayList<ZoneAndSum>();
		try {
			// Builds ["year","MM"]: months above 9 are used as they are and smaller ones get a
			// leading zero, so month 3 becomes "03" and month 11 stays "11". Both values are
			// quoted strings.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByYearAndMouth",String.format("[\"%d\",\"%s\"]", year,month>9?String.valueOf(month):"0"+month),userName, passWord);
			
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				// One ZoneAndSum per array element, kept in the order the service returns them; an
				// empty array gives an empty list.
				items.add(new ZoneAndSum(getString(json,"ZONE"),getInt(json,"SUM")));
			}
			return items;
		} catch (Exception e) {
			logger.info("查询"+year+"年"+month+"月查询区域TEU出现异常"+e.getMessage());
			// Callers must tell null, meaning failure, apart from an empty list, meaning no rows.
			return null;
		}
	}
	public ArrayList<CategoryAndSum> getTeuByAreaAndYearAndMouth(int year,int month,String area){
		ArrayList<CategoryAndSum> items=new ArrayList<CategoryAndSum>();
		try {
			// Argument order is area, year, then the two-digit month, for example
			// ["X","2021","03"].
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByAreaAndYearAndMouth",String.format("[\"%s\",\"%d\",\"%s\"]", area,year,month>9?String.valueOf(month):"0"+month),userName, passWord);
			
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new CategoryAndSum(getString(json,"CATEGORY"),getInt(json,"SUM")));
			}
			return items;
		} catch (Exception e) {
			logger.info("查询"+year+"年"+month+"月"+area+"区域TEU出现异常"+"--"+e.getMessage());
			return null;
		}
	}
	public ArrayList<StationAndSum> getTeuByCityAndYearAndMouth(int year,int month,String city){
		ArrayList<StationAndSum> items=new ArrayList<StationAndSum>();
		try {
			// Same layout as the area query, with the city first.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByCityAndYearAndMouth",String.format("[\"%s\",\"%d\",\"%s\"]", city,year,month>9?String.valueOf(month):"0"+month),userName, passWord);
			
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new StationAndSum(getString(json,"STATION"),getInt(json,"SUM")));
			}
			return items;
		} catch (Exception e) {
			logger.info(year+"年"+month+"月"+city+"查询站点TEU出现异常"+e.getMessage());
			return null;
		}
	}
	public StationDetal getTeuDetal(int year,int month,String station){
		try {
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuDetal", String.format("[\"%s\",\"%d\",\"%s\"]", station,year,month>9?String.valueOf(month):"0"+month), userName, passWord);
			// The reply must hold exactly two objects; any other length yields null without
			// logging anything.
			if (jsons.length()!=2) {
				return null;
			}else {
				JSONObject json1=jsons.getJSONObject(0);
				JSONObject json2=jsons.getJSONObject(1);
				// The first object supplies the four a-prefixed counts and the second the four
				// s-prefixed ones, in the order the constructor takes them.
				return new StationDetal(getInt(json1,"asf"), getInt(json1,"ase"),getInt(json1,"abf"),getInt(json1,"abe"),getInt(json2,"ssf"),getInt(json2,"sse"),getInt(json2,"sbf"),getInt(json2,"sbe"));
			}
		} catch (Exception e) {
			logger.info(year+"年"+month+"月"+station+"查询详细TEU出现异常"+e.getMessage());
			return null;
		}
	}
	
	public ArrayList<TraincodeAndSum> getTeuByTrain(int year,int month){
		ArrayList<TraincodeAndSum> items=new ArrayList<TraincodeAndSum>();
		try {
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByTrain", String.format("[\"%d\",\"%s\"]", year,month>9?String.valueOf(month):"0"+month), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new TraincodeAndSum(getString(json,"TRAINCODE"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			// Unlike the queries above, a failure here is only logged and the method falls through
			// to return the list as filled before the exception, so callers get an empty or
			// partial list, never null.
			logger.info(year+"年"+month+"月查询线路TEU出现异常"+e.getMessage());
		}
		return items;
	}
	
	public ArrayList<MonthAndSum> getTeuByTrainAndYear(int year,String train){
		ArrayList<MonthAndSum> items=new ArrayList<MonthAndSum>();
		try {
			// The train value is sent as given with no month argument; each row carries its own
			// MONTH label.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByTrainAndYear", String.format("[\"%d\",\"%s\"]", year,train), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new MonthAndSum(getString(json,"MONTH"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			logger.info(year+"年线路"+train+"查TEU出现异常"+e.getMessage()+e.getMessage());
		}
		return items;
	}
	
	public ArrayList<SlcodeAndSum> getTeuByShip(int year,int month){
		ArrayList<SlcodeAndSum> items=new ArrayList<SlcodeAndSum>();
		try {
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByShip", String.format("[\"%d\",\"%s\"]", year,month>9?String.valueOf(month):"0"+month), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new SlcodeAndSum(getString(json,"SLCODE"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			logger.info(year+"年"+month+"月查询各个船公司的TEU出现异常"+e.getMessage());
		}
		return items;
	}
	
	public ArrayList<MonthAndSum> getTeuByOwner(int year,String ship){
		ArrayList<MonthAndSum> items=new ArrayList<MonthAndSum>();
		try {
			// The per-month label is read from the MOUTH key, not from MONTH as in
			// getTeuByTrainAndYear.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByOwner", String.format("[\"%d\",\"%s\"]", year,ship), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new MonthAndSum(getString(json,"MOUTH"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			logger.info(year+"年"+ship+"月查询船公司每个月的TEU出现异常"+e.getMessage());
		}
		return items;
	}
	public ArrayList<StationAndSum> getTeuByShipToStation(int year,String ship){
		ArrayList<StationAndSum> items=new ArrayList<StationAndSum>();
		try {
			// Same year and company arguments as getTeuByOwner, but one entry per station instead
			// of per month.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByShipToStation", String.format("[\"%d\",\"%s\"]", year,ship), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new StationAndSum(getString(json,"STATION"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			logger.info(year+"年"+ship+"船公司查询船公司每个站点的年TEU出现异常"+e.getMessage());
		}
		return items;
	}
	public ArrayList<MonthAndSum> getTeuByShipToStationEverymouth(int year,String ship,String station){
		ArrayList<MonthAndSum> items=new ArrayList<MonthAndSum>();
		try {
			// Three quoted arguments in the order year, company, station.
			JSONArray jsons=edi.getJSONArrayData(fromNode, toNode, "TeuByShipToStationEverymouth", String.format("[\"%d\",\"%s\",\"%s\"]", year,ship,station), userName, passWord);
			int j=jsons.length();
			for (int i = 0; i < j; i++) {
				JSONObject json=jsons.getJSONObject(i);
				items.add(new MonthAndSum(getString(json,"MONTH"), getInt(json,"SUM")));
			}
		
		} catch (Exception e) {
			logger.info(year+"年"+ship+"船公司"+station+"站点查询TEU出现异常"+e.getMessage());
		}
		return items;
	}
}
