/*
 * Reads a JSON file of monitoring variables, matches each entry's UpTag to a device row in one of
 * two lookup tables, and appends one metadata record per match to ZH_JC_META inside a single edit
 * session. main opens an Oracle workspace and hands it to MetaSynch, whose StartServer reads the
 * whole file into one string and passes it to save2db. Tags starting with "GA" are looked up in
 * ZH_KRQT_MY; all others are looked up in ZH_CG_HG. Unmatched entries are logged as raw JSON, and
 * the match ratio is logged at the end.
 */
package com.zenbetia.nbport2.tools.zhMonitorSynch;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class MetaSynch
{

	public static void main(String[] args) throws EcityException, IOException, JSONException
	{
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		// The user and password come from the system properties MetaSynch.db.user and
		// MetaSynch.db.password, falling back to the literal defaults.
		conn.dbInfo= new DB_INFO("oracle","203.0.113.169:1521:gkpt",System.getProperty("MetaSynch.db.user", "DB_USER"),
				System.getProperty("MetaSynch.db.password", "DB_PASSWORD"),1,2);

		IWorkspace workspace=null;
		try
		{
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (EcityException e)
		{
			e.printStackTrace();
		}
		String filename="E:/eTank.IOVari.json";
		MetaSynch synch=new MetaSynch(workspace);
		synch.StartServer(filename);

	}
	
	private IWorkspace workspace=null;
	public MetaSynch(IWorkspace workspace){
		this.workspace=workspace;
		initLogger("E:/debugs/");
	}
	private Logger logger=null;
	private void initLogger(String loggerPath)
	{
		try
		{
			// The year-month pattern in the name sends each calendar month's runs to its own log
			// file.
			loggerPath = loggerPath + "logs\\MonitorMeta_" + new SimpleDateFormat("yyyy-MM").format(new Date()) + ".log";
			this.logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private final String TABLE_META="ZH_JC_META";
	private final String TABLE_CG="ZH_CG_HG";
	private final String TABLE_GA="ZH_KRQT_MY";

	public void StartServer(String filename) throws IOException, EcityException, JSONException
	{
		//1.读取文件
		String strJson=readFromFile(filename);
		//2.逻辑处理，数据入库
		save2db(strJson);
		
	}

	private String readFromFile(String filename) throws IOException
	{
		String result="";
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(filename))))
		{
			String tempStr="";
			// readLine strips line terminators, so lines are joined with no separator; JSON still
			// parses because newlines there are only whitespace.
			while((tempStr = reader.readLine()) != null){
				result+=tempStr;
			}
		}
		return result;
	}

	private void save2db(String strJson) throws JSONException, EcityException
	{
		ITableClass tableClass = workspace.getTableClass(TABLE_META);
		try
		{
			workspace.startEdit();
			JSONObject data=new JSONObject(strJson);
			JSONArray array=data.getJSONArray("VARIABLE");
			int count=array.length();
			int sum=0;
			for(int i=0;i<count;i++){
				JSONObject obj=array.getJSONObject(i);
				String uptag=obj.getString("UpTag");
				String handle=obj.getString("Handle");
				// indexOf returning 0 means the tag begins with "GA".
				if(uptag.indexOf("GA")==0){
					//GA 开头的标签
					DataRow row=queryGAInfo(uptag);
					if(row==null){
						logger.info(obj.toString());
					}else{
						addData(tableClass,uptag,handle,row.getString(0),TABLE_GA,row.getString(1) , convertJCtype(uptag));
						sum++;
					}
				}else{
					//液位
					DataRow row=queryCGInfo(uptag);
					if(row==null){
						logger.info(obj.toString());
					}else{
						addData(tableClass,uptag,handle,row.getString(0),TABLE_CG,row.getString(1) , convertJCtype(uptag));
						sum++;
					}
				}
			}
			workspace.endEdit();
			// Example: 45 matched out of 60 entries logs 45/60=75.0%.
			logger.info("同步比例："+sum+"/"+count+"="+sum*1.0/count*100+"%");
			System.out.println("完成");
		} catch (EcityException e)
		{
			e.printStackTrace();
			// On an EcityException from a lookup or an append, the edit session is rolled back, so
			// no records from this run are kept.
			workspace.rollbackEdit();
		}
	}
	
	private DataRow queryGAInfo(String uptag) throws EcityException{
		// Drops the "GA" prefix, so "GA1023" matches any OBJKEY ending in "1023"; quotes are
		// doubled to keep the SQL literal intact, and only the first returned row is used.
		uptag=uptag.substring(2);
		String sql=" select OBJKEY,DEPT_NAME from "+ TABLE_GA+" where OBJKEY like '%"+uptag.replace("'", "''")+"'";
		DataTable dt=workspace.getDb().executeSql(sql);
		if(dt!=null&&dt.getRows().size()>0)
			return dt.getRows().get(0);
		return null;
	}

	private DataRow queryCGInfo(String uptag) throws EcityException{
		String[] tags=uptag.split("_");
		if(tags==null)
			return null;
		String temp=tags[0];
		// Example: "V101_LIA" gives tags[0]="V101" and temp="101", so the query accepts codes
		// "V101", "TK-101" or "TK101" and keeps the first row returned.
		if(temp.startsWith("V"))
			temp=temp.substring(1);
		String sql=" select 设备编码,所属单位 from "+ TABLE_CG+" where 设备编码='"+ tags[0].replace("'", "''")+"' or 设备编码='TK-"+temp.replace("'", "''")+"' or 设备编码='TK"+temp.replace("'", "''")+"'";
		DataTable dt=workspace.getDb().executeSql(sql);
		if(dt!=null&&dt.getRows().size()>0)
			return dt.getRows().get(0);
		return null;
	}
	
	/**
	 * GA tags always map to the alarm-flag type. Other tags use their second underscore-separated
	 * segment: LIA maps to high-level alarm, LLA to low-level alarm, and any other segment is
	 * stored as written. A tag with no underscore throws.
	 */
	private String convertJCtype(String uptag) throws EcityException{
		String type="";
		if(uptag.startsWith("GA"))
			type="是否报警";
		else{
			String[] tags=uptag.split("_");
			if(tags==null||tags.length<2)
				throw new EcityException("uptag 属性不符合规则");
			String tag=tags[1];
			if(tag.equalsIgnoreCase("LIA"))
				type="高液位报警";
			else if(tag.equalsIgnoreCase("LLA"))
				type="低液位报警";
			else 
				type=tag;
		}
		return type;
	}
	
	private void addData(ITableClass tableClass,String uptag,String handle,String sbbm,String tablename,String ssdw,String jctype) throws EcityException{
		// SBBM and SSDW come from columns 0 and 1 of the matched lookup row.
		Record record=tableClass.createRecord();
		record.setValue("UPTAG", uptag);
		record.setValue("HANDLE", handle);
		record.setValue("SBBM", sbbm);
		record.setValue("TABLENAME", tablename);
		record.setValue("SSDW", ssdw);
		record.setValue("JCTYPE", jctype);
		tableClass.append(record);
	}
}
