/*
 * Pulls current storms and their track details from two remote queries through BaoChuanAPI and
 * writes them into the GIS workspace. ToData() is the public entry: it fetches the storm list and
 * upserts each storm through ToData(Element), then for each storm fetches details, deletes its old
 * detail rows and appends the fresh ones. The workspace and logger are injected and are its only
 * state, and failures are printed or logged instead of being thrown to the caller.
 */
package com.zenbetia.nbport.tools.Weather;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.baochuan.BaoChuanAPI;
import com.zenbetia.nbport.tools.sszz.Element;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class TyphoonAgent {

	// 台风查询url
	private static final String queryTyphoon = "http://typhoon.myships.com/ShipSynchServer/getNewestTyphoons";

	// 台风描述查询url
	private static final String queryTyphoondesc = "http://typhoon.myships.com/ShipSynchServer/getAllTyphoonByStormId";

	private IWorkspace _workspace = null;
	private Logger _logger;

	public TyphoonAgent(IWorkspace workspace, Logger logger) {
		_workspace = workspace;
		_logger = logger;
	}

	private ArrayList<Element> getTyphoons() throws Exception {
		try {
			ArrayList<Element> items = new ArrayList<Element>();
			// The response must hold a "result" array; a missing key, or a bad entry in
			// Typhoon.init, aborts the whole list, so the run writes nothing.
			JSONObject json = new JSONObject(BaoChuanAPI.getBaoChuanResult(queryTyphoon, null));
			JSONArray results = json.getJSONArray("result");
			for (int i = 0, j = results.length(); i < j; i++) {
				Typhoon typhoon = new Typhoon();
				typhoon.init(results.getJSONObject(i));
				items.add(typhoon);
			}
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	private ArrayList<Element> getTyphoonDescs(String id) throws Exception {
		try {
			ArrayList<Element> items = new ArrayList<Element>();
			HashMap<String, String> params = new HashMap<String, String>();
			// The storm's Id is sent as the stormId parameter, so one call returns every detail
			// entry for that storm.
			params.put("stormId", id);
			JSONObject json = new JSONObject(BaoChuanAPI.getBaoChuanResult(queryTyphoondesc, params));
			JSONArray results = json.getJSONArray("result");
			for (int i = 0, j = results.length(); i < j; i++) {
				TyphoonDesc desc = new TyphoonDesc();
				desc.init(results.getJSONObject(i));
				items.add(desc);
			}
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void ToData() {
		try {
			_logger.info(String.format("\n时间：%s 开始本次执行任务:开始台风数据同步", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			ArrayList<Element> tfs = getTyphoons();
			// Storm rows are upserted first. Each storm's detail rows are then fetched, deleted and
			// reinserted, because TyphoonDesc's filter matches nothing and saving alone would
			// append duplicates every run.
			ToData(tfs);
			if (tfs != null && !tfs.isEmpty()) {
				for (int i = 0, j = tfs.size(); i < j; i++) {
					Typhoon tf = (Typhoon) tfs.get(i);
					// A failed detail fetch keeps this storm's old details and goes on with the next
					// storm.
					try {
						ArrayList<Element> descs = getTyphoonDescs(tf.Id);
						// Deletion happens only after the fetch succeeded, so a failed fetch
						// leaves the stored rows as they were.
						DeleteData(tf.Id);
						ToData(descs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The count is the number of storms, not the number of detail rows written.
			_logger.info(String.format("\n时间：%s 完成本次执行任务:完成%d条台风数据同步", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), tfs.size()));
		} catch (Exception e) {
			// Catching here means a scheduled run never throws, so the next run is still
			// attempted.
			e.printStackTrace();
		}
	}

	private void ToData(Element element) {
		try {
			// Finds rows with the element's filter; when at least one matches, the first is
			// overwritten by its OID, otherwise a new record is appended.
			ITableClass tableClass = _workspace.getTableClass(element.getTableName());
			List<Record> updateRecords = tableClass.search(element.getFilter());
			if (updateRecords.size() > 0) {
				Record record = updateRecords.get(0);
				element.setRecord(record);
				tableClass.update(record.getOID(), record);
			} else {
				Record record = tableClass.createRecord();
				element.setRecord(record);
				tableClass.append(record);
			}
		} catch (EcityException ex) {
			String msg = ex.getMessage();
			_logger.info(msg);
		}
	}

	private void ToData(ArrayList<Element> elements) {
		if (elements != null && !elements.isEmpty()) {
			for (int i = 0, j = elements.size(); i < j; i++) {
				ToData(elements.get(i));
			}
		}
	}

	private void DeleteData(String id) {
		try {
			// A failed delete is only printed, and the caller still appends the new details on top
			// of any remaining rows.
			_workspace.getDb().executeSqlNoQuery(String.format("DELETE NBPORT_QX_TPYHOONXQ WHERE ID = '%s'", String.valueOf(id).replace("'", "''")));
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}
}
