/*
 * Copies container records for a fixed set of terminal locations from the MIS_ACTCTN_HZ table of
 * one Oracle database into the DCGL_JZX table of another. The constructor stores connection
 * settings, builds the location-to-code map, opens a monthly log file and connects to both
 * databases. Each dataSyn call queries the source, deletes the target rows for the known codes,
 * then appends one record per source row, all stamped with the same update time. StartSchedule
 * repeats dataSyn on one background thread, while main runs it once.
 */
package com.zenbetia.nbport2.tools.whjzx;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.db.EcityDbFactory;
import com.zenbetia.db.IECityDb;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 危货数据同步程序
 *
 */
public class WhjzxDataSynchMain {
	
	/**
	 * Target table name, passed to getTableClass when importing.
	 */
	private static final String TABLE_INPORT = "DCGL_JZX";

	/**
	 * Parses the compact 14-digit timestamp form used by one location; outsdf writes it back with
	 * separators.
	 */
	private static final SimpleDateFormat insdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final SimpleDateFormat outsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private String loggerPath = "";
	private Logger logger = null;

	private String inportDbUrl="";
	private String inportDbUser="";
	private String inportDbPassword="";

	private String exportDbUrl="";
	private String exportDbUser="";
	private String exportDbPassword="";
	
	/**
	 * Kept as text and parsed to whole hours only when StartSchedule runs, so a non-numeric value
	 * fails there, not in the constructor.
	 */
	private String interval="";

	/**
	 * Both connections stay null if initWorkspace failed; dataSyn checks them and reconnects.
	 */
	private IWorkspace workspaceInport = null;

	private IECityDb dbExport = null;
	/**
	 * 码头名称与码头编号的对应关系
	 */
	private Map<String,String> mapMtRelationship = null;

	/**
	 * 构造函数
	 * @param inportDbUrl 导入目标数据库url
	 * @param inportDbUser 用户名
	 * @param inportDbPassword 密码
	 * @param exportDbUrl   导出源数据库url
	 * @param exportDbUser  用户名
	 * @param exportDbPassword 密码
	 * @param interval  间隔(小时)
	 * @param loggerPath 日志路径
	 */
	public WhjzxDataSynchMain(String inportDbUrl,String inportDbUser,String inportDbPassword,String exportDbUrl,String exportDbUser,String exportDbPassword,String interval,String loggerPath)
	{
		this.inportDbUrl=inportDbUrl;
		this.inportDbUser=inportDbUser;
		this.inportDbPassword=inportDbPassword;

		this.exportDbUrl=exportDbUrl;
		this.exportDbUser = exportDbUser;
		this.exportDbPassword = exportDbPassword;
		this.interval = interval;
		
		this.loggerPath = loggerPath;
		
		// The map is filled before any sync can run, since saveRecord reads it for every row.
		initCacheMtRelation();
		initLogger();
		// initLogger must run before initWorkspace, because initWorkspace reports connection
		// failures through logger, which would still be null otherwise.
		initWorkspace();
	}


	/**
	 * 初始化日志(每月一个文件)
	 */
	private void initLogger() {
		try {
			// Appends a logs folder and a yyyy-MM month stamp to the given prefix, so with prefix
			// D:\ the file lands under D:\logs; the stamp is fixed at construction, so a
			// long-running schedule keeps writing to the starting month's file.
			loggerPath = loggerPath+"logs\\whjzx_"+new SimpleDateFormat("yyyy-MM").format(new Date())+".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化工作空间
	 */
	private void initWorkspace() {
		ConnectionProperty conn_inport = new ConnectionProperty();
		conn_inport.connectionmode = "gdb";
		conn_inport.dbInfo = new DB_INFO("oracle", this.inportDbUrl,this.inportDbUser, this.inportDbPassword, 1, 2);

		ConnectionProperty conn_export = new ConnectionProperty();
		conn_export.connectionmode = "gdb";
		conn_export.dbInfo = new DB_INFO("oracle", this.exportDbUrl, this.exportDbUser, this.exportDbPassword, 1, 2);

		try {
			// Both connections share one try, so if the target workspace fails the source database
			// is not created either, and only the exception message is logged.
			this.workspaceInport = WorkspaceFactory.getWorkspace(conn_inport);

			this.dbExport = EcityDbFactory.createDb1(conn_export.dbInfo);

		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
	
	
	/**
	 * Same pattern as outsdf; used for the GXSJ stamp and the log line.
	 */
	private String getCurrentTime()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
	
	/**
	 * 初始化缓存  码头名称对应码头编号的转换关系
	 */
	private void initCacheMtRelation() {
		// Keys are ACTUAL_LOCATION values as stored in the source (saveRecord trims before looking
		// up); a location missing from the map yields a null MTBH.
		this.mapMtRelationship = new HashMap<String,String>();
		this.mapMtRelationship.put("NBCT", "BLCT");
		this.mapMtRelationship.put("\u5317\u4e09\u96c6\u53f8", "BLCT0");
		this.mapMtRelationship.put("\u6885\u5c71\u7801\u5934", "BLCTMS");
		this.mapMtRelationship.put("\u5927\u69ad\u62db\u5546\u7801\u5934","UNK1");
		this.mapMtRelationship.put("\u4e4d\u6d66\u7801\u5934","UNK2");
		this.mapMtRelationship.put("\u9547\u53f8\u7801\u5934","UNK3");
	}

	/**
	 * 定时任务，按间隔(小时)同步数据。
	 */
	public void StartSchedule() {
		ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
		// The first run starts at once and each next run waits interval hours after the previous
		// one ends, so runs never overlap; dataSyn catches every Exception, so a failed sync does
		// not end the schedule.
		service.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				dataSyn();
			}
		}, 0, Integer.parseInt(interval), TimeUnit.HOURS);

	}
	
	/**
	 * 数据同步
	 */
	public void dataSyn() {
		try {
			// Reconnects lazily when either connection is missing, for example after a failed
			// start; a connection still null leads to an exception caught below.
			if (workspaceInport == null || dbExport == null) {
				initWorkspace();
			}
			// Export runs first, so a failed query throws before anything in the target is
			// deleted.
			inportData(exportData());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.log(Level.WARNING, ex.getMessage());
		}
	}

	/**
	 * 导出数据
	 * @throws EcityException
	 */
	private DataTable exportData() throws EcityException {
		// Pulls the full current snapshot for the listed locations on every run with no
		// incremental filter, which is why inportData clears the target first.
		String strSql = "select * from MIS_ACTCTN_HZ WHERE ACTUAL_LOCATION IN ('NBCT','\u5317\u4e09\u96c6\u53f8','\u5927\u69ad\u62db\u5546\u7801\u5934','\u4e4d\u6d66\u7801\u5934','\u6885\u5c71\u7801\u5934')";
		DataTable dt = dbExport.executeSql(strSql);
		return dt;
	}

	/**
	 * 导出的数据导入到DCGL_JZX表
	 * @param data
	 * @throws EcityException 
	 */
	private void inportData(DataTable data) throws EcityException {

		int saved = 0;
		// With null or empty data nothing is deleted, the previous snapshot stays and the log
		// reports 0 rows.
		if (data != null && data.getRows().size() > 0) {
			// Removes earlier rows for these codes before the append loop, so each run replaces
			// rather than adds; the rows are gone even if every later append fails.
			String strDelWhere = "delete DCGL_JZX where mtbh in ('BLCT','BLCT0','UNK1','UNK2','BLCTMS')";
			workspaceInport.getDb().executeSqlNoQuery(strDelWhere);

			ITableClass tableClass = workspaceInport.getTableClass(TABLE_INPORT);

			// Taken once so every record of one run shares the same GXSJ value.
			String updateTime = getCurrentTime();
			int total = data.getRows().size();
			for(int rowIndex=0;rowIndex<total;rowIndex++) {
				DataRow row = data.getRows().get(rowIndex);
				// saveRecord catches and logs its own errors, so a failing row is skipped and the
				// loop goes on; only the rows appended are counted.
				if (saveRecord(row, updateTime, tableClass)) {
					saved++;
				}
			}
		}
		// Reports saved, not total, so a run of 120 rows with 3 failures logs 117.
		logger.log(Level.INFO, String.format("%s\u5df2\u540c\u6b65\u5371\u8d27\u67e5\u8be2\u7cfb\u7edf%s\u6761\u6570\u636e", getCurrentTime(),saved));
	}
	
	/**
	 * Copies one exported row into a new DCGL_JZX record and appends it; any exception drops only
	 * this row and is logged. Returns whether the row was appended.
	 */
	private boolean saveRecord(DataRow outrow,String updateTime,ITableClass tableClass) throws EcityException {
		Record inrec = null;
		String mtmc = "";
		String jcsj = "";
		try {
			inrec=tableClass.createRecord();
			// Kept untrimmed for MTMC, while MTBH below uses the trimmed value; a null location
			// throws at the comparison below and drops the row.
			mtmc=outrow.getString("ACTUAL_LOCATION");
			jcsj=outrow.getString("FIRST_INYARD_TIME");
			//箱号
			inrec.setValue("XH",outrow.getString("CTN_NO"));
			//危规等级
			inrec.setValue("WGDJ",outrow.getString("CLAZZ"));
			//UNDG_NO
			inrec.setValue("UNBM",outrow.getString("UNDG_NO"));
			//航次
			inrec.setValue("HC",outrow.getString("VOYAGE"));
			//该码头的进场时间格式不同，需转换
			if(mtmc.equals("\u5927\u69ad\u62db\u5546\u7801\u5934"))
			{
				// Only this location stores the entry time in compact form; it is reparsed into
				// outsdf's form, and a value that does not parse, or is null, throws and drops the
				// row.
				jcsj=outsdf.format(insdf.parse(jcsj));
			}
			inrec.setValue("JCSJ",jcsj);
			//CTN_STATUS 空重
			inrec.setValue("KZ",outrow.getString("CTN_STATUS"));
			//CTN_TYPE箱型
			inrec.setValue("XX",outrow.getString("CTN_TYPE"));
			//CTN_OPERATOR_CODE箱主
			inrec.setValue("XZ",outrow.getString("CTN_OPERATOR_CODE"));

			//件数
			inrec.setValue("JS",outrow.getString("CARGO_PACKAGES"));
			//重量
			inrec.setValue("ZL",outrow.getString("CARGO_WEIGHT"));
			//CARGO_CUBE 体积
			inrec.setValue("TJ",outrow.getString("CARGO_CUBE"));
			//FORWARDER_CODE货代
			inrec.setValue("HD",outrow.getString("FORWARDER_CODE"));
			//堆场位置 =[ACTUAL_POSITION_BLOCK]&[ACTUAL_SLOT_POSITION]
			inrec.setValue("DCWZ",String.format("%s%s",outrow.getString("ACTUAL_POSITION_BLOCK"),outrow.getString("ACTUAL_SLOT_POSITION")));
			//VESSEL_NAMEC中文名
			inrec.setValue("ZWCM",outrow.getString("VESSEL_NAMEC"));
			//VESSEL_NAMEE英文名
			inrec.setValue("YWCM",outrow.getString("VESSEL_NAMEE"));
			//码头编号
			inrec.setValue("MTBH",this.mapMtRelationship.get(outrow.getString("ACTUAL_LOCATION").trim()));
			//码头名称
			inrec.setValue("MTMC",mtmc);
			//更新时间
			inrec.setValue("GXSJ",updateTime);
			//箱尺寸
			inrec.setValue("CC",outrow.getString("CTN_SIZE"));
			// The record reaches the table only here; an exception in any setValue above skips the
			// append.
			tableClass.append(inrec);
		}catch(Exception ex) {
			mapMtRelationship.get(outrow.getString("ACTUAL_LOCATION").trim());
			System.out.println(ex.getMessage());
			// The warning names the row by container number so skipped rows can be traced.
			logger.log(Level.WARNING, outrow.getString("CTN_NO") + ": " + ex.getMessage());
			return false;
		}
		// Reached only after a successful append; inportData counts these.
		return true;
	}


	/**
	 * 主方法
	 * @param args 参数
	 */
	public static void main(String[] args) {
		// Fixed connection strings, a 1-hour interval and the D:\ log prefix; database users and
		// passwords can be overridden through the named system properties.
		WhjzxDataSynchMain dsyn = new WhjzxDataSynchMain("203.0.113.1:1521:gkpt",System.getProperty("WhjzxDataSynchMain.inportDb.user", "nbdc"),
				System.getProperty("WhjzxDataSynchMain.inportDb.password", "<password>"),"203.0.113.2:1521:npic",System.getProperty("WhjzxDataSynchMain.exportDb.user", "hz"),
				System.getProperty("WhjzxDataSynchMain.exportDb.password", "<password>"),"1","D:\\");
		// Runs a single sync and returns; StartSchedule is not called here.
		dsyn.dataSyn();
	}

}
