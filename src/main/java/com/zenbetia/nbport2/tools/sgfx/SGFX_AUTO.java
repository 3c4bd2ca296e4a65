/*
 * Runs an hourly accident-analysis job for storage tanks against an HTTP service. Each run first
 * fetches wind speed, direction and temperature for one fixed coordinate into static strings. It
 * then loads the latest stored analysis row per tank into a map. Finally it walks every zh_cg_hg
 * tank feature and sends three analysis requests with geometry, contents and weather whenever the
 * tank is missing from the map or its volume moved by more than 5. The weather and cache steps
 * must come first because those requests read their results.
 */
package com.zenbetia.nbport2.tools.sgfx;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.Feature;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.geometry.Point;
import com.zenbetia.util.LoggerHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONObject;

/**
 * 推演分析自动运行服务
 *
 */
public class SGFX_AUTO {

	private static ConnectionProperty conn = null;

	/**
	 * The settings are built once and reused. Any failure to open the workspace is swallowed and
	 * null is returned.
	 */
	public static IWorkspace getOracleWorkspace() {
		if (conn == null) {
			conn = new ConnectionProperty();
			conn.connectionmode = "gdb";
			conn.dbInfo = new DB_INFO("oracle", "203.0.113.10:1521:gkpt", "YOUR_DB_USER", "YOUR_DB_PASSWORD", 1, 2);
		}
		IWorkspace workspace = null;
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
		}
		return workspace;
	}

	public static void main(String[] args) {
		IWorkspace s = getOracleWorkspace();
		new SGFX_AUTO(s).startWork();
	}

	private IWorkspace workspace = null;// 工作空间
	/**
	 * Keyed by sbid. cacheCG overwrites entries on each run and never removes them.
	 */
	private HashMap<String, DataRow> hashMapCGFxHis = new HashMap<String, DataRow>();// 储罐最近一次推演记录
	private String sgFxServiceUrl = "http://203.0.113.11:8087/ServiceEngine/rest/services/SGFXServer"; // 事故分析服务地址
	private double PI = 3.14159260; // π
	private Logger logger = null;
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";

	/**
	 * This constructor leaves the logger null.
	 */
	public SGFX_AUTO(IWorkspace workspace) {
		this.workspace = workspace;
	}

	public SGFX_AUTO(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) {
		this._gisDbUrl = gisDbUrl;
		this._gisDbUser = gisDbUser;
		this._gisDbPassword = gisDbPassword;
		// The logger is set up first because initWorkspace reports connection failures through it.
		initLogger(loggerPath);
		initWorkspace();
	}

	private void initLogger(String loggerPath) {
		try {
			loggerPath = loggerPath + "logs\\SGFX_AUTO_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
					+ ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", this._gisDbUrl, this._gisDbUser, this._gisDbPassword, 1, 2);

		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e2) {
			logger.info(e2.getMessage());
		}
	}

	public void autoFxAllCg() {
		try {
			// 先获取整个风场中间的风速风向
			getCurrentWeather(121.7456, 29.980733);
			// 获取缓存的储罐历史推演数据
			cacheCG();

			// 开始自动化推演
			IFeatureClass featureClass = workspace.getFeatureClass("zh_cg_hg");
			QueryFilter filter = new QueryFilter();
			filter.setReturnGeometry(true);
			List<Feature> features = featureClass.search(filter);
			for (int i = 0; i < features.size(); i++) {
				autoFxACG(features.get(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 天气信息字符串
	private static String speedString = "";
	/**
	 * All three strings stay empty until the first successful weather call. After a failed call
	 * they keep the previous values.
	 */
	private static String dirString = "";
	private static String tempString = "";

	/**
	 * 根据点坐标获取气象信息
	 * 
	 * @param x
	 * @param y
	 */
	private void getCurrentWeather(double x, double y) {
		try {
			String fxServerUrl = sgFxServiceUrl + "/sgfx/weather?" + "x=" + x + "&y=" + y;
			String result = get(fxServerUrl);
			// On any HTTP failure get returns an empty body. The JSON parse then throws, the error
			// is caught, and the old values stay.
			JSONObject jsonObject = new JSONObject(result);
			speedString = jsonObject.getString("speed");
			dirString = jsonObject.getString("dir");
			tempString = jsonObject.getString("temp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送服务求推演分析
	 * 
	 * @param feature
	 * @throws EcityException
	 */
	private void autoFxACG(Feature feature) throws EcityException {
		String sbbmString = feature.getStringValue("设备编码");
		try {

			// 取中心点位置
			List<Point> points = feature.getGeometry().getPoints();
			double x = 0;
			double y = 0;
			// 取各点的中心
			for (int i = 0; i < points.size(); i++) {
				x += points.get(i).getX();
				y += points.get(i).getY();
			}

			x = x / points.size();
			y = y / points.size();

			String MSDS = feature.getStringValue("MSDS");// 物料id
			double diameter = feature.getDoubleValue("储罐直径");// 直径
			double height = feature.getDoubleValue("储罐高度");// 高度
			double li = feature.getDoubleValue("DISP_LI");// 液位

			String wlname = feature.getStringValue("当前货种");// 当前货种名称
			// Cylinder volume from the diameter and the level divided by 1000. Diameter 20 and
			// level 5000 give 3.1416*100*5 ≈ 1570.8.
			double volume = PI * (diameter / 2) * (diameter / 2) * (li / 1000);

			// 是否需要分析？
			if (MSDS == null || MSDS.length() == 0)
				return;

			boolean isFX = false;
			if (hashMapCGFxHis.containsKey(sbbmString)) {
				DataRow drSGFX = hashMapCGFxHis.get(sbbmString);
				String fxTime = drSGFX.getString("fxtime");
				double fxVolume = drSGFX.getDouble("volume");

				// If the last analysed volume was 1570.8, a current 1574 differs by 3.2 and is
				// skipped. A current 1580 differs by 9.2 and is analysed again.
				if (Math.abs(fxVolume - volume) > 5) {// 与上次推演分析的量差值超过5时重新进行计算
					isFX = true;
				} else if (li <= 10) {
					isFX = false;
				}
			} else {
				isFX = true;
			}

			if (isFX) {
				int fxmode = 2; // 气团统一计算方式
				// Each type is sent as its own request and the responses are ignored. If one
				// fails, the error is printed and the next type is still tried.
				int[] fxtypeArrs = { 1, 2, 3 };// 分析模式
				// 开始推演分析
				for (int i = 0; i < fxtypeArrs.length; i++) {
					int fxtype = fxtypeArrs[i];
					String fxServerUrl = "";
					try {
						fxServerUrl = sgFxServiceUrl + "/sgfx/realtimefx?" + "msdsid=" + MSDS + "&sbtype=cg" + "&sbid="
								+ sbbmString + "&diameter=" + diameter + "&heightopen=1" + "&length=" + height + "&type="
								+ fxtype + "&opendiameter=5" + "&temperature=" + tempString + "&volume=" + volume
								+ "&windfrom=" + dirString + "&windspeed=" + speedString + "&x=" + x + "&y=" + y
								+ "&prior=1" + "&fxmode=" + fxmode;
						get(fxServerUrl);
					} catch (Exception e) {
						System.out.println(fxServerUrl);
						e.printStackTrace();
					}
				}

			}

		} catch (Exception e1) {
			System.out.println("储罐:" + sbbmString + "分析失败" + "," + e1.getMessage());
			e1.printStackTrace();
		}

	}

	/**
	 * 获取所有罐体最近的推演分析数据
	 * 
	 * @throws EcityException
	 */
	private void cacheCG() throws EcityException {
		// For each sbid, keeps only the rows with no later fxtime. If two rows tie on the latest
		// time, the one read last wins in the map.
		String strSqlString = "SELECT * FROM nbyjzh.yj_sgfx" + " t1 WHERE sbtype='cg' "
				+ "and NOT EXISTS (SELECT 1 FROM nbyjzh.yj_sgfx" + " t2 WHERE t1.sbid = t2.sbid and sbtype='cg' "
				+ "AND t1.fxtime < t2.fxtime)";

		DataTable dt = workspace.getDb().executeSql(strSqlString);
		for (int i = 0; i < dt.getRows().size(); i++) {
			DataRow dr = dt.getRows().get(i);
			String sbid = dr.getString("sbid");
			hashMapCGFxHis.put(sbid, dr);
		}
	}

	/**
	 * 简单的get请求
	 * 
	 * @param svrUrl
	 * @return
	 * @throws Exception
	 */
	public static String get(String svrUrl) throws Exception {
		// Lines are joined without separators. Any failure, including an HTTP error status that
		// makes getInputStream throw, is printed and returns whatever text was gathered, often
		// none.
		String result = "";
		try {
			URL url = new URL(svrUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("GET");
			con.setRequestProperty("User-Agent",
					"Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static long lastExecTime = 0;
	/**
	 * One hour between scheduled runs; the first run waits 20 seconds.
	 */
	private static int period = 3600000; // 多久执行一次,单位为ms
	private static boolean execFinish = true;

	/**
	 * 启动定时服务工作
	 */
	public void startWork() {
		// The timer thread is not a daemon, so it keeps the process alive after main returns.
		Timer timer = new Timer(); // 创建一个定时器
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					lastExecTime = System.currentTimeMillis();
					// execFinish is cleared while a run is in progress and restored afterwards,
					// even if autoFxAllCg throws, so later ticks are not blocked.
					if (execFinish) {
						execFinish = false;
						// 执行推演任务
						try {
							autoFxAllCg();
						} catch (Exception e) {
							System.out.println("作业失败:" + e.getMessage());
							e.printStackTrace();
						}

						execFinish = true;

						String currentString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
						System.out.println(currentString + "-------作业执行完成--------");
					} else {
						String currentString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
						System.out.println(currentString + "-------本次作业未执行，等上一次作业--------");
					}
				} catch (Exception e) {
					System.out.println("作业失败:" + e.getMessage());
					e.printStackTrace();
				}

				lastExecTime = System.currentTimeMillis();
			}
		}, 20000, period);// 延迟20秒后按周期执行
	}
}
