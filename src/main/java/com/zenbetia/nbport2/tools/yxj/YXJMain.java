/*
 * Periodically copies two kinds of records from a remote web service into two Oracle tables. A
 * single-thread scheduler runs the anomaly sync and the inspection sync every ten minutes. Each
 * sync reads the latest timestamp already stored in its table, posts a time-window query as a form
 * body, parses the JSON reply's data array and inserts one row per element inside a workspace edit
 * that is rolled back on failure. Every request goes through post, which logs in again when more
 * than ten minutes have passed since the previous request and attaches the stored session cookie.
 */
package com.zenbetia.nbport2.tools.yxj;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.util.LoggerHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class YXJMain {


	
	/**
	 * Entry point: the constructor connects to the database and opens the log, then StartSchedule
	 * starts both recurring sync tasks.
	 */
	public static void main(String[] args)
	{
		YXJMain yxj = new YXJMain();
		
		yxj.StartSchedule();
	}
	
	/**
	 * Time in epoch milliseconds of the last request sent through post. It is static and starts at
	 * 0, so the first post in the process always logs in.
	 */
	private static long _lastLogTime = 0;
	private static final String _TABLE_DCGL_YCHZB = "DCGL_YCHZB";
	private static final String _TABLE_DCGL_XCJL = "DCGL_XCJL";
	/**
	 * Oracle to_date format mask, not a Java pattern; it reads the 24-hour "yyyy-MM-dd HH:mm:ss"
	 * text that getCurrentTime produces and the service returns.
	 */
	private static final String _DATEFORMAT="yyyy-MM-dd hh24:mi:ss";
	/**
	 * Cookie header value captured by loginTokenServer, with each cookie's name=value joined by
	 * ';'. It stays null until a login response carries Set-Cookie; post sends no cookie while it
	 * is null.
	 */
	private static String  _sessionId = null;
	
	private IWorkspace workspace = null;
	private String _gisDbUrl = "";
	private String _gisDbPassword = "";
	private String _gisDbUser = "";
	private String loggerPath = "";
	private Logger logger = null;
	
    public YXJMain(){
		_gisDbUrl = "203.0.113.10:1521:orcl";
		_gisDbUser = System.getProperty("YXJMain.db.user", "DB_USER");
		_gisDbPassword = System.getProperty("YXJMain.db.password", "DB_PASSWORD");
		loggerPath = "E:\\";
		try {
			// One log file per month: the year-month suffix is fixed when the object is built, so
			// a long-running process keeps writing to the file it opened at startup.
			loggerPath += "logs\\yxj_" + new SimpleDateFormat("yyyy-MM").format(new Date()) +".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initWorkspace();
    }
    
    public YXJMain(String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath){
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		try {
			// The given path is used as a prefix with no separator added, so callers must pass a
			// path ending in a backslash.
			loggerPath += "logs\\yxj_" + new SimpleDateFormat("yyyy-MM").format(new Date()) +".log";
			this.loggerPath = loggerPath;
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initWorkspace();
    }
    
    /**
     * A failed connection is only logged and leaves workspace null; both sync methods call this
     * again before their next run.
     */
    private void initWorkspace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", _gisDbUrl, _gisDbUser, _gisDbPassword, 1, 2);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
    }
    
    public void StartSchedule()
    {
    	// Both tasks share this one thread, so the two syncs never run at the same time and never
    	// touch the workspace concurrently.
    	ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    	service.scheduleWithFixedDelay(new Runnable(){

			@Override
			public void run() {
				// Runtime exceptions are caught here because a scheduleWithFixedDelay task that
				// throws is never run again.
				try {
					synchYCInfo();
				} catch (RuntimeException e) {
					e.printStackTrace();
					logger.log(Level.WARNING, e.getMessage());
				}
			}
    		
    	} ,0,10, TimeUnit.MINUTES);    //每10分钟同步一次数据
    	
    	service.scheduleWithFixedDelay(new Runnable(){

			@Override
			public void run() {
				try {
					synchXCInfo();
				} catch (RuntimeException e) {
					e.printStackTrace();
					logger.log(Level.WARNING, e.getMessage());
				}
			}
    		
    	} ,0,10, TimeUnit.MINUTES);    //每10分钟同步一次数据
    }
    
    public void synchYCInfo(){
    	// The two %s placeholders are filled with the last stored sync time and the current time.
    	// The request asks for one page of up to 2000 rows, so only one request is made per run.
    	String postData = "data=[{\"operatorcompany_sysid\":\"\",\"BeginTime\":\"%s\",\"EndTime\":\"%s\",\"abnormal_level\":\"\"}]&pageIndex=0&pageSize=2000&sortField=&sortOrder=";
    	if (workspace == null) {
    		initWorkspace();
    	}
    	try{
    		// On an empty table this is "", which sends an empty BeginTime.
    		String lastDate = queryLastSynchTime();
    		String nowDate = getCurrentTime();
    		postData = String.format(postData, lastDate,nowDate);
    		String result = queryYCServer(postData,nowDate);
    		// nowDate is stored as TBSJ on every inserted row, so it becomes the BeginTime of the
    		// next run.
    		saveYCInfo(result,nowDate);
    	} catch (EcityException e) {
    		e.printStackTrace();
    		logger.log(Level.WARNING, e.getMessage());
    	}
    }
    
    public void synchXCInfo(){
        String postData = "data=[{\"user_id\":\"\",\"BeginTime\":\"%s\",\"EndTime\":\"%s\"}]&pageIndex=&pageSize=&sortField=&sortOrder=";
        postData = "data=%5B%7B%5C%22user_id%5C%22:%5C%22%5C%22,%5C%22BeginTime%5C%22:%5C%22%5C%22,%5C%22EndTime%5C%22:%5C%22%5C%22%7D%5D&pageIndex=&pageSize=&sortField=&sortOrder=";
        if (workspace == null) {
            initWorkspace();
        }
        try{
            String lastDate = queryLastXCSynchTime();
            String nowDate = getCurrentTime();
            //每页20条，取满一页则接着取下一页
            int saved = 20;
            // Requests pages of 20 until a page saves fewer than 20 rows. For example, 45 new
            // records give pages 0, 1 and 2 with 20, 20 and 5 rows, then the loop stops. A failed
            // page returns 0 and also ends the loop.
            for (int pageIndex = 0; saved == 20; pageIndex++) {
                // The JSON filter is percent-encoded by hand because the form body is sent as-is,
                // with no further encoding.
                postData = "data=%5B%7B%22user_id%22%3A%22%22%2C%22BeginTime%22%3A%22" + lastDate + "%22%2C%22EndTime%22%3A%22" + nowDate + "%22%7D%5D&pageIndex=" + pageIndex + "&pageSize=20&sortField=&sortOrder=";
                String result = queryZBInfo(postData);
                saved = saveXJInfo(result);
            }
        } catch (EcityException e) {
            e.printStackTrace();
            logger.log(Level.WARNING, e.getMessage());
        }
    }
    
    private String queryLastSynchTime() throws EcityException{
    	String str = "";
    	// Returns the newest TBSJ value; max over an empty table yields one row holding null,
    	// which the null check below turns into "".
    	String sql = "select max(distinct(TBSJ)) from " + _TABLE_DCGL_YCHZB;
    	DataTable dt = workspace.getDb().executeSql(sql);
    	if (dt != null && dt.getRows().size() > 0) {
			str = dt.getRows().get(0).getString(0);
		}
    	return (str != null) ? str : "";
    }
    
    private String queryLastXCSynchTime() throws EcityException{
        String str = "";
        // The high-water mark here is JCSJ, which saveXJInfo fills from each record's
        // inspection_time.
        String sql = "select max(distinct(JCSJ)) from " + _TABLE_DCGL_XCJL;
        DataTable dt = workspace.getDb().executeSql(sql);
        if (dt != null && dt.getRows().size() > 0) {
            str = dt.getRows().get(0).getString(0);
        }
        return (str != null) ? str : "";
    }
    
    private String getCurrentTime(){
    	String str = "";
    	//设置时间格式
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	str = sdf.format(new Date());
    	return (str != null) ? str : "";
    }
    
    public String queryYCServer(String postData,String latestSynchTime)
    {
    	try {
	        String queryUrl = "http://portal.example/XTMS/WeixianpinAction.weixianping_abnormal_report_search.action"; 
	        String result = post(queryUrl, postData);
	        return result;
    	} catch (Exception e) {
			e.printStackTrace();
			logger.log(Level.WARNING, e.getMessage());
			return "";
		}
    }
    
    public String queryZBInfo(String postData)
    {
   	try {
        String queryUrl = "http://portal.example/XTMS/WeixianpinAction.weixianping_inspection_report_search.action"; 
        String result = post(queryUrl, postData);
        return result;
   	} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
    }

    public void loginTokenServer() throws Exception{
        try{
            String loginUrl = "http://portal.example/XTMS/Member.login_userCheck.action"; 
            String user = System.getProperty("YXJMain.xtms.user", "USERNAME");
            String password = System.getProperty("YXJMain.xtms.password", "PASSWORD");
            // The credentials come from system properties, with placeholder defaults, and are sent
            // without URL encoding.
            String postData = "username=" + user + "&password=" + password;
            URL url = new URL(loginUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
            con.setRequestProperty("Referer", "http://portal.example/XTMS/");
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setConnectTimeout(20 * 1000);
            con.setReadTimeout(300 * 1000);
            con.setRequestProperty("Charset", "UTF-8");

            OutputStream os = con.getOutputStream();  
            os.write(postData.getBytes());  
            os.close();
            // The response body is read to finish the exchange but is not used; the login result
            // is judged only by the cookies below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            String result = "";
            String result1 = "";
            while ((result1 = reader.readLine()) != null) {
                result += result1;
            }
            reader.close();
           
          //取得cookie，相当于记录了身份，供下次访问时使用 
            String tempSessionString = "";
            String sessionString = "";
            // Scans header indexes 0 to 19. Index 0 is the status line, whose key is null, so the
            // key check skips it; headers past index 19 are not examined.
            for (int i = 0; i < 20; i++) 
            { 
            	tempSessionString = con.getHeaderField(i); 
            	String keyString = con.getHeaderFieldKey(i);
            	if(keyString != null && keyString.equalsIgnoreCase("Set-Cookie")){
            		// Keeps only the name=value part before the first ';' and drops attributes
            		// such as Path.
            		String jsessionId = tempSessionString.substring(0,tempSessionString.indexOf(";"));
            		if(sessionString.length() > 0)
            			sessionString += ";";
            		sessionString += jsessionId;
            	}
            } //遍历取得的Cookie,取出sessionid保存起来以后用 
            // If no Set-Cookie header arrived, the previous session id is kept.
            if(sessionString.length() > 0) {
            	_sessionId = sessionString;
            	System.out.println("建立会话:"+ _sessionId);
            }
            System.out.println("登录成功");
        }catch(Exception e) {
            System.out.println("登录失败:" + e.getMessage());
            throw new Exception("登录失败:" + e.getMessage());
        }
    }

    /**
     * Plain GET that returns the concatenated body lines and returns whatever was read, or "", on
     * error. It reads with the platform default charset and sends no session cookie.
     */
    public String get(String svrUrl) throws Exception{
        String result = "";
        try {
            URL url = new URL(svrUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String result1 = "";
            while ((result1 = reader.readLine()) != null) {
                result += result1;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String post(String serverUrl,String postData) throws Exception{
    	//距上次请求超过10分钟则重新登录
    	long times = System.currentTimeMillis();
		if((times - _lastLogTime)/1000 > 600){
			loginTokenServer();
		}
		_lastLogTime = times;
       
    	String result = "";
    	HttpURLConnection con = null;
       
        try{
            URL url = new URL(serverUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setConnectTimeout(20 * 1000);
            con.setReadTimeout(300 * 1000);
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
            con.setRequestProperty("Referer", "http://portal.example/XTMS/html/basecode/WeixianxiangAbnormalReport.jsp?_t=522889");
            
            if(_sessionId != null){
            	con.setRequestProperty("Cookie", _sessionId);
            }
            OutputStream os = con.getOutputStream();  
            os.write(postData.getBytes());  
            os.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            String result1 = "";
            while ((result1 = reader.readLine()) != null) {
                // Lines are joined without their line breaks; this does not matter for the JSON
                // that the callers parse.
                result += result1;
            }
            reader.close();
        }catch(Exception e) {
        	System.out.println("请求失败:" + e.getMessage());
        }
        return result;
    }
    
    private void saveYCInfo(String strJson,String tbsj) throws EcityException{
    	try {
			// All inserts of one response belong to one edit: endEdit runs only after every row
			// succeeds, and any database or JSON error rolls back the whole batch.
			workspace.startEdit();
			// The returned table object is not used.
			workspace.getTableClass(_TABLE_DCGL_YCHZB);
			String sql = "insert into DCGL_YCHZB(GID,YCDJ,XH,YJTZ,TP,LY,XXCC,LB,KZ," +
					"WGDJ,DCWZ,CG,JCSJ,FXYCSJ,JCR,BZ,TBSJ) values(SEQ_DCGL_YCHZB_GID.NEXTVAL,";
			JSONObject data = new JSONObject(strJson);
			JSONArray array = data.getJSONArray("data");
			int count = array.length();
			String sql2 = "";
			for(int i = 0;i<count;i++){
				JSONObject obj = array.getJSONObject(i);
				// Splits the yard position into the WGDJ and DCWZ columns.
				String[] location = addressResolve(obj.getString("position"));
				// String fields are escaped and quoted, while dates go through date2Oracle as
				// to_date calls. getString throws JSONException when a key is missing, which rolls
				// back the batch.
				String sql1 = "'" + escapeSql(obj.getString("abnormal_level")) +"','" + 
				escapeSql(obj.getString("ctn_no")) + "','" + 
						escapeSql(obj.getString("notified")) + "','" +
						escapeSql(obj.getString("pic_add")) + "','" +
						escapeSql(obj.getString("record_add")) + "','" +
						escapeSql(obj.getString("type_size")) + "','" +
						escapeSql(obj.getString("vessel_ie")) + "','" +
						escapeSql(obj.getString("ctn_status")) + "','" +
						escapeSql(obj.getString("clazz")) + "','" +
						escapeSql(location[0]) + "','" +
						escapeSql(location[1]) + "'," +
						date2Oracle(obj.getString("first_inyard_time")) + "," +
						date2Oracle(obj.getString("solve_time")) + ",'" +
						escapeSql(obj.getString("user_name")) + "','" +
						escapeSql(obj.getString("remark")) + "'," +
						date2Oracle(tbsj) + ")";
				sql2 = sql + sql1;
				workspace.getDb().executeSqlNoQuery(sql2);
			}
			workspace.endEdit();
			logger.log(Level.INFO, "成功同步异常信息：" + count + "条");
		} catch (EcityException e) {
			e.printStackTrace();
			logger.log(Level.WARNING,e.getMessage());
			workspace.rollbackEdit();
		} catch (JSONException je) {
			je.printStackTrace();
			logger.log(Level.WARNING,je.getMessage());
			workspace.rollbackEdit();
		}
    }
    
    /**
     * Returns the number of records inserted, or 0 on any failure, so the caller can tell whether
     * to fetch another page.
     */
    private int saveXJInfo(String strJson) throws EcityException{
    	try {
			workspace.startEdit();
			workspace.getTableClass(_TABLE_DCGL_XCJL);
			String sql = "insert into DCGL_XCJL(GID,JCRQ,XQ,JCSJ,XQ1,DCWZ,CG,JCR,BZ) values(SEQ_DCGL_XCJL_GID.NEXTVAL,";
			JSONObject data = new JSONObject(strJson);
			JSONArray array = data.getJSONArray("data");
			int count = array.length();
			String sql2 = "";
			for(int i = 0;i<count;i++){
				JSONObject obj = array.getJSONObject(i);
				// The position is read under the key "postion", as spelled here, and combined with
				// the slot position to fill DCWZ and CG.
				String[] location = addressResolve(obj.getString("postion"),obj.getString("actual_slot_position"));
				String sql1 = date2Oracle(obj.getString("solve_time")) + ",'" +
						escapeSql(obj.getString("weekday")) + "'," +
						date2Oracle(obj.getString("inspection_time")) + ",'" +
						escapeSql(obj.getString("postion")) + "','" +
						escapeSql(location[0]) + "','" +
						escapeSql(location[1]) + "','" +
						escapeSql(obj.getString("user_name")) + "','" +
						escapeSql(obj.getString("remark")) + "')";
				sql2 = sql + sql1;
				workspace.getDb().executeSqlNoQuery(sql2);
			}
			workspace.endEdit();
			logger.log(Level.INFO, "成功同步巡查信息：" + count + "条");
			return count;
		} catch (EcityException e) {
			logger.log(Level.WARNING,e.getMessage());
			workspace.rollbackEdit();
		} catch (JSONException je) {
			logger.log(Level.WARNING,je.getMessage());
			workspace.rollbackEdit();
		}
		return 0;
    }
    
    /**
     * Drops the first four characters, removes hyphens and splits on '.'. For example,
     * "ABCD1234567" becomes "1234567", which is split into "123456" and "7". "ABCD12-34.05"
     * becomes ["1234", "05"]. Any other shape is logged, and an array of two nulls is returned.
     */
    private String[] addressResolve(String address){
    	String temp = address.length() < 4 ? "" : address.substring(4);
    	temp = temp.replaceAll("-","");
    	String[] location = temp.split("\\.");
    	if(location.length == 1 && location[0].length() == 7)
    		return new String[]{location[0].substring(0,6),location[0].substring(6)};
    	else if(location.length == 2){
    		return location;
    	}
    	else{
    		logger.log(Level.WARNING,"集装箱堆场位置格式不正确"+address);
    		return new String[2];
    	}
    }
    
    /**
     * Joins both strings, drops the first four characters and splits on '.'. For example, "ABCD" +
     * "12345.6" gives ["12345", "6"]. A 7-character result with no dot is split 6 + 1. Anything
     * else is returned whole with "1" as the second part. Unlike the one-argument version, hyphens
     * are kept.
     */
    private String[] addressResolve(String xq,String address) throws EcityException {
        xq += address;
        xq = xq.length() < 4 ? "" : xq.substring(4);
        String[] location = xq.split("\\.");
        if(location.length==2){
            return location;
        }else{
            if(xq.length() == 7){
                location=new String[]{xq.substring(0, 6), xq.substring(6)};
            }else{
                location=new String[]{xq,"1"};
            }
            return location;
        }
        
    }
    
    //单引号转义，防止拼接SQL时被注入
    private String escapeSql(String value){
    	// Doubles each single quote so a value stays inside its SQL string literal; for example,
    	// it's becomes it''s.
    	return (value == null) ? null : value.replace("'", "''");
    }
    
    private String date2Oracle(String date){
    	String str = "";
    	// A field that reads as the text "null", which is how a JSON null comes back through
    	// getString, becomes a to_date of null, so the column is stored as NULL.
    	if (date.equalsIgnoreCase("null")) {
			str = "to_date(null)";
		}
		else{
			str = "to_date('" + escapeSql(date) + "','" +_DATEFORMAT +"')";
		}
    	return str;
    }
}
