/*
 * Periodically copies records from a remote web system into Oracle GIS tables, one table per work
 * type. Each scheduled run walks the eight rule entries built in the constructor, POSTs each work
 * type to one of two list endpoints, and hands the returned JSON array to save2Oracle, which
 * empties the matching table and appends one feature per record. Each feature combines the list
 * record, fields scraped from a detail page parsed by HtmlParser, a converted point geometry and a
 * sync timestamp. Detail pages for rules whose workWay is not "1" need a session cookie, which
 * loginTokenServer obtains through three ordered POSTs and keeps in static state shared by all
 * instances.
 */
package com.zenbetia.nbport2.tools.spetialTask;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.define.common.DbMetaField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.Feature;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.geometry.Geometry;
import com.zenbetia.util.LoggerHelp;
import com.zenbetia.util.url.HSECoor2MYCoor;
import com.zenbetia.util.url.HtmlParser;
import com.zenbetia.util.url.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class SpetialTaskMain {

	/**
	 * Runs the sync at once and then two minutes after each run finishes; StartSchedule blocks, so
	 * main does not return while the schedule is alive.
	 */
	public static void main(String[] args) {
		SpetialTaskMain task = new SpetialTaskMain();
		task.StartSchedule(2);
	}

	// 登录凭证
	private static String _sessionId = null;
	/**
	 * Epoch milliseconds of the last successful loginTokenServer call; starting at 0 makes the
	 * first workInfoHtml call always log in. Static like _sessionId, so every instance shares one
	 * session.
	 */
	private static long _lastLogTime = 0;
	/**
	 * Both credentials come from system properties with fallback defaults; _hsePassword is posted
	 * as a form field by login1 and login2, while _hsePasswordHash is placed in request URLs and
	 * Referer headers.
	 */
	private static String _hsePassword = System.getProperty("SpetialTaskMain.hse.password", "PASSWORD_PLACEHOLDER");
	private static String _hsePasswordHash = System.getProperty("SpetialTaskMain.hse.passwordHash", "PASSWORD_HASH_PLACEHOLDER");
	/**
	 * One shared formatter produces the SYCN_TIME value written to every row of a table in a
	 * single run.
	 */
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private IWorkspace workspace = null;
	/**
	 * workHtmlUrl serves rules whose workWay is not "1" and workInfoUrl serves rules with workWay
	 * "1"; both receive the same workType and deptid form parameters.
	 */
	private String workHtmlUrl = "http://203.0.113.10/ZNET-MAP/fcgController.do?getfcgWorkPointInfo";
	private String workInfoUrl = "http://203.0.113.10/ZNET-MAP/zController.do?getWorkPointInfo";
	private String workInfoDetailUrl = "http://203.0.113.10/bill/showUpdateBillDetailPage.do?funtType=view&bill.billId=6172&from=map&obj.userCode=query_user&obj.userPwd=" + _hsePasswordHash;
	/**
	 * Filled by the constructors; its order is the order in which tables are synchronised on each
	 * run.
	 */
	private List<rule> workInfosList = new ArrayList<rule>();
	// oracle 相关服务
	private String _gisDbUrl = "";
	private String _gisDbPassword = "";
	private String _gisDbUser = "";
	private String loggerPath = "";
	private Logger logger = null;

	/**
	 * Database address and log directory are fixed here, the rest comes from system properties.
	 * The logger must exist before initWorkspace, because a connection failure is reported through
	 * it. The log file name carries the day the instance was built, so a long-running process
	 * keeps writing to that one file.
	 */
	public SpetialTaskMain() {
		_gisDbUrl = "203.0.113.20:1521:gkpt";
		_gisDbPassword = System.getProperty("SpetialTaskMain.db.password", "DB_PASSWORD_PLACEHOLDER");
		_gisDbUser = System.getProperty("SpetialTaskMain.db.user", "gis_user");
		loggerPath = "E:/debugs/";
		try {
			loggerPath = loggerPath + "logs\\spTask_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initWorkspace();
		// Each rule is (work type sent to the endpoint, target table name, workWay); the last one
		// sends a type string different from its table name and is the only one with workWay "2".
		workInfosList.add(new rule("动火", "动火", "1"));
		workInfosList.add(new rule("动土", "动土", "1"));
		workInfosList.add(new rule("断路", "断路", "1"));
		workInfosList.add(new rule("进入受限空间", "进入受限空间", "1"));
		workInfosList.add(new rule("临时用电", "临时用电", "1"));
		workInfosList.add(new rule("吊装作业", "吊装作业", "1"));
		workInfosList.add(new rule("高处作业", "高处作业", "1"));
		workInfosList.add(new rule("非常规作业", "非常规", "2"));
	}

	/**
	 * Runs workInfoDataSys on one thread with a fixed gap of delay minutes between the end of one
	 * run and the start of the next, the first run starting immediately. future.get() never
	 * returns normally for a periodic task: it ends only when a run throws, which also stops later
	 * runs and surfaces as ExecutionException, or when the calling thread is interrupted; the
	 * executor is then shut down.
	 */
	public void StartSchedule(final long delay) {
		ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
		final ScheduledFuture<?> future = service.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				workInfoDataSys();
			}
		}, 0, delay, TimeUnit.MINUTES);

		try {
			future.get();
		} catch (ExecutionException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (InterruptedException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} finally {
			service.shutdown();
		}
	}

	/**
	 * Same setup as the default constructor with caller-supplied values; loggerPath is a prefix
	 * concatenated directly, so it needs its trailing separator, e.g. "D:/x/" gives
	 * "D:/x/logs\spTask_yyyy-MM-dd.log".
	 */
	public SpetialTaskMain(String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath) {
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		try {
			this.loggerPath = loggerPath + "logs\\spTask_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
			logger = LoggerHelp.getLogger(this.loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initWorkspace();
		workInfosList.add(new rule("动火", "动火", "1"));
		workInfosList.add(new rule("动土", "动土", "1"));
		workInfosList.add(new rule("断路", "断路", "1"));
		workInfosList.add(new rule("进入受限空间", "进入受限空间", "1"));
		workInfosList.add(new rule("临时用电", "临时用电", "1"));
		workInfosList.add(new rule("吊装作业", "吊装作业", "1"));
		workInfosList.add(new rule("高处作业", "高处作业", "1"));
		workInfosList.add(new rule("非常规作业", "非常规", "2"));
	}

	/**
	 * Opens an Oracle geodatabase workspace from the stored connection fields. On failure the
	 * exception is only logged and workspace stays null, so workInfoDataSys tries again at the
	 * start of its next run.
	 */
	private void initWorkspace() {
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", this._gisDbUrl, this._gisDbUser, this._gisDbPassword, 1, 2);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}

	/**
	 * One pass over every rule. Exceptions are caught here so the scheduled task keeps running;
	 * one that escapes save2Oracle skips the remaining rules until the next run, and the elapsed
	 * time is logged either way.
	 */
	public void workInfoDataSys() {
		long start = System.currentTimeMillis();
		if (workspace == null) {
			initWorkspace();
		}
		// 逐类爬取作业数据，解析Json，创建Feature并写入数据库
		try {
			String url = this.workInfoUrl;
			String param = "";
			Iterator<rule> it = workInfosList.iterator();
			while (it.hasNext()) {
				rule type = it.next();
				// The work type is URL-encoded as UTF-8, e.g. a type "X" yields
				// "&workType=X&deptid=", with deptid left empty.
				param = "&workType=" + URLEncoder.encode(type.workType, "utf-8") + "&deptid=";
				String result = "";
				if (type.workWay.equals("1")) {
					result = HttpUtil.sendUrlPost(url, param);
				} else {
					result = HttpUtil.sendUrlPost(this.workHtmlUrl, param);
				}
				// 服务接口数据保存到 数据库
				save2Oracle(result, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.log(Level.INFO, e.getMessage());
		}
		long end = System.currentTimeMillis();
		logger.log(Level.INFO, "同步八项作业花费时间" + (end - start) + "ms");
	}

	/**
	 * Replaces a table's whole content with the records in strJson. getFeatureClass runs outside
	 * the try, so its failure propagates to workInfoDataSys; anything failing inside the try,
	 * including a detail fetch or login for one record, calls rollbackEdit, is logged, and returns
	 * normally so the next rule still runs. An empty array still deletes every row and ends the
	 * edit with the table empty.
	 */
	private void save2Oracle(String strJson, rule type) throws EcityException, JSONException {
		IFeatureClass featureClass = workspace.getFeatureClass(type.workTable);
		HSECoor2MYCoor convert = new HSECoor2MYCoor();
		String strDate = df.format(new Date());
		try {
			workspace.startEdit();
			// The delete runs after startEdit, so it belongs to the same edit as the appends that
			// rollbackEdit is called on after a later failure.
			truncateTable(type.workTable);
			List<DbMetaField> fields = featureClass.getFields();
			JSONArray array = new JSONArray(strJson);
			for (int i = 0; i < array.length(); i++) {
				Feature f = featureClass.createFeature();
				JSONObject obj = array.getJSONObject(i);
				// Upper-cased so that lookups by BILL_ID, PK_ID, LONGITUDE, LATITUDE and the field
				// names match whatever case the service used.
				obj = upperCaseKeys(obj);
				JSONObject detailObj = null;
				// workWay "1" fetches detail by BILL_ID without a session; any other value fetches
				// by PK_ID through workInfoHtml, which may log in first.
				if (type.workWay.equals("1")) {
					detailObj = HtmlParser.parserHtml(workInfoDetail(obj.getString("BILL_ID")));
				} else {
					detailObj = HtmlParser.parserHtml(workInfoHtml(obj.getString("PK_ID")));
				}
				// Must come before the field loop: getGeometry overwrites LONGITUDE and LATITUDE
				// in obj with the converted coordinates, so those columns store converted values.
				f.setGeometry(getGeometry(obj, convert));
				for (int j = 0; j < fields.size(); j++) {
					String key = fields.get(j).getName();
					// List values take precedence over detail-page values for the same field;
					// fields found in neither are left unset.
					if (obj.has(key)) {
						f.setValue(key, obj.getString(key));
					} else if (detailObj.has(key)) {
						f.setValue(key, detailObj.get(key));
					}
				}
				// Set after the loop, so it overrides any list or detail value named SYCN_TIME;
				// every row written in this call gets the same timestamp.
				f.setValue("SYCN_TIME", strDate);
				featureClass.append(f);
			}
			workspace.endEdit();
		} catch (EcityException e) {
			workspace.rollbackEdit();
			e.printStackTrace();
			logger.log(Level.WARNING, e.getMessage());
		} catch (Exception ex) {
			workspace.rollbackEdit();
			ex.printStackTrace();
			logger.log(Level.WARNING, ex.getMessage());
		}
	}

	// 清空表
	private void truncateTable(String tableName) throws EcityException {
		// Oracle accepts DELETE without FROM, so this removes every row; the table name is
		// rule.workTable inserted as is.
		String sql = "delete " + tableName;
		workspace.getDb().executeSqlNoQuery(sql);
	}

	// 获取空间信息
	private Geometry getGeometry(JSONObject data, HSECoor2MYCoor convert) throws JSONException, EcityException {
		// Converts the record's coordinates through HSECoor2MYCoor and builds a geometry with wkid
		// 4326 from the returned "x,y" text, e.g. "10.5,20.25" puts "10.5" in LONGITUDE and
		// "20.25" in LATITUDE of the caller's object. Without both keys it logs a warning and
		// returns null, leaving the feature without geometry; a non-numeric coordinate throws
		// NumberFormatException, which save2Oracle answers with rollbackEdit for the whole table.
		int wkid = 4326;
		String x = "LONGITUDE";
		String y = "LATITUDE";
		String strGeo = "";
		Geometry geo = null;
		if (data.has(x) && data.has(y)) {
			strGeo = convert.convertPoint(Double.parseDouble(data.getString(x)), Double.parseDouble(data.getString(y)));
			data.put(x, strGeo.split(",")[0]);
			data.put(y, strGeo.split(",")[1]);
			geo = Geometry.getInstance(strGeo, 1, wkid);
		} else {
			logger.log(Level.WARNING, "空间坐标不存在");
		}
		return geo;
	}

	// JASON key 大写转换
	private JSONObject upperCaseKeys(JSONObject data) throws JSONException {
		// Builds a new object and leaves data unchanged; every value is read with getString, so
		// numbers become strings, e.g. {"bill_id": 7} becomes {"BILL_ID": "7"}. Keys equal
		// ignoring case collapse into one, the one iterated last winning.
		JSONObject obj = new JSONObject();
		Iterator keys = data.keys();
		while (keys.hasNext()) {
			String key = keys.next().toString();
			String val = data.getString(key);
			key = key.toUpperCase();
			obj.put(key, val);
		}
		return obj;
	}

	/**
	 * Fetches a detail page by bill id with credentials in the query string and no session cookie;
	 * the id replaces %s via String.format.
	 */
	private String workInfoDetail(String billId) {
		String result = "";
		String workInfoDetailUrl = "http://203.0.113.10/bill/showUpdateBillDetailPage.do?funtType=view&bill.billId=%s&from=map&obj.userCode=query_user&obj.userPwd=" + _hsePasswordHash;
		workInfoDetailUrl = String.format(workInfoDetailUrl, billId);
		result = HttpUtil.get(workInfoDetailUrl);
		return result;
	}

	/**
	 * Logs in again when more than 1140 whole seconds have passed since the last login. Integer
	 * division truncates: a gap of 1140999 ms gives 1140 and reuses the session, 1141000 ms gives
	 * 1141 and logs in. _lastLogTime is set only after loginTokenServer returns, so a failed login
	 * is retried on the next call and its exception reaches save2Oracle.
	 */
	private String workInfoHtml(String billId) throws Exception {
		String result = "";
		// 超过1140秒重新登录获取凭证
		long times = System.currentTimeMillis();
		if ((times - _lastLogTime) / 1000 > (1140)) {
			loginTokenServer();
			_lastLogTime = times;
		}
		String workInfoHtmlUrl = "http://203.0.113.10/permit/showUpdateLodgeDetailPage.do?permitLodge.pkId=%s&funtType=view";
		String url = String.format(workInfoHtmlUrl, billId);
		result = getPermitDetailPage(url);
		return result;

	}

	// 登录获取凭证
	public void loginTokenServer() throws Exception {
		// The order is required: login0 replaces _sessionId with the cookie from its response, and
		// login1 and login2 send that cookie. An exception from any step stops the sequence and
		// propagates.
		login0();
		login1();
		login2();
	}

	// 检查用户错误次数，并保存返回的会话cookie
	private static void login0() throws Exception {
		// Posts the user code, keeps the first cookie as _sessionId and treats a response body
		// without the character 0 as failure. Every failure, including a null coolist when no
		// Set-Cookie header arrives, is rethrown as a new Exception with a prefixed message.
		HttpURLConnection con = null;
		try {
			String loginUrl = "http://203.0.113.10/userController/checkUserErrTimes.do";
			// content
			String content = "obj.userCode=query_user";
			URL url = new URL(loginUrl);
			// 设置链接
			con = (HttpURLConnection) url.openConnection();
			// 设置是否写入
			con.setDoOutput(true);
			// 设置 post传递
			con.setRequestMethod("POST");
			// 设置链接属性
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
			con.setRequestProperty("Referer", "http://203.0.113.10/");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			con.setRequestProperty("Accept-Language", "zh-CN");
			con.setRequestProperty("Connection", "keep-alive");
			con.setRequestProperty("Pragma", "no-cache");
			con.setRequestProperty("Accept-Encoding", "gzip, deflate");
			con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
			// 获取响应
			con.setDoInput(true);
			con.setConnectTimeout(20000);
			con.setReadTimeout(300000);
			con.setRequestProperty("Charset", "UTF-8");

			// 写入请求参数
			OutputStream os = con.getOutputStream();
			os.write(content.toString().getBytes("utf-8"));
			os.close();
			// 开启请求
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String result = "";
			String result1;
			while ((result1 = reader.readLine()) != null) {
				result += result1;
			}
			reader.close();
			// 获取cookies
			String cookieskey = "Set-Cookie";
			Map<String, List<String>> maps = con.getHeaderFields();
			List<String> coolist = maps.get(cookieskey);
			Iterator<String> it = coolist.iterator();
			StringBuffer sbu = new StringBuffer();
			while (it.hasNext()) {
				sbu.append(it.next() + ";");
			}
			// Keeps only the name=value part of the first cookie, e.g. "SID=abc; Path=/" gives
			// "SID=abc". It is stored before the body check, so it is replaced even when that
			// check fails.
			_sessionId = sbu.toString().split(";")[0];
			if (!result.toLowerCase().contains("0")) {
				throw new Exception(result);
			}
		} catch (Exception e) {
			System.out.println("登录失败:" + e.getMessage());
			throw new Exception("登录失败:" + e.getMessage());
		}
	}

	// 再次登录
	private static void login1() throws Exception {
		// Posts the user code and _hsePassword with the cookie from login0. The body is read to
		// the end and discarded, so only a connection or HTTP error fails this step; the exception
		// is printed and rethrown unchanged.
		HttpURLConnection con = null;
		try {
			String queryUrl = "http://203.0.113.10/userController/checkUser.do";
			String content = "obj.userCode=query_user&obj.userPwd=" + _hsePassword + "&obj.idtyCode=";
			URL url = new URL(queryUrl);
			// 设置链接
			con = (HttpURLConnection) url.openConnection();
			// 设置是否写入
			con.setDoOutput(true);
			// 设置 post传递
			con.setRequestMethod("POST");
			// 设置链接属性
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
			con.setRequestProperty("Referer", "http://203.0.113.10/");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			con.setRequestProperty("Accept-Language", "zh-CN");
			con.setRequestProperty("Connection", "keep-alive");
			con.setRequestProperty("Pragma", "no-cache");
			con.setRequestProperty("Accept-Encoding", "gzip, deflate");
			con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
			// 获取响应
			con.setDoInput(true);
			con.setConnectTimeout(20000);
			con.setReadTimeout(300000);
			con.setRequestProperty("Charset", "UTF-8");
			if (_sessionId != null) {
				con.setRequestProperty("Cookie", _sessionId);
			}

			// 写入请求参数
			OutputStream os = con.getOutputStream();
			os.write(content.toString().getBytes("utf-8"));
			os.close();
			// 开启请求
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String result = "";
			String result1;
			while ((result1 = reader.readLine()) != null) {
				result += result1;
			}
			reader.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	// 第三次登录
	private static void login2() throws Exception {
		// Same request body and cookie as login1, sent to the login endpoint as the last step; its
		// response is likewise read and ignored.
		HttpURLConnection con = null;
		try {
			String queryUrl = "http://203.0.113.10/userController/login.do?r=56554";
			String content = "obj.userCode=query_user&obj.userPwd=" + _hsePassword + "&obj.idtyCode=";
			URL url = new URL(queryUrl);
			// 设置链接
			con = (HttpURLConnection) url.openConnection();
			// 设置是否写入
			con.setDoOutput(true);
			// 设置 post传递
			con.setRequestMethod("POST");
			// 设置链接属性
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
			con.setRequestProperty("Referer", "http://203.0.113.10/");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			con.setRequestProperty("Accept-Language", "zh-CN");
			con.setRequestProperty("Connection", "keep-alive");
			con.setRequestProperty("Content-Length", "55");
			con.setRequestProperty("Pragma", "no-cache");
			con.setRequestProperty("Accept-Encoding", "gzip, deflate");
			con.setRequestProperty("X-Requested-With", "XMLHttpRequest");

			// 获取响应
			con.setDoInput(true);
			con.setConnectTimeout(20000);
			con.setReadTimeout(300000);
			con.setRequestProperty("Charset", "UTF-8");
			if (_sessionId != null) {
				con.setRequestProperty("Cookie", _sessionId);
			}

			// 写入请求参数
			OutputStream os = con.getOutputStream();
			os.write(content.toString().getBytes("utf-8"));
			os.close();
			// 开启请求
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String result = "";
			String result1;
			while ((result1 = reader.readLine()) != null) {
				result += result1;
			}
			reader.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	// 第四次登录
	private static void login3() {
		HttpURLConnection con = null;
		try {
			String queryUrl = "http://203.0.113.10/userController/uLogin.do?r=219653520&ns=&md=&from=HTTP/1.1";// 请求的地址
			URL url = new URL(queryUrl);
			// 设置链接
			con = (HttpURLConnection) url.openConnection();
			// 设置是否写入
			con.setDoOutput(true);
			// 设置 get传递
			con.setRequestMethod("GET");
			// 设置链接属性
			con.setRequestProperty("Accept", "text/html, application/xhtml+xml, */*");
			con.setRequestProperty("Referer", "http://203.0.113.10/ZNET-MAP/index.jsp?userCode=query_user&userPwd=" + _hsePasswordHash + "&deptId=100002");
			con.setRequestProperty("Accept-Language", "zh-CN");
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
			con.setRequestProperty("Accept-Encoding", "gzip, deflate");
			con.setRequestProperty("Connection", "keep-alive");
			con.setRequestProperty("contentType", "utf-8");
			con.setConnectTimeout(5000);

			if (_sessionId != null) {
				con.setRequestProperty("Cookie", _sessionId);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader((con.getInputStream()), "utf-8"));
			StringBuffer buffer = new StringBuffer();
			String result = "";
			String result1;
			while ((result1 = reader.readLine()) != null) {
				result1 = new String(result1.toString().getBytes("iso8859-1"), "utf-8");
				buffer.append(result1);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取作业许可详情页面
	private String getPermitDetailPage(String queryUrl) {
		// GETs the page with the session cookie and browser-like headers and joins its lines as
		// UTF-8 with line breaks dropped. Every exception is printed and swallowed, so the caller
		// gets whatever was read before the failure, possibly an empty string, and HtmlParser
		// parses that.
		String result = "";
		HttpURLConnection con = null;
		try {
			URL url = new URL(queryUrl);
			// 设置链接
			con = (HttpURLConnection) url.openConnection();
			// 设置是否写入
			con.setDoOutput(true);
			// 设置 get传递
			con.setRequestMethod("GET");
			// 设置链接属性
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Accept",
					"application/x-ms-application, image/jpeg, application/xaml+xml, image/gif, image/pjpeg, application/x-ms-xbap, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			con.setRequestProperty("Referer", "http://203.0.113.10/ZNET-MAP/index.jsp?userCode=query_user&userPwd=" + _hsePasswordHash + "&deptId=100002");
			con.setRequestProperty("Accept-Language", "zh-CN");
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.116 Safari/537.36");
			con.setRequestProperty("Proxy-Connection", "Keep-Alive");
			con.setRequestProperty("Pragma", "no-cache");
			con.setRequestProperty("DNT", "1");
			con.setRequestProperty("Host", "203.0.113.10");
			con.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
			if (_sessionId != null) {
				con.setRequestProperty("Cookie", _sessionId);
			}
			// 获取响应
			BufferedReader reader = new BufferedReader(new InputStreamReader((con.getInputStream()), "UTF-8"));
			String result1;
			while ((result1 = reader.readLine()) != null) {
				result += result1;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Non-static inner class, so each instance refers to the SpetialTaskMain that created it; its
	 * public fields are read directly by workInfoDataSys and save2Oracle.
	 */
	class rule {
		public String workType = "";
		public String workTable = "";
		// 1 走workInfoUrl接口，其他走workHtmlUrl接口
		public String workWay = "0";

		public rule(String workType, String workTable, String workWay) {
			this.workType = workType;
			this.workTable = workTable;
			this.workWay = workWay;
		}
	}

}
