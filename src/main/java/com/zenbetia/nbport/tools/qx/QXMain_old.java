/*
 * Logs in to a weather data server over one socket, then receives batches of serialized readings
 * on a second socket and writes each reading into Oracle tables through the workspace. The
 * constructor opens the log file and the workspace, and startup must run afterwards because every
 * write goes through that workspace and logger. Inside startup each element of a received array is
 * dispatched by its runtime type to one upsert method. Speed readings land in the speed table and
 * visibility readings in the visibility table, each row found by its station ID.
 */
package com.zenbetia.nbport.tools.qx;

import com.done.wms.data.InstantSpeedData;
import com.done.wms.data.TenMinAvgSpeedData;
import com.done.wms.data.TenMinAvgVisData;
import com.done.wms.data.TwoMinAvgSpeedData;
import com.done.wms.data.VisData;
import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

public class QXMain_old
{
	/**
	 * Builds one instance from fixed connection settings and runs startup once; any exception from
	 * construction or startup is printed and the process ends.
	 */
	public static void main(String[] args)
	{
		String serverIp = "203.0.113.10";
		int loginPort = 13467;
		int dataPort = 13465;
		String username = "admin";
		String password = "YOUR_PASSWORD";
		String gisDbUrl = "203.0.113.20:1521:ecity";
		String gisDbUser = "ecity";
		String gisDbPassword = "YOUR_DB_PASSWORD";
		String loggerPath = "E:\\qxdata\\";
		try {
			QXMain_old qxMain = new QXMain_old(serverIp, loginPort, dataPort, username, password, gisDbUrl, gisDbUser, gisDbPassword, loggerPath);
			qxMain.startup();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	private String _serverIp = "";
	private int _loginPort = 0;
	private int _dataPort = 0;
	private String _username = "";
	private String _password = "";
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";
	/**
	 * Stays null if the log file cannot be opened, since the constructor only prints that failure.
	 */
	private Logger logger = null;
	/**
	 * Set once by initWorkspace; stays null if the connection fails, because that failure is only
	 * logged.
	 */
	private IWorkspace workspace = null;
	/**
	 * Speed table: instant, two-minute and ten-minute speed readings for the same ID share one
	 * row, each writing its own column.
	 */
	private String qxTableName = "NBPORT_QX";
	/**
	 * Visibility table, shared in the same way by instant and ten-minute visibility readings.
	 */
	private String qxTableVisName = "NBPORT_QX_VIS";

	public QXMain_old(String serverIp, int loginPort, int dataPort, String username, String password, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath)
	{
		this._serverIp = serverIp;
		this._loginPort = loginPort;
		this._dataPort = dataPort;
		this._username = username;
		this._password = password;
		this._gisDbUrl = gisDbUrl;
		this._gisDbUser = gisDbUser;
		this._gisDbPassword = gisDbPassword;
		try {
			// The file name carries the current year and month, so a new log file starts each
			// month; with the path in main it becomes E:\qxdata\logs\qx_<year>-<month>.log.
			loggerPath = loggerPath + "logs\\" + "qx" + "_" + new SimpleDateFormat("yyyy-MM").format(new Date()) + ".log";
			this.logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the logger is set up so that a connection failure can be written to it.
		initWorkspace();
	}
	
	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", _gisDbUrl, _gisDbUser, _gisDbPassword,1,5);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}

	/**
	 * Runs until the data connection fails or the server stops sending. Any exception, including a
	 * read that waits longer than 30 seconds, ends the loop; the finally block then closes
	 * whichever sockets are still open and the method returns.
	 */
	public void startup() throws InterruptedException
	{
		Socket client = null; 
		Socket loginSocket = null;
		try 
		{
			String loginString = "$LOGIN|" + this._username + "|" + this._password;
			loginSocket = new Socket(this._serverIp, this._loginPort);
			// With this read timeout, a server that stops answering makes readObject throw
			// SocketTimeoutException instead of blocking forever.
			loginSocket.setSoTimeout(30*1000);
			PrintWriter pw = new PrintWriter(loginSocket.getOutputStream(), true);
			// The ObjectInputStream constructor reads the server's stream header, so this blocks
			// until the server writes it, before the login line is sent.
			ObjectInputStream loginIn = new ObjectInputStream(loginSocket.getInputStream());
			restrictClasses(loginIn);
			// The PrintWriter was created with autoflush, so println sends the login line at once.
			pw.println(loginString);
			// The server answers with a String and, only after "OK", a Boolean; any other answer
			// closes the login socket without opening the data connection.
			String loginResult = (String)loginIn.readObject();
			System.out.println(loginResult);
			if ("OK".equals(loginResult)) 
			{
				System.out.println(loginResult);
				boolean loginStatus = (Boolean)loginIn.readObject();
				if (!loginStatus) 
				{
					loginSocket.close();
					loginSocket = null;
					return;
				}

				// The login socket is closed and nulled before the data connection opens, so the
				// finally block does not close it a second time.
				loginSocket.close();
				loginSocket = null;

				client = new Socket(this._serverIp, this._dataPort);
				client.setSoTimeout(30*1000);
				// The output stream (and its header) goes out first and the username is sent
				// before the input stream is built, whose constructor then waits for the server's
				// header.
				ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
				out.writeObject(this._username);
				ObjectInputStream in = new ObjectInputStream(client.getInputStream());
				restrictClasses(in);
				// Only arrays of Serializable are handled; any other object is read and dropped,
				// and array elements of an unlisted type are skipped.
				while (true) {
					Object obj = in.readObject();
					if (obj instanceof Serializable[])
					{
						Serializable[] datas = (Serializable[])obj;
						for (Serializable data : datas) {
							if (data instanceof InstantSpeedData) {
								insertOrUpdateQxDataOfSpeed((InstantSpeedData)data);
							} else if (data instanceof TwoMinAvgSpeedData) {
								insertOrUpdateQxDataOfTwoMinAvgSpeed((TwoMinAvgSpeedData)data);
							} else if (data instanceof TenMinAvgSpeedData) {
								insertOrUpdateQxDataOfTenMinAvgSpeed((TenMinAvgSpeedData)data);
							} else if (data instanceof VisData) {
								insertOrUpdateQxDataOfVis((VisData)data);
							} else if (data instanceof TenMinAvgVisData) {
								insertOrUpdateQxDataOfTenMinAvgVis((TenMinAvgVisData)data);
							}
						}
					}
				}
			}
			else
			{
				loginSocket.close();
				loginSocket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Reached when an exception hits before the login socket was closed, for example a
			// timeout while waiting for the login answer.
			if (loginSocket != null) {
				try {
					loginSocket.close();
				} catch (IOException e) {
				}
				loginSocket = null;
			}
			if (client != null) {
				try {
					client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				client = null;
			}
		}
	}
	
	/**
	 * Lets readObject build only java.lang classes, java.io.Serializable and classes in
	 * com.done.wms.data; the trailing !* rejects every other class, and readObject then throws
	 * InvalidClassException. Serializable[] batches pass because the filter checks an array's
	 * component type.
	 */
	private static void restrictClasses(ObjectInputStream stream)
	{
		stream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.lang.*;java.io.Serializable;com.done.wms.data.*;!*"));
	}
	
	/**
	 * Looks up the GID for the station ID, updates that record if found, otherwise appends a new
	 * one. Only TWOAVGSPEED, ID and LASTTIME are set, so other speed columns on an existing row
	 * keep their values. An EcityException is logged and the reading is dropped.
	 */
	private void insertOrUpdateQxDataOfTwoMinAvgSpeed(TwoMinAvgSpeedData data)
	{
		int id = data.getId();
		String timeString = data.getTimeString();
		double TwoMinAvgSpeed = data.getSpeed();
		String strSql = "select GID from " + this.qxTableName + " where ID="
				+ id;
		try {
			ITableClass tableClass = this.workspace
					.getTableClass(this.qxTableName);
			DataTable dt = this.workspace.getDb().executeSql(strSql);
			// If several rows share the ID, only the first one returned is updated.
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
	 * Same lookup-then-update-or-append as the two-minute method, writing TENAVGSPEED into the
	 * speed table.
	 */
	private void insertOrUpdateQxDataOfTenMinAvgSpeed(TenMinAvgSpeedData data) 
	{
		int id = data.getId();
		String timeString = data.getTimeString();
		double TenMinAvgSpeed = data.getSpeed();
		String strSql = "select GID from " + this.qxTableName + " where ID="
				+ id;
		try {
			ITableClass tableClass = this.workspace
					.getTableClass(this.qxTableName);
			DataTable dt = this.workspace.getDb().executeSql(strSql);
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
	 * Same pattern against the visibility table, writing TENAVGVIS.
	 */
	private void insertOrUpdateQxDataOfTenMinAvgVis(TenMinAvgVisData data) {
		int id = data.getId();
		String timeString = data.getTimeString();
		double TenMinAvgVis = data.getVisibility();
		String strSql = "select GID from " + this.qxTableVisName + " where ID="
				+ id;
		try {
			ITableClass tableClass = this.workspace
					.getTableClass(this.qxTableVisName);
			DataTable dt = this.workspace.getDb().executeSql(strSql);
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
	 * Counts instant speed readings between console samples.
	 */
	private int printCount = 0;
	/**
	 * Writes DIRECTION and SPEED with ID and LASTTIME into the speed table. LASTTIME is shared
	 * with the average columns, so it holds whichever reading arrived last for that ID.
	 */
	private void insertOrUpdateQxDataOfSpeed(InstantSpeedData data) {
		int id = data.getId();
		double direction = data.getDirection();
		double speed = data.getSpeed();
		String timeString = data.getTimeString();
		// Post-increment reads the old value: the first call sees 0 and prints, then the counter
		// restarts at 1 and must read 2000 again to print, so samples appear on calls 1, 2001,
		// 4001 and so on.
		if (this.printCount++ % 2000 == 0) {
			this.printCount = 1;
			System.out.println("weather:id:" + id + " speed:" + speed
					+ " lasttime:" + timeString);
		}
		String strSql = "select GID from " + this.qxTableName + " where ID="
				+ id;
		try {
			ITableClass tableClass = this.workspace
					.getTableClass(this.qxTableName);
			DataTable dt = this.workspace.getDb().executeSql(strSql);
			if (dt.getRows().size() > 0) {
				long gid = dt.getRows().get(0).getLong(0);
				Record record = tableClass.getRecord(gid);
				record.setValue("ID", id);
				record.setValue("DIRECTION", direction);
				record.setValue("SPEED", speed);
				record.setValue("LASTTIME", timeString);
				tableClass.update(gid, record);
			} else {
				Record record = tableClass.createRecord();
				record.setValue("ID", id);
				record.setValue("DIRECTION", direction);
				record.setValue("SPEED", speed);
				record.setValue("LASTTIME", timeString);
				tableClass.append(record);
			}
		} catch (EcityException e) {
			this.logger.info("风速" + e.getMessage());
		}
	}
	
	/**
	 * Writes instant visibility VIS into the visibility table, sharing the row and LASTTIME with
	 * the ten-minute visibility for the same ID.
	 */
	private void insertOrUpdateQxDataOfVis(VisData data) {
		int id = data.getId();
		double vis = data.getVisibility();
		String timeString = data.getTimeString();
		String strSql = "select GID from " + this.qxTableVisName
				+ " where ID=" + id;
		try {
			ITableClass tableClass = this.workspace
					.getTableClass(this.qxTableVisName);
			DataTable dt = this.workspace.getDb().executeSql(strSql);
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
