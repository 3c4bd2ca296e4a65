/*
 * Builds the shared pieces for two database-driven checks and runs them on a schedule. The
 * constructor opens a dated log file first, then one Oracle geodatabase workspace, and hands both
 * to a ChaoSu and a YuJing instance. StartSchedule gives Schedule a task that calls their doWork
 * methods one after the other, logging before, between and after them.
 */
package com.zenbetia.nbport.tools.airextend;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.nbport.tools.sszz.Schedule;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class AisMain {
	Logger _logger;
	Schedule _schedule;
	ChaoSu _cs;
	YuJing _yj;
	public AisMain(String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath) throws Exception
	{
		// Must run before getWorkspace, whose catch block logs through _logger; swapping the two
		// calls would leave _logger null there.
		_logger = getLog(loggerPath);
		IWorkspace workspace = getWorkspace(gisDbUrl,gisDbUser,gisDbPassword);
		_schedule = new Schedule();
		_cs = new ChaoSu(workspace,_logger);
		_yj = new YuJing(workspace,_logger);
	}
	
	private Logger getLog(String loggerPath) throws Exception
	{
		try{
			// The date is taken once, at construction, and the suffix is appended directly, so
			// loggerPath needs its own trailing separator: "D:\\svc\\" gives
			// D:\\svc\\logs\\aisextend_<yyyy-MM-dd>.log.
			loggerPath += String.format("logs\\aisextend_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			return LoggerHelp.getLogger(loggerPath);
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}
	private  IWorkspace getWorkspace(String gisDbUrl, String gisDbUser,
			String gisDbPassword) throws Exception{
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", gisDbUrl,
				gisDbUser, gisDbPassword, 1,5);
		try {
			return WorkspaceFactory.getWorkspace(conn);
		}catch(Exception ex)
		{
			_logger.info(ex.getMessage());
			throw ex;
		}
	}
	public void StartSchedule(int time)
	{
		// ChaoSu runs to completion before YuJing starts. Each doWork catches EcityException from
		// its own queries and logs it, so a failed ChaoSu query does not stop the YuJing step.
		_schedule.Start(new Runnable(){
			@Override
			public void run() {
				_logger.info(String.format("\n时间：%s 开始本次执行任务:超速任务", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
				_cs.doWork();
				_logger.info(String.format("\n时间：%s 开始本次执行任务:到泊预警", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
				_yj.doWork();
				_logger.info(String.format("\n时间：%s 完成本次执行任务:超速与到泊预警", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			}
		}, time, TimeUnit.SECONDS);
	}
	public static void main(String[] args)
	{
		String gisDbUrl = "203.0.113.31:1521:eport";
		String gisDbUser = "eport";
		String gisDbPassword = "<DB_PASSWORD>";
		String loggerPath = "E:\\SVN\\Jetty\\webapps\\ServiceEngine\\bin\\";
		try {
			AisMain aisMain = new AisMain(gisDbUrl,gisDbUser,gisDbPassword,loggerPath);
			// Passed to Schedule.Start with TimeUnit.SECONDS, so this is 10 seconds.
			int time = 10;
			aisMain.StartSchedule(time);
		} catch (Exception e) {
			// A failure while opening the log or the workspace ends here after printing, and no
			// schedule is started.
			e.printStackTrace();
		}
	}
}
