/*
 * Stores live AIS ship reports in a database and packs each ship's track into history rows.
 * aisInfo2Db runs once per report. It updates or inserts the ship's row in the ATT table and, when
 * the ship has moved and enough time has passed, appends a point tagged with the ship's current
 * group number to the temp history table. A background thread started by the constructor wakes
 * every 30 minutes: temp2His turns each group numbered below the ship's current GROUPID into one
 * HIS row of comma-joined CLOB columns, and delOverTimeBoat removes ships silent for 5 hours. Four
 * maps keyed by MMSI cache the latest report, the last stored point, the current group number and
 * its point count; init fills them from the tables, and they mirror the ATT rows.
 */
package com.zenbetia.nbport.tools.ais;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AIS2DbOfbak
{
  private IWorkspace workspace = null;
  private String attTableName = "NBPORT_AIS_ATT";
  private String hisTableName = "NBPORT_AIS_HIS";
  private String tempHisTableName = "NBPORT_AIS_TEMPHIS";
  /**
   * Per MMSI, the last report that was written to the temp table; aisInfo2Db measures time and
   * distance against it, not against the latest report received.
   */
  private HashMap<String, Ship_Att> hsLastHis = new HashMap<String, Ship_Att>();
  /**
   * Per MMSI, the group number currently being filled; it mirrors the GROUPID column of the ship's
   * ATT row.
   */
  private HashMap<String, Integer> hsGroupId = new HashMap<String, Integer>();
  /**
   * Per MMSI, how many points the open group holds; a missing entry is read as 1 by aisInfo2Db.
   */
  private HashMap<String, Integer> hsGroupCnt = new HashMap<String, Integer>();
  /**
   * Per MMSI, the latest report together with its ATT row GID; whether an entry exists decides
   * between update and insert in aisInfo2Db.
   */
  private HashMap<String, Ship_Att> hsLastShipAtt = new HashMap<String, Ship_Att>();
  /**
   * Once a group's count is above this, the next stored point opens a new group; e.g. a count of
   * 401 rolls over, a count of 400 does not.
   */
  private int maxPointNumber = 400;
  /**
   * Minimum gap in seconds between stored track points; it is compared in milliseconds, so 50
   * means 50000 ms.
   */
  private int timeSplit = 50;

  /**
   * Loads the caches before starting the background thread, so the first pass and the first
   * reports work against filled maps; the thread's loop has no exit.
   */
  public AIS2DbOfbak(IWorkspace ws)
  {
    this.workspace = ws;
    init();
    threadTemp2His();
  }

  /**
   * Rebuilds the caches from the ATT table, replacing null text columns with defaults of "0", ""
   * or "A" so later writes never copy nulls. The same Ship_Att object goes into both hsLastShipAtt
   * and hsLastHis, so a ship's first report after start is measured against its ATT row. A
   * database error is printed and leaves the maps filled only as far as they got.
   */
  private void init() {
    String strSql = "select * from " + this.attTableName;
    try {
      DataTable dt = this.workspace.getDb().executeSql(strSql);
      for (int i = 0; i < dt.getRows().size(); i++) {
        DataRow dr = dt.getRows().get(i);
        String mmsi = dr.getString("MMSI");
        int groupId = dr.getInt("GROUPID");
        this.hsGroupId.put(mmsi, groupId);
        Ship_Att shipAtt = new Ship_Att();

        shipAtt.gid = dr.getLong("GID");
        shipAtt.BREADTH = (dr.getString("BREADTH") == null ? "0" : dr.getString("BREADTH"));
        shipAtt.CALLSIGN = (dr.getString("CALLSIGN") == null ? "" : dr.getString("CALLSIGN"));
        shipAtt.CLASS = (dr.getString("CLASS") == null ? "A" : dr.getString("CLASS"));
        shipAtt.COURSE = (dr.getString("COURSE") == null ? "0" : dr.getString("COURSE"));
        shipAtt.DEST_PORT = (dr.getString("DEST_PORT") == null ? "" : dr.getString("DEST_PORT"));
        shipAtt.DRAUGHT = (dr.getString("DRAUGHT") == null ? "0" : dr.getString("DRAUGHT"));
        shipAtt.DWJD = (dr.getString("DWJD") == null ? "0" : dr.getString("DWJD"));
        shipAtt.DWSB = (dr.getString("DWSB") == null ? "0" : dr.getString("DWSB"));
        shipAtt.ETA = (dr.getString("ETA") == null ? "" : dr.getString("ETA"));
        shipAtt.HEADING = (dr.getString("HEADING") == null ? "0" : dr.getString("HEADING"));
        shipAtt.IMO = (dr.getString("IMO") == null ? "" : dr.getString("IMO"));
        shipAtt.LASTTIME = dr.getDateTime("LASTTIME");
        shipAtt.LENGTH = (dr.getString("LENGTH") == null ? "0" : dr.getString("LENGTH"));
        shipAtt.NAVSTATUS = (dr.getString("NAVSTATUS") == null ? "0" : dr.getString("NAVSTATUS"));
        shipAtt.SBZDH = (dr.getString("SBZDH") == null ? "0" : dr.getString("SBZDH"));
        shipAtt.SHIPNAME = (dr.getString("SHIPNAME") == null ? "" : dr.getString("SHIPNAME"));
        shipAtt.SHIPTYPE = (dr.getString("SHIPTYPE") == null ? "0" : dr.getString("SHIPTYPE"));
        shipAtt.SPEED = (dr.getString("SPEED") == null ? "0" : dr.getString("SPEED"));
        shipAtt.X = dr.getDouble("X");
        shipAtt.Y = dr.getDouble("Y");
        shipAtt.ZXL = (dr.getString("ZXL") == null ? "0" : dr.getString("ZXL"));

        this.hsLastShipAtt.put(mmsi, shipAtt);
        this.hsLastHis.put(mmsi, shipAtt);
      }

      // Counts each ship's temp rows in its current open group, so the point count carries on
      // across restarts; ships with no such rows get no entry.
      strSql = "select t2.MMSI, count(*) CNT from nbport_ais_att t1, nbport_ais_temphis t2 where t1.mmsi = t2.mmsi and t2.groupid = t1.groupid group by t2.mmsi";
      dt = this.workspace.getDb().executeSql(strSql);
      for (int i = 0; i < dt.getRows().size(); i++) {
        DataRow dr = dt.getRows().get(i);
        String mmsi = dr.getString("MMSI");
        int count = dr.getInt("CNT");
        this.hsGroupCnt.put(mmsi, count);
      }
    } catch (EcityException e) {
      e.printStackTrace();
    }
  }

  private int count = 0;

  // Every 30 minutes: move finished groups from the temp table into history and drop stale ships
  private void threadTemp2His()
  {
    // Each task has its own catch, so a failure in temp2His still lets delOverTimeBoat run and
    // neither ends the loop; their exceptions are dropped without output.
    Runnable openThread = new Runnable() {
      @Override
      public void run() {
        while (true)
        {
          try {
            temp2His();
          }
          catch (Exception e) {
          }
          try {
            delOverTimeBoat();
          }
          catch (Exception e) {
          }
          try {
            Thread.sleep(1800000L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    };
    new Thread(openThread, "thread-ais-temp2his").start();
  }

  // Holds the same lock as aisInfo2Db, which the receiving thread runs.
  private synchronized void delOverTimeBoat() throws EcityException {
    Calendar c = Calendar.getInstance();
    // Ships with no report in the last 5 hours are deleted.
    c.add(Calendar.HOUR_OF_DAY, -5);
    // The same cutoff text feeds both the formatted literal in the select and the Timestamp in the
    // update, so both statements use the same instant.
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    String dataValue = this.workspace.getDb().formatDatetimeValue(time);

    String strSql = "select GID,MMSI,LASTTIME from nbport_ais_att where lasttime <" + dataValue;
    DataTable dt = this.workspace.getDb().executeSql(strSql);
    // Their open groups are closed and packed first, while the ATT rows that temp2His joins on
    // still exist, so no temp rows are left behind.
    this.workspace.getDb().executePreparedSqlNoQuery("update nbport_ais_att set groupid = groupid + 1 where lasttime < ?", null, new Object[] { Timestamp.valueOf(time) });
    temp2His();
    // Each selected ship's ATT row is deleted by GID and the ship is dropped from the caches, so
    // its next report takes the insert path and starts again at group 1.
    for (int i = 0; i < dt.getRows().size(); i++) {
      long gid = dt.getRows().get(i).getLong("GID");
      String mmsi = dt.getRows().get(i).getString("MMSI");
      strSql = "delete from nbport_ais_att where GID=" + gid;
      this.workspace.getDb().executeSqlNoQuery(strSql);
      if (this.hsLastHis.containsKey(mmsi)) {
        this.hsLastHis.remove(mmsi);
      }
      if (this.hsLastShipAtt.containsKey(mmsi)) {
        this.hsGroupCnt.remove(mmsi);
        this.hsGroupId.remove(mmsi);
        this.hsLastShipAtt.remove(mmsi);
      }
    }
    // Logs the number of removed ships only when there were any.
    if (dt.getRows().size() > 0)
      System.out.println("删除了:" + dt.getRows().size() + "条过期数据!");
  }

  /**
   * Walks temp rows of closed groups, ordered by MMSI then time, joining each run of the same MMSI
   * and group into comma-separated strings. Points are joined as X,Y pairs, so POINTS holds twice
   * as many values as TIMES. Only groups below the ship's current ATT GROUPID are read, so the
   * group still being filled is never packed; a lastGroupId of 0 marks that no row has been seen
   * yet.
   */
  private void temp2His()
  {
    String strSql = "select t1.GID ATTGID,t2.MMSI,t2.X,t2.Y,t2.COURSE,t2.HEADING,t2.TIME,t2.SPEED,t2.GROUPID from nbport_ais_att t1, nbport_ais_temphis t2 where t1.mmsi = t2.mmsi and t2.groupid < t1.groupid order by t2.mmsi,t2.time";
    int lastGroupId = 0;
    String lastMMSI = "";
    long lastAttGid = 0L;
    String his_points = "";
    String his_speed = "";
    String his_course = "";
    String his_times = "";
    String his_heading = "";
    String startTime = "";
    String endTime = "";
    int count = 0;
    try {
      DataTable dt = this.workspace.getDb().executeSql(strSql);
      for (int i = 0; i < dt.getRows().size(); i++) {
        DataRow dr = dt.getRows().get(i);
        String mmsi = dr.getString("MMSI");
        long attGid = dr.getLong("ATTGID");
        int groupId = dr.getInt("GROUPID");
        String points = dr.getString("X") + "," + dr.getString("Y");
        String speed = dr.getString("SPEED") == null ? "0" : dr.getString("SPEED");
        String course = dr.getString("COURSE") == null ? "0" : dr.getString("COURSE");
        String times = dr.getString("TIME") == null ? "" : dr.getString("TIME");
        String heading = dr.getString("HEADING") == null ? "0" : dr.getString("HEADING");

        // A run ends when the MMSI or the group changes. E.g. rows (A,1,t1), (A,1,t2), (B,1,t5):
        // the first starts a run, the second extends it to count 2 with endTime t2, and the third
        // writes A's two points to HIS, deletes A's group-1 temp rows and starts B.
        if (((lastMMSI.length() > 0) && (!lastMMSI.equalsIgnoreCase(mmsi))) || ((lastGroupId > 0) && (lastGroupId != groupId))) {
          // A one-point run gets no HIS row, yet its temp rows are still deleted below, so
          // single-point groups are discarded.
          if (count > 1) {
            insertData2His(lastMMSI, count, startTime, endTime, his_points, his_course, his_speed, his_heading, his_times);
          }

          // The MMSI is taken from the ATT row by GID; if that row no longer exists the subquery
          // yields nothing and no temp rows match.
          strSql = "delete from nbport_ais_temphis where mmsi = (select mmsi from nbport_ais_att where GID=" + lastAttGid + ")" + " and groupid = " + lastGroupId;
          this.workspace.getDb().executeSqlNoQuery(strSql);
          his_points = points;
          his_speed = speed;
          his_course = course;
          his_heading = heading;
          his_times = times;
          startTime = times;
          count = 1;
        }
        else if (lastGroupId == 0) {
          his_points = points;
          his_speed = speed;
          his_course = course;
          his_heading = heading;
          his_times = times;
          startTime = times;
          count = 1;
        }
        else {
          his_points = his_points + "," + points;
          his_speed = his_speed + "," + speed;
          his_course = his_course + "," + course;
          his_heading = his_heading + "," + heading;
          his_times = his_times + "," + times;
          endTime = times;
          count++;
        }
        lastMMSI = mmsi;
        lastAttGid = attGid;
        lastGroupId = groupId;
      }

      // The last run has no following row to trigger its flush, so it is packed and its temp rows
      // deleted here; an empty result leaves his_points empty and skips this.
      if (his_points.length() > 0) {
        if (count > 1) {
          insertData2His(lastMMSI, count, startTime, endTime, his_points, his_course, his_speed, his_heading, his_times);
        }
        strSql = "delete from nbport_ais_temphis where mmsi = (select mmsi from nbport_ais_att where GID=" + lastAttGid + ")" + " and groupid = " + lastGroupId;
        this.workspace.getDb().executeSqlNoQuery(strSql);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Appends the HIS row with its scalar columns first, because the five CLOB columns are then
   * written by that row's GID, one update per column.
   */
  private void insertData2His(String mmsi, int count, String startTime, String endTime, String his_points, String his_course, String his_speed, String his_heading, String his_times)
    throws EcityException
  {
    ITableClass tableClass = this.workspace.getTableClass(this.hisTableName);
    long gid = 0L;
    try {
      Record record = tableClass.createRecord();
      record.setValue("MMSI", mmsi);
      record.setValue("DATALEN", count);
      record.setValue("STARTTIME", startTime);
      record.setValue("ENDTIME", endTime);

      gid = tableClass.append(record);

      this.workspace.getDb().updateClobByGID(this.hisTableName, gid, "POINTS", his_points);
      this.workspace.getDb().updateClobByGID(this.hisTableName, gid, "COURSE", his_course);
      this.workspace.getDb().updateClobByGID(this.hisTableName, gid, "SPEED", his_speed);
      this.workspace.getDb().updateClobByGID(this.hisTableName, gid, "HEADING", his_heading);
      this.workspace.getDb().updateClobByGID(this.hisTableName, gid, "TIMES", his_times);
    }
    catch (Exception e) {
      // Roll back the partially written history row
      if (gid > 0L)
        tableClass.delete(gid);
      // The wrapped exception reaches temp2His, whose catch ends the current pass.
      throw new EcityException(e);
    }
  }

  private int printCount = 0;

  /**
   * Called once per report under the object lock; shipAtt needs an MMSI and a non-null LASTTIME,
   * and its gid is overwritten with the ATT row GID. The object itself is then cached as the
   * latest report, and as the last stored point when a temp row is written.
   */
  public synchronized void aisInfo2Db(Ship_Att shipAtt)
    throws EcityException
  {
    int groupId = 1;
    int groupCnt = 1;
    boolean timeIsOk = true;
    boolean pointIsOk = true;

    ITableClass tableClass = this.workspace.getTableClass(this.attTableName);
    ITableClass tableTempHis = this.workspace.getTableClass(this.tempHisTableName);

    // Prints the MMSI on the first call and then once every 2000 calls, since the counter is reset
    // to 1 after each print.
    if (printCount++ % 2000 == 0) {
      printCount = 1;
      System.out.println("MMSI:" + shipAtt.MMSI);
    }

    // An empty cache is loaded again, so known ships are not inserted twice when the load at
    // construction failed.
    if (this.hsLastShipAtt.isEmpty())
      init();
    if (this.hsLastShipAtt.containsKey(shipAtt.MMSI)) {
      Ship_Att old = this.hsLastShipAtt.get(shipAtt.MMSI);
      shipAtt.gid = old.gid;
      groupId = this.hsGroupId.get(shipAtt.MMSI);
      Ship_Att oldHis = this.hsLastHis.get(shipAtt.MMSI);
      Date lastHisDate = oldHis.LASTTIME;
      if (this.hsGroupCnt.containsKey(shipAtt.MMSI))
        groupCnt = this.hsGroupCnt.get(shipAtt.MMSI);
      // E.g. a report 60 s after the last stored point gives dTime 60000, which passes the 50000
      // ms floor; the position test sums the X and Y differences and needs more than 0.000005. A
      // report failing either test, including one with a negative dTime, updates the ATT row but
      // adds no track point.
      long dTime = shipAtt.LASTTIME.getTime() - lastHisDate.getTime();
      timeIsOk = dTime >= this.timeSplit * 1000L;
      pointIsOk = Math.abs(shipAtt.X - oldHis.X) + Math.abs(shipAtt.Y - oldHis.Y) > 5.E-006D;
      // Start a new track group when the current one is full or the gap is longer than 30 minutes
      if ((timeIsOk) && (pointIsOk)) {
        if ((groupCnt > this.maxPointNumber) || (dTime > 1800000L)) {
          // Writing the bumped GROUPID to the ATT row below is what makes the old group visible to
          // temp2His as closed.
          groupId++;
          groupCnt = 1;
        } else {
          groupCnt++;
        }
      }

      // Only the moving fields are rewritten for a known ship; name, size, type and the other
      // static fields keep the values stored when the ship was first inserted.
      Record record = tableClass.getRecord(shipAtt.gid);
      record.setValue("COURSE", shipAtt.COURSE);
      record.setValue("DEST_PORT", shipAtt.DEST_PORT);

      record.setValue("NAVSTATUS", shipAtt.NAVSTATUS);
      record.setValue("ETA", shipAtt.ETA);
      record.setValue("HEADING", shipAtt.HEADING);
      record.setValue("LASTTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));
      record.setValue("SPEED", shipAtt.SPEED);
      record.setValue("X", shipAtt.X);
      record.setValue("Y", shipAtt.Y);
      record.setValue("ZXL", shipAtt.ZXL);
      record.setValue("GROUPID", groupId);
      tableClass.update(shipAtt.gid, record);
    } else {
      // A new ship starts at group 1 with both tests true, so its first report is always stored as
      // a track point.
      Record record = tableClass.createRecord();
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
      record.setValue("LASTTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));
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

    // hsLastHis changes only here, so the next report is compared with the last stored point
    // rather than the last received one.
    if ((timeIsOk) && (pointIsOk)) {
      Record recordHis = tableTempHis.createRecord();
      recordHis.setValue("COURSE", shipAtt.COURSE);
      recordHis.setValue("MMSI", shipAtt.MMSI);
      recordHis.setValue("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shipAtt.LASTTIME));
      recordHis.setValue("HEADING", shipAtt.HEADING);
      recordHis.setValue("SPEED", shipAtt.SPEED);

      recordHis.setValue("X", shipAtt.X);
      recordHis.setValue("Y", shipAtt.Y);

      recordHis.setValue("GROUPID", groupId);
      tableTempHis.append(recordHis);
      this.hsLastHis.put(shipAtt.MMSI, shipAtt);
    }
    // The caches are written last; a database error thrown earlier leaves them as they were.
    this.hsGroupCnt.put(shipAtt.MMSI, groupCnt);
    this.hsGroupId.put(shipAtt.MMSI, groupId);
    this.hsLastShipAtt.put(shipAtt.MMSI, shipAtt);
  }
}
