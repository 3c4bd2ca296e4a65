/*
 * Scrapes tank equipment data from an HSE web server over HTTP and passes each tank's details to
 * an overridable handler that writes into an Oracle-backed workspace table. The constructors build
 * the logger first, then the workspace, then the HTTP client, because initWorkspace reports
 * failures through the logger. startSchedule runs doJob repeatedly. doJob posts the list query and
 * reads code/eqpid pairs from the table with id "form". For each pair it fetches the detail page,
 * turns the tank table into label/value JSON, adds the tank code and calls handler. save2Oracle is
 * a separate path that appends each element of a JSON array as a record.
 */
package com.zenbetia.nbport2.tools.hseTankSyn;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.AttField;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.Span;
import org.htmlparser.tags.TableColumn;
import org.htmlparser.tags.TableRow;
import org.htmlparser.tags.TableTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.visitors.HtmlPage;

/**
 * 整体抽象
 */
public class HseSynBaseService {
	/**
	 * Shared by all instances; formats the timestamp that save2Oracle passes to createRecordByJSON
	 * for a whole run.
	 */
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	protected Logger logger = null;
	/**
	 * Used both to look up the target table in the workspace and inside the log file name.
	 */
	private String tableName = "ZH_CG_HG";
	private String asyType="储罐资料同步";
	
	/**
	 * Base directory that initLogger extends, so it must end with a separator: "D:\\" becomes
	 * "D:\\logs\\hseAsy_ZH_CG_HG_<day>.log".
	 */
	private String logPath="D:\\";
	private String dbUrl="203.0.113.10:1521:gkpt";
	private String dbUserName="db_user";
	private String dbPassword="db_password";
	private IWorkspace workspace ;
	public IWorkspace getWorkspace(){
		return workspace;
	}
	/**
	 * Parsed as a number of hours in startSchedule; a non-numeric value makes startSchedule throw
	 * NumberFormatException before anything is scheduled.
	 */
	private String lInterval = "24";
	
	private String serverIp = "203.0.113.20";
	private String loginName = "login_user";
	private String loginPassword = "login_password";
	
	private HseHttpClient hseHttpClient=null;
	/**
	 * Read by subclasses to decide whether to print progress to the console.
	 */
	public boolean isDebugg = true;

	/**
	 * The logger must exist before initWorkspace runs, since a connection failure is reported
	 * through it.
	 */
	public HseSynBaseService(String asyType,String serverIp,String loginName,String loginPassword,
			String dbUrl,String dbUserName,String dbPassword,String logPath,String lInterval) {
		this.asyType=asyType;
		this.dbUrl=dbUrl;
		this.dbUserName=dbUserName;
		this.dbPassword=dbPassword;
		this.logPath=logPath;
		this.lInterval=lInterval;
		this.serverIp = serverIp;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		initLogger();
		initWorkspace();
		hseHttpClient = new HseHttpClient(serverIp,loginName,loginPassword);
	}
	/**
	 * Uses the field initialisers for every connection setting.
	 */
	public HseSynBaseService() {
		initLogger();
		initWorkspace();
		hseHttpClient = new HseHttpClient(serverIp,loginName,loginPassword);
	}
	
	/**
	 * On failure the exception message is only logged and workspace stays null; doJob then tries
	 * again.
	 */
	private void initWorkspace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle",dbUrl,dbUserName,dbPassword,1,2);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}


	/**
	 * Runs once per instance, so a long-running scheduler keeps writing to the file named for the
	 * day it started; on an IOException the logger stays null.
	 */
	private void initLogger(){
		try {
			logPath = logPath + "logs\\hseAsy_"+tableName+"_"+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
			logger =  LoggerHelp.getLogger( logPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception raised while logging, including one from a null logger, is printed and
	 * swallowed so a sync run is not stopped by logging.
	 */
	public  void writeLog(Level level ,String info ){
		try{
			logger.log(level, info);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Fetches the list page and parses it into an array of {code, eqpid} objects.
	 */
	private JSONArray inportEqpIdsData() throws Exception{
		JSONArray ids = parserEqpIdsData( requestEqpIdsData());
		return ids;
	}

	/**
	 * Returns "" on any request failure; parsing "" finds no tables, so doJob gets an empty array
	 * and processes nothing.
	 */
	private String requestEqpIdsData(){
		try {
			String pStr = "rows=%s&page=%s&funtId=%s&zhEquBaseInfo.equipmemntCate=%s&zhEquBaseInfo.equipmentType=%s";
			// Only page 1 with up to 500 rows of the fixed category and type is requested.
			String params =  String.format(pStr ,500,1,"1059","10010000","10010010");
			String postUrl = String.format("http://%s/equbase/listEquBaseInfoByPage.do", serverIp);
			
			String strHtml =hseHttpClient.postHttp(postUrl,params);
			return strHtml;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Only the file name is URL-encoded as UTF-8; the path is inserted into the query as given.
	 */
	public InputStream getFileStream(String strPath,String strName) throws UnsupportedEncodingException{
		String strUrl = String.format("http://%s/common/downFile.do?downFilePath=%s&downFileName=%s",
				serverIp,strPath,URLEncoder.encode(strName, "utf-8"));
		return hseHttpClient.getFileStream(strUrl);
	}

	/**
	 * Row 0 of the "form" table is skipped as the header; cell 6 gives the tank code and cell 11
	 * holds the span carrying the equipment id. A row with fewer than 12 cells throws
	 * ArrayIndexOutOfBoundsException, which ends the whole doJob run.
	 */
	private JSONArray parserEqpIdsData(String strHtml) throws Exception{
		JSONArray jsonArray = new JSONArray ();
		Parser parser = new Parser(strHtml);
		HtmlPage visitor = new HtmlPage( parser );
		parser.visitAllNodesWith( visitor );

		TableTag[] tags = visitor.getTables(  );
		for ( int i = 0; i < tags.length; i++ )
		{
			TableTag tbTag =  tags[i];
			String tbId = tbTag.getAttribute("id");
			if(tbId != null && tbId.equals("form")){
				TableRow[] rows = tbTag.getRows();
				int total = rows.length;
				for (int index = 0; index < total; index++) {
					if(index != 0){
						TableRow row =rows[index];
						TableColumn[] columns =row.getColumns();
						JSONObject jsonItem =  new JSONObject();
						
						TableColumn columnCode = columns[6];
						TableColumn columnEqpid = columns[11];
						jsonItem.put("code",columnCode.toPlainTextString().trim());
						jsonItem.put("eqpid", parserEquipmentId(columnEqpid));
						
						jsonArray.put(jsonItem);
					}
				}
			}
		}
		return jsonArray;
	}
	
	/**
	 * Returns the id cut from the onclick of the first Span child, or "" when the cell has no
	 * span.
	 */
	private String parserEquipmentId(TableColumn column){
		NodeList nList = column.getChildren();
		int total = nList.size();
		for (int index = 0; index < total; index++) {
			Node node = nList.elementAt(index);
			if(node  instanceof Span){
				Span span = (Span)node;
				String strClick= span.getAttribute("onclick");
				// Drops the first 10 and the last 24 characters of the onclick text: a
				// 50-character value yields characters 10 to 25. Shorter text throws
				// StringIndexOutOfBoundsException.
				String strEqpid = strClick.substring(10,strClick.length()-24);
				return strEqpid;
			}
		}
		return "";
	}
	
	/**
	 * Fetches and parses one equipment detail page into a flat label-to-value JSON object.
	 */
	private JSONObject importEqDetailData(String strEqpid) throws Exception{
		return parserEqDetailData(requestEqDetailData(strEqpid));
	}
	
	private String requestEqDetailData(String strEqpid){
		try{
			String pStr = "funtType=%s&zhEquBaseInfo.equipmentId=%s&zhEquBaseInfo.expansionTableName=T_EQU_BASEINFO_TANK";
			String params =  String.format(pStr ,"viewInfo",strEqpid);
			String postUrl = String.format("http://%s/equbase/listBaseInfoById.do", serverIp);
			String strHtml =hseHttpClient.postHttp(postUrl,params);
			return strHtml;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * In the table with id Tab_T_EQU_BASEINFO_TANK, row 0 is skipped. Each middle row holds two
	 * label/value pairs in four cells, and the last row holds a label plus a cell with the
	 * technical file link.
	 */
	private JSONObject parserEqDetailData(String strHtml) throws Exception{
		JSONObject jsonObj = new JSONObject();
		Parser parser = new Parser(strHtml);
		HtmlPage visitor = new HtmlPage( parser );
		parser.visitAllNodesWith( visitor );

		TableTag[] tags = visitor.getTables(  );
		for ( int i = 0; i < tags.length; i++ )
		{
			TableTag tbTag =  tags[i];
			String tbId = tbTag.getAttribute("id");
			if(tbId != null && tbId.equals("Tab_T_EQU_BASEINFO_TANK")){
				TableRow[] rows = tbTag.getRows();
				int total = rows.length;
				for (int index = 1; index < total; index++) {
					TableRow row =rows[index];
					TableColumn[] columns =row.getColumns();
					if(index == total - 1){
						String key = columns[0].toPlainTextString().trim();
						// The last row's value is the link text from parserEquipmentTechFile, not
						// the cell's plain text.
						jsonObj.put(key.replace("：", ""), parserEquipmentTechFile(columns[1]));
					}else{
						String key0 = columns[0].toPlainTextString().trim();
						String value0 = columns[1].toPlainTextString().trim();
						String key1 = columns[2].toPlainTextString().trim();
						String value1 = columns[3].toPlainTextString().trim();
						// Labels lose the full-width colon, backslashes and slashes, and empty
						// labels are skipped. For example, cells "当前货种：","汽油","","" add only 当前货种
						// → 汽油.
						if(!key0.equals("")){
							jsonObj.put(key0.replace("：", "").replace("\\","").replace("/",""), value0);
						}
						if(!key1.equals("")){
							jsonObj.put(key1.replace("：", "").replace("\\","").replace("/",""), value1);
						}
					}
				}
			}
		}
		return jsonObj;
	}
	
	/**
	 * Returns the argument text cut from the first LinkTag's onclick, or "" when the cell has no
	 * link; handler later splits this text on commas.
	 */
	private String parserEquipmentTechFile(TableColumn column){
		NodeList nList = column.getChildren();
		int total = nList.size();
		for (int index = 0; index < total; index++) {
			Node node = nList.elementAt(index);
			if(node  instanceof LinkTag){
				LinkTag link = (LinkTag)node;
				String strClick= link.getAttribute("onclick");
				// Drops the first 9 and the last 2 characters of the onclick text.
				String strTcfile = strClick.substring(9,strClick.length()-2);
				return strTcfile;
			}
		}
		return "";
	}

	/**
	 * 将JSON数组中的数据逐条写入表
	 * @param strJson
	 * @throws EcityException 
	 * @throws ParseException 
	 * @throws JSONException 
	 */
	public void save2Oracle(String strJson) throws EcityException, ParseException, JSONException{
			ITableClass tableClass = workspace.getTableClass(tableName);
			String strDate = df.format(new Date());
			JSONArray array = new JSONArray(strJson);
			int count =array.length();
			for (int i = 0; i < count; i++) {
				JSONObject obj = new JSONObject();
				try {
					obj = array.getJSONObject(i);
					Record r = createRecordByJSON(tableClass,obj,strDate);
					saveData(tableClass,r);
				} catch (EcityException e) {
					writeLog(Level.INFO, tableName+":"+obj.toString());
				}
			}
			writeLog(Level.INFO,String.format("成功同步%s条数据到%s", count,tableName));
	}
	
	/**
	 * Copies only JSON keys that match a column name of the table, each as a string; other keys
	 * are ignored, and columns without a key stay unset.
	 */
	public Record createRecordByJSON(ITableClass tableClass,JSONObject obj,String strDate) throws EcityException, JSONException{
		Record r = tableClass.createRecord();
		List<AttField> fields = tableClass.getFields();
		for (int i = 0; i < fields.size(); i++) {
			String key = fields.get(i).getColname();
			if(obj.has(key)){
				r.setValue(key, obj.getString(key));
			}
		}
		
		return r;
	}
	
	public void saveData(ITableClass tableClass,Record record) throws EcityException, ParseException{
				tableClass.append(record);
	}
	
	/**
	 * 定时器执行部分
	 * @throws Exception 
	 */
	private void doJob() throws Exception{
		// Retries the connection each run; if it is still null, getTableClass throws and the run
		// ends in startSchedule's catch.
		if(workspace == null) initWorkspace();
		JSONArray jsonArr = inportEqpIdsData();
		int total=jsonArr.length();
		
		ITableClass tableClass= workspace.getTableClass(tableName);

		System.out.println(String.format("%s同步开始", asyType));
		for (int index = 0; index < total; index++) {
			JSONObject item = jsonArr.getJSONObject(index);
			JSONObject itemDetial = importEqDetailData(item.getString("eqpid"));
			if(item != null){
				// Adds the list row's code under 储罐编码, the key the subclass handler reads to find
				// the table row.
				itemDetial.put("储罐编码", item.getString("code"));
			}
			writeLog(Level.INFO,String.format("%s:%s", index+1,itemDetial.toString()));
			// A failing item is logged and the loop continues, so one bad tank does not stop the
			// others.
			try {
				handler(tableClass, itemDetial);
			} catch (Exception e) {
				writeLog(Level.INFO, e.getMessage());
			}
			System.out.println(String.format("%s已完成%s/%s", asyType,index+1,total));
		}
		// The reported number is every listed item, not only those whose handler succeeded.
		writeLog(Level.INFO,String.format("%s同步结束，成功同步%s条",asyType,total));
	}
	/**
	 * 执行部分
	 * @param tableClass 入库表对象（通过表名获取表对象）
	 * @param item json数据对象
	 * @throws Exception 
	 */
	public void handler(ITableClass tableClass,JSONObject item) throws Exception{
		System.out.println("需要自己去实现部分");
	}
	/**
	 * 定时器
	 */
	public void startSchedule() {
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		server.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				try {
					doJob();
				} catch (Exception e) {
					e.printStackTrace();
					logger.info( e.getMessage());
				}
			}
		}, 0, Long.parseLong(lInterval), TimeUnit.HOURS);
	}
	
	/**
	 * Runs with the built-in default settings; the executor thread keeps the JVM alive after main
	 * returns.
	 */
	public static void main(String[] args) {
		HseSynBaseService hse = new HseSynBaseService();
		try {
			hse.startSchedule();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
