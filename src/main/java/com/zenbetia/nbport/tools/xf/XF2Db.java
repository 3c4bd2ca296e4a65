/*
 * Writes one decoded controller Message to the fire-monitor tables. An empty "msgs" list moves
 * this controller's live rows for that info code into history, unless the code is "100". A
 * non-empty list adds one live row per entry, and all rows added in one call share the same
 * creation time.
 */
package com.zenbetia.nbport.tools.xf;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class XF2Db {
	private IWorkspace workspace = null;
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public XF2Db(IWorkspace workspace){
		this.workspace = workspace;
	}

	public void xfInfo2Db(Message msg) throws EcityException, JSONException{
		String tableName = "ZH_FIREMONITOR_LIVE";
		ITableClass tableClass = workspace.getTableClass(tableName);
		
		JSONObject message = msg.getMessages();
		// getJSONArray throws if "msgs" is absent, which happens when decoding failed before that
		// key was set.
		int count = message.getJSONArray("msgs").length();
		
		if(count == 0){
			// Info code "100" with no entries returns here without touching either table.
			if(msg.getInfoCode().equals("100"))
				return;
			try {
				workspace.startEdit();
				
				// Live rows for this controller and info code are copied to history before they
				// are deleted. Both statements run in one edit, so a failure rolls back the copy
				// too. The controller number and info code go as parameters.
				Object[] values = { msg.getControllerNo(), msg.getInfoCode() };
				String sql = "insert into ZH_FIREMONITOR_HIS SELECT * FROM ZH_FIREMONITOR_LIVE WHERE CONTROLLER_NO = ? and INFO_CODE = ?";
				workspace.getDb().executePreparedSqlNoQuery(sql, null, values);
				
				sql = "delete ZH_FIREMONITOR_LIVE WHERE CONTROLLER_NO = ? and INFO_CODE = ?";
				workspace.getDb().executePreparedSqlNoQuery(sql, null, values);
				
				workspace.endEdit();
			} catch (EcityException e) {
				e.printStackTrace();
				workspace.rollbackEdit();
			}
		}else{
			String strDate = df.format(new Date());
			for(int i = 0; i < count; i++){
				try {
					Record r = tableClass.createRecord();
					JSONObject obj = message.getJSONArray("msgs").getJSONObject(i);
					for(Iterator it = obj.keys(); it.hasNext();){
						String key = (String)it.next();
						// Every JSON key is used as a column name, so each key the decoder emits
						// must exist in the live table.
						r.setValue(key, obj.get(key));
					}
					r.setValue("CREATETIME", strDate);
					tableClass.append(r);
				} catch (EcityException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
