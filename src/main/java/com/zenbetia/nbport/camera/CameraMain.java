/*
 * Copies the camera server's region tree and cameras into three GIS tables in an Oracle database.
 * The constructor builds the server client, a monthly log file and the workspace, and fixes one
 * timestamp that every row written in the run shares. tbCameraData2GIS then fetches the regions,
 * prunes stored rows, appends new regions and finally appends or updates cameras, in that order.
 * Cameras whose att row has a geom keep that row and only have their params rows refreshed; other
 * cameras are written anew with islocate 0.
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

public class CameraMain {

	/**
	 * Runs one sync and exits: user names and passwords come from system properties with
	 * placeholder defaults, the addresses and port 80 are fixed here, and any failure is only
	 * printed.
	 */
	public static void main(String[] args) {
		String serverIp = "203.0.113.25";
		String user = System.getProperty("CameraMain.camera.user", "camera_user");
		String password = System.getProperty("CameraMain.camera.password", "<password>");

		String gisDbUrl = "203.0.113.31:1521:eport";
		String gisDbUser = System.getProperty("CameraMain.db.user", "gis_user");
		String gisDbPassword = System.getProperty("CameraMain.db.password", "<db-password>");
		
		String loggerPath = "E:\\01项目文档\\示例项目\\";	
		
		CameraMain cameraMain = new CameraMain(serverIp, 80, user, password, gisDbUrl, gisDbUser, gisDbPassword, loggerPath);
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
	private String nbport_camera_att1 = "nbport_camera_att1";
	private String nbport_camera_region1 = "nbport_camera_region1";
	private String nbport_camera_params1 = "nbport_camera_params1";
	
	/**
	 * Formatted once in the constructor as yyyy-MM-dd HH:mm:ss, so all rows appended or updated in
	 * one sync carry the same time text, however long the run takes.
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
	public CameraMain(String serverIp, int port, String user, String password, String gisDbUrl, String gisDbUser, String gisDbPassword, String loggerPath){
		_serverIp = serverIp;
		_user = user;
		_password = password;
		
		_gisDbUrl = gisDbUrl;
		_gisDbUser = gisDbUser;
		_gisDbPassword = gisDbPassword;
		
		_jk = new CameraInterface(_serverIp, port, _user, _password);
		
		try {
			// One log file per calendar month: loggerPath plus logs\camera_ and the yyyy-MM of
			// construction time, so runs within one month share a file.
			loggerPath = loggerPath + "logs\\camera_" + new SimpleDateFormat("yyyy-MM").format(new Date()) +  ".log";
			logger = LoggerHelp.getLogger(loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		
		// Called after the logger is set up, since a connection failure is reported through
		// logger.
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
			// If the connection fails only the message is logged and workspace stays null, while
			// every later step goes through workspace.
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
		// Pruning runs before the inserts so that the id lists read by insertRegion and
		// insertCamera hold only the kept regions and the located cameras.
		List<REGION> regions = _jk.getCameraRegion();
		System.out.println("已加载系统区域数据");
		
		// Throwing here, before deleteOldData, means an empty region list leaves all three tables
		// untouched.
		if(regions.size() == 0) {
			throw new EcityException("没有获取到区域数据");
		}		
		
		//删除历史数据
		deleteOldData();
		System.out.println("已删除历史数据");
		
		//存储摄像头区域信息
		insertRegion(regions);
		System.out.println("已插入区域数据");
		
		//存储摄像头数据信息
		insertCamera(regions);
		System.out.println("已插入摄像头数据");

	}
	
	/**
	 * 存储摄像头区域信息
	 * @param regions
	 * @throws EcityException 
	 */
	private void insertRegion(List<REGION> regions) throws EcityException {
		ITableClass tableClass = workspace.getTableClass(nbport_camera_region1);
		
		// Stored ids are read anew on each call, recursive calls included, so a child list's call
		// also sees regions appended earlier in the parent's loop.
		String strSql = "select regionid from nbport_camera_region1";
		DataTable dt = workspace.getDb().executeSql(strSql);
		
		List<Integer> ids = new ArrayList<Integer>();
		for(int i=0; i<dt.getRows().size(); i++){
			ids.add(dt.getRows().get(i).getInt(0));
		}
		
		for(int i=0; i<regions.size(); i++){
			REGION region = regions.get(i);
			// Children are walked first, also under a region already in the table, and appended
			// before their parent. A region already in the table is not appended again.
			if(region.childrens.size() > 0 ) insertRegion(region.childrens);
			
			// The skip checks only ids as read at the top of this call; regions appended in this
			// loop are not added to ids.
			if(ids.indexOf(region.regionid) > -1) continue;
			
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
		ITableClass attClass = workspace.getTableClass(nbport_camera_att1);
		ITableClass paramClass = workspace.getTableClass(nbport_camera_params1);
		
		String strSql = "select cameraid from nbport_camera_att1";
		DataTable dt = workspace.getDb().executeSql(strSql);
		
		List<Integer> ids = new ArrayList<Integer>();
		for(int i=0; i<dt.getRows().size(); i++){
			ids.add(dt.getRows().get(i).getInt(0));
		}
		
		for(int i=0; i<regions.size(); i++){
			REGION region = regions.get(i);
			
			// Only leaf regions contribute cameras; the cameras list of a region that has children
			// is not read.
			if(region.childrens.size() > 0 ) {
				insertCamera(region.childrens);
			}
			else {
				List<CAMERA_ATT> atts = region.cameras;
				for(int j=0; j<atts.size(); j++){
					CAMERA_ATT att = atts.get(j);
					
					// Overwrites every params row with this CAMERAID in place; the att row, with
					// its geom and islocate, is left as is.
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
		// Shared by the insert and update paths, so these five columns are rewritten on every
		// sync; PARENTID takes the camera's regionid.
		record.setValue("XMLINFO", att.xmlinfo);
		record.setValue("CAMERAID", att.CAMERAID);
		record.setValue("CAMERANAME", att.CAMERANAME);				
		record.setValue("PARENTID", att.regionid);
		record.setValue("updatetime", updatetime);
	}
	
	/**
	 * 删除历史数据
	 * @throws EcityException
	 */
	private void deleteOldData() throws EcityException{
		
		// Builds a keep list from the regions of located cameras, skipping regionid 0, then adds
		// each one's parent, again skipping 0. Example: located cameras in regions 7 and 9, where
		// 7 has parent 2, give "7,9,2"; a parent already in the list is appended again, which the
		// IN clause tolerates.
		String strSql = "select distinct(regionid) from nbport_camera_att1 where geom is not null";
		DataTable dt = workspace.getDb().executeSql(strSql);
		// With no located camera this returns before any delete, so every stored camera then takes
		// the update path in insertCamera.
		if(dt.getRows().size() == 0) return;
		
		String regionids = "";
		for(int i=0; i<dt.getRows().size(); i++){
			int regionid = dt.getRows().get(i).getInt(0);
			if(regionid != 0) {
				if(regionids.length() > 0) regionids += ",";
				regionids += regionid;
			}
		}
		strSql = "select distinct(parentid) from nbport_camera_region1 where regionid in (" + regionids +")";
		dt = workspace.getDb().executeSql(strSql);
		for(int i=0; i<dt.getRows().size(); i++){
			int regionid = dt.getRows().get(i).getInt(0);
			if(regionid != 0) {
				if(regionids.length() > 0) regionids += ",";
				regionids += regionid;
			}
		}
				
		//删除摄像头区域信息
		strSql = "delete from nbport_camera_region1 where regionid not in (" + regionids + ")";
		workspace.getDb().executeSqlNoQuery(strSql);
		
		//删除摄像头信息
		strSql = "delete from nbport_camera_params1 where cameraID in( select cameraID from nbport_camera_att1 where geom is null )";
		// Params rows are deleted before att rows because this subquery finds the unlocated
		// cameras through att; the reverse order would leave their params rows behind.
		workspace.getDb().executeSqlNoQuery(strSql);
		
		strSql = "delete from nbport_camera_params1 where cameraID in( select cameraID from nbport_camera_att1 where geom is null )";
		workspace.getDb().executeSqlNoQuery(strSql);
				
		//删除摄像头位置信息
		strSql = "delete from nbport_camera_att1 where geom is null";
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
