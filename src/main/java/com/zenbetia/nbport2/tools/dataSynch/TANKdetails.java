/*
 * Sets the current cargo and an MSDS id on tank records in ZH_CG_HG from a JSON batch whose "rows"
 * each give a yard location name and a cargo name. The tank table is read from the first workspace
 * and the hazard lookups from the second. For each row it searches HAZARD_META by PM = cargo name
 * and takes the CASCODE of the first hit. It then runs a join over dt_p1 and dt_p7 to pick an
 * MSDSID for that CAS code. Last, it updates the first tank whose 设备编码 matches either form of the
 * location code.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class TANKdetails  extends CommonSynch{
	private IWorkspace workspace;
	private IWorkspace workspaceYj;
	/**
	 * Base join of dt_p1 and dt_p7 on msdsid; saveData appends a CAS condition to it, which is why
	 * that condition starts with " and".
	 */
	private static String SQL_MSDSCOUNT = "select * from dt_p1, dt_p7 where dt_p1.msdsid = dt_p7.msdsid ";
	public TANKdetails(IWorkspace workspacehg, IWorkspace workspaceyj) {
		super(workspacehg, "ZH_CG_HG");
		workspace = workspacehg;
		workspaceYj = workspaceyj;
	}

	@Override
	public void saveData(String strJson) throws EcityException, JSONException {
		ITableClass tableClass = workspace.getTableClass("ZH_CG_HG");
		ITableClass HzTableClass = workspaceYj.getTableClass("HAZARD_META");
		JSONObject data = new JSONObject(strJson);
		JSONArray array = data.getJSONArray("rows");
		int len = array.length();
		for(int i =0;i< len;i++){
			JSONObject row = array.getJSONObject(i);
			// getString throws JSONException when a key is missing, which ends the loop and leaves
			// later rows untouched. A location such as "AB123" is also tried as "AB-123".
			String YARD_LOC_NAM =row.getString("YARD_LOC_NAM");
			String CARGO_NAM = row.getString("CARGO_NAM");
			//替换编码规则 -
			String CODE = YARD_LOC_NAM.substring(0,2)+"-"+YARD_LOC_NAM.substring(2,YARD_LOC_NAM.length());
			
			// One filter serves both searches: where1 goes in first for the hazard lookup, then
			// where replaces it for the tank lookup, so the two setWhere calls must stay in this
			// order.
			QueryFilter filter = new QueryFilter();
			// single quotes are doubled so values cannot break out of the SQL literals
			String where = "设备编码 in ('"+YARD_LOC_NAM.replace("'", "''")+"','"+CODE.replace("'", "''")+"')";
			String where1 = "PM = '"+CARGO_NAM.replace("'", "''")+"'";
			// msdsId stays empty when the cargo has no hazard match, the CASCODE is blank or the
			// join returns no row, and the update then writes that empty value into MSDS.
			String msdsId = "";
			filter.setWhere(where1);
			List<Record> recordHzs = HzTableClass
					.search(filter);
			if(recordHzs!=null&&recordHzs.size()>0){
				String recordHzCase = recordHzs.get(0).getStringValue("CASCODE");
				if(recordHzCase!= null&&!recordHzCase.isEmpty()){
					DataTable dt = null;
					String whereCa = SQL_MSDSCOUNT + " and dt_p1.p1_cas in ('" + recordHzCase.replace("'", "''") + "')";
					dt = workspaceYj.getDb().executeSql(whereCa);
					if (dt != null && dt.getRows().size() > 0) {
						DataRow dr =  dt.getRows().get(0);
						msdsId = dr.getString("MSDSID");
					}
				}
			}
			
			
			filter.setWhere(where);
			List<Record> records = tableClass
					.search(filter);
			// Only the first matching tank is updated, and a row with no match is skipped
			// silently.
			if(records!=null&&records.size()>0){
				Record record = records.get(0);
				record.setValue("当前货种", CARGO_NAM);
				record.setValue("MSDS", msdsId);
				tableClass.update(record.getOID(), record);
			}

		}
	}

}
