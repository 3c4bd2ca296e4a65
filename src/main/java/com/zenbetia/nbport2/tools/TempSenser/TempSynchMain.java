/*
 * Pulls thermal camera readings from a SOAP web service on a fixed schedule, keeps the hottest
 * reading per large area, and writes it to a live table and a history table in a GIS database.
 * Construction opens the workspace and loads the lookup from camera code plus zone code to
 * large-area code; parsing depends on that lookup, and readings with no match end up under a null
 * area key. Each scheduled run goes getAllTemp, parserData, filterAreaMaxHight, saveTmps, and
 * these share the instance's workspace, date format and history counter. The live table is
 * upserted on every run, while the history table is only appended to on every fifth run.
 */
package com.zenbetia.nbport2.tools.TempSenser;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;
import com.hikvision.ivms6.vms.ws.VmsSdkWebService;
import com.hikvision.ivms6.vms.ws.VmsSdkWebServicePortType;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class TempSynchMain {

	/**
	 * Non-static inner class holding one parsed zone reading, so it needs an outer instance; the
	 * temperatures are parsed to float, but the difference value keeps the raw XML text.
	 */
	public class TemperatureEntry
	{
		private String camIndex;    //温感Index
		private String zoneIndex;   //区域index
		private float zoneAvgTemp;
		private float zoneHighTemp;
		private float zoneLowTemp;   //区域最低温度
		private String zoneDiffTemp;
		private String receiveTime;
		private String maxAreaIndex;
		public String getCamIndex() {
			return camIndex;
		}
		public void setCamIndex(String camIndex) {
			this.camIndex = camIndex;
		}
		public String getZoneIndex() {
			return zoneIndex;
		}
		public void setZoneIndex(String zoneIndex) {
			this.zoneIndex = zoneIndex;
		}
		public float getZoneAvgTemp() {
			return zoneAvgTemp;
		}
		public void setZoneAvgTemp(float zoneAvgTemp) {
			this.zoneAvgTemp = zoneAvgTemp;
		}
		public float getZoneHighTemp() {
			return zoneHighTemp;
		}
		public void setZoneHighTemp(float zoneHighTemp) {
			this.zoneHighTemp = zoneHighTemp;
		}
		public float getZoneLowTemp() {
			return zoneLowTemp;
		}
		public void setZoneLowTemp(float zoneLowTemp) {
			this.zoneLowTemp = zoneLowTemp;
		}
		public String getZoneDiffTemp() {
			return zoneDiffTemp;
		}
		public void setZoneDiffTemp(String zoneDiffTemp) {
			this.zoneDiffTemp = zoneDiffTemp;
		}
		public String getReceiveTime() {
			return receiveTime;
		}
		public void setReceiveTime(String receiveTime) {
			this.receiveTime = receiveTime;
		}
		public String getMaxAreaIndex() {
			return maxAreaIndex;
		}
		public void setMaxAreaIndex(String maxAreaIndex) {
			this.maxAreaIndex = maxAreaIndex;
		}

	}

	private final String TABLE_WG_LIVE = "DCGL_WGJCSS";
	private final String TABLE_WG_HIS = "DCGL_WGJCLS";
	private final String TABLE_QYYSGX = "DCGL_QYYSGX";

	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * The key is the device code directly followed by the small-area code; for example, device
	 * "C1" and zone "3" give "C13", and parserData rebuilds the same key from CamIndex and
	 * ZoneIndex.
	 */
	private final Map<String, String> mapAreaMatchRelation = new HashMap<String, String>(); //摄像头设备编号+小区编号 匹配其所属的大区编号 eg:{1号摄像机+2区：2 }{}{}

	private IWorkspace workspace = null;

	private Logger logger = null;

	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";
	private String _loggerPath ="";
	/**
	 * Starts at 1, so the first history write happens on the fifth run; saveTmps advances and
	 * resets it.
	 */
	private int _historyWriteCount = 1; //计数器：达到5时写一次历史表

	
	
	
	/**
	 * Schedules a sync every 10 seconds and then starts the alert monitor; the executor's
	 * non-daemon thread keeps the JVM running after main returns.
	 */
	public static void main(String[] args) {
			TempSynchMain tmain = new TempSynchMain();
			tmain.StartSchedule(10);
			tmain.startAlertMonitror();
	}

	
	public TempSynchMain()
	{
		_gisDbUrl = "203.0.113.10:1521:gkpt";
		// User and password can be overridden with JVM system properties; the URL is fixed in this
		// constructor.
		_gisDbUser = System.getProperty("TempSynchMain.db.user", "nbdc");
		_gisDbPassword = System.getProperty("TempSynchMain.db.password", "<password>");
		initWorkspace();
		initLogger("E:/debugs/");
		catchAreaMatchRelation();
	}
	
	public TempSynchMain(String gisDbUrl,String gisDbUser,String gisDbPassword,String loggerPath)
	{
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		_loggerPath = loggerPath;
		initLogger(loggerPath);
		initWorkspace();
		catchAreaMatchRelation();
	}
	
	/**
	 * The path is appended directly, so loggerPath must end with a separator; it yields loggerPath
	 * + "logs\TempSenser_" + yyyy-MM-dd + ".log". On failure only a stack trace is printed and
	 * logger stays null.
	 */
	private void initLogger(String loggerPath)
	{
		try {
			loggerPath = loggerPath +"logs\\TempSenser_"+ new SimpleDateFormat("yyyy-MM-dd").format(new Date())+".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * When the connection fails, workspace stays null and every later table call fails.
	 */
	private void initWorkspace()
	{
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
        conn.dbInfo = new DB_INFO("oracle", _gisDbUrl, _gisDbUser, _gisDbPassword,1,2);
        try {
			workspace = WorkspaceFactory.getWorkspace(conn);
			catchAreaMatchRelation();
		} catch (Exception e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
	}
	
	/**
	 * 从GIS数据库中记录摄像头设备编号 小区编号 大区编号的匹配关系，供温感值过滤使用
	 */
	private void catchAreaMatchRelation()
	{
		try {
			// The " 1=1" filter reads every row; when two rows have the same device and small-area
			// key, the later one overwrites the earlier.
			ITableClass tableClass = workspace.getTableClass(TABLE_QYYSGX);
			List<Record> recs = tableClass.getRecordsByExp(" 1=1");
			for (Record rec:recs)
			{
				String deviceCode = rec.getStringValue("SBBH");
				String bigAreaIndex = rec.getStringValue("DQBH");
				String smallAreaIndex = rec.getStringValue("XQBH");
				mapAreaMatchRelation.put(String.format("%s%s", deviceCode,smallAreaIndex), bigAreaIndex);
			}

		} catch (EcityException e) {
			e.printStackTrace();
		}
	}

	
	public void StartSchedule(long delay)
	{
		// A single thread runs the task with fixed delay, so the next run starts delay seconds
		// after the previous one ends, and runs never overlap; the first run starts at once.
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		server.scheduleWithFixedDelay(new Runnable(){
				@Override
				public void run() {
					// Catching everything keeps the task scheduled, because an exception escaping
					// run would cancel all later executions.
					try {	
						startSynch();
					} catch (Exception e) {
						e.printStackTrace();
						logger.info(e.getMessage());
					}
				}
		}, 0, delay, TimeUnit.SECONDS);
	}
	
	public void startAlertMonitror()
	{
		// The constructor call comes before the static startMonitor, and the created instance is
		// not kept.
		new TempAlertMain(_gisDbUrl, _gisDbUser, _gisDbPassword, _loggerPath);
		TempAlertMain.startMonitor();
	}
	
	
	/**
	 * 开始同步温感实时数据
	 * @throws EcityException 
	 */
	public void startSynch() throws EcityException{
		// If any step throws, the success log is skipped and the exception reaches the scheduled
		// task's catch.
		saveTmps(filterAreaMaxHight(parserData(getAllTemp())));

		String strCurrentTime = sdf.format(new Date());
		logger.info((strCurrentTime+"成功同步温感数据！"));
	}
	
	
	/**
	 * 调用内网WebService接口，获得温感数据
	 * @return
	 */
	private String getAllTemp()
	{
		Token token = new Token();
		VmsSdkWebService myService = new VmsSdkWebService();
		VmsSdkWebServicePortType portType = myService.getVmsSdkWebServiceHttpSoap11Endpoint();
		// A new token is requested for each call; the return value is the raw XML string handed to
		// parserData.
		return portType.getAllTemp(token.getToken());
	}
	
	/**
	 * 解析webService接口返回的温感数据 Map<大区编号,List<TemperatureEntry>温感数据>
	 * @param xmlResult
	 * @return
	 */
	private Map<String,List<TemperatureEntry>> parserData(String xmlResult)
	{
		StringReader read = new StringReader(xmlResult);

		InputSource source = new InputSource(read);

		SAXBuilder sb = new SAXBuilder();
		//禁止加载外部实体和外部DTD
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// Readings are grouped by large-area code; readings whose camera and zone key has no match
		// all collect under a null key, which HashMap allows.
		Map<String,List<TemperatureEntry>> mapTemps = new HashMap<String,List<TemperatureEntry>>();

		try {
			Document doc = sb.build(source);
            Element root = doc.getRootElement();              //获得根节点
            List nodes = root.getChildren();
            int length = nodes.size();
            // Each child needs CamIndex, ZoneIndex, ZoneAvgTemp, ZoneDiffTemp, ZoneHighTemp and
            // ZoneLowTemp. A missing one makes getChild return null and getText throw, and a
            // non-numeric temperature throws NumberFormatException; neither is caught here, so the
            // whole run stops.
            for(int i = 0;i < length;i++)
            {
            	Element el = (Element)nodes.get(i);
            	String strCamIndex = el.getChild("CamIndex").getText();
            	String strZoneIndex = el.getChild("ZoneIndex").getText();
            	String bigAreaIndex = mapAreaMatchRelation.get(String.format("%s%s",strCamIndex,strZoneIndex));
            	if (!mapTemps.containsKey(bigAreaIndex))
            	{
            		mapTemps.put(bigAreaIndex, new ArrayList<TemperatureEntry>());
            	}
            	TemperatureEntry tEntry = new TemperatureEntry();
            	tEntry.setCamIndex(strCamIndex);
            	tEntry.setZoneAvgTemp(Float.parseFloat(el.getChild("ZoneAvgTemp").getText()));
            	tEntry.setZoneDiffTemp(el.getChild("ZoneDiffTemp").getText());
            	tEntry.setZoneHighTemp(Float.parseFloat(el.getChild("ZoneHighTemp").getText()));
            	tEntry.setZoneLowTemp(Float.parseFloat(el.getChild("ZoneLowTemp").getText()));
            	tEntry.setZoneIndex(strZoneIndex);
            	tEntry.setMaxAreaIndex(bigAreaIndex);
            	tEntry.setReceiveTime(sdf.format(new Date()));

            	mapTemps.get(bigAreaIndex).add(tEntry);
            }
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mapTemps;
	}
	
	/**
	 * 过滤出 每个大区 即 每个摄像头设备 覆盖的所有小区的 最大温度值，并返回筛选出来的温感数据列表
	 * @param tmps
	 * @return
	 * @throws EcityException 
	 */
	private List<TemperatureEntry> filterAreaMaxHight(Map<String,List<TemperatureEntry>> tmps) throws EcityException
	{
		List<TemperatureEntry> listResultTmps = new ArrayList<TemperatureEntry>();

		for(Map.Entry<String, List<TemperatureEntry>> entry : tmps.entrySet())
		{
			List<TemperatureEntry> ltmps = entry.getValue();

			// Keeps the first entry with the strictly highest ZoneHighTemp; for highs 30.5, 32.0,
			// 32.0 it picks index 1. If no value exceeds 0, index 0 is kept. Lists are never
			// empty, because parserData creates a list only when adding to it.
			float fHightest = 0;
			int iIndex = 0;
			int total = ltmps.size();
			for(int index = 0; index < total; index ++)
			{
				TemperatureEntry tmpEntry = ltmps.get(index);
				if(tmpEntry.getZoneHighTemp() > fHightest)
				{
					fHightest = tmpEntry.getZoneHighTemp();
					iIndex = index;
				}

			}
			listResultTmps.add(ltmps.get(iIndex));

		}
		return listResultTmps;
	}
	
	/**
	 * 将最高的温感数据保存到实时表和历史表里
	 * @param listTmps
	 * @throws EcityException
	 */
	private void saveTmps(List<TemperatureEntry> listTmps) throws EcityException 
	{
		// Worked cycle: the counter reads 1, 2, 3, 4 on runs one to four, so only the live table
		// is written; on run five it reads 5, so history is written too and the counter resets.
		boolean writeHistory = _historyWriteCount == 5;
		//保存数据到实时温感数据表
		for(TemperatureEntry entry : listTmps)
		{		
			saveRealTmp(entry);	
			
			//计数器达到5时，同时将温感数据保存到历史表
			if(writeHistory)
			{
				saveHistroyTmp(entry);
			}
			
				
		}
		if(writeHistory)
		{
			// Setting it to 0 and then incrementing gives 1, so the cycle repeats every five runs;
			// the counter advances even when the list is empty.
			_historyWriteCount = 0;
		}
		//每次同步后计数器加一
		_historyWriteCount++;
	}
	
	/**
	 * 保存实时温感数据表
	 * @param entry
	 * @throws EcityException
	 */
	private void saveRealTmp(TemperatureEntry entry) throws EcityException
	{
		// Upserts on SBBH and QYBH, where QYBH holds the large-area code, giving one live row per
		// camera and large area; TBSJ takes the save time.
		ITableClass tableClass_liv = workspace.getTableClass(TABLE_WG_LIVE);
		Record record =  tableClass_liv.createRecord();
		record.setValue("SBBH", entry.getCamIndex());
		record.setValue("QYBH", entry.getMaxAreaIndex());
		record.setValue("PJWD", entry.getZoneAvgTemp());
		record.setValue("QYZGWD", entry.getZoneHighTemp());
		record.setValue("QYZDWD", entry.getZoneLowTemp());
		record.setValue("WC", entry.zoneDiffTemp);
		record.setValue("TBSJ", sdf.format(new Date()));
		
		QueryFilter filter = new QueryFilter();
        // Quotes are escaped before concatenation; when several rows match, only the first one is
        // updated.
        filter.setWhere("SBBH = '"+escapeSql(record.getStringValue("SBBH"))+"' and QYBH ='"+escapeSql(entry.getMaxAreaIndex())+"'");
        List<Record> records = tableClass_liv.search(filter);
		if (records.size()>0)
		{
			tableClass_liv.update(records.get(0).getOID(), record);
		}
		else
		{
			tableClass_liv.append(record);
		}
	}
	
	
	/**
	 * 保存历史温感数据表
	 * @param entry
	 * @throws EcityException
	 */
	private void saveHistroyTmp(TemperatureEntry entry) throws EcityException
	{
		// Always appends without a lookup, so each history run adds one row per large area.
		ITableClass tableClass_his = workspace.getTableClass(TABLE_WG_HIS);
		Record record =  tableClass_his.createRecord();
		record.setValue("SBBH", entry.getCamIndex());
		record.setValue("QYBH", entry.getMaxAreaIndex());
		record.setValue("PJWD", entry.getZoneAvgTemp());
		record.setValue("QYZGWD", entry.getZoneHighTemp());
		record.setValue("QYZDWD", entry.getZoneLowTemp());
		record.setValue("WC", entry.zoneDiffTemp);
		record.setValue("TBSJ",sdf.format(new Date()));
		
		tableClass_his.append(record);
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value)
	{
		// Doubles each single quote, so O'Neil becomes O''Neil; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
