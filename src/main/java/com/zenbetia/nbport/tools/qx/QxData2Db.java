/*
 * Writes weather readings into two Oracle tables through a workspace and logger handed in by the
 * caller: speed readings go to the speed table and visibility readings to the visibility table.
 * Every public write method follows the same upsert: select the GID for the reading's station ID,
 * update that record if one exists, otherwise create and append a record, setting only its own
 * value columns plus ID and LASTTIME. Rows are shared by ID across methods, so one row collects
 * instant and averaged values. LASTTIME holds the time of whichever reading was written last.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.qx.define.SpeedData;
import com.zenbetia.nbport.tools.qx.define.VisData;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.logging.Logger;

public class QxData2Db {
	public static void main(String []args) {
		
	}
	/**
	 * Used only to record EcityException messages, so it must be set before any write can fail.
	 */
	private Logger logger = null;
	/**
	 * Must be connected before any insertOrUpdate call, since every method gets its table class
	 * and runs its lookup query through it.
	 */
	private IWorkspace workspace = null;
	private String qxTableName = "NBPORT_QX";//风速表
	private String qxTableVisName = "NBPORT_QX_VIS";//能见度表
	
	/**
	 * Stores both references as given; nothing is opened or checked here.
	 */
	public QxData2Db(IWorkspace workspace, Logger logger) {
		this.workspace = workspace;
		this.logger = logger;
	}
	/**
	 * 更新1分钟平均风速
	 * @param data
	 */
	public void insertOrUpdateQxDataOfOneMinAvgSpeed(SpeedData data) {
		int id = data.getId();
		String timeString = data.getTimeString();//记录时间
		double OneMinAvgSpeed = data.getSpeed();//风速
		String strSql = "select GID from " + qxTableName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			// With more than one row for the ID only the first GID is updated; with none a new
			// record is appended.
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				// The record is read back first so that columns this method does not set keep
				// their stored values on update.
				Record record = tableClass.getRecord(gid);
				record.setValue("ONEAVGSPEED", OneMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("ONEAVGSPEED", OneMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			// Only EcityException is caught: it is logged with a prefix naming the kind of value
			// and the reading is dropped, while other runtime exceptions reach the caller.
			this.logger.info("1分钟风速" + e.getMessage());
		}
	}
	/**
	 * 更新2分钟平均风速
	 * @param data
	 */
	public void insertOrUpdateQxDataOfTwoMinAvgSpeed(SpeedData data) {
		// Same upsert as the one-minute method, but it writes TWOAVGSPEED.
		int id = data.getId();
		String timeString = data.getTimeString();//记录时间
		double TwoMinAvgSpeed = data.getSpeed();//风速
		String strSql = "select GID from " + qxTableName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("TWOAVGSPEED", TwoMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("TWOAVGSPEED", TwoMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("2分钟风速" + e.getMessage());
		}
	}
	/**
	 * 更新10分钟平均风速
	 * @param data
	 */
	public void insertOrUpdateQxDataOfTenMinAvgSpeed(SpeedData data) {
		// Same upsert on the speed table, writing TENAVGSPEED.
		int id = data.getId();
		String timeString = data.getTimeString();//记录时间
		double TenMinAvgSpeed = data.getSpeed();//风速
		String strSql = "select GID from " + qxTableName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("TENAVGSPEED", TenMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("TENAVGSPEED", TenMinAvgSpeed);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("10分钟风速" + e.getMessage());
		}
	}
	/**
	 * 更新1分钟能见度
	 * @param data
	 */
	public void insertOrUpdateQxDataOfOneMinAvgVis(VisData data) {
		// Same upsert on the visibility table, writing ONEAVGVIS.
		int id = data.getId();
		String timeString = data.getTimeString();//记录时间
		double OneMinAvgVis = data.getVisibility();//能见度
		String strSql = "select GID from " + qxTableVisName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableVisName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("ONEAVGVIS", OneMinAvgVis);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("ONEAVGVIS", OneMinAvgVis);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("1分钟能见度" + e.getMessage());
		}
	}
	/**
	 * 更新10分钟能见度
	 * @param data
	 */
	public void insertOrUpdateQxDataOfTenMinAvgVis(VisData data) {
		// Same upsert on the visibility table, writing TENAVGVIS.
		int id = data.getId();
		String timeString = data.getTimeString();//记录时间
		double TenMinAvgVis = data.getVisibility();//能见度
		String strSql = "select GID from " + qxTableVisName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableVisName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("TENAVGVIS", TenMinAvgVis);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("TENAVGVIS", TenMinAvgVis);
				record.setValue("ID", id);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("10分钟能见度" + e.getMessage());
		}
	}
	/**
	 * Per-instance counter for console sampling of instant speed readings.
	 */
	private int printCount = 0;
	/**
	 * Instant speed also writes the direction, its text description DIRECTDES and SPEED; the
	 * average speed columns on the same row are left as they were.
	 */
	public void insertOrUpdateQxDataOfSpeed(SpeedData data) {
		
		int id = data.getId();
		double direction = data.getDirection();//风向
		double speed = data.getSpeed();//瞬时风速
		String timeString = data.getTimeString();//记录时间
		String directdes = data.getDirectdes();//风向描述
		// The first call reads 0 and prints, then the counter restarts at 1, so a line is printed
		// on calls 1, 2001, 4001 and so on.
		if (this.printCount++ % 2000 == 0) {
			this.printCount = 1;
			System.out.println("weather:id:" + id + " speed:" + speed + " lasttime:" + timeString);
		}
		String strSql = "select GID from " + qxTableName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("ID", id);
				record.setValue("DIRECTION", direction);
				record.setValue("SPEED", speed);
				record.setValue("LASTTIME", timeString);
				record.setValue("DIRECTDES", directdes);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("ID", id);
				record.setValue("DIRECTION", direction);
				record.setValue("SPEED", speed);
				record.setValue("LASTTIME", timeString);
				record.setValue("DIRECTDES", directdes);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("风速" + e.getMessage());
		}
	}

	/**
	 * Instant visibility VIS shares its row and LASTTIME with the one- and ten-minute visibility
	 * values for the same ID.
	 */
	public void insertOrUpdateQxDataOfVis(VisData data) {
		int id = data.getId();
		double vis = data.getVisibility();//瞬时能见度
		String timeString = data.getTimeString();//记录时间
		String strSql = "select GID from " + qxTableVisName + " where ID=" + id;
		try {
			ITableClass tableClass = workspace.getTableClass(qxTableVisName);
			DataTable dt = workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("ID", id);
				record.setValue("VIS", vis);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("ID", id);
				record.setValue("VIS", vis);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("能见度" + e.getMessage());
		}
	}
}
