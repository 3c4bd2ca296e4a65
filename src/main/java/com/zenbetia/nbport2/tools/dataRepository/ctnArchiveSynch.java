/*
 * Periodically copies container history from the HTTP service into DCGL_JZX_HIS. StartSchedule
 * runs SynchServer on one background thread. Each run requests the window from the last sync time
 * to now, page by page, until save2db reports no more pages, and then moves the window start
 * forward. The first window start is the newest JCSJ in the table, or the current time when none
 * is found. save appends one record per item, except for two terminal codes that are skipped.
 */
package com.zenbetia.nbport2.tools.dataRepository;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/****
 * 同步历史箱数据
 */
public class ctnArchiveSynch extends ContainerSynch {

	//最近一次同步时间
	private static String lastSynchTime = null;
	/**
	 * Static and shared by every instance, as lastSynchTime is. It formats both the window end and
	 * the fallback start time.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private IWorkspace workspace = null;
	
	//同步表名
	private final String strtableName = "DCGL_JZX_HIS";
	
	//数据库连接信息
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";
	
	//同步区间历史
	private final String serverUrl = "http://203.0.113.9:8180/logistics/services/logisticsRestService/getDangerousContainerArchiveGet?applyData=%s";
	
	private ITableClass tableClass = null;

	
	/**
	 * Runs with the built-in connection settings and waits 2000 minutes between the end of one
	 * sync and the start of the next.
	 */
	public static void main(String[] args)
    {
		ctnArchiveSynch synch = new ctnArchiveSynch();
		
		synch.StartSchedule(2000);//间隔周期
    }
	
	public ctnArchiveSynch()
	{
		super("E://debugs/");
		
		_gisDbUrl = "203.0.113.118:1521:ORCL";
		_gisDbUser = "<DB_USER>";
		_gisDbPassword = "<DB_PASSWORD>";
		
		//初始化连接
		initWorkspace();
		
		try {
			tableClass = workspace.getTableClass(strtableName);
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}
	
	public ctnArchiveSynch(String gisDbUrl, String gisDbUser, String gisDbPassword,String loggerPath)
	{
		super(loggerPath);
		
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		
		//初始化连接
		initWorkspace();
		
		try {
			tableClass = workspace.getTableClass(strtableName);
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}
	
	private void initWorkspace()
	{
		ConnectionProperty conn = new ConnectionProperty();

		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", _gisDbUrl, _gisDbUser, _gisDbPassword, 1, 2);

		// Connection errors are only logged and the constructor carries on.
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
		
	/**********
	 * 定是同步
	 * @param delay 间隔时长(单位(分))
	 */
	public void StartSchedule(long delay)
	{
		//创建调度器
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		
		//定时新建同步信息
		server.scheduleWithFixedDelay(new Runnable()
		{ 
            // Every checked exception and any RuntimeException is caught here, because an
            // exception escaping run would cancel all later runs of scheduleWithFixedDelay.
            @Override 
	        public void run() { 
            	
            	try
            	{
            		SynchServer();
            	}
            	catch(EcityException ex)
            	{
            		ex.printStackTrace();
        			logger.info(ex.getMessage());
            	}
            	catch(ParseException ex)
            	{
            		ex.printStackTrace();
        			logger.info(ex.getMessage());
            	}
            	catch(JSONException ex)
            	{
            		ex.printStackTrace();
        			logger.info(ex.getMessage());
            	}
            	catch(RuntimeException ex)
            	{
            		ex.printStackTrace();
        			logger.info(ex.getMessage());
            	}
            }
        },0,delay, TimeUnit.MINUTES);//间隔周期 
	}
	
	private void SynchServer() throws EcityException, ParseException, JSONException
	{
		// The table is queried only while no start time is held. Later runs reuse the end time of
		// the last completed run.
		if(lastSynchTime == null || lastSynchTime.isEmpty())
		{
			lastSynchTime = getLastTime();
		}
		
		//查询信息
		String strJson;
		
		// The window end is fixed before paging starts, so items updated while pages are being
		// read fall into the next window.
		String nowTime = sdf.format(new Date());
		
		JSONObject param = new JSONObject();
		param.put("pageSize", 100);
        param.put("userName", "<API_USER>");
        param.put("passWord", "<API_PASSWORD>");
        
        // Times are URL-encoded before they go into the JSON: the space becomes + and each colon
        // becomes %3A.
        param.put("startTime", URLEncoder.encode(lastSynchTime));
        param.put("endTime", URLEncoder.encode(nowTime));
        
        //当前页数
        int pageno = 0;
        //是否继续
        boolean isMore = false;
        do
        {
        	// Pages are numbered from 1, and the same param object is reused with only page
        	// changing.
        	pageno += 1;
        	param.put("page", pageno);
        	String url = String.format(serverUrl,
                     param.toString());//应用类型、参数信息
            
            strJson = get(url);
            
            isMore = save2db(strJson);
        }
        while(isMore);//直到循环读完
        // Moves forward only after every page has been read. An exception thrown from the loop
        // leaves the old start in place, so the next run requests the whole window again.
        lastSynchTime = nowTime;
        
        logger.info("成功同步历史箱数据");
	}
	
	/*************
     * 保存数据
     * @param obj
     * @throws EcityException
     */
	@Override
	protected void save(JSONObject obj) throws EcityException, JSONException
    {
		//code为BLCT3和BLCTYD的不管
		String mtbh = obj.getString("terminalCode");
		if(mtbh.equalsIgnoreCase("BLCT3") || mtbh.equalsIgnoreCase("BLCTYD")) 
			return;
    	
    	// The inherited setValue fills the record. Its exceptions propagate to save2db, which logs
    	// them and moves on to the next item.
    	Record rec = tableClass.createRecord();

		setValue(rec,obj);
		
		tableClass.append(rec);
    }
    
	/****
	 * 获取最后一条同步时间
	 * @return
	 */
	private String getLastTime()
	{
		// The maximum JCSJ is read as text and used directly as the window start. A query error,
		// an empty result or a null maximum falls back to the current time, so nothing before the
		// first run is requested.
		String time = "";
		String sql = "select max(JCSJ) from " + strtableName;
		try {
			DataTable dt = workspace.getDb().executeSql(sql);
			if(dt.getRows().size() > 0)
			{
				time = dt.getRows().get(0).getString(0);
			}
		} catch (EcityException e) {
			e.printStackTrace();
		}
		
		if(time == null || time.isEmpty())
		{
			time = sdf.format(new Date());
		}
		return time;
	}
}
