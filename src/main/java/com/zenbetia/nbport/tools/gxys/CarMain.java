/*
 * On each run, reads the non-null vehicle codes from NBPORT_CAR_ATT, sends them to the EDI service
 * in batches of up to 50 through CarYwAgent, and passes each reply to Persistence. The constructor
 * must create the logger before the workspace, because getWorkspace logs its failure through
 * _logger. StartSchedule and StopSchedule start and stop the shared Schedule.
 */
package com.zenbetia.nbport.tools.gxys;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.sszz.EdiServiceAgent;
import com.zenbetia.nbport.tools.sszz.Persistence;
import com.zenbetia.nbport.tools.sszz.Schedule;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

//车辆作业数据查询
public class CarMain
{
	Logger _logger;
	IWorkspace _workspace;
	Schedule _schedule;
	EdiServiceAgent _ediservice;
	Persistence _persistance;
	
	public CarMain(String serviceurl,String serviceuser,String servicepassword,String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath) throws Exception
	{
		_logger=getLog(loggerPath);
		_workspace=getWorkspace(gisDbUrl,gisDbUser,gisDbPassword);
		_schedule=new Schedule();
		_ediservice=new EdiServiceAgent(_logger,serviceurl,serviceuser,servicepassword);
		_persistance=new Persistence(_workspace,_logger);
	}
	
	private Logger getLog(String loggerPath) throws Exception
	{
		try
		{
			 // The name carries the construction date, so a long-running instance keeps writing to
			 // that one day's file; loggerPath needs a trailing separator.
			 loggerPath=loggerPath+String.format("logs\\cat_%s.log",new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			 return LoggerHelp.getLogger(loggerPath);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Rethrowing makes a logger failure abort construction.
			throw ex;
		}
	}
	
	private IWorkspace getWorkspace(String gisDbUrl,String gisDbUser,String gisDbPassword) throws Exception
	{
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo =new DB_INFO("oracle",gisDbUrl,gisDbUser,gisDbPassword, 1,5);
		try
		{
			return WorkspaceFactory.getWorkspace(conn);
		}
		catch (Exception ex)
		{
			_logger.info(ex.getMessage());
			throw ex;
		}
	}
	
	public void StartSchedule(int carTime)
	{
		_schedule.Start(new Runnable()
		{
			@Override
			public void run()
			{
				CarAyn();
			}
		}, carTime);
	}
	
	private void CarAyn()
	{
		try
		{
			_logger.info(String.format("\n时间：%s 开始本次执行任务:高效运输—车辆动态作业数据查询",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			DataTable table=_workspace.getDb().executeSql("SELECT CODE FROM NBPORT_CAR_ATT T WHERE T.CODE IS NOT NULL");
			int count=table.getRows().size();
			int index=0;
			//每次最多查询50个车辆编码
			while(index<count)
			{
				// Each batch covers index to end-1: with 120 codes the batches are 0-49, 50-99 and
				// 100-119, and the progress line prints 1 to 50, 51 to 100 and 101 to 120.
				int end=index+50;
				String codes="";
				for(;index<end && index<count;index++)
				{
					// Codes are joined with commas, with no comma before the first.
					codes+=String.format("%s%s",(codes.length()>0?",":""),table.getRows().get(index).getString(0));
				}
				System.out.printf("\n正在同步: %d 到 %d 条业务数据",end-49,index);
				_persistance.ToData(_ediservice.getMessage(new CarYwAgent(codes)));
			}
			// The count reported is the number of codes queried, not the number of records stored.
			_logger.info(String.format("\n时间：%s 完成本次执行任务:高效运输—车辆动态作业数据同步,共执行%d条",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),count));
		}
		catch(EcityException e)
		{
			_logger.info(String.format("\n时间：%s 执行:高效运输—车辆动态作业数据查询 \n%s",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),e.getMessage()));
		}
	}
	
	public void StopSchedule()
	{
		_schedule.Stop();
	}
}
