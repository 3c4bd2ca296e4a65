/*
 * Wires the typhoon sync job together: the constructor builds a dated file logger, then an Oracle
 * "gdb" workspace from the given connection details, then a Schedule and a TyphoonAgent that share
 * this workspace and logger. StartSchedule hands Schedule.Start a task that calls the agent's
 * ToData, with an interval of 30 minutes. The logger must be created before the workspace because
 * a workspace failure is logged through it.
 */
package com.zenbetia.nbport.tools.Weather;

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

public class TpyhoonMain {
	private final TyphoonAgent _agent;
	private final Logger _logger;
	private final IWorkspace _workspace;
	Schedule _schedule;

	public TpyhoonMain(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) throws Exception {
		_logger = getLog(loggerPath);
		_workspace = getWorkspace(gisDbUrl, gisDbUser, gisDbPassword);

		_schedule = new Schedule();
		_agent = new TyphoonAgent(_workspace, _logger);
	}

	private Logger getLog(String loggerPath) throws Exception {
		try {
			// The suffix is appended with no separator of its own, so loggerPath needs a trailing
			// backslash: "base\" gives "base\logs\boat_" plus the current yyyy-MM-dd date and
			// ".log".
			loggerPath += String.format("logs\\boat_%s.log", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			return LoggerHelp.getLogger(loggerPath);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	private IWorkspace getWorkspace(String gisDbUrl, String gisDbUser, String gisDbPassword) throws Exception {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", gisDbUrl, gisDbUser, gisDbPassword, 1, 5);
		try {
			return WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			// Relies on _logger having been set first by the constructor; reversing the two calls
			// would turn this into a NullPointerException.
			_logger.info(e.getMessage());
			throw e;
		}
	}

	public void StartSchedule() {
		_schedule.Start(new Runnable() {
			@Override
			public void run() {
				_agent.ToData();
			}
		}, 30, TimeUnit.MINUTES);
	}
}
