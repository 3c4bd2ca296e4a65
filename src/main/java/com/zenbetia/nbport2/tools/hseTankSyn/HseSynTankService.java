/*
 * Extends the base sync for tanks. handler finds the tank row by its code and acts only when the
 * current goods type has changed. It then updates the goods type, replaces the safety data sheet
 * file in a MongoDB file store, and sets the MSDS id from a cache of hazard metadata. That cache
 * is read from a second Oracle workspace opened on the same URL with other credentials. The
 * superclass constructor runs first, which builds the logger, the main workspace and the HTTP
 * client; after it the Oracle cache and the MongoDB workspace are set up.
 */
package com.zenbetia.nbport2.tools.hseTankSyn;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.mongodb.DBCollection.Factory.IdFactory;
import com.zenbetia.mongodb.DBCollection.IDBFile;
import com.zenbetia.mongodb.IMongodbWorkSpace;
import com.zenbetia.mongodb.MongodbFactory;
import com.zenbetia.mongodb.config.MongoDBConfig;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * 储罐同步
 */
public class HseSynTankService  extends HseSynBaseService{

	/**
	 * Set from the same dbUrl passed to the superclass, so both workspaces point at one database.
	 */
	private String strYjUrl;
	private String strYjUser;
	private String strYjPassword;

	
	/**
	 * Comma-separated host:port list split into the MongoDB server list.
	 */
	private String mgServerList = "localhost:38000,localhost:38001";
	private String mgUser = "mongo_user";
	private String mgPassword = "mongo_password";
	private String mgDb = "gkpt";
	private IWorkspace workspaceYj = null;
	private IMongodbWorkSpace mgWorkSpace=null;
	
	private String TABLE_HZMETA = "HAZARD_META";
	/**
	 * Goods name (trimmed PM) to HAZARD_META record; if a name appears twice, the later record
	 * wins.
	 */
	private Map<String,Record> mGoodsType = new HashMap<String,Record>();
	
	public HseSynTankService(String serverIp,String loginName,String loginPassword,
			String dbUrl,String dbUserName,String dbPassword,
			String strYjUser,String strYjPassword, 
			String mgServerList, String mgDb ,String mgUser ,String mgPassword,
			String logPath,String lInterval
			) {
		super("储罐信息同步",serverIp,loginName,loginPassword,dbUrl,dbUserName,dbPassword,logPath,lInterval);
		this.strYjUrl = dbUrl;
		this.strYjUser = strYjUser;
		this.strYjPassword = strYjPassword;

		this.mgServerList = mgServerList ;
		this.mgDb = mgDb ;
		this.mgUser = mgUser ;
		this.mgPassword = mgPassword ;
		
		initYjWorkSpace();
		initMongoDBWorkSpace();
	}

	/**
	 * The goods cache is filled only if the workspace opens. Otherwise mGoodsType stays empty and
	 * no MSDS is set until handler opens it again.
	 */
	private void initYjWorkSpace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle",strYjUrl,strYjUser,strYjPassword,1,10);
		try {
			workspaceYj = WorkspaceFactory.getWorkspace(conn);
			initCacheGoodsType();
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
	
	private void initMongoDBWorkSpace(){
		MongoDBConfig cfg = new MongoDBConfig();
		// Entries are not trimmed, so spaces after commas stay part of each server string.
		String[] servers = mgServerList.split(",");
		for(String server:servers){
			cfg.getServerList().add(server);
		}
		cfg.setDbName(mgDb);
		cfg.setUserName(mgUser);
		cfg.setPassword(mgPassword);
		
		mgWorkSpace = MongodbFactory.get(cfg);
	}
	
    private void initCacheGoodsType() throws EcityException{
        ITableClass hzTableClass = workspaceYj.getTableClass(TABLE_HZMETA);
        // A record with a null PM throws inside the loop; initYjWorkSpace then logs the error,
        // leaving the cache partly filled.
        List<Record> recs = hzTableClass.getRecordsByExp("gid > 0");
        for (Record record : recs) {
            mGoodsType.put(record.getStringValue("PM").trim(), record);
        }
    }
    
	/**
	 * 参数依次为: serverIp, loginName, loginPassword, dbUrl, dbUserName, dbPassword, strYjUser,
	 * strYjPassword, mgServerList, mgDb, mgUser, mgPassword, logPath, lInterval(小时)
	 */
	public static void main(String[] args) {
		// Needs all 14 arguments in the documented order; fewer throw
		// ArrayIndexOutOfBoundsException before anything starts.
		new HseSynTankService(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11],
				args[12], args[13]).startSchedule();
	}

	@Override
	public void handler(ITableClass tableClass, JSONObject item) throws Exception {
		// A missing key throws JSONException; doJob logs it and moves to the next tank.
		String currentHz = item.getString("当前货种");
		String tankCode = item.getString("储罐编码");
		String techFile = item.getString("当前货种安全技术说明书");
		
		QueryFilter qf = new QueryFilter();
		// Single quotes are doubled for the SQL literal: code A'1 becomes '设备编码 = 'A''1''.
		qf.setWhere(String.format("设备编码 = '%s'",tankCode.replace("'", "''")));
		
		List<Record> res = tableClass.search(qf);
		// Does nothing when no row matches; when several match, only the first is updated.
		if(res.size() >0){
			Record record = res.get(0);
			String oldHz = record.getStringValue("当前货种") == null? "":record.getStringValue("当前货种");
			String oldFileKey = record.getStringValue("AQJSSMSFJ");
			
			// Unchanged goods return early, so the file is not downloaded again and MSDS is not
			// refreshed.
			if(oldHz.equals(currentHz)){
				System.out.println(String.format("%s两种货种一致", oldHz));
				return;
			}
			record.setValue("当前货种", currentHz);
			
			
			if( techFile.length() >0){
				String[] fInfo = techFile.split(",");
				// Each part loses its first and last character: "'p','n'" splits into 'p' and 'n',
				// giving fPath p and fName n.
				String fPath = fInfo[0].substring(1,fInfo[0].length() -1);
				String fName = fInfo[1].substring(1,fInfo[1].length() -1);
				record.setValue("AQJSSMSFJMC", fName);
				record.setValue("AQJSSMSFJ", downAndSaveFile( fPath , fName,oldFileKey));
			}else{
				record.setValue("AQJSSMSFJMC", "");
				record.setValue("AQJSSMSFJ", "");
			}
			
			// Reopening the workspace also reloads the goods cache.
			if(workspaceYj == null) initYjWorkSpace();
			// Goods not in the cache leave the row's existing MSDS value as it was.
			Record recordhz =  mGoodsType.get(currentHz);
			if(recordhz != null){
				record.setValue("MSDS", recordhz.getStringValue("MSDSID"));
			}
			
			tableClass.update(record.getOID(), record);
		}
 
	}
	
	/**
	 * Stores the downloaded stream under a new UUID and returns that key for AQJSSMSFJ. The old
	 * file is removed only after the insert, so an insert failure leaves the old file in place.
	 */
	private String downAndSaveFile(String path,String name,String oldFileKey) throws UnsupportedEncodingException{
		if(this.isDebugg){
			System.out.println(String.format("开始存入mongodb",name));
		}
		String key = IdFactory.createUUID();
		IDBFile dbFile = mgWorkSpace.getDBFileClass("F_TANK");
		DBObject dbo = new BasicDBObject("id",key);
		dbo.put("name", name);
		dbFile.insertFile(dbo, getFileStream(path,name));
		if(oldFileKey != null && oldFileKey.length() >0){
			dbFile.removeFile(oldFileKey);
		}
		if(this.isDebugg){
			System.out.println(String.format("%s存入mongodb key = %s",name,key));
		}
		return key;
	}

}
