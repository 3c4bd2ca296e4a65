/*
 * Stores incoming GPS reports and later packs them into compact history records. Each report goes
 * through persistence to carInfo2Db, which keeps one latest-position row per SIM in the attribute
 * table and appends one row per accepted report to a temporary history table. The in-memory cache
 * hsLastCarAtt is filled by init and decides whether a car's row is updated or inserted; the
 * background threads never touch it. The constructor starts two endless threads. One runs every 30
 * minutes: it selects temp rows through temp2HisOfMoreMaxNums and temp2HisOfLessMaxNums, and
 * temp2His cuts those rows into segments that insertData2His writes and then removes from the temp
 * table. The other runs every 10 hours and deletes history older than three months.
 */
package com.zenbetia.nbport.tools.car;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;

public class ProtocolStorage {

	/**
	 * Builds a workspace from fixed Oracle connection settings in "gdb" mode. Any exception from
	 * WorkspaceFactory is swallowed, so the result is null when no connection can be made.
	 */
	private static IWorkspace getWorkspace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", "203.0.113.10:1521:orcl", "USERNAME", "PASSWORD", 1, 5);
		IWorkspace workspace = null;
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception ex) {

		}
		return workspace;
	}
	
	public static void main(String[] args) {
	}
	/**
	 * Holds one GPS report, or the cached latest row of a car. gid is the attribute-table row id
	 * and stays 0 until that row is read or appended.
	 */
	public static class CAR_ATT {
		public long gid = 0;
		public String ACC = "";
		public String SIM = "";
		public double X = 0;
		public double Y = 0;
		public double SPEED = 0;
		public double DIRECTION = 0;
		public Date LASTTIME = null;
	}

	private Logger logger = null;
	private IWorkspace workspace = null;
	private String attTableName = "NBPORT_CAR_ATT";
	private String hisTableName = "NBPORT_CAR_HIS";
	private String tempHisTableName = "NBPORT_CAR_TEMPHIS";
	/**
	 * Maps each SIM to the last accepted point of that car, including the gid of its attribute
	 * row.
	 */
	private HashMap<String, CAR_ATT> hsLastCarAtt = new HashMap<String, CAR_ATT>();
	/**
	 * Sets how many points go into one history record, and the temp-table count that decides which
	 * of the two move queries picks up a SIM.
	 */
	private int maxPointNumber = 500;
	/**
	 * Minimum gap in seconds between two stored points of the same SIM; carInfo2Db compares it as
	 * 18 * 1000 = 18000 ms.
	 */
	private int timeSplit = 18;

	public ProtocolStorage(IWorkspace workspace, Logger logger) {
		this.workspace = workspace;
		this.logger = logger;
		// The cache is filled before the threads start, so a car that already has a row gets that
		// row updated instead of a second row appended.
		init();
		threadTemp2His();
		threadHisOver3Month();
	}

	/**
	 * An Exception is logged by its message and swallowed, so one bad report does not stop the
	 * caller; Errors still propagate.
	 */
	public void persistence(IResponseGps response) throws Throwable {
		try {

			CAR_ATT carAtt = new CAR_ATT();
			carAtt.X = response.getLongitude();
			carAtt.Y = response.getLatitude();
			carAtt.SPEED = response.getSpeed();
			carAtt.DIRECTION = response.getDirection();
			carAtt.ACC = response.getAcc();
			carAtt.SIM = response.getVehicleSim();
			carAtt.LASTTIME = response.getDate();

			carInfo2Db(carAtt);

		} catch (Exception ex) {

			logger.info(ex.getMessage());
		}
	}

	/**
	 * If the query fails the cache stays empty; carInfo2Db loads it again while it is empty.
	 */
	private void init() {
		String strSql = "select * from " + attTableName;
		try {
			DataTable dt = workspace.getDb().executeSql(strSql);
			for (int i = 0; i < dt.getRows().size(); i++) {
				DataRow dr = dt.getRows().get(i);
				String sim = dr.getString("SIM");

				CAR_ATT carAtt = new CAR_ATT();
				// The gid is kept so later reports can update this exact row through getRecord and
				// update.
				carAtt.gid = dr.getLong("GID");
				carAtt.SPEED = dr.getDouble("SPEED");
				carAtt.X = dr.getDouble("X");
				carAtt.Y = dr.getDouble("Y");
				carAtt.DIRECTION = dr.getDouble("DIRECTION");
				carAtt.LASTTIME = dr.getDateTime("LASTTIME");
				carAtt.SIM = sim;

				hsLastCarAtt.put(sim, carAtt);
			}

		} catch (EcityException e) {
			e.printStackTrace();
		}
	}

	private void threadTemp2His() {
		Runnable openThread = new Runnable() {
			public void run() {
				// Runs forever. Each round first moves SIMs with at least maxPointNumber temp
				// points, then idle SIMs with fewer. A failure in either step is ignored and
				// retried on the next round, and an interrupt is only printed before the loop goes
				// on.
				while (true) {

					try {
						temp2HisOfMoreMaxNums();
						temp2HisOfLessMaxNums();
					} catch (Exception ex) {
					}

					try {

						Thread.sleep(1000 * 60 * 30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};

		new Thread(openThread, "thread-ais-temp2his").start();
	}

	private void threadHisOver3Month() {
		Runnable openThread = new Runnable() {
			public void run() {
				while (true) {

					try {
						delOverTimeHis();
					} catch (Exception ex) {
					}

					try {

						// 1000*60*60*10 = 36,000,000 ms, which is ten hours and still fits in an
						// int.
						Thread.sleep(1000 * 60 * 60 * 10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};

		new Thread(openThread, "thread-ais-temp2his").start();
	}

	/**
	 * The cutoff is three calendar months before now, formatted as yyyy-MM-dd HH:mm:ss and
	 * compared as a quoted literal against starttime.
	 */
	private void delOverTimeHis() throws EcityException {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -3);
		String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(c.getTime());

		String strSql = "delete from nbport_car_his where starttime < '" + time + "'";
		workspace.getDb().executeSqlNoQuery(strSql);
	}

	/**
	 * Selects every temp point of each SIM that has at least maxPointNumber points, sorted by SIM
	 * and then by time; temp2His relies on this order to cut segments.
	 */
	public void temp2HisOfMoreMaxNums() {

		String strSql = "select * from nbport_car_temphis where sim in "
				+ "(select sim from nbport_car_temphis group by sim having count(1) >= " + this.maxPointNumber
				+ ") order by sim,time";

		temp2His(strSql);
	}

	/**
	 * Selects SIMs with fewer than maxPointNumber temp points whose newest point is over five
	 * hours old, so the short tails of cars that stopped reporting are also archived.
	 */
	public void temp2HisOfLessMaxNums() {
		Calendar c = Calendar.getInstance();

		c.add(Calendar.HOUR_OF_DAY, -5);
		String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(c.getTime());

		String strSql = "select * from nbport_car_temphis where sim in ( select sim from nbport_car_temphis group by sim having count(1) < "
				+ this.maxPointNumber + " and max(time) < to_date('" + time + "','yyyy-mm-dd hh24:mi:ss')"
				+ ") order by sim,time";

		temp2His(strSql);
	}

	// Collects the temporary points per SIM into segments of at most maxPointNumber points and moves them to the history table
	private void temp2His(String strSql) {

		String lastSIM = "";

		String his_points = "";

		String his_speed = "";
		String his_direction = "";
		String his_times = "";

		String startTime = "";
		String endTime = "";

		int count = 0;

		Calendar c = Calendar.getInstance();

		c.add(Calendar.HOUR_OF_DAY, -5);
		// The cutoff is five hours back. Strings in yyyy-MM-dd HH:mm:ss sort like the times they
		// hold, so startTime.compareTo(beforeTime) < 0 means the segment began before the cutoff.
		String beforeTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(c.getTime());

		try {

			ResultSet rs = workspace.getDb().executeSqlRs(strSql);
			try {

				while (rs.next()) {
					String sim = rs.getString("SIM");

					String points = rs.getString("X") + "," + rs.getString("Y");
					String speed = rs.getString("SPEED");
					String direction = rs.getString("DIRECTION");
					String times = "";

					Object timeValue = rs.getObject("TIME");
					if (timeValue != null) {
						Timestamp tempObj = (Timestamp) timeValue;
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						times = sdf.format(tempObj);
					}

					// When the SIM changes, the previous SIM's segment is written only if it began
					// before the cutoff, and this row opens a new segment. SIMs that differ only
					// in letter case are treated as the same one.
					if ((lastSIM.length() > 0 && !lastSIM.equalsIgnoreCase(sim))) {
						
						if (count > 0 && startTime.compareTo(beforeTime) < 0) {

							insertData2His(lastSIM, count, startTime, endTime, his_points, his_speed, his_direction,
									his_times);
						}
						
						his_points = points;
						his_speed = speed;
						his_direction = direction;
						his_times = times;

						startTime = times;
						endTime = times;

						count = 1;
					} else {
						// A count of 0 happens only for the first row, which opens the first
						// segment.
						if (count < 1) {

							his_points = points;
							his_speed = speed;
							his_direction = direction;
							his_times = times;

							startTime = times;
							endTime = times;

							count = 1;
						}else if (count >= this.maxPointNumber){
							
							insertData2His(lastSIM, count, startTime, endTime, his_points, his_speed, his_direction,
									his_times);
							
							his_points = points;
							his_speed = speed;
							his_direction = direction;
							his_times = times;

							startTime = times;
							endTime = times;

							count = 1;
						}else {

							// Builds parallel comma lists. points adds two values (X and Y) per
							// row and the others add one each, so entry i of the times list
							// matches pair i of the points list.
							his_points += "," + points;
							his_speed += "," + speed;
							his_direction += "," + direction;
							his_times += "," + times;

							endTime = times;

							count++;
						}						
					}
					lastSIM = sim;
				}

				// The last open segment is written only if it began before the cutoff and holds
				// more than one point; otherwise its rows stay in the temp table for a later
				// round.
				if (his_points.length() > 0 && startTime.compareTo(beforeTime) < 0 && count > 1) {
					insertData2His(lastSIM, count, startTime, endTime, his_points, his_speed, his_direction,
							his_times);
				}

			} finally {
				// Closes the connection on both success and failure, after all rows have been
				// read.
				workspace.getDb().close();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private void insertData2His(String sim, int count, String startTime, String endTime, String his_points,
			String his_speed, String his_direction, String his_times) throws EcityException {

		ITableClass tableClass = workspace.getTableClass(hisTableName);

		// If a history record for this SIM already starts at or after startTime and ends at or
		// after endTime, the segment counts as stored and the method returns, leaving its temp
		// rows in place.
		String strSql = "select count(1) from nbport_car_his where starttime >= '" + startTime
				+ "' and endtime >= '" + endTime + "' and sim='" + escapeLiteral(sim) + "'";
		DataTable dt = workspace.getDb().executeSql(strSql);
		int iCnt = dt.getRows().get(0).getInt(0);
		if (iCnt > 0) {
			return;
		}

		long gid = 0;
		try {
			Record record = tableClass.createRecord();
			record.setValue("SIM", sim); 
			record.setValue("DATALEN", count); 
			record.setValue("STARTTIME", startTime); 
			record.setValue("ENDTIME", endTime); 

			// append returns the new row's gid, which both the CLOB write and the rollback below
			// need.
			gid = tableClass.append(record); 
			
			String[] columns = { "POINTS", "SPEEDS", "DIRECTIONS", "TIMES" };
			String[] values = { his_points, his_speed, his_direction, his_times };
			workspace.getDb().updateClobByGID(hisTableName, gid, columns, values);


			// Removes exactly the moved points: this SIM's temp rows from the segment's first time
			// to its last time, inclusive.
			strSql = "delete from nbport_car_temphis where sim='" + escapeLiteral(sim) + "' and time >= to_date('"+startTime+"','yyyy-mm-dd hh24:mi:ss')" + 
					" and time <= to_date('" + endTime +"','yyyy-mm-dd hh24:mi:ss')" ;
			workspace.getDb().executeSqlNoQuery(strSql);
		} catch (Exception e) {

			// A failure after append deletes the half-written history row and rethrows. That ends
			// temp2His's loop, so the temp rows stay for the next round.
			if (gid > 0) {
				tableClass.delete(gid);
			}
			throw new EcityException(e);
		}

	}

	/**
	 * Doubles single quotes so a SIM can sit inside a quoted SQL literal; null is returned as
	 * null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private int printCount = 0;

	private void carInfo2Db(CAR_ATT carAtt) throws EcityException {
		int groupId = 1;

		boolean timeIsOk = true;

		ITableClass tableClass = workspace.getTableClass(attTableName);
		ITableClass tableTempHis = workspace.getTableClass(tempHisTableName);

		// Prints the SIM on the first call and then once per 2000 calls, because the counter
		// restarts at 1 after each print.
		if (printCount++ % 2000 == 0) {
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


			// A report that is older than the cached one, or less than 18 s newer, gives a dTime
			// below 18000 (negative values included) and is dropped before any write.
			long dTime = carAtt.LASTTIME.getTime() - old.LASTTIME.getTime();

			timeIsOk = dTime >= (timeSplit * 1000);

			// Points arriving less than timeSplit seconds after the last stored one are dropped
			if (!timeIsOk) {			

				return;
			}

			// Updates the car's existing attribute row in place; GROUPID is always written as 1
			// here.
			Record record = tableClass.getRecord(carAtt.gid);

			record.setValue("LASTTIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.format(carAtt.LASTTIME));
			record.setValue("SPEED", carAtt.SPEED);
			record.setValue("X", carAtt.X);
			record.setValue("Y", carAtt.Y);
			record.setValue("DIRECTION", carAtt.DIRECTION);
			record.setValue("GROUPID", groupId);
			record.setValue("ACC", carAtt.ACC);
			tableClass.update(carAtt.gid, record);

		} else {

			// For an unknown SIM, a new attribute row is appended and its gid is kept, so the next
			// report takes the update path.
			Record record = tableClass.createRecord();
			record.setValue("GROUPID", groupId);
			record.setValue("SIM", carAtt.SIM);
			record.setValue("LASTTIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.format(carAtt.LASTTIME));
			record.setValue("SPEED", carAtt.SPEED);
			record.setValue("X", carAtt.X);
			record.setValue("Y", carAtt.Y);
			record.setValue("DIRECTION", carAtt.DIRECTION);
			record.setValue("ACC", carAtt.ACC);

			long gid = tableClass.append(record);
			carAtt.gid = gid;
		}


		// Each accepted report also becomes one temp-history row, which the background thread
		// later folds into history records.
		Record recordHis = tableTempHis.createRecord();
		recordHis.setValue("DIRECTION", carAtt.DIRECTION);
		recordHis.setValue("SIM", carAtt.SIM);
		recordHis.setValue("TIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
				.format(carAtt.LASTTIME));
		recordHis.setValue("SPEED", carAtt.SPEED);
		recordHis.setValue("X", carAtt.X);
		recordHis.setValue("Y", carAtt.Y);
		recordHis.setValue("GROUPID", groupId);
		tableTempHis.append(recordHis);

		// The cache is updated last, only after both writes succeed. If either write throws, the
		// previous point stays the reference for the next time check.
		hsLastCarAtt.put(carAtt.SIM, carAtt);

	}
}
