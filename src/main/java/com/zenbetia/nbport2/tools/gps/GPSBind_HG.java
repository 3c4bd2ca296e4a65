/*
 * Processes a batch of "rows" and binds or unbinds each vehicle according to END_TIM. An empty
 * END_TIM saves the vehicle with ISBIND "1" and binds the device; otherwise it saves with "0" and
 * unbinds. The first exception stops the remaining rows and is only logged.
 */
package com.zenbetia.nbport2.tools.gps;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class GPSBind_HG extends GPSBind {
	public GPSBind_HG(IWorkspace workspace){
		  super(workspace);
	  }

	  @Override
	  public void save2Oracle(String strJson){
		   try {
			   JSONObject obj = new JSONObject(strJson);
			   JSONArray array = obj.getJSONArray("rows");
			   for(int i =0;i<array.length();i++){
				   JSONObject carinfo = array.getJSONObject(i);
				   // MACH_NAM is used as the plate key CPH and MACH_NO goes into CH.
				   String sbbm = querySbbm(carinfo.getString("GPS_COD"));
				   if(carinfo.getString("END_TIM").isEmpty()){
					   long gid = saveCar(carinfo.getString("MACH_NAM"), carinfo.getString("MACH_NO"),"1", "镇司", "zhensi", "1");
					   bind(sbbm, "2", gid);
					   logger.info("化工区车绑定成功"+carinfo.getString("MACH_NAM"));
				   }else{
					   long gid = saveCar(carinfo.getString("MACH_NAM"), carinfo.getString("MACH_NO"),"1", "镇司", "zhensi", "0");
					   unbind(sbbm, gid);
					   logger.info("化工区车解绑成功"+carinfo.getString("MACH_NAM"));
				   }
			   }
		} catch (JSONException e) {
			
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
	  }
}
