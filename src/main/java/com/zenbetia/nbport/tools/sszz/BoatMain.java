/*
 * Runs two scheduled jobs that pull ship data from the EDI SOAP service and hand each reply to the
 * persistence helper. The constructor builds the logger first, then the Oracle workspace, the
 * schedule, the service agent and a Persistence that shares the workspace and logger. BoatAyn
 * requests the full boat list in one call. BoatYwAyn reads every NAMECD back from NBPORT_SSZZ_BOAT
 * and requests operation data for those boats in batches of 100.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/*
 * 船舶数据中转
 */
public class BoatMain {

	Logger _logger;
	IWorkspace _workspace;
	Schedule _schedule;
	EdiServiceAgent _ediservice;
	Persistence _persistance;

	/**
	 * Order matters: getWorkspace logs its failures through _logger, so the logger must exist
	 * before the workspace is opened.
	 */
	public BoatMain(String serviceurl, String serviceuser,
			String servicepassword, String gisDbUrl, String gisDbUser,
			String gisDbPassword, String loggerPath) throws Exception {
		_logger = getLog(loggerPath);
		_workspace = getWorkspace(gisDbUrl, gisDbUser, gisDbPassword);
		_schedule = new Schedule();
		_ediservice = new EdiServiceAgent(_logger, serviceurl, serviceuser,
				servicepassword);
		_persistance = new Persistence(_workspace, _logger);
	}

	/**
	 * 获得log操作类
	 * 
	 * @param loggerPath
	 * @return
	 * @throws Exception
	 */
	private Logger getLog(String loggerPath) throws Exception {
		try {
			// The path is plain concatenation onto loggerPath, giving
			// <loggerPath>logs\boat_yyyy-MM-dd.log; the date is taken once here, so the file name
			// reflects the start day for as long as this instance runs.
			loggerPath += String.format("logs\\boat_%s.log",
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			return LoggerHelp.getLogger(loggerPath);
		} catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * 获得工作空间
	 * 
	 * @param gisDbUrl
	 * @param gisDbUser
	 * @param gisDbPassword
	 * @return
	 */
	private IWorkspace getWorkspace(String gisDbUrl, String gisDbUser,
			String gisDbPassword) throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle",
				gisDbUrl, gisDbUser, gisDbPassword, 1, 5);
		try {
			return WorkspaceFactory.getWorkspace(conn);
		} catch (Exception ex) {
			_logger.info(ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Registers BoatAyn through Start and BoatYwAyn through AddStart on the same Schedule;
	 * boatTime and boatYwTime are passed on unchanged in whatever unit Schedule uses.
	 */
	public void StartSchedule(int boatTime, int boatYwTime) {
		_schedule.Start(new Runnable() {
			@Override
			public void run() {
				BoatAyn();
			}
		}, boatTime);
		_schedule.AddStart(new Runnable() {
			@Override
			public void run() {
				BoatYwAyn();
			}
		}, boatYwTime);
	}

	private void BoatAyn() {
		_logger.info(String.format("\n时间：%s 开始本次执行任务:水水中转—船舶资料查询",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		// getMessage absorbs its own failures, so agent always comes back and ToData is still
		// called; getSize is 0 when init never created the item list.
		EdiMessage agent = _ediservice.getMessage(new BoatAgent());
		_persistance.ToData(agent);
		_logger.info(String.format("\n时间：%s 完成本次执行任务:水水中转—船舶资料同步,共执行%d条", new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()), agent.getSize()));
	}

	private void BoatYwAyn() {
		try {
			_logger.info(String.format("\n时间：%s 开始本次执行任务:水水中转—船动态作业数据查询",
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.format(new Date())));
			// 从数据库中获得所有船
			int step = 100;
			// Operation data is requested only for boats already stored by the boat job.
			DataTable table = _workspace.getDb().executeSql(
					"SELECT NAMECD FROM NBPORT_SSZZ_BOAT");
			int count = table.getRows().size();
			int index = 0;
			// Rows are split into groups of step: with 250 rows the batches cover indices 0–99,
			// 100–199 and 200–249, printed as 1 to 100, 101 to 200 and 201 to 250.
			while (index < count) {
				int batchStart = index;
				int batchEnd = batchStart + step;
				String namecds = "";
				// index advances inside this loop, which is what ends the outer loop; names are
				// joined with commas and no leading comma, e.g. A,B,C.
				while (index < batchEnd && index < count) {
					namecds += String.format("%s%s", namecds.length() > 0 ? "," : "",
							table.getRows().get(index++).getString(0));
				}
				System.out.printf("\n正在同步: %d 到 %d 条业务数据", batchStart + 1,
						index);
				// The apply data is the joined list followed by ::Z, for example A,B::Z.
				EdiMessage agent = _ediservice.getMessage(new BoatYwAgent(
						String.format("%s::Z", namecds)));
				_persistance.ToData(agent);
			}
			// count is the number of boats queried, not the number of operation records returned.
			_logger.info(String.format("\n时间：%s 完成本次执行任务:水水中转—船动态作业数据同步,共执行%d条", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), count));

		} catch (EcityException e) {
			// Only EcityException reaches this handler; failures of the service call itself are
			// already caught inside getMessage.
			_logger.info(String.format("\n时间：%s 执行:水水中转—船动态作业数据异常 \n%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), e.getMessage()));
		}
	}

	public void StopSchedule() {
		_schedule.Stop();
	}
}
