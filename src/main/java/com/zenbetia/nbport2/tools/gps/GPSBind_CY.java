/*
 * Handles one truck message of the form {carinfo, ctninfo}. The truck is upserted by truck_no with
 * ISBIND "1", and the device named by gps_id is bound to it. The truck's container rows in
 * GPS_CARINFO are then replaced with the ctninfo array. JSON and EcityException failures are
 * printed and logged, not rethrown, so a failure stops the remaining steps but keeps whatever
 * already ran.
 */
package com.zenbetia.nbport2.tools.gps;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class GPSBind_CY extends GPSBind{
	  private static String GPS_CARINFO = "GPS_CARINFO";
	  public GPSBind_CY(IWorkspace workspace){
		  super(workspace);
	  }

	  @Override
	  public void save2Oracle(String strJson){
		   try {
			   JSONObject obj = new JSONObject(strJson);
			   JSONObject carinfo = obj.getJSONObject("carinfo");
			   JSONArray ctninfos = obj.getJSONArray("ctninfo");
			   
			   //saveCarinfo
			   String strTruckNo = carinfo.getString("truck_no");
				// Fixed values: empty CH, CLLX "1", a set SSQY/GS pair and ISBIND "1". The
				// returned gid is the vehicle id that bind links to.
				long gid = saveCar(strTruckNo, "","1", "北二集司", "beierjisi", "1");
			   String strSbbm = querySbbm(carinfo.getString("gps_id"));
			   // "2" is stored both as TYPE on the link and as HANDLETYPE in the history.
			   bind(strSbbm, "2", gid);
			   //savectninfo
			   saveCtnInfo(strTruckNo, ctninfos);
		} catch (JSONException e) {
			
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		  
	  }
	  
	  /**
	   * Every field is read with getString, so a container missing any key throws after the delete
	   * and after the earlier appends. This leaves only part of the set saved. An empty array
	   * leaves the truck with no container rows.
	   */
	  private void saveCtnInfo(String truckno, JSONArray jaCtnInfo) throws EcityException, JSONException{
		  int total = jaCtnInfo.length();
		  // The delete runs once before the appends so the new rows are not removed with the truck's
		  // older rows.
		  String delWhere = "DELETE  GPS_CARINFO WHERE TRUCK_NO = '"+truckno.replace("'", "''")+"'";
		  getWorkspace().getDb().executeSql(delWhere);
		  for(int index = 0; index<total; index++){
			  JSONObject joCtnInfo = jaCtnInfo.getJSONObject(index);
			  String ctnNo = joCtnInfo.getString("ctn_no");
			  // The table class is fetched again for each container, and each one is appended as
			  // its own record.
			  ITableClass tableClass = getWorkspace().getTableClass(GPS_CARINFO); 
			  Record  rec = tableClass.createRecord();
			  rec.setValue("TRUCK_NO", truckno);
			  rec.setValue("CTN_NO", ctnNo);
			  rec.setValue("CTN_SIZE", joCtnInfo.getString("ctn_size"));
			  rec.setValue("CTN_TYPE", joCtnInfo.getString("ctn_type"));
			  rec.setValue("CTN_STATUS", joCtnInfo.getString("ctn_status"));
			  rec.setValue("CTN_OPERATOR_CODE", joCtnInfo.getString("ctn_operator_code"));
			  rec.setValue("VESSEL_IE", joCtnInfo.getString("vessel_ie"));
			  rec.setValue("VESSEL_NAMEE", joCtnInfo.getString("vessel_namee"));
			  rec.setValue("VESSEL_NAMEC", joCtnInfo.getString("vessel_namec"));
			  rec.setValue("CLASS", joCtnInfo.getString("class"));
			  rec.setValue("VOYAGE", joCtnInfo.getString("voyage"));
			  rec.setValue("UNDG_NO", joCtnInfo.getString("undg_no"));
			  rec.setValue("FORWARDER_CODE", joCtnInfo.getString("forwarder_code"));
			  rec.setValue("FIRST_INQUAY_TIME", joCtnInfo.getString("first_inquay_time"));
			  
			  tableClass.append(rec);
		  }
	  }
}
