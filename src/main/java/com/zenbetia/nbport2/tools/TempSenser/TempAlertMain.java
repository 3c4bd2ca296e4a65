/*
 * A fixed-delay task reads every row of the live temperature table and logs a line when a
 * camera/area key rises to ALERT_TEMP or falls back below it. The constructor fills the static
 * workspace and logger that checkTmps uses, so it must run before startMonitor. Alert state lives
 * in a static in-memory set, so it is shared by all instances and starts empty each run.
 */
package com.zenbetia.nbport2.tools.TempSenser;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * 温感报警监控：定时检查实时温感表(TempSynchMain维护)，区域最高温度达到报警温度时记录报警日志，回落后记录解除
 */
public class TempAlertMain {

	private static final String TABLE_WG_LIVE = "DCGL_WGJCSS";
	/**
	 * The threshold is inclusive: 60.0 raises an alert and 59.9 clears one.
	 */
	private static final float ALERT_TEMP = 60; //报警温度(℃)

	/**
	 * Set membership makes each transition log only once. add returns true only on the first
	 * reading at or above the threshold, and remove only on the first reading below it.
	 */
	private static final Set<String> alerting = new HashSet<String>(); //报警中的 摄像头编号/大区编号

	private static IWorkspace workspace = null;
	private static Logger logger = null;

	public TempAlertMain(String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath)
	{
		try {
			// loggerPath must end with a separator. The file name carries the construction day,
			// and this writes to the static logger shared by the whole class.
			logger = LoggerHelp.getLogger(loggerPath +"logs\\TempAlert_"+ new SimpleDateFormat("yyyy-MM-dd").format(new Date())+".log");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", gisDbUrl, gisDbUser, gisDbPassword,1,2);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (EcityException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
	}

	/**
	 * 每10秒检查一次实时温感数据
	 */
	public static void startMonitor()
	{
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		// The fixed delay counts 10 s from the end of each check, so a slow query pushes later
		// checks back instead of overlapping them.
		server.scheduleWithFixedDelay(new Runnable(){
				@Override
				public void run() {
					try {
						checkTmps();
					} catch (EcityException e) {
						e.printStackTrace();
						logger.info(e.getMessage());
					}
				}
		}, 0, 10, TimeUnit.SECONDS);
	}

	private static void checkTmps() throws EcityException
	{
		ITableClass tableClass_liv = workspace.getTableClass(TABLE_WG_LIVE);
		// " 1=1" is a where clause that matches every row.
		for (Record rec : tableClass_liv.getRecordsByExp(" 1=1"))
		{
			// The key joins SBBH and QYBH with "/". For example, SBBH "C01" with QYBH "3" gives
			// "C01/3".
			String key = String.format("%s/%s", rec.getStringValue("SBBH"), rec.getStringValue("QYBH"));
			double highTemp = rec.getDoubleValue("QYZGWD");
			if (highTemp >= ALERT_TEMP && alerting.add(key))
			{
				logger.info(key + " 温度报警：" + highTemp);
			}
			else if (highTemp < ALERT_TEMP && alerting.remove(key))
			{
				logger.info(key + " 温度报警解除：" + highTemp);
			}
		}
	}
}
