/*
 * Pulls monitoring readings from an HTTP service as JSON and writes them into Oracle tables,
 * matching each reading to a row of the ZH_JC_META table by key. One pass of SynchServer does four
 * things in order: it loads the meta table once, copies the live tables into history tables at
 * most every 640 seconds, applies the new readings, and then recomputes display level, volume and
 * mass for tank rows while logging the start and end of level alarms. The maps krqtAlarmInfo,
 * overYewei and belowYewei keep alarm state in memory between passes. The constructors seed
 * overYewei and belowYewei from open history rows. StartSchedule repeats passes on a single
 * thread.
 */
package com.zenbetia.nbport2.tools.zhMonitorSynch;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;
import com.zenbetia.util.url.HttpUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class MonitorDataSynchZH {
	/**
	 * Runs a single pass with the default constructor and then returns; no schedule is started.
	 */
	public static void main(String[] args) throws java.text.ParseException, EcityException {
		MonitorDataSynchZH synch = new MonitorDataSynchZH();
		synch.SynchServer();
	}

	/**
	 * df1 parses the service's timestamps after formatDate cuts the fraction. df2 produces the
	 * text that every SQL to_date call parses with 'yyyy-MM-dd hh24:mi:ss'. Both are static and
	 * shared by all instances.
	 */
	private static DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private static DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// 监测对象配置表

	private static Map<String, Record> _METAS = null;
	private final String TABLE_META = "ZH_JC_META";
	// workspace
	private IWorkspace workspace = null;

	// 日志
	private Logger logger = null;

	private String _gisDbUrl = "";

	private String _gisDbUser = "";

	private String _gisDbPassword = "";

	/**
	 * Stays null until the first pass, which always writes history; after that it holds the time
	 * of the last history snapshot.
	 */
	private Date lastSychTime = null;

	/**
	 * Maps an msds id to a density string, and also keeps the "0" stored for misses.
	 */
	private Map<String, String> densities = null;
	/**
	 * Holds the last FacadeValue per SBBM for rows outside ZH_CG_HG. It starts empty, so the first
	 * reading after start never closes a ZH_KRQT_HIS alarm.
	 */
	private Map<String, String> krqtAlarmInfo = null;
	/**
	 * overYewei and belowYewei hold the device codes that have an open high or low level alarm row
	 * in ZH_CG_YWBJ_HIS.
	 */
	private Map<String, String> overYewei = null; 
	private Map<String, String> belowYewei = null; 
	private IWorkspace meta_workspace = null;

	/**
	 * Connects lazily; a failed connect leaves the field null, so the next call tries again.
	 */
	private IWorkspace getMetaWorkspace(){
		if(meta_workspace == null){
			ConnectionProperty conn = new ConnectionProperty();
			conn.connectionmode = "gdb";
			conn.dbInfo = new DB_INFO("oracle", "203.0.113.169:1521:gkpt", System.getProperty("MonitorDataSynchZH.metaDb.user", "meta_user"),
					System.getProperty("MonitorDataSynchZH.metaDb.password", "<META_DB_PASSWORD>"), 1, 2);
			try {
				meta_workspace = WorkspaceFactory.getWorkspace(conn);
			} catch (Exception e) {
				logger.info(e.getMessage());
			}
		}
		return meta_workspace;
	}

	/**
	 * Order matters: the maps and logger must exist before initWorkspace logs, and cacheYwbjHis
	 * needs the workspace.
	 */
	public MonitorDataSynchZH() {
		_gisDbUrl = "203.0.113.118:1521:nbport";

		_gisDbUser = System.getProperty("MonitorDataSynchZH.db.user", "gis_user");

		_gisDbPassword = System.getProperty("MonitorDataSynchZH.db.password", "<GIS_DB_PASSWORD>");
		
		densities = new HashMap<String, String>();
		krqtAlarmInfo = new HashMap<String, String>();
		overYewei = new HashMap<String, String>();
		belowYewei = new HashMap<String, String>();
		initLogger("E:/debugs/");
		initWorkspace();
		try {
			cacheYwbjHis();
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same setup order as the default constructor, but uses the connection values and
	 * log folder the caller passes in.
	 */
	public MonitorDataSynchZH(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) {
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;

		densities = new HashMap<String, String>();
		krqtAlarmInfo = new HashMap<String, String>();
		overYewei = new HashMap<String, String>();
		belowYewei = new HashMap<String, String>();

		initLogger(loggerPath);
		initWorkspace();
		try {
			cacheYwbjHis();
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}

	private void initLogger(String loggerPath) {
		try {
			// The date is taken once, when the object is built, so a long-running instance keeps
			// writing to the first day's file.
			loggerPath = loggerPath + "logs\\zhjc_"
					+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", this._gisDbUrl, this._gisDbUser, this._gisDbPassword, 1, 2);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}

	public void StartSchedule(long delay) {
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		// The first run starts at once, and each later run starts delay ms after the previous one
		// ends. Only EcityException and ParseException are caught here; any other exception ends
		// later runs under ScheduledExecutorService rules.
		server.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					SynchServer();
				} catch (EcityException e) {
					e.printStackTrace();
					logger.info(e.getMessage());
				} catch (ParseException e) {
					e.printStackTrace();
					logger.info(e.getMessage());
				}
			}
		}, 0, delay, TimeUnit.MILLISECONDS);
	}

	public void SynchServer() throws EcityException, java.text.ParseException {

		// The snapshot is taken before the new readings are written, so history holds the previous
		// pass's values. Example: with passes at 0 s, 300 s and 700 s, a snapshot is taken at 0,
		// skipped at 300 (300000 ≤ 640000) and taken at 700.
		CacheMeta();
		Date date = new Date();
		if (lastSychTime == null) {
			save2His();
			saveKrqtHis();
			lastSychTime = date;
		} else if ((date.getTime() - lastSychTime.getTime()) > 640000) {
			// 距上次存储超过640秒时存储历史数据
			save2His();
			saveKrqtHis();
			lastSychTime = date;
		}
		String strJson = getMonitorData();
		save2db(strJson);
		dataCheck();
	}

	// 同步入数据库
	private void save2db(String strJson) throws EcityException {

		// One timestamp serves as SYCN_TIME for every row written in this pass.
		String strDate = df2.format(new Date());
		try {
			JSONObject data = new JSONObject(strJson);
			// Expects an object whose "content" array holds items of the form {"key":…,
			// "val":{"FacadeValue":…, "State":…}}.
			JSONArray array = data.getJSONArray("content");

			int count = array.length();
			int sum = 0;
			for (int i = 0; i < count; i++) {
				System.out.println(i);
				JSONObject obj = array.getJSONObject(i);
				String key = obj.getString("key");

				// The key is matched against UPTAG. An unmatched item is only logged. A matched
				// item counts toward sum even if its update fails.
				Record r = _METAS.get(key);
				if (r != null) {
					try {
						update(obj.getJSONObject("val"), r, strDate);
					} catch (Exception e) {
						logger.info(e.getMessage());
						logger.info(obj.toString());
					}
					sum++;
				} else {
					logger.info(obj.toString());
				}

			}
			// Example: 45 matched out of 50 logs 90.0%. The second message reports count, not sum.
			logger.info("同步比例：" + sum + "/" + count + "=" + sum * 1.0 / count * 100 + "%");
			logger.info("成功同步" + count + "条监测数据");

		} catch (JSONException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
	}

	// 具体执行同步数据库
	private void update(JSONObject obj, Record r, String strDate) throws EcityException, JSONException, ParseException {
		// The column to set comes from JCTYPE, and the table comes from TABLENAME.
		String sbbm = r.getStringValue("SBBM");
		// 条件字段名留作 %s，按表名再填入
		String sql = " update " + r.getStringValue("TABLENAME") + " set " + r.getStringValue("JCTYPE") + "='"
				+ escapeSql(obj.getString("FacadeValue")) + "',监测时间=to_date('"
				+ formatDate(obj.getString("State")) + "','yyyy-MM-dd hh24:mi:ss'),SYCN_TIME=to_date('" + strDate
				+ "','yyyy-MM-dd hh24:mi:ss')  where %s='" + escapeSql(sbbm) + "'";
		// ZH_CG_HG rows are matched on 设备编码. All other tables are matched on OBJKEY and also go
		// through the alarm tracking below.
		if (r.getStringValue("TABLENAME").equalsIgnoreCase("ZH_CG_HG")) {
			sql = String.format(sql, "设备编码");
		} else {
			sql = String.format(sql, "OBJKEY");
			// When the stored value is "1" and the new value is "0", this sets the alarm end time
			// on the newest ZH_KRQT_HIS row with bjstate 1 for that equipment. The map is updated
			// even if the later main update fails.
			if (krqtAlarmInfo.containsKey(sbbm)
					&& krqtAlarmInfo.get(sbbm).equals("1")
					&& obj.getString("FacadeValue").equals("0")) {
				String sql1 = "update ZH_KRQT_HIS set 报警解除时间=to_date('" + strDate
						+ "','yyyy-MM-dd hh24:mi:ss') " + "where gid = "
						+ "(select max(gid) from zh_krqt_his where bjstate = 1 " + "and EQUIPID = '"
						+ escapeSql(r.getStringValue("SBBM")) + "')";
				workspace.getDb().executeSqlNoQuery(sql1);
				
			}
			krqtAlarmInfo.put(sbbm, obj.getString("FacadeValue"));
		}
		
		workspace.getDb().executeSqlNoQuery(sql);
	}

	// SQL 字符串常量中的单引号转义
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	// 解析日期
	private String formatDate(String strDate) throws ParseException {
		// Example: "…T10:15:30.250" is cut to "…T10:15:30" and comes back as "… 10:15:30". A value
		// without "." throws StringIndexOutOfBoundsException, which save2db catches per item.
		strDate = strDate.substring(0, strDate.indexOf("."));
		Date date = df1.parse(strDate);
		return df2.format(date);
	}

	// 缓存点位
	private void CacheMeta() throws EcityException {

		// Once the map is filled, later passes skip the query.
		if (_METAS != null && !_METAS.isEmpty()) {
			return;
		}
		try {

			// The map is assigned before the query; while it is empty (the search failed or found
			// no rows) it is read again on the next pass. Rows added to ZH_JC_META after it was read
			// need a restart.
			_METAS = new HashMap<String, Record>();
			ITableClass tableClass = workspace.getTableClass(TABLE_META);
			// Reads every meta row; when UPTAG values repeat, the later row replaces the earlier
			// one.
			List<Record> records = tableClass.search(null);
			int count = records.size();
			for (int i = 0; i < count; i++) {
				Record r = records.get(i);
				_METAS.put(r.getStringValue("UPTAG"), r);
			}
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}

	}

	// 请求接口，获取监测数据
	private String getMonitorData() {
		String result = "";
		String url = "http://10.169.54.148:80/IOTM?group=ZS";
		// The result is passed on as it is; text that is not JSON makes save2db log a
		// JSONException and update nothing.
		result = HttpUtil.get(url);
		return result;
	}

	// 根据液位计算显示用的液位、体积、质量
	private void dataCheck() throws EcityException{
		String tableName = "ZH_CG_HG";

		DecimalFormat df = new DecimalFormat("#.00");

		ITableClass tableClass = workspace.getTableClass(tableName);
		QueryFilter filter = new QueryFilter();
		filter.setWhere("LI is not null");

		try {
			// All ZH_CG_HG updates in one pass share one edit session and are rolled back together
			// on EcityException or a non-numeric value.
			workspace.startEdit();
			List<Record> records = tableClass.search(filter);
			for (int i = 0; i < records.size(); i++) {
				Record r = records.get(i);
				// 质量=体积*密度， 体积=半径^2*液位*π
				double li = Double.parseDouble(r.getStringValue("LI"));
				// A level of 32767, or one within 0.0001 of zero, sets all three display values to
				// "0".
				if (li == 32767 || Math.abs(li - 0.0) < 0.0001) {
					r.setValue("disp_wi", "0");
					r.setValue("disp_vi", "0");
					r.setValue("disp_li", "0");
				} else {
					// 负数情况下取绝对值
					if (li < 0) {
						li = Math.abs(li);
					}
					String vi = r.getStringValue("VI");
					String wi = r.getStringValue("WI");
					// Example: diameter 10 and level 2 give π·100·2/4000 ≈ 0.157. A null diameter
					// gives a volume of 0.
					if (vi == null || vi.isEmpty() || vi.equals("2147483.647")) {
						String diameter = r.getStringValue("储罐直径");
						if (diameter == null) {
							diameter = "0";
						}
						double d = Double.parseDouble(diameter);
						// π*d^2*液位/4，再除以1000
						vi = Math.PI * d * d * li / 4000 +"";
					}

					// Example: volume 0.157 and density 800 give mass 0.1256.
					if (wi == null || wi.isEmpty() || wi.equals("2147483.647")) {
						// 无密度时按 msds 查询密度
						String den = r.getStringValue("DEN");
						if (den == null || den.isEmpty()) {
							den = getDensity(r.getStringValue("msds"));
						}
						wi = "" + Double.parseDouble(vi) * Double.parseDouble(den) / 1000;
					}
					// The pattern "#.00" prints no leading zero, so 0.1256 is shown as ".13".
					r.setValue("disp_wi", df.format(Double.parseDouble(wi)));
					r.setValue("disp_vi", df.format(Double.parseDouble(vi)));
					r.setValue("disp_li", df.format(li));
				}
				tableClass.update(r.getOID(), r);
				// 运算完成后，判断是否需要记录液位报警历史
				saveYEBJ2His(r);
			}
			workspace.endEdit();
			logger.info("数据检查完成！");
		} catch (EcityException | NumberFormatException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
		}

	}
	
	//液位报警历史存储
	private void saveYEBJ2His(Record r) {
		// An alarm opens when a flag is "1" and the device is not in the map, and closes when the
		// flag is "0" and the device is in the map. Any other flag value changes nothing. Map
		// entries change before the SQL runs, so a failed statement is not retried.
		String sbbm = "";
		try {
			String gao = r.getStringValue("高液位报警");
			String di = r.getStringValue("低液位报警");
			sbbm = r.getStringValue("设备编码");
			if(gao != null) {
				if(gao.equals("1")&& !overYewei.containsKey(sbbm)) {//高液位报警
					overYewei.put(sbbm, gao);
					String sql = "insert into ZH_CG_YWBJ_HIS(GID,设备编码,当前货种,报警液位,高液位报警,报警时间) values" + 
							"(SEQ_ZH_CG_YWBJ_HIS_GID.nextval,'" +
							escapeSql(sbbm) + "','" +escapeSql(r.getStringValue("当前货种"))+"','"+
							escapeSql(r.getStringValue("LI"))+"'," + 
							"'1',to_date('"+df2.format(new Date())+"','yyyy-mm-dd hh24:mi:ss'))";
					workspace.getDb().executeSqlNoQuery(sql);
				}else if(overYewei.containsKey(sbbm) && gao.equals("0")) {
					overYewei.remove(sbbm);
					String sql = "update ZH_CG_YWBJ_HIS set 报警解除液位='"+escapeSql(r.getStringValue("LI"))+"',报警解除时间=to_date('"+
					df2.format(new Date())+"','yyyy-mm-dd hh24:mi:ss') where 报警解除时间 is null and 设备编码='" + 
							escapeSql(sbbm) + "' and 高液位报警='1'";
					workspace.getDb().executeSqlNoQuery(sql);
				}
			}
			if(di != null) {
				if(di.equals("1")&& !belowYewei.containsKey(sbbm)) {//低液位报警
					belowYewei.put(sbbm, gao);
					
					String sql = "insert into ZH_CG_YWBJ_HIS(GID,设备编码,当前货种,报警液位,低液位报警,报警时间) values" + 
						"(SEQ_ZH_CG_YWBJ_HIS_GID.nextval,'" +
						escapeSql(sbbm) + "','" +escapeSql(r.getStringValue("当前货种"))+"','"+
						escapeSql(r.getStringValue("LI"))+"'," + 
						"'1',to_date('"+df2.format(new Date())+"','yyyy-mm-dd hh24:mi:ss'))";
					workspace.getDb().executeSqlNoQuery(sql);
					
				}else if(belowYewei.containsKey(sbbm) && di.equals("0")) {
					belowYewei.remove(sbbm);
					
					String sql = "update ZH_CG_YWBJ_HIS set 报警解除液位='"+escapeSql(r.getStringValue("LI"))+"',报警解除时间=to_date('"+
							df2.format(new Date())+"','yyyy-mm-dd hh24:mi:ss') where 报警解除时间 is null and 设备编码='" + 
							escapeSql(sbbm) + "' and 低液位报警='1'";
					workspace.getDb().executeSqlNoQuery(sql);
				}
			}
			
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
			logger.info(sbbm +"液位报警存历史报错");
		}
	}


	// 存储历史数据
	private void save2His() throws EcityException {

		// Copies every ZH_CG_HG row that has a level, using one new GID from the sequence for each
		// row.
		String sql = "INSERT INTO ZH_JC_CG_HIS (GID,设备编码,当前货种,高液位报警,低液位报警,TI,FI,VI,WI,LI,DISP_VI,DISP_WI,DISP_LI,SYCN_TIME) "
				+ "SELECT SEQ_ZH_JC_CG_HIS_GID.nextval,设备编码,当前货种,高液位报警,低液位报警,TI,FI,VI,WI,LI,DISP_VI,DISP_WI,DISP_LI,SYCN_TIME FROM ZH_CG_HG WHERE LI IS NOT NULL";
		workspace.getDb().executeSqlNoQuery(sql);

	}
    //存储 ZH_KRQT_MY 的报警状态历史
	private void saveKrqtHis() throws EcityException {
			
		// Copies only ZH_KRQT_MY rows that have been synced at least once.
		String sql = "INSERT INTO ZH_KRQT_HIS (GID,EQUIPID,BJSTATE,JCTIME) "
		      +"SELECT SEQ_ZH_KRQT_HIS_GID.nextval,OBJKEY,是否报警,监测时间 FROM ZH_KRQT_MY where SYCN_TIME IS NOT NULL";
		workspace.getDb().executeSqlNoQuery(sql);
	}

	// 根据字段“msds”获取密度
	private String getDensity(String msdsid) {
		String den = "0";
		// A missing id returns "0" without caching it.
		if (msdsid == null || msdsid.isEmpty()) {
			return den;
		}
		if (densities.containsKey(msdsid)) {
			return densities.get(msdsid);
		}
		String sql = "select * from HAZARD_META where msdsid ='" + escapeSql(msdsid) + "'";
		IWorkspace metaWorkspace = getMetaWorkspace();
		if (metaWorkspace == null) {
			// Not cached, so the lookup is made again once the meta database is reached.
			return den;
		}
		try {
			DataTable dt = metaWorkspace.getDb().executeSql(sql);
			if (dt != null && dt.getRows().size() > 0) {
				den = dt.getRows().get(0).getString("DEN");
			}
		} catch (EcityException e) {
			e.printStackTrace();
		}
		if (den == null || den.isEmpty()) {
			den = "0";
		}
		// Misses and failed queries are cached as "0" too, so they are not retried for that msdsid.
		densities.put(msdsid, den);
		return den;
	}
	/**
	 * Reloads devices with open high and low alarm rows, so after a restart they are closed rather
	 * than inserted again.
	 */
	private void cacheYwbjHis() throws EcityException{
		String sql = "select 设备编码 from ZH_CG_YWBJ_HIS where 报警解除时间 is null and 高液位报警 = '1'";
		DataTable dt = workspace.getDb().executeSql(sql);
		if (dt != null && dt.getRows().size() > 0) {
			int length = dt.getRows().size();
			for(int i = 0;i<length;i++){
				DataRow row = dt.getRows().get(i);
				overYewei.put(row.getString("设备编码"), "1");
			}	
		}
		String sql1 = "select 设备编码 from ZH_CG_YWBJ_HIS where 报警解除时间 is null and 低液位报警 = '1'";
		DataTable dt1 = workspace.getDb().executeSql(sql1);
		if (dt1 != null && dt1.getRows().size() > 0) {
			int length = dt1.getRows().size();
			for(int i = 0;i<length;i++){
				DataRow row = dt1.getRows().get(i);
				belowYewei.put(row.getString("设备编码"), "1");
			}	
		}

	}
}
