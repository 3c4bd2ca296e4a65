/*
 * Unbinds one truck. It resolves the device code from carinfo.gps_id and upserts the truck by
 * truck_no with ISBIND "0" so the stored flag shows it unbound. It then removes the device link
 * and stamps the unbind time. Errors are logged, not thrown.
 */
package com.zenbetia.nbport2.tools.gps;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class GPSUNBind_CY  extends GPSBind{
	
	  public GPSUNBind_CY(IWorkspace workspace) {
		super(workspace);
		
	}

	@Override
	public void save2Oracle(String strJson){
		   try {
			   JSONObject obj = new JSONObject(strJson);
			   JSONObject carinfo = obj.getJSONObject("carinfo");
			   
			   String strSbbm = querySbbm(carinfo.getString("gps_id"));
			   long gid = saveCar(carinfo.getString("truck_no"), "", "1", "北二集司", "beierjisi", "0");
			   unbind(strSbbm, gid);

		} catch (JSONException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		  
	  }
}
