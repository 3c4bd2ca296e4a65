/*
 * Copies data from CBOS web service endpoints into three Oracle GIS tables on timers. The
 * constructor opens a monthly log, turns a configuration string into one entry per endpoint and
 * connects the workspace. startup then hands each entry named boat, ship2 or wl to the shared
 * Schedule with its rate. The boat and ship2 runs replace their table's contents on every run,
 * while the wl run keeps five days of rows and fetches only a short recent window. Each run treats
 * the first returned row as column names and stamps every written row with the run's own time in
 * lasttime.
 */
package com.zenbetia.nbport.tools.cbos;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.sszz.Schedule;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.dom4j.DocumentException;

public class CBOSMain {
	/**
	 * One parsed configuration entry: name picks the sync routine, url is passed to the web
	 * service call, and rate is passed to Schedule.AddStart.
	 */
	private class CBOS_INFO{
		public String url = "";
		public String name = "";
		public int rate = 5;
	}
	
	private List<CBOS_INFO> cbosInfos = new ArrayList<CBOS_INFO>();
	
	private String _gisDbUrl = "";
	private String _gisDbUser="";
	private String _gisDbPassword="";

	private Logger logger = null;
	private IWorkspace workspace = null;

	private CbosWebService webService = new CbosWebService();

   
	private String boatTableName = "NBPORT_CBOS_BOAT";
	private String ship2TableName = "NBPORT_CBOS_SHIP2";
	private String wlTableName = "NBPORT_CBOS_WL";
	
	Schedule _schedule;

	//启动
	public CBOSMain(String cbosUrls,String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath) {
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		
		this._schedule = new Schedule();
		
		try {
			 // The path is appended to directly, so loggerPath needs a trailing separator; the
			 // file name carries the year and month of start-up, giving one log per month.
			 loggerPath=loggerPath+"logs\\cbos_"+new SimpleDateFormat("yyyy-MM").format(new Date())+".log";
			 logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		parseCbosInfo(cbosUrls);
		initWorkspace();
	}

	//初始化连接; each sync calls it again while the workspace is still null
	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo =new DB_INFO("oracle",_gisDbUrl,_gisDbUser,_gisDbPassword, 1,5);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
	
	private void parseCbosInfo(String cbosUrls){
		// Entries are separated by semicolons and fields by commas, as name,url[,rate];
		// "boat,u1;wl,u2,10" yields boat at the default rate 5 and wl at rate 10. An entry without
		// a comma fails at tempArr[1], and a non-numeric rate throws NumberFormatException out of
		// the constructor.
		String[] cbosurlsArr = cbosUrls.split(";");
		for (int i = 0; i < cbosurlsArr.length; i++) {
			System.out.println(cbosurlsArr[i]);
			String[] tempArr = cbosurlsArr[i].split(",");
			CBOS_INFO cbosInfo = new CBOS_INFO();
			cbosInfo.name = tempArr[0];
			cbosInfo.url = tempArr[1];
			if(tempArr.length>2){
				cbosInfo.rate = Integer.valueOf(tempArr[2]);
			}
			
			cbosInfos.add(cbosInfo);
		}
	}
	
	public void startup(){
		// Names match case-insensitively and unknown names are skipped; a repeated name schedules
		// its routine once per entry.
		for (CBOS_INFO info : cbosInfos) {
			if(info.name.equalsIgnoreCase("boat")){
				thread_boat(info);
			}
			else if(info.name.equalsIgnoreCase("ship2")){
				thread_ship2(info);
			}
			else if(info.name.equalsIgnoreCase("wl")){
				thread_wl(info);
			}
		}
	}
	
	private void thread_wl(final CBOS_INFO cbosInfo){
		final int rate = cbosInfo.rate;
		final String url = cbosInfo.url;
		
		// The wrapper logs any exception from the run instead of letting it escape the scheduled
		// task; the ship2 and boat wrappers below do the same.
		_schedule.AddStart(new Runnable() {
			@Override
			public void run() {
				try {					
					getCbosWl(url);
				} catch (Exception e) {
					logger.info(e.getMessage());
				}
			}
		},rate);
	}
	
	private void thread_ship2(final CBOS_INFO cbosInfo){
		final int rate = cbosInfo.rate;
		final String url = cbosInfo.url;
		
		_schedule.AddStart(new Runnable() {
			@Override
			public void run() {
				try {					
					getCbosShip2(url);
				} catch (Exception e) {
					logger.info(e.getMessage());
				}
			}
		},rate);
	}
	
	private void thread_boat(final CBOS_INFO cbosInfo){
		final int rate = cbosInfo.rate;
		final String url = cbosInfo.url;

		_schedule.AddStart(new Runnable() {
			@Override
			public void run() {
				try {					
					getCbosBoat(url);
				} catch (Exception e) {
					logger.info(e.getMessage());
				}
			}
		},rate);
	}

	public void getCbosWl(String url) throws DocumentException, EcityException, IOException, ParseException{
		logger.info("外理_同步开始!");
		if(workspace==null){
			initWorkspace();
		}

		String startTime = "";
		String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

		Calendar c = Calendar.getInstance();
		// Rows whose lasttime is more than five days before now are deleted first, so the table
		// keeps only the last five days.
		c.add(Calendar.DAY_OF_YEAR, -5);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		String dataValue = workspace.getDb().formatDatetimeValue(time);
		String strSql = "delete from "+wlTableName+" where lasttime <"+dataValue;
		workspace.getDb().executeSqlNoQuery(strSql);

		strSql = "select max(lasttime) from "+ wlTableName;
		DataTable dt = workspace.getDb().executeSql(strSql);
		// lasttime holds the time an earlier run wrote its rows, so the maximum marks the previous
		// successful write; a null or blank value falls to the else branch.
		String lasttime = dt.getRows().get(0).getString(0);


		if(lasttime!=null&&lasttime.length()>0){
			Calendar cal = Calendar.getInstance();
			// The stored value must read as yyyy-MM-dd HH:mm:ss; any other form throws
			// ParseException out of the method.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lasttime));
			cal.add(Calendar.SECOND, 1);
			// Formatting to minutes drops the added second: a lasttime of 09:55:30 becomes
			// 09:55:31 and then "09:55", so the window starts at the beginning of that minute.
			startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());


			Calendar c1 = Calendar.getInstance();
			c1.add(Calendar.MINUTE, -10);
			String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c1.getTime());
			// This fixed-width format makes string order match time order, so this clamps the
			// start to at most ten minutes back: with lasttime 09:00:00 and tenMinutesAgo 09:50,
			// the start becomes 09:50.
			if(startTime.compareToIgnoreCase(tenMinutesAgo)<0){
				startTime = tenMinutesAgo;
			}
		}
		else{
			Calendar c1 = Calendar.getInstance();
			c1.add(Calendar.MINUTE, -10);
			startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c1.getTime());
		}
		// A minute-only start sorts before an endTime in the same minute because it is a shorter
		// prefix, so this returns only when the start lies in a later minute.
		if(startTime.compareToIgnoreCase(endTime)>=0){
			return;
		}

		// Row 0 of the result names the columns, and the remaining rows hold values in that order.
		String[][] datas = webService.getTallyCtnUnitToGis(url,startTime, endTime);
		if(datas==null || datas.length==0){
			return;
		}
		String[] arrColumn = datas[0];
		ITableClass tableClass = workspace.getTableClass(wlTableName);

		// The rows of one run go in inside one edit; any exception rolls them all back, so the
		// next run asks the same window again.
		workspace.startEdit();
		try {
			// The stamp is the write time, not a time from the data, and becomes the next run's
			// max(lasttime).
			lasttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			for (int i = 1; i < datas.length; i++) {
				Record record = tableClass.createRecord();
				
				//先赋值
				String[] arrValue = datas[i];
				for (int j = 0; j < arrColumn.length; j++) {
					// Each value row must be at least as long as the header row; a shorter one
					// throws, and the catch rolls back the whole run.
					record.setValue(arrColumn[j], arrValue[j]);
				}
				
				record.setValue("lasttime", lasttime);
				tableClass.append(record);			
			}
			
			workspace.endEdit();
		}catch(Exception e){
			logger.info("外理_同步错误:"+e.getMessage());
			workspace.rollbackEdit();
		}
		
		logger.info("外理_同步结束!");
	}
	
	/**
	 * cbosNew-同步船
	 * @throws DocumentException
	 * @throws EcityException
	 * @throws IOException
	 */
	public void getCbosShip2(String url) throws DocumentException, EcityException, IOException{
		logger.info("cbos船_NEW_同步开始!");		
		if(workspace==null){
			initWorkspace();
		}
		String[][] datas = webService.getPlanMessageToGis(url);
		
		// A null or empty answer returns before any edit starts, so the table keeps its earlier
		// rows.
		if(datas==null || datas.length==0){
			return;
		}
		
		String[] arrColumn = datas[0];
		ITableClass tableClass = workspace.getTableClass(ship2TableName);

		workspace.startEdit();
		try {
			// The table is emptied after startEdit and before appending, so a completed run leaves
			// only this response's rows, all with the same lasttime.
			String strSql = "delete from "+ship2TableName;			
			workspace.getDb().executeSqlNoQuery(strSql);
			
			String lasttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			for (int i = 1; i < datas.length; i++) {
				Record record = tableClass.createRecord();
				
				//先赋值
				String[] arrValue = datas[i];
				for (int j = 0; j < arrColumn.length; j++) {
					record.setValue(arrColumn[j], arrValue[j]);
				}
				
				record.setValue("lasttime", lasttime);
				tableClass.append(record);
			}
			
			workspace.endEdit();
		}catch(Exception e){
			logger.info("cbos船_NEW_同步错误:"+e.getMessage());			
			workspace.rollbackEdit();
		}
		logger.info("cbos船_NEW_同步结束!");
	}
	
	/**
	 * cbos同步船
	 * @throws DocumentException
	 * @throws EcityException
	 * @throws IOException
	 */
	public void getCbosBoat(String url) throws DocumentException, EcityException, IOException{
		logger.info("cbos船同步开始!");		
		if(workspace==null){
			initWorkspace();
		}
		// This method follows the same full-replace steps as getCbosShip2, using the boat table.
		// Exceptions from the service call or from getTableClass occur before startEdit and
		// propagate to the scheduled wrapper.
		String[][] datas = webService.getCbosBoat1(url);
		
		if(datas==null || datas.length==0){
			return;
		}
		
		String[] arrColumn = datas[0];
		ITableClass tableClass = workspace.getTableClass(boatTableName);

		workspace.startEdit();
		try {
			String strSql = "delete from "+boatTableName;			
			workspace.getDb().executeSqlNoQuery(strSql);
			
			String lasttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			for (int i = 1; i < datas.length; i++) {
				Record record = tableClass.createRecord();
				
				//先赋值
				String[] arrValue = datas[i];
				for (int j = 0; j < arrColumn.length; j++) {
					record.setValue(arrColumn[j], arrValue[j]);
				}
				
				record.setValue("lasttime", lasttime);
				tableClass.append(record);
			}
			
			workspace.endEdit();
		}catch(Exception e){
			logger.info("cbos船同步错误:"+e.getMessage());
			workspace.rollbackEdit();
		}
		logger.info("cbos船同步完成!");
	}

	/**
	 * Builds a single ship2 entry at rate 5 and runs one ship2 sync directly; startup is never
	 * called, so nothing is scheduled.
	 */
	public static void main(String[] args) {
		String serverUrl = "";
		String cbosUrls="";
		
		serverUrl ="http://cbos.port.example:85/CBOSWeb/services/PlanBulletinService";	
		serverUrl="http://203.0.113.54:9080/CBOSWeb/services/PlanMessageToGisService";
		if(cbosUrls.length()>0){
			cbosUrls += ";";
		}
		cbosUrls+="ship2,"+serverUrl+",5";

		String gisDbUrl = "203.0.113.31:1521:eport";
		String gisDbUser = "<db_user>";
		String gisDbPassword = "<db_password>";
		String loggerPath = "E:\\01项目文档\\示例项目\\";
		try {
			CBOSMain cbosMain = new CBOSMain(cbosUrls,gisDbUrl,gisDbUser,gisDbPassword,loggerPath);		
			cbosMain.getCbosShip2(serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
