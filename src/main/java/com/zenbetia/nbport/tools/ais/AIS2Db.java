/*
 * Persists AIS ship reports into a database workspace and turns them into track history.
 * aisInfo2Db keeps one attribute row per MMSI, mirrored in an in-memory map keyed by MMSI, and
 * appends each accepted report to a temporary point table. The constructor fills the map from the
 * attribute table and starts two endless background loops. Every half hour one loop packs
 * temporary points into history rows of at most 400 points per ship, deletes the packed points,
 * and drops ships silent for five hours. Every ten hours the other loop deletes history rows that
 * start more than three months back. aisInfo2Db and delOverTimeBoat share the map under the
 * instance lock.
 */
package com.zenbetia.nbport.tools.ais;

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
import java.util.HashMap;

public class AIS2Db {

	/**
	 * Builds a "gdb" connection to an Oracle database and asks WorkspaceFactory for a workspace.
	 * Any exception is swallowed, so the result is null when the connection fails and callers must
	 * check for that.
	 */
	private static IWorkspace getWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", "203.0.113.10:1521:orcl",
				"db_user", "<db_password>", 1, 5);
		IWorkspace workspace = null;
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
		}
		return workspace;
	}

	public static void main(String[] args) {
		
	}

	private IWorkspace workspace = null;
	private String attTableName = "NBPORT_AIS_ATT";
	private String hisTableName = "NBPORT_AIS_HIS";
	private String tempHisTableName = "NBPORT_AIS_TEMPHIS";
	/**
	 * Latest accepted report per MMSI. Its gid points at the ship's attribute row, and its
	 * LASTTIME is the basis for the 25-second throttle in aisInfo2Db.
	 */
	private HashMap<String, Ship_Att> hsLastShipAtt = new HashMap<String, Ship_Att>();
	// 每条历史轨迹最多点数
	private int maxPointNumber = 400;
	// 存入临时表时间间隔 单位 秒
	private int timeSplit = 25;

	/**
	 * The cache is loaded before the loops start. Both threads are non-daemon and never leave
	 * their loops, so the JVM does not exit on its own once an instance exists.
	 */
	public AIS2Db(IWorkspace workspace) {
		this.workspace = workspace;
		init();
		threadTemp2His();
		threadHisOver3Month();
	}

	/**
	 * Reads every attribute row into the cache. Null columns get defaults: "0" for measures and
	 * codes, "" for free text, and "A" for CLASS. If the query throws an EcityException, the error
	 * is printed and the cache keeps whatever was put so far. aisInfo2Db reloads it when the cache
	 * is empty.
	 */
	private void init() {
		String strSql = "select * from " + this.attTableName;
		try {
			DataTable dt = this.workspace.getDb().executeSql(strSql);
			DataRow dr;
			Ship_Att shipAtt;
			for (int i = 0; i < dt.getRows().size(); i++) {
				dr = dt.getRows().get(i);
				String mmsi = dr.getString("MMSI");
				shipAtt = new Ship_Att();
				shipAtt.gid = dr.getLong("GID");
				shipAtt.BREADTH = dr.getString("BREADTH") == null ? "0" : dr
						.getString("BREADTH");
				shipAtt.CALLSIGN = dr.getString("CALLSIGN") == null ? ""
						: dr.getString("CALLSIGN");
				shipAtt.CLASS = dr.getString("CLASS") == null ? "A" : dr
						.getString("CLASS");
				shipAtt.COURSE = dr.getString("COURSE") == null ? "0" : dr
						.getString("COURSE");
				shipAtt.DEST_PORT = dr.getString("DEST_PORT") == null ? ""
						: dr.getString("DEST_PORT");
				shipAtt.DRAUGHT = dr.getString("DRAUGHT") == null ? "0" : dr
						.getString("DRAUGHT");
				shipAtt.DWJD = dr.getString("DWJD") == null ? "0" : dr
						.getString("DWJD");
				shipAtt.DWSB = dr.getString("DWSB") == null ? "0" : dr
						.getString("DWSB");
				shipAtt.ETA = dr.getString("ETA") == null ? "" : dr
						.getString("ETA");
				shipAtt.HEADING = dr.getString("HEADING") == null ? "0" : dr
						.getString("HEADING");
				shipAtt.IMO = dr.getString("IMO") == null ? "" : dr
						.getString("IMO");
				shipAtt.LASTTIME = dr.getDateTime("LASTTIME");
				shipAtt.LENGTH = dr.getString("LENGTH") == null ? "0" : dr
						.getString("LENGTH");
				shipAtt.NAVSTATUS = dr.getString("NAVSTATUS") == null ? "0" : dr
						.getString("NAVSTATUS");
				shipAtt.SBZDH = dr.getString("SBZDH") == null ? "0" : dr
						.getString("SBZDH");
				shipAtt.SHIPNAME = dr.getString("SHIPNAME") == null ? "" : dr
						.getString("SHIPNAME");
				shipAtt.SHIPTYPE = dr.getString("SHIPTYPE") == null ? "0" : dr
						.getString("SHIPTYPE");
				shipAtt.SPEED = dr.getString("SPEED") == null ? "0" : dr
						.getString("SPEED");
				shipAtt.X = dr.getDouble("X");
				shipAtt.Y = dr.getDouble("Y");
				shipAtt.ZXL = dr.getString("ZXL") == null ? "0" : dr
						.getString("ZXL");

				this.hsLastShipAtt.put(mmsi, shipAtt);
			}
		} catch (EcityException e) {
			e.printStackTrace();
		}

	}

	private int count = 0;

	/**
	 * Runs every 1,800,000 ms (30 minutes). Full tracks are packed before the stale short tracks,
	 * and then stale ships are dropped. Each stage swallows its own exceptions, so one failing
	 * stage does not stop the loop. An interrupt only prints and the loop continues.
	 */
	private void threadTemp2His() {
		Runnable openThread = new Runnable() {
			public void run() {
				while (true) {
					try {
						temp2HisOfMoreMaxNums();
						temp2HisOfLessMaxNums();
					} catch (Exception e) {
					}

					try {
						delOverTimeBoat();
					} catch (Exception e) {
					}
					try {
						Thread.sleep(1800000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};
		new Thread(openThread, "thread-ais-temp2his").start();
	}

	/**
	 * Runs every 36,000,000 ms (10 hours). It uses the same thread name as the packing thread.
	 */
	private void threadHisOver3Month() {
		Runnable openThread = new Runnable() {
			public void run() {
				while (true) {
					try {
						delOverTimeHis();
					} catch (Exception e) {
					}
					try {
						Thread.sleep(36000000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};
		new Thread(openThread, "thread-ais-temp2his").start();
	}

	private void delOverTimeHis() throws EcityException {
		Calendar c = Calendar.getInstance();

		c.add(Calendar.MONTH, -3);

		// The cutoff is sent as a plain "yyyy-MM-dd HH:mm:ss" literal. This is the same text form
		// that insertData2His writes into STARTTIME.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c
				.getTime());
		String strSql = "delete from nbport_ais_his where starttime < '" + time
				+ "'";

		this.workspace.getDb().executeSqlNoQuery(strSql);
	}

	/**
	 * Ships with no report for 5 hours lose their attribute row. They are also dropped from the
	 * cache, so a later report from the same MMSI inserts a new row instead of updating a deleted
	 * GID. It holds the same lock as aisInfo2Db, which the receiving thread runs.
	 */
	private synchronized void delOverTimeBoat() throws EcityException {
		Calendar c = Calendar.getInstance();

		c.add(Calendar.HOUR_OF_DAY, -5);

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c
				.getTime());
		// Converts the text cutoff into the database's own datetime literal before it is compared
		// with LASTTIME.
		String dataValue = this.workspace.getDb().formatDatetimeValue(time);
		String strSql = "select GID,MMSI,LASTTIME from nbport_ais_att where lasttime <"
				+ dataValue;
		DataTable dt = this.workspace.getDb().executeSql(strSql);

		// Stale rows are deleted one at a time by GID. Each MMSI also leaves the cache, under the
		// lock this method holds.
		for (int i = 0; i < dt.getRows().size(); i++) {
			long gid = dt.getRows().get(i).getLong("GID");
			String mmsi = dt.getRows().get(i).getString("MMSI");
			if (this.hsLastShipAtt.containsKey(mmsi)) {
				this.hsLastShipAtt.remove(mmsi);
			}
			strSql = "delete from nbport_ais_att where GID=" + gid;
			this.workspace.getDb().executeSqlNoQuery(strSql);
		}

		if (dt.getRows().size() > 0) {
			System.out.println("AIS删除了:" + dt.getRows().size() + "条过期数据!");
		}
	}

	// 点位大于 最大数据的时候，按最大点数插入历史库
	public void temp2HisOfMoreMaxNums() {

		// Fetches every temporary point of each ship with at least maxPointNumber points. The rows
		// are ordered by MMSI and then by time, so temp2His sees each ship's points as one
		// consecutive, chronological run.
		String strSql = "select * from nbport_ais_temphis where mmsi in "
				+ "(select mmsi from nbport_ais_temphis group by mmsi having count(1) >= "
				+ this.maxPointNumber + ") order by mmsi,time";

		temp2His(strSql);
	}

	// 点位小于最大点数且最后时间早于5小时前的时候，插入历史库
	public void temp2HisOfLessMaxNums() {

		Calendar c = Calendar.getInstance();

		c.add(Calendar.HOUR_OF_DAY, -5);

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c
				.getTime());

		// Selects ships with fewer than maxPointNumber points whose newest point is older than
		// five hours. The to_date call with an hh24 mask is Oracle syntax.
		String strSql = "select * from nbport_ais_temphis where mmsi in "
				+ "( select mmsi from nbport_ais_temphis"
				+ " group by mmsi having count(1) < " + this.maxPointNumber
				+ " and max(time) < to_date('" + time
				+ "','yyyy-mm-dd hh24:mi:ss')" + ") order by mmsi,time";

		temp2His(strSql);
	}

	/**
	 * Streams the rows and builds comma-joined lists of X,Y pairs, speed, course, heading and time
	 * for each ship. A full batch is written as soon as it reaches maxPointNumber points, with no
	 * age check. A ship's trailing batch is written only when its first point is older than five
	 * hours. Example: with 950 points, two 400-point batches are always written, and the final 150
	 * are written only if they started before the cutoff.
	 */
	private void temp2His(String strSql) {
		String lastMMSI = "";
		String points = "";
		String his_points = "";
		String speed = "";
		String his_speed = "";
		String course = "";
		String his_course = "";
		String times = "";
		String his_times = "";
		String heading = "";
		String his_heading = "";

		String startTime = "";
		String endTime = "";
		String mmsi;
		int count = 0;

		// The five-hour cutoff is computed once per pass and compared as text. The fixed-width
		// "yyyy-MM-dd HH:mm:ss" format makes string order match time order.
		Calendar c = Calendar.getInstance();

		c.add(Calendar.HOUR_OF_DAY, -5);

		String beforeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(c.getTime());
		try {
			ResultSet rs = this.workspace.getDb().executeSqlRs(strSql);
			try {
				while (rs.next()) {
					mmsi = rs.getString("MMSI");
					points = rs.getString("X") + ","
							+ rs.getString("Y");
					speed = rs.getString("SPEED") == null ? "0" : rs
							.getString("SPEED");
					course = rs.getString("COURSE") == null ? "0" : rs
							.getString("COURSE");
					times = "";
					heading = rs.getString("HEADING") == null ? "0" : rs
							.getString("HEADING");
					Object timeValue = rs.getObject("TIME");
					if (timeValue != null) {
						Timestamp tempObj = (Timestamp) timeValue;
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						times = sdf.format(tempObj);
					}

					// The first row of a new ship flushes the previous ship's open batch and
					// starts a fresh batch with this point.
					if ((lastMMSI.length() > 0)
							&& (!lastMMSI.equalsIgnoreCase(mmsi))) {// 换船时保存上一条船的点位
						if ((count > 0) && (startTime.compareTo(beforeTime) < 0)) {
							insertData2His(lastMMSI, count, startTime,
									endTime, his_points, his_course, his_speed,
									his_heading, his_times);
						}

						his_points = points;
						his_speed = speed;
						his_course = course;
						his_heading = heading;
						his_times = times;
						startTime = times;
						endTime = times;
						count = 1;
					} else {
						// This is reached only on the very first row, when lastMMSI is still empty
						// and no batch is open.
						if (count < 1) {
							his_points = points;
							his_speed = speed;
							his_course = course;
							his_heading = heading;
							his_times = times;
							startTime = times;
							endTime = times;
							count = 1;
						} else {
							// Flushing before appending keeps every batch at no more than
							// maxPointNumber points.
							if (count >= this.maxPointNumber) {
								insertData2His(lastMMSI, count, startTime,
										endTime, his_points, his_course,
										his_speed, his_heading, his_times);

								his_points = points;
								his_speed = speed;
								his_course = course;
								his_heading = heading;
								his_times = times;
								startTime = times;
								endTime = times;
								count = 1;

							} else {
								his_points = his_points + "," + points;
								his_speed = his_speed + "," + speed;
								his_course = his_course + "," + course;
								his_heading = his_heading + "," + heading;
								his_times = his_times + "," + times;
								endTime = times;
								count++;
							}
						}
					}

					lastMMSI = mmsi;
				}
			} finally {
				// The close sits in a finally block, so it runs whether or not reading the rows
				// fails. The last ship's batch is written after this.
				this.workspace.getDb().close();
			}			

			// 保存最后一批船只的点位信息
			if ((his_points.length() > 0)
					&& (startTime.compareTo(beforeTime) < 0)) {
				insertData2His(lastMMSI, count, startTime, endTime, his_points,
						his_course, his_speed, his_heading, his_times);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one history row and removes the matching temporary points. First it checks whether
	 * this ship already has a history row with starttime and endtime at or after the batch's own.
	 * If one exists, the method returns and the temporary points stay in place. Otherwise it
	 * appends the row, writes the CLOB columns by the new GID, and deletes the temporary points.
	 */
	private void insertData2His(String mmsi, int count, String startTime,
			String endTime, String his_points, String his_course,
			String his_speed, String his_heading, String his_times)
			throws EcityException {

		ITableClass tableClass = this.workspace.getTableClass(this.hisTableName);

		//查找同船只时候是否相同插入;如有则放弃插入 
		String strSql = "select count(1) from nbport_ais_his where "
			+ "starttime >= '"+startTime+"' and endtime >= '"+endTime +"'";		
		strSql += " and mmsi='"+escapeLiteral(mmsi)+"'"; 
		DataTable dt = this.workspace.getDb().executeSql(strSql);
		// A count query always returns exactly one row, so get(0) is safe to call.
		int iCnt = dt.getRows().get(0).getInt(0);
		//已经有了，直接返回
		if(iCnt > 0) return ;

		long gid = 0;
		try {
			Record record = tableClass.createRecord();
			record.setValue("MMSI", mmsi);
			record.setValue("DATALEN", count);
			record.setValue("STARTTIME", startTime);
			record.setValue("ENDTIME", endTime);

			// The scalar columns are appended first to obtain the GID. The large comma-joined
			// lists are then stored as CLOBs through that GID.
			gid = tableClass.append(record);

			String[] columns = { "POINTS", "COURSE", "SPEED", "HEADING",
					"TIMES" };

			String[] values = { his_points, his_course, his_speed, his_heading,
					his_times };

			this.workspace.getDb().updateClobByGID(this.hisTableName, gid, columns,
					values);
			
			// Deletes the ship's temporary points within the batch's time range, with both ends
			// inclusive.
			strSql = "delete from nbport_ais_temphis where mmsi='" + escapeLiteral(mmsi)
			+ "' and time >= to_date('" + startTime
			+ "','yyyy-mm-dd hh24:mi:ss')" + " and time <= to_date('"
			+ endTime + "','yyyy-mm-dd hh24:mi:ss')";
	
	this.workspace.getDb().executeSqlNoQuery(strSql);
		} catch (Exception e) {
			// If any step after the append fails, the new history row is removed and the temporary
			// points are kept. The error is rethrown as an EcityException.
			if (gid > 0) {
				tableClass.delete(gid);
			}
			throw new EcityException(e);
		}
	}
	
	/**
	 * Doubles single quotes so the value can sit inside a SQL string literal. A null value is
	 * returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private int printCount = 0;
	/**
	 * Synchronized with delOverTimeBoat, so a cache entry cannot be removed while a report for
	 * that ship is being applied.
	 */
	public synchronized void aisInfo2Db(Ship_Att shipAtt) throws EcityException {
		int groupId = 1;
		boolean timeIsOk = true;
		ITableClass tableClass = this.workspace
				.getTableClass(this.attTableName);
		
		ITableClass tableTempHis = this.workspace
		.getTableClass(this.tempHisTableName);
		
		// Prints the MMSI of call 1, then of call 2001, call 4001, and so on, because the counter
		// resets to 1 after each print.
		if (this.printCount++ % 2000 == 0) {
			this.printCount = 1;
			System.out.println("MMSI:" + shipAtt.MMSI);
		}

		// An empty cache is loaded again, so known ships are not inserted twice when the load at
		// construction failed.
		if (this.hsLastShipAtt.isEmpty())
			init();
		// For a known ship, the stored GID is reused. The report is dropped when it is less than
		// timeSplit seconds newer than the cached one. Example: cached 10:00:00, new 10:00:20
		// gives a difference of 20,000 ms, which is below 25,000. The method returns with nothing
		// written, and the cache keeps 10:00:00. An older or equal timestamp is dropped as well.
		if (this.hsLastShipAtt.containsKey(shipAtt.MMSI)) {
			Ship_Att old = this.hsLastShipAtt.get(shipAtt.MMSI);
			shipAtt.gid = old.gid;

			// 计算时间差值(毫秒)
			long dTime = shipAtt.LASTTIME.getTime() - old.LASTTIME.getTime();

			// 判断时间差值是否超出指定间隔时间
			timeIsOk = (dTime >= this.timeSplit * 1000L);

			if (!timeIsOk)
				return;

			// Only the position and voyage fields are updated. Name, size, type and identifiers
			// keep the values from the first insert.
			Record record = tableClass.getRecord(shipAtt.gid);
			record.setValue("COURSE", shipAtt.COURSE);
			record.setValue("DEST_PORT", shipAtt.DEST_PORT);
			record.setValue("NAVSTATUS", shipAtt.NAVSTATUS);
			record.setValue("ETA", shipAtt.ETA);
			record.setValue("HEADING", shipAtt.HEADING);
			record.setValue("LASTTIME", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));

			record.setValue("SPEED", shipAtt.SPEED);
			record.setValue("X", shipAtt.X);
			record.setValue("Y", shipAtt.Y);
			record.setValue("ZXL", shipAtt.ZXL);

			tableClass.update(shipAtt.gid, record);
		} else {
			Record record= tableClass.createRecord();
			record.setValue("GROUPID", groupId);
			record.setValue("MMSI", shipAtt.MMSI);
			record.setValue("BREADTH", shipAtt.BREADTH);
			record.setValue("CALLSIGN", shipAtt.CALLSIGN);
			record.setValue("CLASS", shipAtt.CLASS);
			record.setValue("COURSE", shipAtt.COURSE);
			record.setValue("DEST_PORT", shipAtt.DEST_PORT);
			record.setValue("DRAUGHT", shipAtt.DRAUGHT);
			record.setValue("DWJD", shipAtt.DWJD);
			record.setValue("DWSB", shipAtt.DWSB);
			record.setValue("ETA", shipAtt.ETA);
			record.setValue("HEADING", shipAtt.HEADING);
			record.setValue("IMO", shipAtt.IMO);
			record.setValue("LASTTIME", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));
			record.setValue("LENGTH", shipAtt.LENGTH);
			record.setValue("NAVSTATUS", shipAtt.NAVSTATUS);
			record.setValue("SBZDH", shipAtt.SBZDH);
			record.setValue("SHIPNAME", shipAtt.SHIPNAME);
			record.setValue("SHIPTYPE", shipAtt.SHIPTYPE);
			record.setValue("SPEED", shipAtt.SPEED);
			record.setValue("X", shipAtt.X);
			record.setValue("Y", shipAtt.Y);
			record.setValue("ZXL", shipAtt.ZXL);
			
			long gid = tableClass.append(record);   		
			shipAtt.gid = gid;
		}
		
		//存入临时表
		Record recordHis= tableTempHis.createRecord();
		recordHis.setValue("COURSE", shipAtt.COURSE);
		recordHis.setValue("MMSI", shipAtt.MMSI);
		recordHis.setValue("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));
		recordHis.setValue("HEADING", shipAtt.HEADING);
		recordHis.setValue("SPEED", shipAtt.SPEED);
		recordHis.setValue("X", shipAtt.X);
		recordHis.setValue("Y", shipAtt.Y);	
		recordHis.setValue("GROUPID", groupId);
		
		tableTempHis.append(recordHis);
		
		// The incoming object replaces the cached one, so its GID and LASTTIME are used for the
		// next throttle check.
		this.hsLastShipAtt.put(shipAtt.MMSI, shipAtt);
	}

}
