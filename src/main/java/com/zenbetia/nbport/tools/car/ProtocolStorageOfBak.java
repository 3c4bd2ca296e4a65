/*
 * Stores GPS reports in numbered groups per car. carInfo2Db keeps each car's current GROUPID in
 * its attribute row, tags every accepted temp point with that id, and raises the id when the group
 * is full or a gap exceeds 30 minutes. The constructor starts a thread that runs temp2His every 10
 * minutes. temp2His reads the temp points of every group below its car's current id, writes each
 * group as one history record through insertData2His, and then deletes that group's temp rows.
 * Four SIM-keyed maps, loaded by init, carry the state between reports: the latest report, the
 * last stored point, the current group id and its point count.
 */
package com.zenbetia.nbport.tools.car;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;



public class ProtocolStorageOfBak {
	/**
	 * Holds one GPS report, or the cached latest row of a car; gid is the attribute-table row id.
	 */
	private class CAR_ATT
	{
		public long gid = 0;
		public String ACC ="";
		public String SIM = "" ;
		public double X = 0 ;
		public double Y = 0 ;
		public double SPEED = 0 ;		
		public double DIRECTION = 0 ;
		public Date LASTTIME = null;		
	}
	private Logger logger = null;
	private IWorkspace workspace  = null;
	private String attTableName = "NBPORT_CAR_ATT";
	private String hisTableName = "NBPORT_CAR_HIS";
	private String tempHisTableName = "NBPORT_CAR_TEMPHIS";
	/**
	 * Holds the last point actually written to the temp table; the time and distance checks
	 * measure against it, not against the latest report.
	 */
	private HashMap<String,CAR_ATT> hsLastHis = new HashMap<String,CAR_ATT>();
	/**
	 * Holds the current group id per SIM, mirrored into the GROUPID column of the attribute row.
	 */
	private HashMap<String,Integer> hsGroupId = new HashMap<String,Integer>();
	/**
	 * Holds the number of points stored in the current group. init fills it only for SIMs that
	 * have temp rows in that group, so a key may be missing.
	 */
	private HashMap<String,Integer> hsGroupCnt = new HashMap<String,Integer>();
	/**
	 * Holds the latest report per SIM, whether or not it was stored; its key decides between
	 * updating and inserting.
	 */
	private HashMap<String,CAR_ATT> hsLastCarAtt= new HashMap<String,CAR_ATT>();
	
	private int maxPointNumber = 500;
	private int timeSplit = 18;
	
	public ProtocolStorageOfBak(IWorkspace workspace,Logger logger)
	{		
		this.workspace = workspace;
		this.logger = logger;
		init();
		threadTemp2His();
	}
	
	

	public void persistence(IResponseGps response) throws Throwable 
	{
		try
		{
			
			CAR_ATT carAtt = new CAR_ATT();
			carAtt.X = response.getLongitude();
			carAtt.Y = response.getLatitude();
			carAtt.SPEED = response.getSpeed();
			carAtt.DIRECTION = response.getDirection();
			carAtt.ACC = response.getAcc();
			carAtt.SIM = response.getVehicleSim();
			carAtt.LASTTIME = response.getDate();
			
			carInfo2Db(carAtt);
			
		}catch(Exception ex)
		{

			logger.info(ex.getMessage());
		}
	}
	
	
	private void init()
	{
		String strSql = "select * from " + attTableName;
		try
		{
			DataTable dt = workspace.getDb().executeSql(strSql);
			for(int i=0;i<dt.getRows().size();i++)
			{
				DataRow dr = dt.getRows().get(i);
				String sim = dr.getString("SIM");
				
				int groupId = dr.getInt("GROUPID");
				
				hsGroupId.put(sim, groupId);
				
				CAR_ATT carAtt = new CAR_ATT();
				carAtt.gid = dr.getLong("GID");
				carAtt.SPEED = dr.getDouble("SPEED");
				carAtt.X = dr.getDouble("X");
				carAtt.Y = dr.getDouble("Y");
				carAtt.DIRECTION = dr.getDouble("DIRECTION");
				carAtt.LASTTIME = dr.getDateTime("LASTTIME");
				carAtt.SIM = sim ;
				
				hsLastCarAtt.put(sim, carAtt);
				hsLastHis.put(sim, carAtt);
			}
			
			// Counts each car's temp points that belong to its current group, so grouping resumes
			// with the right count after a restart.
			strSql = "select t2.SIM, count(*) CNT from nbport_car_att t1, nbport_car_temphis t2 where t1.sim = t2.sim and t2.groupid = t1.groupid group by t2.sim";
			dt = workspace.getDb().executeSql(strSql);
			for(int i=0;i<dt.getRows().size();i++)
			{
				DataRow dr = dt.getRows().get(i);
				String sim = dr.getString("SIM");
				int count = dr.getInt("CNT");				
				hsGroupCnt.put(sim, count);
			}
			
		} catch(EcityException e) {
			e.printStackTrace();
		}
	}

	private void threadTemp2His()
	{
		Runnable openThread = new Runnable(){
			public void run(){
				// Runs forever, every 1000*60*10 = 600,000 ms. Failures are ignored and the loop
				// keeps going.
				while(true)
				{
					
					try
					{
						temp2His();
					}catch(Exception ex)
					{
					}

					try {
						
						Thread.sleep(1000 * 60 * 10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};

		new Thread( openThread, "thread-ais-temp2his" ).start() ;
	}
	
	// Moves every closed group (group id below the car's current one) from the temporary table to the history table
	private void temp2His()
	{
		
		// Selects only closed groups. Sorting by SIM and then time keeps each group's rows
		// together, because stored points of a SIM never get a lower group id than earlier ones.
		String strSql = "select t2.SIM,t2.X,t2.Y,t2.TIME,t2.SPEED,t2.DIRECTION,t2.GROUPID" +
				" from nbport_car_att t1, nbport_car_temphis t2" +
				" where t1.sim = t2.sim and t2.groupid < t1.groupid order by t2.sim,t2.time";
		
		// A value of 0 marks that no row has been read yet, since group ids start at 1.
		int lastGroupId = 0;
		
		String lastSIM = "";
		
		String his_points = "";

		String his_speed = "";
		String his_direction = "";
		String his_times = "";

		String startTime = "";
		String endTime = "";

		int count = 0;
		
		try
		{
			
			DataTable dt = workspace.getDb().executeSql(strSql);
			
			for(int i=0;i<dt.getRows().size();i++)
			{
				DataRow dr = dt.getRows().get(i);
				String sim = dr.getString("SIM");
				int groupId = dr.getInt("GROUPID");
				String points = dr.getString("X") + "," + dr.getString("Y");
				String speed = dr.getString("SPEED") ;
				String direction = dr.getString("DIRECTION");
				String times = dr.getString("TIME") == null ? "" :dr.getString("TIME");

				// Because && binds tighter than ||, the group closes when the SIM changes after
				// the first row, or when the group id changes.
				if (lastSIM.length() > 0 && !lastSIM.equalsIgnoreCase(sim)
						|| lastGroupId > 0 && lastGroupId != groupId) {
					// A group with a single point is not written to history, but its temp rows are
					// still deleted below.
					if(count > 1)
					{
						insertData2His(lastSIM, count, startTime, endTime,
								his_points, his_speed, his_direction, his_times);
					}

					strSql = "delete from nbport_car_temphis where sim = '"+escapeLiteral(lastSIM)+"' and groupid = " + lastGroupId;
					workspace.getDb().executeSqlNoQuery(strSql);					
					
					his_points = points;
					his_speed = speed;
					his_direction = direction;
					his_times = times;
					
					startTime = times;
					count = 1;
				} else {
					if(lastGroupId == 0)
					{
						
						his_points = points;
						his_speed = speed;
						his_direction = direction;
						his_times = times;
						
						startTime = times;
						count = 1;
					}
					else
					{
						his_points += "," + points;
						his_speed += "," + speed;
						his_direction += "," + direction;
						his_times += "," + times;
						
						endTime = times;
						
						count++;
					}
					
					
				}
				lastSIM = sim;
				lastGroupId = groupId;
			}

			// Handles the last group with the same rules as the loop.
			if (his_points.length() > 0) {
				if(count > 1)
				{
					insertData2His(lastSIM, count, startTime, endTime,
							his_points, his_speed, his_direction, his_times);
				}
				
				strSql = "delete from nbport_car_temphis where sim = '"+escapeLiteral(lastSIM)+"' and groupid = " + lastGroupId;
				workspace.getDb().executeSqlNoQuery(strSql);
				
			}
		}catch (Exception e) {
			e.printStackTrace();

		}
			
	}
	
	
	/**
	 * Appends the header row, then writes each list into its CLOB column with a separate call. If
	 * any step fails, the header row is deleted and the error rethrown; that ends temp2His before
	 * the group's temp rows are deleted, so the group is retried.
	 */
	private void insertData2His(String sim, int count, String startTime,
			String endTime, String his_points, String his_speed,
			String his_direction, String his_times) throws EcityException {


		ITableClass tableClass = workspace
				.getTableClass(hisTableName);

		long gid = 0;
		try {
			Record record = tableClass.createRecord();
			record.setValue("SIM", sim);
			record.setValue("DATALEN", count);
			record.setValue("STARTTIME", startTime);
			record.setValue("ENDTIME", endTime);

			gid = tableClass.append(record);

			workspace.getDb().updateClobByGID(hisTableName, gid, "POINTS",
					his_points);
			workspace.getDb().updateClobByGID(hisTableName, gid, "SPEEDS",
					his_speed);
			workspace.getDb().updateClobByGID(hisTableName, gid, "DIRECTIONS",
					his_direction);
			workspace.getDb().updateClobByGID(hisTableName, gid, "TIMES",
					his_times);

		} catch (Exception e) {

			if (gid > 0) {
				tableClass.delete(gid);
			}
			throw new EcityException(e);
		}

	}
	
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	private int printCount = 0;
	
	private void carInfo2Db(CAR_ATT carAtt) throws EcityException
	{
		int groupId = 1;
		int groupCnt = 1;
		
		boolean timeIsOk = true;
		boolean pointIsOk = true;
		
		ITableClass tableClass = workspace.getTableClass(attTableName);
		ITableClass tableTempHis = workspace.getTableClass(tempHisTableName);
		
		
		if(printCount++%2000 == 0)
		{
			printCount = 1;
			System.out.println("SIM:" + carAtt.SIM);
		}

		
		// An empty cache is loaded again, so known SIMs are not taken for new ones when the load
		// at construction failed.
		if (hsLastCarAtt.isEmpty())
			init();
		if (hsLastCarAtt.containsKey(carAtt.SIM)) {
			
			CAR_ATT old = hsLastCarAtt.get(carAtt.SIM);
			carAtt.gid = old.gid;
			
			
			// Unboxing here relies on hsGroupId holding every SIM that hsLastCarAtt holds; init
			// and the end of this method fill both maps together.
			groupId = hsGroupId.get(carAtt.SIM);
			
			CAR_ATT oldHis = hsLastHis.get(carAtt.SIM);
			Date lastHisDate  = oldHis.LASTTIME;
			
			if(hsGroupCnt.containsKey(carAtt.SIM))
			{
				groupCnt = hsGroupCnt.get(carAtt.SIM);	
			}
						

			long dTime = carAtt.LASTTIME.getTime() - lastHisDate.getTime();
			
			timeIsOk = dTime >= (timeSplit * 1000);
			
			// The Manhattan distance must exceed 0.000005. For example, X moving by 0.000003 and Y
			// by 0.000001 gives 0.000004, so that point is not stored.
			pointIsOk = (Math.abs(carAtt.X - oldHis.X) + Math.abs(carAtt.Y - oldHis.Y)) > 0.000005;
			
			// A new group starts when the current one is full or the gap exceeds 30 minutes
			if(timeIsOk && pointIsOk)
			{
				// groupCnt counts the points already in the group, so a group takes 501 points and
				// the 502nd opens group id + 1. A gap above 1,800,000 ms also opens a new group,
				// however small the current one is.
				if( groupCnt > this.maxPointNumber || dTime > (1000*60*30))
				{
					groupId ++ ;
					groupCnt = 1;
				}
				else
				{
					groupCnt ++ ;
				}				
			}

			// The attribute row is updated for every report, even one that is not stored. Its
			// GROUPID moves ahead as soon as a new group begins, which makes the previous group
			// visible to temp2His.
			Record record = tableClass.getRecord(carAtt.gid);

			record.setValue("LASTTIME", (new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss")).format(carAtt.LASTTIME));
			record.setValue("SPEED", carAtt.SPEED);
			record.setValue("X", carAtt.X);
			record.setValue("Y", carAtt.Y);
			record.setValue("DIRECTION", carAtt.DIRECTION);
			record.setValue("GROUPID", groupId);
			record.setValue("ACC", carAtt.ACC);
			tableClass.update(carAtt.gid, record);
			
		} else {

			// An unknown SIM starts in group 1 with a count of 1. Both check flags keep their
			// default of true, so this point is stored as well.
			Record record = tableClass.createRecord();
			record.setValue("GROUPID", groupId);
			record.setValue("SIM", carAtt.SIM); 
			record.setValue("LASTTIME", (new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss")).format(carAtt.LASTTIME));
			record.setValue("SPEED", carAtt.SPEED); 
			record.setValue("X", carAtt.X); 
			record.setValue("Y", carAtt.Y); 
			record.setValue("DIRECTION", carAtt.DIRECTION); 			
			record.setValue("ACC", carAtt.ACC); 
			
			long gid = tableClass.append(record);
			carAtt.gid = gid;
		}
		
		
		if(timeIsOk && pointIsOk)
		{
			Record recordHis = tableTempHis.createRecord();
			recordHis.setValue("DIRECTION", carAtt.DIRECTION); 
			recordHis.setValue("SIM", carAtt.SIM); 
			recordHis.setValue("TIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(carAtt.LASTTIME)); 
			recordHis.setValue("SPEED", carAtt.SPEED); 
			recordHis.setValue("X", carAtt.X); 
			recordHis.setValue("Y", carAtt.Y); 
			recordHis.setValue("GROUPID", groupId); 
			tableTempHis.append(recordHis);
			
			// Only stored points become the reference for the next time and distance checks.
			hsLastHis.put(carAtt.SIM, carAtt);
		}
		
		// The maps are updated for every report, which keeps their keys in step.
		hsGroupCnt.put(carAtt.SIM, groupCnt);
		hsGroupId.put(carAtt.SIM, groupId);
		hsLastCarAtt.put(carAtt.SIM, carAtt);
		
	}
}
