/*
 * Base for the table sync classes. save2Oracle parses a JSON push and turns each element of its
 * rows array into a record of the table named at construction. Each record goes to
 * saveData(ITableClass, Record), which appends here and which subclasses override to update by key
 * columns. A row that fails with EcityException is logged and skipped, and the remaining rows are
 * still saved.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.define.common.AttField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class CommonSynch {

	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public String tableName = "";

	private IWorkspace workspace = null;

	public CommonSynch(IWorkspace workspace, String tableName) {
		this.workspace = workspace;
		this.tableName = tableName;
	}

	/**
	 * Any failure in getting or writing the logger is swallowed, so logging never stops a sync.
	 */
	public void writeLog(Level level, String info) {
		try {
			Logger logger = LoggerHelp.getToDayFileForDebugs();
			logger.log(level, info);
		} catch (Exception e) {
		}
	}

	// 转义SQL字符串中的单引号
	protected static String escapeSql(String value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal, e.g. O'K
		// becomes O''K. null stays null and becomes the text null once concatenated.
		return value == null ? null : value.replace("'", "''");
	}

	public void saveData(String strJson) throws EcityException, JSONException {}

	// 保存到数据库
	public void save2Oracle(String strJson) throws EcityException, JSONException {
		ITableClass tableClass = workspace.getTableClass(tableName);
		// Taken once before the loop, so every record of one push gets the same SYCN_TIME.
		String strDate = df.format(new Date());
		JSONObject data = new JSONObject(strJson);
		JSONArray array = data.getJSONArray("rows");
		int count = array.length();
		for (int i = 0; i < count; i++) {
			JSONObject obj = new JSONObject();
			// Only EcityException is caught per row. A JSONException, such as from a non-object
			// element, stops the loop and propagates, and the final log line is skipped.
			try {
				obj = array.getJSONObject(i);
				Record r = createRecordByJSON(tableClass, obj, strDate);
				saveData(tableClass, r);
			} catch (EcityException e) {
				writeLog(Level.WARNING, tableName + ":" + e.getMessage());
				writeLog(Level.INFO, tableName + ":" + obj.toString());
			}
		}
		// count is the number of rows received, including any that failed.
		writeLog(Level.INFO, "成功同步" + count + "条数据到" + tableName);
	}

	// 通过json对象创建Record对象
	public Record createRecordByJSON(ITableClass tableClass, JSONObject obj, String strDate) throws EcityException, JSONException {
		// Copies, as strings, only JSON keys equal to a column name of the table; unmatched
		// columns stay unset. SYCN_TIME is set last, so it overrides any value the JSON gave.
		Record r = tableClass.createRecord();
		List<AttField> fields = tableClass.getFields();
		for (int i = 0; i < fields.size(); i++) {
			String key = fields.get(i).getColname();
			if (obj.has(key)) {
				r.setValue(key, obj.getString(key));
			}
		}
		r.setValue("SYCN_TIME", strDate);
		return r;
	}

	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		// Plain append with no lookup; the keyed subclasses replace this with update-or-append.
		tableClass.append(record);
	}

}
