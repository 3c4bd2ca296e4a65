/*
 * Fetches typhoon data over HTTP as XML text, parses it through the agent classes and writes it
 * into database tables. getYear and the scheduled task fetch one year's list, save it, then call
 * SaveTyphoonInfo for each listed id. SaveTyphoonInfo upserts the typhoon header row, deletes that
 * typhoon's existing point and forecast rows, then appends each track point and, for each point
 * that got a positive id, its forecast points. Failures are caught per stage and printed or
 * logged, so one failing typhoon does not stop the loop over the rest. The workspace, persistence
 * layer, logger and scheduler come from the MainElement base, built with the name "taifeng".
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

public class TaifenApi extends MainElement {
	/**
	 * Base for both request paths: the list call appends "/TyphoonList/{year}" and the detail call
	 * appends "/TyphoonInfo/{tfid}", so year 2013 requests ".../TyphoonList/2013".
	 */
	private static final String apiAddr = "http://typhoon.zjwater.gov.cn/Api";

	public TaifenApi(String gisDbUrl, String gisDbUser, String gisDbPassword,
			String loggerPath) throws Exception {
		super(gisDbUrl, gisDbUser, gisDbPassword, loggerPath, "taifeng");
	}

	/**
	 * 获取台风列表
	 */
	private String getTyphoonList(int year) throws Exception {
		return getServiceResult(String.format("%s/TyphoonList/%s", apiAddr, year));
	}

	/**
	 * 获取台风详细
	 */
	private String getTyphoonInfo(String tfid) throws Exception {
		return getServiceResult(String.format("%s/TyphoonInfo/%s", apiAddr, tfid));
	}

	/**
	 * Issues a GET and reads the body as UTF-8 line by line. Any failure, including a connect
	 * timeout after 20 s or a read timeout after 5 min, is rethrown as an EcityException that
	 * keeps only the original message text.
	 */
	private String getServiceResult(String svrUrl) throws Exception {
		String result = "";

		try {
			URL url = new URL(svrUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			con.setRequestMethod("GET");

			con.setRequestProperty("Content-Type", "text/xml");

			con.setRequestProperty("SOAPAction", "");
			con.setUseCaches(false);
			con.setDoInput(true);
			con.setConnectTimeout(20000); // (单位：毫秒) 连接超时
			con.setReadTimeout(300000); // (单位：毫秒) 读操作超时

			con.setRequestProperty("Charset", "UTF-8");

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					con.getInputStream(), "utf-8"));

			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so the lines are joined with no separator: a
				// body of "<a>" and "<b>" on two lines becomes "<a><b>".
				result += line;
			}
			reader.close();
			return result;
		} catch (Exception e) {
			throw new EcityException("网络请求失败:" + e.getMessage());
		}

	}

	/**
	 * Always returns the agent, even when the fetch or save fails; the failure is only printed. If
	 * parsing never starts, items stays null and getSize gives 0.
	 */
	private TyphoonModelAgent SaveTyphoonList(int year) {
		TyphoonModelAgent tma = new TyphoonModelAgent(year);
		try {
			tma.init(this.getTyphoonList(year));
			// Runs only after init parsed the list; if ToData throws, the parsed items are still
			// returned and their details are still synced by the caller.
			_persistance.ToData(tma);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tma;
	}

	/**
	 * Order matters: the header is upserted first, then the delete clears old points and forecasts
	 * for tfid, and only then are the new points appended; without the delete, each run would add
	 * another copy of every point. The agent is returned even if fetching or saving fails.
	 */
	public TyphoonPointModelAgent SaveTyphoonInfo(String tfid) {
		TyphoonPointModelAgent tma = new TyphoonPointModelAgent();
		try {
			tma.init(this.getTyphoonInfo(tfid));
			// 保存台风详细信息
			this.SaveTyphoonPointModelAgent(tma);
			// 1、删除台风点位信息
			this.DeleteTyphoonPointModel(tfid);
			// 2、逐个保存台风点位信息

			int j = tma.getSize();
			for (int i = 0; i < j; i++) {
				TyphoonPointModel tpm = tma.items.get(i);
				// The value returned by append becomes the GLID parent key of this point's
				// forecast rows; it is -1 when the insert threw.
				long pointid = this.SaveTyphoonPointModel(tpm, tfid);
				if (pointid > 0) {
					this.SaveForecastPoints(pointid, tfid, tpm);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tma;
	}

	/**
	 * Upsert keyed on TFID: if the filter finds rows, the first one has its fields overwritten and
	 * is updated by its OID, otherwise a new row is appended. An EcityException is only logged, so
	 * SaveTyphoonInfo still goes on to delete and insert points when the header save failed.
	 */
	private void SaveTyphoonPointModelAgent(TyphoonPointModelAgent tpma) {
		try {
			ITableClass tableClass = _workspace.getTableClass(tpma
					.getTableName());

			List<Record> updateRecords = tableClass.search(tpma.getFilter());
			Record record;

			if (updateRecords.size() > 0) {
				record = updateRecords.get(0);
				tpma.setRecord(record);
				tableClass.update(record.getOID(), record);
			} else {
				record = tableClass.createRecord();
				tpma.setRecord(record);
				tableClass.append(record);
			}
		} catch (EcityException ex) {
			_logger.info(ex.getMessage());
		}

	}

	/**
	 * Appends a new point row tagged with TFID and returns append's result, or -1 when creating or
	 * appending throws an EcityException.
	 */
	private long SaveTyphoonPointModel(TyphoonPointModel tpm, String tfid) {
		try {
			ITableClass tableClass = _workspace.getTableClass(tpm
					.getTableName());
			Record record = tableClass.createRecord();
			tpm.setRecord(record);
			record.setValue("TFID", tfid);
			return tableClass.append(record);
		} catch (EcityException ex) {
			_logger.info(ex.getMessage());
		}
		return -1;
	}

	private void SaveForecastPoints(long id, String tfid, TyphoonPointModel tpm) {

		int j = tpm.Items.size();
		for (int i = 0; i < j; i++) {
			ForecastPoints fp = tpm.Items.get(i);
			this.SaveForecast(id, tfid, fp);
		}
	}

	/**
	 * Each point of a forecast group goes to the table its PointModel names, stamped with the
	 * group's Tm, the parent point id as GLID, and TFID. A point whose save throws is logged and
	 * skipped, and the rest of the group is still saved.
	 */
	private void SaveForecast(long id, String tfid, ForecastPoints fp) {
		int j = fp.Items.size();
		for (int i = 0; i < j; i++) {
			PointModel point = fp.Items.get(i);
			try {
				ITableClass tableClass = _workspace.getTableClass(point
						.getTableName());
				Record record = tableClass.createRecord();
				point.setRecord(record);
				record.setValue("TM", fp.Tm);
				record.setValue("GLID", id);
				record.setValue("TFID", tfid);
				tableClass.append(record);
			} catch (EcityException ex) {
				_logger.info(ex.getMessage());
			}
		}
	}

	/**
	 * Removes point rows before forecast rows for the same TFID. String.valueOf turns a null tfid
	 * into the text "null", and a quote is doubled, so "a'b" matches TFID = 'a''b'.
	 */
	public void DeleteTyphoonPointModel(String tfid) {
		// 转义单引号，防止SQL注入
		String safeTfid = String.valueOf(tfid).replace("'", "''");
		_persistance.Execute(String.format(
				"DELETE NBPORT_QX_TYPHOONINFO WHERE TFID = '%s'", safeTfid));
		_persistance.Execute(String.format(
				"DELETE NBPORT_QX_FORECAS WHERE TFID = '%s'", safeTfid));
	}

	/**
	 * The year is read inside run, at each execution rather than at scheduling, so a task still
	 * running after a year change picks up the new year's list. The time argument is passed to the
	 * scheduler unchanged.
	 */
	public void StartCurrentYearSchedule(int time) {
		_schedule.Start(new Runnable() {
			@Override
			public void run() {
				Calendar date = Calendar.getInstance();
				_logger.info("正在同步台风列表");
				TyphoonModelAgent typhoons = SaveTyphoonList(date
						.get(Calendar.YEAR));
				_logger.info(String.format("同步完成【%d】个台风数据",
						typhoons.getSize()));
				int j = typhoons.getSize();
				for (int i = 0; i < j; i++) {
					TyphoonModel typhoon = typhoons.items.get(i);
					_logger.info(String.format("正在同步第%d号台风台风【%s】", i + 1,
							typhoon.Name));
					SaveTyphoonInfo(typhoon.Id);
				}
				_logger.info("完成本次调度");
			}

		}, time);

	}

	/**
	 * The time argument is not used: this syncs the loop's fixed range of years at once on the
	 * calling thread, with the upper bound excluded.
	 */
	public void StartSchedule(int time) {
		for (int year = 2010; year < 2015; year++) {
			this.getYear(year);
		}

	}

	/**
	 * Builds an instance and syncs the same fixed year range as StartSchedule; if the constructor
	 * throws, the error is printed and nothing is synced.
	 */
	public static void main(String[] args) {
		String gisDbUrl = "203.0.113.31:1521:eport";
		String gisDbUser = "gisuser";
		String gisDbPassword = "<DB_PASSWORD>";
		String loggerPath = "E:\\SVN\\Jetty\\webapps\\ServiceEngine\\bin\\";

		TaifenApi tfapi;
		try {
			tfapi = new TaifenApi(gisDbUrl, gisDbUser, gisDbPassword,
					loggerPath);
			for (int year = 2010; year < 2015; year++) {
				tfapi.getYear(year);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The detail sync is driven by the parsed list, not by whether the list was saved, and the
	 * typhoon number in the log is 1-based. If fetching or parsing fails, getSize returns 0 and
	 * the loop does nothing.
	 */
	public void getYear(int year) {

		_logger.info("正在同步台风列表");
		TyphoonModelAgent typhoons = SaveTyphoonList(year);
		_logger.info(String.format("同步完成【%d】个台风数据", typhoons.getSize()));
		int j = typhoons.getSize();
		for (int i = 0; i < j; i++) {
			TyphoonModel typhoon = typhoons.items.get(i);
			_logger.info(String.format("正在同步第%d号台风台风【%s】", i + 1, typhoon.Name));
			SaveTyphoonInfo(typhoon.Id);
		}
		_logger.info("完成本次调度");

	}

	/**
	 * Standalone GET to a fixed endpoint. Unlike getServiceResult, exceptions reach the caller
	 * unwrapped and the connection is disconnected after reading.
	 */
	public static String Get() throws Exception {
		String svrUrl = "http://203.0.113.102:8080/ServiceEngine/rest/userService/getUserInfo?sys=pcgis&username=admin";
		URL url = new URL(svrUrl);
		HttpURLConnection connect = (HttpURLConnection) url.openConnection();

		connect.setRequestProperty("content-type",
				"text/plain; charset=utf-8");

		if (connect.getResponseCode() != HttpURLConnection.HTTP_OK) {
		}

		BufferedReader brd = new BufferedReader(new InputStreamReader(
				connect.getInputStream(), "utf-8"));
		StringBuilder sb = new StringBuilder();
		String line = "";
		while ((line = brd.readLine()) != null) {
			sb.append(line);
		}
		brd.close();

		connect.disconnect();
		return sb.toString();
	}
}
