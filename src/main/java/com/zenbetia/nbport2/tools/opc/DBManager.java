/*
 * Reads OPC monitoring values and writes them into database tables. The column mappings are loaded
 * once from ZH_CG_YE_WD into a static list of OpcMeta that all instances share. getItemids
 * flattens that list into the OPC point ids to subscribe. save2DB is then called repeatedly with
 * the items found for those ids: it averages and scales each mapping's readings and issues one
 * UPDATE per mapping.
 */
package com.zenbetia.nbport2.tools.opc;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.jinterop.dcom.common.JIException;
import org.openscada.opc.lib.da.Item;

/**
 * opc监测数据读取
 *
 */
public class DBManager{
	/**
	 * Loaded on first use and never refreshed, so mapping rows changed later only take effect
	 * after a restart.
	 */
	private static List<OpcMeta> metas; //需要写入的属性
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private IWorkspace workspace;
	
	private String loggerPath;
	public Logger logger;
	
	/**
	 * If the workspace or the logger cannot be opened, the error is printed and that field stays
	 * null. The log name carries the year and month at construction, so a long-running process
	 * keeps writing to one file.
	 */
	public DBManager(ConnectionProperty conn, String loggerPath){
		try {
			workspace = WorkspaceFactory.getWorkspace(conn);			
		} catch (EcityException e) {
			e.printStackTrace();
		}
		try {
			this.loggerPath=loggerPath+"logs\\ZHJC_OPC_"+new SimpleDateFormat("yyyy-MM").format(new Date())+".log";
			logger =LoggerHelp.getLogger(this.loggerPath);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private List<OpcMeta> getMetas() throws EcityException{
		if(metas==null){
			CacheMetas();
		}
		return metas;
	}
	
	private void CacheMetas() throws EcityException{
		 metas = new ArrayList<OpcMeta>();
		ITableClass tableClass = workspace.getTableClass("ZH_CG_YE_WD");
		List<Record> records = tableClass.search(null);
		int length = records.size();
		for(int i=0;i<length;i++){
			metas.add(new OpcMeta(records.get(i)));
		}
	}
	
	
	/**
	 * 获取所有监测信息
	 * @return
	 * @throws EcityException
	 */
	public String[] getItemids() throws EcityException{
		List<OpcMeta> metas1 = getMetas();
		List<String> tItemids = new ArrayList<String>();
		int length = metas1.size();
		for(int i=0;i<length;i++){
			// Ids are not de-duplicated, so a point used by two mappings appears twice in the
			// result.
			tItemids.addAll(metas1.get(i).itemids);
		}
		String[] itemArray = new String[0];
		return tItemids.toArray(itemArray);
	}
	
	/**
	 * 找到监测计算、写入数据库
	 * @param items
	 * @throws EcityException
	 */
	public void save2DB(Map<String,Item> items) throws EcityException{
		// Taken once per call, so every row updated in one pass gets the same monitoring and sync
		// time.
		String strDate = df.format(new Date());
		//写入主数据库
		List<OpcMeta> metas1 = getMetas();
		// Shadows the static date format. It always prints two decimals and no leading zero:
		// 3.14159 gives 3.14 and 0.5 gives .50.
		DecimalFormat df = new DecimalFormat("#.00");
		int length = metas1.size();
		for(int i=0;i<length;i++){
			try{
				OpcMeta metai = metas1.get(i);
				double value = 0;
				int count = metai.itemids.size();
				for(int j=0;j<count;j++){
					Item item = items.get(metai.itemids.get(j));
					if(item != null)
						value += item.read(true).getValue().getObjectAsFloat();
				}
				// Divides by every configured id, including ids missing from the map, which add
				// nothing to the sum. With A=10, B=20, C missing and scale 2, the result is
				// (30/3)*2 = 20.
				value = value/count * metai.scale;

				//生成sql语句
				//update 注油数据列 = value where 装置码 = tankCode
				String sql="";
				// Tank rows are keyed by 设备编码 and the other supported table by OBJKEY. Any other
				// table name leaves sql empty, so that mapping is skipped.
				if(metai.TableName.equals("ZH_CG_HG")){
					sql ="update "+metai.TableName+" set " + metai.FieldName + " = " + df.format(value) +", 监测时间=to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss'),SYCN_TIME = to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss') where 设备编码='" + metai.TankCode +"'";
				}else if(metai.TableName.equals("ZH_KRQT_MY")){	
					if(metai.FieldName.equals("气体浓度")){//针对一氧化碳数据，当超过25，需要设置对应的状态
						String alarm ="0";
						if(value>=25){
							alarm="1";
						}
						sql ="update "+metai.TableName+" set " + metai.FieldName + " = " + df.format(value) + ", 是否报警='" + alarm + "', 监测时间=to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss'),SYCN_TIME = to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss') where OBJKEY='" + metai.TankCode +"'";
					}else{
						sql ="update "+metai.TableName+" set " + metai.FieldName + " = " + df.format(value) + ", 监测时间=to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss'),SYCN_TIME = to_date('"+strDate+"','yyyy-MM-dd hh24:mi:ss') where OBJKEY='" + metai.TankCode +"'";
					}
					
				}
				//执行更新
				if(sql.isEmpty()) continue;
				workspace.getDb().executeSqlNoQuery(sql);
				logger.info("储罐编码："+metas1.get(i).TankCode+",监测属性："+metas1.get(i).FieldName+",value: " + df.format(value));
			}catch(JIException e){
				e.printStackTrace();
				logger.info("储罐编码："+metas1.get(i).TankCode+",监测属性："+metas1.get(i).FieldName);
				logger.info(e.getMessage());
			}
			
		}
	}
}
