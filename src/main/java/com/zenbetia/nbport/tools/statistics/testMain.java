/*
 * Console drivers and a JSON helper built on StatisticsServer, all pointed at one fixed service
 * URL. main queries one fixed month and drills down through TEU totals from zones to categories to
 * stations, printing each parent's own total beside the sum of its children so the two can be
 * compared. It then prints train codes with their monthly series, then ships with per-station and
 * per-month figures. main2 starts a scheduled Synchronization run, and main3 calls the nested
 * htlytj helper, which turns server results into nested JSONObject and JSONArray trees and builds
 * twelve-month series per train code.
 */
package com.zenbetia.nbport.tools.statistics;

import com.zenbetia.nbport.tools.statistics.core.StatisticsServer;
import com.zenbetia.nbport.tools.statistics.defObjects.AmountOfWork;
import com.zenbetia.nbport.tools.statistics.defObjects.CategoryAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.MonthAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.SlcodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.StationAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.TraincodeAndSum;
import com.zenbetia.nbport.tools.statistics.defObjects.ZoneAndSum;
import com.zenbetia.nbport.tools.statistics.service.Synchronization;

import java.util.ArrayList;
import java.util.Calendar;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class testMain {
	public static void main(String[] args) {
		try {
			int year= 2016;
			int month =6;
			StatisticsServer server= new StatisticsServer("http://203.0.113.10:8888/com.nbport.ediesb.service.EDIESBService",
        			"", "",null);
			// The returned work amounts are discarded here, so this call has no effect on the
			// printed output.
			server.getAmountOfWork(year);
			//堆场
			ArrayList<ZoneAndSum> zoneAndSums = server.getTeuByYearAndMouth(year, month);
			int zonesize = zoneAndSums.size();
			for (int i = 0; i < zonesize; i++) {
				ArrayList<CategoryAndSum> categoryAndSums = server.getTeuByAreaAndYearAndMouth(year, month, zoneAndSums.get(i).zone);
				// sum collects the category totals of this zone; with categories of 30 and 20 it
				// reaches 50, printed next to the zone's own sum.
				int sum =0;
				int categorysize = categoryAndSums.size();
				for (int j = 0; j < categorysize; j++) {
					sum = sum + categoryAndSums.get(j).sum;
					// Each category value is passed as the city argument to fetch its station
					// breakdown, whose totals sum2 adds up.
					ArrayList<StationAndSum>	stationAndSums =server.getTeuByCityAndYearAndMouth(year, month, categoryAndSums.get(j).category);
					int sum2 =0;
					int stationsize = stationAndSums.size();
					for (int k = 0; k < stationsize; k++) {
						sum2 =sum2 + stationAndSums.get(k).sum; 
					}
					System.out.println(categoryAndSums.get(j).category + "的总量为"+categoryAndSums.get(j).sum+ "子对象的计数为：" + sum2);
				}
				System.out.println();
				System.out.println(zoneAndSums.get(i).zone + "的总量为" + zoneAndSums.get(i).sum + "子对象的计数为：" + sum);
				System.out.println("--------------------------------------------------------------------");
			}
			//火车
			ArrayList<TraincodeAndSum> traincodeAndSums = server.getTeuByTrain(year, month);
			int traincodeAndSumssize = traincodeAndSums.size();
			for (int i = 0; i < traincodeAndSumssize; i++) {
				System.out.println("--------------------------------------------------------------------");
				System.out.println(traincodeAndSums.get(i).traincode + month + "月份为：" + traincodeAndSums.get(i).sum);
				System.out.println();
				// Besides the one-month figure, the whole year's monthly series is fetched for
				// each train code.
				ArrayList<MonthAndSum>	monthAndSums = server.getTeuByTrainAndYear(year, traincodeAndSums.get(i).traincode);
				int monthsize = monthAndSums.size();
				for (int j = 0; j < monthsize; j++) {
					System.out.println(traincodeAndSums.get(i).traincode + "的"+ monthAndSums.get(j).month + "月份为：" + monthAndSums.get(j).sum);
				}
			}
			//船舶数据
			ArrayList<SlcodeAndSum> slcodeAndSums = server.getTeuByShip(year, month);
			int slcodeAndSumssize = slcodeAndSums.size();
			for (int i = 0; i < slcodeAndSumssize; i++) {
				System.out.println("--------------------------------------------------------------------");
				System.out.println(slcodeAndSums.get(i).slcode + month + "月份为：" +slcodeAndSums.get(i).sum);
				System.out.println();
				// Station totals are queried by year and ship code; the month appears only in the
				// printed label.
				ArrayList<StationAndSum> stationAndSums = server.getTeuByShipToStation(year, slcodeAndSums.get(i).slcode);
				int stationAndSumssize = stationAndSums.size();
				for (int j = 0; j < stationAndSumssize; j++) {
					System.out.println(slcodeAndSums.get(i).slcode + "的"+ stationAndSums.get(j).station + "站：" + month + "月份为：" +stationAndSums.get(j).sum);
					System.out.println("-----------------");
					// A further monthly series is fetched for each ship and station pair, so the
					// number of calls grows with ships times stations.
					ArrayList<MonthAndSum> monthAndSums =server.getTeuByShipToStationEverymouth(year, slcodeAndSums.get(i).slcode, stationAndSums.get(j).station);
					int m = monthAndSums.size();
					for (int k = 0; k < m; k++) {
						System.out.println(slcodeAndSums.get(i).slcode + "的"+ stationAndSums.get(j).station + "站"+monthAndSums.get(k).month + "月份为：" + monthAndSums.get(k).sum);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Builds a Synchronization for the fixed period "2015" and "5" with fixed service and database
	 * settings and a log directory, then starts its schedule with an argument of 10.
	 */
	public static void main2(String[] args) {
		String serverUrl = "http://203.0.113.10:8888/com.nbport.ediesb.service.EDIESBService";
		String uername = "";
		String password = "";
		String gisDbUrl = "203.0.113.20:1521:eport";
		String gisDbUser = "DB_USER";
		String gisDbPassword = "DB_PASSWORD";
		String loggerPath = "E:\\SVN\\Jetty\\webapps\\ServiceEngine\\bin\\";
	
		try {
			Synchronization syn = new Synchronization("2015", "5", serverUrl, "", "", gisDbUrl, gisDbUser, gisDbPassword, loggerPath);
			syn.StartSchedule(10);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds an htlytj helper and calls getStatistics, discarding the result.
	 */
	public static void main3(String[] args) {
		htlytj test = new htlytj();
		try {
			test.getStatistics();
			int i = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Each instance creates its own StatisticsServer at construction, using the fixed service URL
	 * with empty credentials.
	 */
	public static class htlytj {
		private String serverUrl = "http://203.0.113.10:8888/com.nbport.ediesb.service.EDIESBService";
		StatisticsServer server= new StatisticsServer(serverUrl, "", "",null);
		
		/**
		 * Builds the current month's overview: year-level work amounts plus an items array of
		 * zones, each zone holding its own items array of categories with sums. The arrays are
		 * attached before they are filled, so the output depends on put keeping the array itself
		 * rather than a copy.
		 */
		public JSONObject getAreaStatistics() throws JSONException {
	        // Calendar.MONTH is zero-based, so one is added; in June month is 6.
	        Calendar calendar = Calendar.getInstance();
	        int year = calendar.get(Calendar.YEAR);
	        int month = calendar.get(Calendar.MONTH) + 1;
	        
	        JSONObject json = new JSONObject();
	        JSONArray jsons = new JSONArray();
        	AmountOfWork aw = server.getAmountOfWork(year);
	        json.put("thismonth", aw.thismouth);
	        json.put("thisyearall", aw.thisyearall);
	        json.put("yearplan", aw.yearplan);
	        json.put("month", aw.month);
	        json.put("progress", aw.progress);
	        json.put("items", jsons);
	    		//堆场
    		ArrayList<ZoneAndSum> zs = server.getTeuByYearAndMouth(year, month);
    		int j = zs.size();
    		for(int i = 0; i< j; i++) {
    			JSONObject zjson = new JSONObject();
            	JSONArray objs = new JSONArray();
            	zjson.put("zone", zs.get(i).zone);
            	zjson.put("sum", zs.get(i).sum);
            	zjson.put("items", objs);
            	
            	ArrayList<CategoryAndSum> cs = server.getTeuByAreaAndYearAndMouth(year, month, zs.get(i).zone);
            	int n = cs.size();
            	for(int m = 0; m < n; m++) {
            		JSONObject obj = new JSONObject();
            		obj.put("category", cs.get(m).category);
            		obj.put("sum", cs.get(m).sum);
            		objs.put(obj);
            	}
            	
            	jsons.put(zjson);
    		}
        	
	        return json;
		}
		
		/**
		 * Looks up a month in a series whose month field is a two-digit string, padding with a
		 * leading zero: 3 matches "03" and 11 matches "11". The first match wins; an empty list or
		 * a missing month gives 0.
		 */
		public int getSum(ArrayList<MonthAndSum> ms, int month) {
    		String mt = String.valueOf(month);
    		if(month < 10) {
    			mt = "0" + month;
    		}
			int j = ms.size();
    		for(int i = 0; i < j; i ++) {
    			if(mt.equals(ms.get(i).month)) {
    				return ms.get(i).sum;
    			}
    		}
    		
    		return 0;
    	}
		
		/**
		 * Returns a name plus an items array that holds a rolling series of per-month sums for one
		 * train code, read from last year's and this year's monthly series.
		 */
		public JSONObject get12monthSum(int year, int month, String traincode) throws JSONException {
			JSONObject json = new JSONObject();
			json.put("name", traincode);
			JSONArray jsons = new JSONArray();
			json.put("items", jsons);
			
			// For a month below 12 the window holds twelve entries: month 6 gives last year's
			// months 8 to 12 (five) and then this year's months 1 to 7 (seven), while month 11
			// gives nothing from last year and this year's months 1 to 12.
			if(month < 12) {
	    		ArrayList<MonthAndSum> items = server.getTeuByTrainAndYear(year - 1, traincode);
	    		//去年的月份
	    		for(int i = month + 2; i < 13; i ++) {
	    			JSONObject js = new JSONObject();
	    			// Labels are not zero-padded, as in 2015-8; getSum pads only for the lookup.
	    			js.put("yearmonth", (year - 1) + "-" + i);
	    			js.put("sum", getSum(items, i));
	    			jsons.put(js);
	    		}
	    		
	    		items = server.getTeuByTrainAndYear(year, traincode);
	    		int j = month + 2;
	    		for(int i = 1; i < j; i ++) {
	    			JSONObject js = new JSONObject();
	    			js.put("yearmonth", year + "-" + i);
	    			js.put("sum", getSum(items, i));
	    			jsons.put(js);
	    		}
	    	} else {
	    		ArrayList<MonthAndSum> items = server.getTeuByTrainAndYear(year, traincode);
	    		for(int i = 1; i < 13; i ++) {
	    			int y = month + 1;
	    			for(int x = 1; x <= y; x++) {
	    				JSONObject js = new JSONObject();
		    			js.put("yearmonth", year + "-" + i);
		    			js.put("sum", getSum(items, i));
		    			jsons.put(js);
	    			}
	    		}
	    	}
			
			return json;
		}
		
		public JSONObject getStatistics() throws JSONException {
			JSONObject json = new JSONObject();
	    	return json;
	    }
	}
}
