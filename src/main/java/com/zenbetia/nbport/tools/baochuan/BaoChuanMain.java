/*
 * Each pass reads the distinct MMSIs from NBPORT_SSZZ_ZY and asks the ship service for their
 * positions in batches of batchSize. It then writes one row per MMSI into NBPORT_BCW_BOAT,
 * updating the existing row or appending a new one. The constructor opens the logger and the
 * workspace that ToData uses, so it must complete before startup hands ToData to the Schedule.
 */
package com.zenbetia.nbport.tools.baochuan;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.nbport.tools.sszz.Schedule;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * 宝船网船位同步: each pass asks the ship service for the latest positions of the ships in
 * NBPORT_SSZZ_ZY and keeps one row per MMSI in NBPORT_BCW_BOAT (MMSI, X, Y, LASTTIME).
 */
public class BaoChuanMain {

	// 船位查询url
	private static final String queryShips = "http://typhoon.myships.com/ShipSynchServer/getShipsByMmsi";

	/**
	 * This table is keyed by MMSI in this class, and the GID of an existing row is what update
	 * targets.
	 */
	private static final String tableName = "NBPORT_BCW_BOAT";

	// 每次请求的船数
	private static final int batchSize = 100;

	/**
	 * This service key is sent as the "key" parameter of every request.
	 */
	private final String _key;
	private Logger _logger;
	private IWorkspace _workspace;
	private final Schedule _schedule = new Schedule();

	public BaoChuanMain(String key, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) {
		_key = key;
		try {
			// loggerPath is a prefix and must end with a separator. The file is named bcw_ plus
			// the yyyy-MM-dd of construction, so every pass of this instance logs to that one
			// file.
			loggerPath += String.format("logs\\bcw_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			_logger = LoggerHelp.getLogger(loggerPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", gisDbUrl, gisDbUser, gisDbPassword, 1, 5);
		try {
			_workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			// The failure is only logged, and construction still completes.
			_logger.info(e.getMessage());
		}
	}

	/** 每分钟同步一次, 立即首次执行 */
	public void startup() {
		_schedule.Start(new Runnable() {
			@Override
			public void run() {
				ToData();
			}
		}, 1);
	}

	public void ToData() {
		try {
			_logger.info(String.format("\n时间：%s 开始船位同步", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			List<String> mmsis = new ArrayList<String>();
			// DISTINCT keeps each MMSI once, so no request asks for the same ship twice.
			for (DataRow dr : _workspace.getDb().executeSql("SELECT DISTINCT MMSI FROM NBPORT_SSZZ_ZY WHERE MMSI IS NOT NULL").getRows()) {
				mmsis.add(dr.getString("MMSI"));
			}
			ITableClass table = _workspace.getTableClass(tableName);
			HashMap<String, Long> oids = new HashMap<String, Long>();
			// This maps each stored MMSI to its GID so that an answer can update the existing row.
			// If two rows share an MMSI, the one read last wins.
			for (Record record : table.search(null)) {
				oids.put(record.getStringValue("MMSI"), record.getOID());
			}
			int count = 0;
			// For example, 250 MMSIs give three requests, for indexes 0–99, 100–199 and 200–249,
			// because Math.min caps the last subList at the list size. An empty list sends no
			// request.
			for (int i = 0; i < mmsis.size(); i += batchSize) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("key", _key);
				// The batch goes as one comma-joined value, which BaoChuanAPI URL-encodes.
				params.put("mmsi", String.join(",", mmsis.subList(i, Math.min(i + batchSize, mmsis.size()))));
				// The answer must be a JSON object holding a "result" array. Anything else throws
				// and ends the whole pass, but rows written by earlier batches stay.
				JSONArray results = new JSONObject(BaoChuanAPI.getBaoChuanResult(queryShips, params)).getJSONArray("result");
				for (int j = 0; j < results.length(); j++) {
					JSONObject ship = results.getJSONObject(j);
					Record record = table.createRecord();
					record.setValue("MMSI", ship.getString("mmsi"));
					record.setValue("X", ship.getDouble("lon"));
					record.setValue("Y", ship.getDouble("lat"));
					record.setValue("LASTTIME", ship.getString("time"));
					// The lookup uses the MMSI in the answer, not the one that was requested.
					Long oid = oids.get(ship.getString("mmsi"));
					if (oid != null) {
						table.update(oid, record);
					} else {
						// Recording the new GID means a second answer for the same MMSI in this
						// pass updates that row instead of appending another.
						oids.put(ship.getString("mmsi"), table.append(record));
					}
					// count totals the ships written across all batches for the closing log line.
					count++;
				}
			}
			_logger.info(String.format("\n时间：%s 完成%d条船位同步", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), count));
		} catch (Exception e) {
			// A failure ends only this pass. The next call of ToData rebuilds both the MMSI list
			// and the GID map from the tables.
			_logger.info("船位同步出现异常" + e.getMessage());
		}
	}
}
