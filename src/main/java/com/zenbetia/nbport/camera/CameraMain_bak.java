/*
 * Copies the camera server's system configuration, region tree and cameras into GIS tables in an
 * Oracle database. The constructor prepares the server client, a monthly log file, the workspace
 * and one shared timestamp; tbCameraData2GIS then fetches configuration, regions and per-leaf
 * cameras, prunes stored rows, and writes configuration, regions and cameras in that order.
 * Located cameras (geom set) and the regions that hold them survive pruning and have only their
 * params rows refreshed. The configuration table is emptied and refilled with one row on each run.
 */
package com.zenbetia.nbport.camera;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport.camera.define.CAMERA_ATT;
import com.zenbetia.nbport.camera.define.CAMERA_SYSCFG;
import com.zenbetia.nbport.camera.define.REGION;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class CameraMain_bak {

	/**
	 * Runs one sync and exits: user names and passwords come from system properties with
	 * placeholder defaults, the addresses and port 80 are fixed here, and any failure is only
	 * printed.
	 */
	public static void main(String[] args) {
		String serverIp = "203.0.113.18";
		String user = System.getProperty("CameraMain_bak.camera.user", "camera_user");
		String password = System.getProperty("CameraMain_bak.camera.password", "<password>");
		String gisDbUrl = "203.0.113.77:1521:gisdb";
		String gisDbUser = System.getProperty("CameraMain_bak.db.user", "gis_user");
		String gisDbPassword = System.getProperty("CameraMain_bak.db.password", "<db-password>");
		String loggerPath = "E:\\01项目文档\\示例项目\\";
		
		CameraMain_bak cameraMain = new CameraMain_bak(serverIp, 80, user, password, gisDbUrl, gisDbUser, gisDbPassword, loggerPath);
		try {
			cameraMain.tbCameraData2GIS();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String _gisDbUrl = "";
	private String _gisDbUser = "";
	private String _gisDbPassword = "";
	private Logger logger = null;
	private IWorkspace workspace = null;
	
	private String _serverIp = "";
	private String _user = "";
	private String _password = "";
	private CameraInterface _jk  = null;
	private String nbport_camera_att = "nbport_camera_att";
	private String nbport_camera_region = "nbport_camera_region";
	private String nbport_camera_params = "nbport_camera_params";
	/**
	 * Holds the server's system configuration; deleteOldData empties it before insertSysCfg
	 * appends, so after a full run it holds one row.
	 */
	private String nbport_camera_cfg = "nbport_camera_cfg";
	
	/**
	 * Set once in the constructor, so every row written in one sync carries the same yyyy-MM-dd
	 * HH:mm:ss text.
	 */
	private String updatetime = "";
	
	/**
	 * 构造函数
	 * @param serverIp 摄像头服务器IP
	 * @param user  用户名
	 * @param password 密码
	 * @param gisDbUrl 数据库IP
	 * @param gisDbUser 数据库用户名
	 * @param gisDbPassword 数据库密码
	 * @param loggerPath 日志保存路径
	 */
	public CameraMain_bak(String serverIp, int port, String user, String password, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath){
		_serverIp = serverIp;
		_user = user;
		_password = password;
		
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		
		_jk = new CameraInterface(_serverIp, port, _user, _password);
		
		try {
			// One log file per calendar month, named camera_ plus the yyyy-MM of construction
			// time, under the logs folder of loggerPath.
			loggerPath = loggerPath + "logs\\camera_" + new SimpleDateFormat("yyyy-MM").format(new Date()) +  ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		
		// Runs after the logger is ready, since a connection failure is reported through logger;
		// on failure workspace stays null.
		initWorkspace();
	}
	
	/**
	 * 初始化数据库
	 */
	private void initWorkspace(){
		ConnectionProperty conn = new ConnectionProperty();
		conn.connectionmode = "gdb";
		conn.dbInfo = new DB_INFO("oracle", _gisDbUrl,_gisDbUser, _gisDbPassword,1, 5);
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (Exception e) {

			logger.info(e.getMessage());
		}
	}
	
	int count = 0;
	/**
	 * 启用多线程
	 */
	private void startup(){
		// Runs one full sync on a separate thread named thread-plan; an exception ends the sync
		// and is logged by message only, and the completion line is printed either way.
		Runnable openThread  = new Runnable() {
			@Override
			public void run() {
				try {
					//获取摄像头数据，发布至GIS
					tbCameraData2GIS();
				} catch (Exception e) {
					logger.info(e.getMessage());
				}
				System.out.println("摄像头数据同步完成");
			}
		};
		
		new Thread(openThread, "thread-plan").start();
	}
	
	/**
	 * 获取摄像头数据，发布至GIS
	 * @throws Exception
	 */
	public void tbCameraData2GIS() throws Exception{
		
		// All three fetches from the camera server finish before anything is written, so a failing
		// fetch leaves the tables untouched.
		CAMERA_SYSCFG sysCfg = _jk.getCameraSysCfg();
		System.out.println("已加载系统配置数据");
		
		List<REGION> regions = _jk.getCameraRegion();
		System.out.println("已加载系统区域数据");
		
		// Fills region.cameras on every leaf of the tree, which insertCamera reads later.
		getRegionCamera(regions);
		System.out.println("已加载系统摄像头数据");
		
		// An empty region list throws before deleteOldData, so no stored row is removed and the
		// configuration fetched above is not written.
		if(regions.size() == 0) {
			throw new EcityException("没有获取到区域数据");
		}		
		
		//删除历史数据
		deleteOldData();
		System.out.println("已删除历史数据");
		
		//插入系统配置信息
		insertSysCfg(sysCfg);
		
		//存储摄像头区域信息
		insertRegion(regions);
		System.out.println("已插入区域数据");
		
		//存储摄像头数据信息
		insertCamera(regions);
		System.out.println("已插入摄像头数据");

	}
	
	/**
	 * 插入系统配置信息
	 * @param sysCfg
	 * @throws EcityException 
	 */
	private void insertSysCfg(CAMERA_SYSCFG sysCfg) throws EcityException {
		// Appends one row copying five fields of sysCfg without checking for an existing row,
		// which depends on deleteOldData having emptied the table first.
		ITableClass tableClass = workspace.getTableClass(nbport_camera_cfg);
		Record record = tableClass.createRecord();
		record.setValue("PRIORITY", sysCfg.PRIORITY);
		record.setValue("SERVERIP", sysCfg.SERVERIP);
		record.setValue("SERVERPORT", sysCfg.SERVERPORT);
		record.setValue("USERID", sysCfg.USERID);
		record.setValue("USERNAME", sysCfg.USERNAME);
		tableClass.append(record);
	}
	
	/**
	 * 存储摄像头区域信息
	 * @param regions
	 * @throws EcityException 
	 */
	private void insertRegion(List<REGION> regions) throws EcityException {
		ITableClass tableClass = workspace.getTableClass(nbport_camera_region);
		
		// Stored ids are read anew on every call, recursive ones included, so a child call also
		// sees regions appended earlier in the parent's loop; pruning beforehand limits them to
		// the kept regions.
		String strSql = "select regionid from nbport_camera_region";
		DataTable dt = workspace.getDb().executeSql(strSql);
		
		List<Integer> ids = new ArrayList<Integer>();
		for(int i=0; i<dt.getRows().size(); i++){
			ids.add(dt.getRows().get(i).getInt(0));
		}
		
		for(int i=0; i<regions.size(); i++){
			REGION region = regions.get(i);
			// A region already stored is skipped together with its whole subtree, whose children
			// are not visited; otherwise children are appended before their parent.
			if(ids.indexOf(region.regionid) > -1) continue;
			
			if(region.childrens.size() > 0 ) insertRegion(region.childrens);
			
			Record record = tableClass.createRecord();
			record.setValue("name", region.name);
			record.setValue("parentid", region.parentid);
			record.setValue("regionid", region.regionid);
			record.setValue("updatetime", updatetime);
			tableClass.append(record);
		}
		
	}
	
	/**
	 * 摄像头参数信息(同步数据库，存在则更新，否则插入)
	 * @param regions
	 * @throws EcityException 
	 */
	private void insertCamera(List<REGION> regions) throws EcityException {
		// After deleteOldData the att table keeps only located cameras, so those ids take the
		// update path below and every other camera gets new params and att rows.
		ITableClass attClass = workspace.getTableClass(nbport_camera_att);
		ITableClass paramClass = workspace.getTableClass(nbport_camera_params);
		
		String strSql = "select cameraid from nbport_camera_att";
		DataTable dt = workspace.getDb().executeSql(strSql);
		
		List<Integer> ids = new ArrayList<Integer>();
		for(int i=0; i<dt.getRows().size(); i++){
			ids.add(dt.getRows().get(i).getInt(0));
		}
		
		for(int i=0; i<regions.size(); i++){
			REGION region = regions.get(i);
			
			// Only leaf regions contribute cameras, from the list getRegionCamera set; a region
			// that has children has its own cameras list ignored.
			if(region.childrens.size() > 0 ) {
				insertCamera(region.childrens);
			}
			else {
				List<CAMERA_ATT> atts = region.cameras;
				for(int j=0; j<atts.size(); j++){
					CAMERA_ATT att = atts.get(j);
					
					// Overwrites every params row with this CAMERAID in place; the att row, with
					// its geom and islocate, stays as is.
					if(ids.indexOf(att.CAMERAID) > -1){  //存在
						QueryFilter filter = new QueryFilter();
						filter.setWhere("CAMERAID=" + att.CAMERAID);
						List<Record> records = paramClass.search(filter);
						for(int k=0; k<records.size(); k++){
							Record record = records.get(k);
							setParamsRecordValue(record, att);
							
							paramClass.update(record.getOID(), record);
						}
					}else{ //不存在
						Record record = paramClass.createRecord();
						setParamsRecordValue(record, att);
						
						paramClass.append(record);
						
						// A new camera's att row starts with islocate 0 and no geom, so each later
						// sync deletes and re-adds it until a geom is set.
						record = attClass.createRecord();
						record.setValue("CAMERAID", att.CAMERAID);
						record.setValue("NAME", att.CAMERANAME);
						record.setValue("regionid", att.regionid);
						record.setValue("updatetime", updatetime);
						record.setValue("islocate", 0);						
						
						attClass.append(record);
					}
				}
			}
		}
	}

	/**
	 * 设置属性字段值
	 * @param record
	 * @param att
	 * @throws EcityException
	 */
	private void setParamsRecordValue(Record record, CAMERA_ATT att) throws EcityException{
		// Copies each listed CAMERA_ATT field to the column of the same name and stamps
		// updatetime; both the insert and update paths use it, so these columns are rewritten on
		// every sync.
		record.setValue("CAMERAID", att.CAMERAID);
		record.setValue("CAMERAINDEXCODE", att.CAMERAINDEXCODE);
		record.setValue("CAMERANAME", att.CAMERANAME);
		record.setValue("CASCADESERVERIP", att.CASCADESERVERIP);
		record.setValue("CASCADESERVERPORT", att.CASCADESERVERPORT);
		record.setValue("CASCADETYPE",  att.CASCADETYPE);
		record.setValue("CHANNELNUM", att.CHANNELNUM);
		record.setValue("CMSCASCADEID", att.CMSCASCADEID);
		record.setValue("COMPANY", att.COMPANY);
		record.setValue("DECODETAG", att.DECODETAG);
		record.setValue("DEVICEID",  att.DEVICEID);
		record.setValue("DEVICEIP",  att.DEVICEIP);
		record.setValue("DEVICELSH",  att.DEVICELSH);
		record.setValue("DEVICEPORT", att.DEVICEPORT);
		record.setValue("DEVICETYPE",  att.DEVICETYPE);
		record.setValue("ISUSECASCADE",  att.ISUSECASCADE);
		record.setValue("ISUSESTREAMSERVER",  att.ISUSESTREAMSERVER);
		record.setValue("LOCALRECORDPRI",  att.LOCALRECORDPRI);
		record.setValue("MATRIXCODE",  att.MATRIXCODE);
		record.setValue("MONITORID",  att.MONITORID);
		record.setValue("PAGIP",  att.PAGIP);
		record.setValue("PAGPORT",  att.PAGPORT);
		record.setValue("PASSWORD",  att.PASSWORD);
		record.setValue("PCODE",  att.PCODE);
		record.setValue("PROTOCOLTYPE",  att.PROTOCOLTYPE);
		record.setValue("PTZPRI",  att.PTZPRI);
		record.setValue("PTZSETPRI",  att.PTZSETPRI);
		record.setValue("REASON",  att.REASON);
		record.setValue("REGISTTYPE",  att.REGISTTYPE);
		record.setValue("RESULT",  att.RESULT);
		record.setValue("STREAMSERVERIP",  att.STREAMSERVERIP);
		record.setValue("STREAMSERVERPORT",  att.STREAMSERVERPORT);
		record.setValue("STREAMTYPE",  att.STREAMTYPE);
		record.setValue("THIRDPLATFORMPARAMS",  att.THIRDPLATFORMPARAMS);
		record.setValue("CAM_USER",  att.CAM_USER);
		record.setValue("VIDEOINFOPRI",  att.VIDEOINFOPRI);
		record.setValue("VOICEDATATYPE",  att.VOICEDATATYPE);	
		record.setValue("updatetime", updatetime);
	}
	
	/**
	 * 删除历史数据
	 * @throws EcityException
	 */
	private void deleteOldData() throws EcityException{
		
		// Keeps every region that holds a located camera (geom set), plus that region's direct
		// parent, and deletes all other regions. Example: located cameras in regions 12 and 15,
		// where 12 has parent 3, give the list "12,15,3". Only one parent level is kept. With no
		// located camera the list is empty and every region is deleted.
		String strSql = "select distinct(regionid) from nbport_camera_att where geom is not null";
		DataTable dt = workspace.getDb().executeSql(strSql);
		
		String regionids = "";
		for(int i=0; i<dt.getRows().size(); i++){
			int regionid = dt.getRows().get(i).getInt(0);
			if(regionid != 0) {
				if(regionids.length() > 0) regionids += ",";
				regionids += regionid;
			}
		}
		
		// The parent lookup runs only with a non-empty list, since an IN clause needs at least one
		// id; a parent of 0 is skipped, and one already listed is appended again, which IN
		// tolerates.
		if(regionids.length() > 0) {
			strSql = "select distinct(parentid) from nbport_camera_region where regionid in (" + regionids +")";
			dt = workspace.getDb().executeSql(strSql);
			for(int i=0; i<dt.getRows().size(); i++){
				int regionid = dt.getRows().get(i).getInt(0);
				if(regionid != 0) {
					if(regionids.length() > 0) regionids += ",";
					regionids += regionid;
				}
			}
		}
				
		//删除摄像头区域信息
		strSql = "delete from nbport_camera_region" + (regionids.length() > 0 ? " where regionid not in (" + regionids + ")" : "");
		workspace.getDb().executeSqlNoQuery(strSql);
		
		//删除摄像头信息
		strSql = "delete from nbport_camera_params where cameraID in( select cameraID from nbport_camera_att where geom is null )";
		// Params rows go before att rows because this subquery finds unlocated cameras through
		// att; the reverse order would leave their params rows behind.
		workspace.getDb().executeSqlNoQuery(strSql);
		
		strSql = "delete from nbport_camera_params where cameraID in( select cameraID from nbport_camera_att where geom is null )";
		workspace.getDb().executeSqlNoQuery(strSql);
				
		//删除摄像头位置信息
		strSql = "delete from nbport_camera_att where geom is null";
		workspace.getDb().executeSqlNoQuery(strSql);
		
		// Cleared on every run, even when the region and camera tables keep located rows.
		strSql = "delete from nbport_camera_cfg";
		workspace.getDb().executeSqlNoQuery(strSql);
	}
	
	/**
	 * 获取区域及摄像头数据
	 * @param regions
	 * @throws Exception
	 */
	private void getRegionCamera(List<REGION> regions) throws Exception{
		// Walks the region tree and requests the cameras of each leaf region from the camera
		// server, one request per leaf; regions that have children get no cameras list set here.
		for(int i=0; i<regions.size(); i++){
			REGION region = regions.get(i);
			if(region.childrens.size() > 0) {
				getRegionCamera(region.childrens);			
			}
			else {
				region.cameras = _jk.getCameraAtt(region.regionid);
			}
		}
	}
}
