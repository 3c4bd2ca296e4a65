/*
 * Copies one ship-visit row, identified by its VESSEL_REQUEST_SYSID_S value, from a CBOS source
 * table into a target table in another database. saveCbosHisData reads the first matching source
 * row through a newly opened CBOS workspace, then updates the first matching target row, or
 * appends when none exists. If no source row is found, nothing is written. The static getters
 * build the two Oracle connections, and main passes the target connection into a manager for a
 * sample ship number.
 */
package com.zenbetia.nbport2.tools.cbosHis;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport2.tools.dataSynch.CommonSynch;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;

/**
 * 从内网CBOS读取指定船次的轮船信息，写入到外网ZH_NBPORT_CBOS_SHIP2表
 */
public class CbosHisManager extends CommonSynch {

	private String cbosTableName = "NBPORT_CBOS_SHIP2";   //内网cbos数据供应表
	private String cbosNbgwTableName = "ZH_NBPORT_CBOS_SHIP2"; //外网码头轮船数据表
	/**
	 * Target connection used by updateNbgwCbosHisInfo; the same workspace goes to CommonSynch
	 * together with the target table name.
	 */
	IWorkspace workspace = null;

	/**
	 * 
	 * @param workspace 外网连接
	 */
	public CbosHisManager(IWorkspace workspace) {
		super(workspace,"ZH_NBPORT_CBOS_SHIP2");
		this.workspace = workspace;
	}

	/**
	 * 将制定船次编号的轮船信息集合插入到外网ZH_NBPORT_CBOS_SHIP2
	 * @param cbos_ship_no 船次编号
	 * @throws EcityException 
	 */
	public void saveCbosHisData(String cbos_ship_no) throws EcityException
	{
		Record record = getCbosInfo(cbos_ship_no);
		updateNbgwCbosHisInfo(cbos_ship_no,record);   //更新外网横表
	}
	
	/**
	 * 从内网CBOS获取船只信息
	 * @param cbos_ship_no
	 * @return
	 * @throws EcityException 
	 */
	private Record getCbosInfo(String cbos_ship_no) throws EcityException
	{
		Record record = null;
		// A new source connection is opened on each call; if getCbosWorkspace returned null,
		// getTableClass throws NullPointerException.
		IWorkspace workspace = getCbosWorkspace();
        ITableClass tableClass = workspace.getTableClass(cbosTableName);
        QueryFilter filter = new QueryFilter();
        String where = " VESSEL_REQUEST_SYSID_S ='" + escapeSql(cbos_ship_no)+"'";  //编号
        filter.setWhere(where);
        List<Record> records = tableClass.search(filter);
		// Only the first match is used; when there is no match the result stays null.
		if (records.size() > 0)
		{
			record = records.get(0);
		} 
		return record;
	}
	
	/**
	 * 更新外网轮船数据表中对应船次的信息，不存在则插入
	 * @param cbos_ship_no
	 * @param recordCbos
	 * @throws EcityException 
	 */
	private void updateNbgwCbosHisInfo(String cbos_ship_no,Record recordCbos) throws EcityException{
		// A null record means the ship number was not found at the source, so the target is left
		// untouched.
		if (recordCbos==null) return;
        ITableClass tableClass = workspace.getTableClass(cbosNbgwTableName);
        QueryFilter filter = new QueryFilter();
        String where = " VESSEL_REQUEST_SYSID_S ='" + escapeSql(cbos_ship_no)+"'";
        filter.setWhere(where);
        List<Record> records = tableClass.search(filter);
		// Both tables are matched on the same VESSEL_REQUEST_SYSID_S key, and the source record is
		// written unchanged for both update and append.
		if (records.size() > 0)
		{
			//更新数据
			tableClass.update(records.get(0).getOID(), recordCbos);
		} 
		else
		{
			//数据中原本不存在，则插入
			tableClass.append(recordCbos);
		} 
	}
	
	/**
	 * 内网CBOS连接
	 * @return
	 */
	public static IWorkspace  getCbosWorkspace(){
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
        // User and password can be overridden with JVM system properties; a connection failure
        // returns null instead of throwing.
        String user = System.getProperty("CbosHisManager.cbosDb.user", "eport");
        String password = System.getProperty("CbosHisManager.cbosDb.password", "<password>");
        conn.dbInfo = new DB_INFO("oracle", "203.0.113.20:1521:eport", user, password,1,2);
        IWorkspace workspace = null;
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (EcityException e) {

			e.printStackTrace();
		}
		return workspace;
	}
	/**
	 * 外网连接
	 * @return
	 */
	public static IWorkspace  getNbgwCbosWorkspace(){
        ConnectionProperty conn = new ConnectionProperty();
        conn.connectionmode = "gdb";
        String user = System.getProperty("CbosHisManager.nbgwDb.user", "nbgw");
        String password = System.getProperty("CbosHisManager.nbgwDb.password", "<password>");
        conn.dbInfo = new DB_INFO("oracle", "203.0.113.10:1521:gkpt", user, password,1,2);
        IWorkspace workspace = null;
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);
		} catch (EcityException e) {

			e.printStackTrace();
		}
		return workspace;
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	protected static String escapeSql(String value)
	{
		// Doubles each single quote, so O'Neil becomes O''Neil; null passes through.
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) throws EcityException {
		String cbos_ship_no = "714121";
		IWorkspace workspace = getNbgwCbosWorkspace();
		CbosHisManager manager = new CbosHisManager(workspace);
		manager.saveCbosHisData(cbos_ship_no);
	}
}
