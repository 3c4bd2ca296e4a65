/*
 * Stores yard-check violations as rows of DCGL_WGXX and removes them again, first copying each
 * removed row into DCGL_WGXX_HIS with an operation text and time. saveMessage turns an
 * ErrorMessage into a record and appends it, skipping it when a bay-position message already has a
 * row with the same BW and XL_BW. deleteMessage builds its WHERE clause from comma-separated
 * container numbers and bay positions, while deleteMessageOverWeight matches the excess type. Both
 * delete methods run the history insert outside any edit, then the delete inside startEdit/endEdit
 * with a rollback on failure. Neither delete method rethrows SQL errors; they are printed.
 */
package com.zenbetia.nbport2.tools.check;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport2.tools.check.define.ErrorMessage;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ErrorMessageManager {
	
	/**
	 * Used both for the table lookups and as the table name inside the raw delete SQL.
	 */
	private static String _TABLE_DCGL_WGXX  = "DCGL_WGXX";
	
	private ITableClass tableClass = null;
	private IWorkspace workspace = null;
	
	
	public ErrorMessageManager(IWorkspace workspace) throws EcityException
	{
		this.workspace = workspace;
		// The lookup happens once here, and a lookup failure propagates out of the constructor.
		tableClass = this.workspace.getTableClass(_TABLE_DCGL_WGXX);
	}
	
	/*****
	 * 保存错误信息至数据库
	 * @param em
	 * @throws EcityException
	 */
	public void saveMessage(ErrorMessage em) throws EcityException
	{
		// The record is built before the duplicate check, so conversion errors surface even for
		// messages that are then skipped.
		Record r = convertMessage(em);
		
		//本位不为空时,表中已有记录则不保存
		if(!em.getBw().isEmpty()){
			QueryFilter filter = new QueryFilter();
			String where = "BW = '"+ em.getBw() +"' and XL_BW = '"+ em.getXlbw() +"'";
			filter.setWhere(where);
			List<Record> records = tableClass.search(filter);
			
			// Example: a stored row with BW 'A' and XL_BW 'B' blocks another 'A'/'B' message, but
			// an 'A'/'C' message is still appended.
			if(records.size() > 0){
				return;
			}
		}
		
		tableClass.append(r);
	}
	
	/****
	 * 日志记录
	 */
	private void writeLog(Level level, String info)
	{
		// Any exception from getting or using the daily logger is swallowed, so logging never
		// disturbs the caller's error handling.
		try
		{
			Logger logger = LoggerHelp.getToDayFileForDebugs();
			logger.log(level, info);
		}
    	catch(Exception e) {}
	}
	
	/********
	 * 错误信息转换为表记录
	 * @param em
	 * @return
	 * @throws EcityException
	 */
	private Record convertMessage(ErrorMessage em) throws EcityException
	{
		// A second lookup through the workspace whose local variable shadows the field; the new
		// record is created from this table.
		ITableClass tableClass = workspace.getTableClass(_TABLE_DCGL_WGXX);
		
		Record r = tableClass.createRecord();
		r.setValue("LX", em.getLx());	//违规类型
		r.setValue("XH", em.getXh());   //箱号
		r.setValue("BW", em.getBw());   //本位
		r.setValue("XL_BW", em.getXlbw());//裂损本位
		r.setValue("XLJG", em.getXljg());//裂损结果
		r.setValue("WGXQ", em.getWgxq());//违规详情
		// The creation time is stored as the message's text, with no date conversion here.
		r.setValue("CREATETIME", em.getCjsj());//创建时间
		
		return r;
	}
	
	/*****
	 * @param keys
	 * @param bws
	 * @param czfs
	 * @throws EcityException
	 */
	public void deleteMessage(String keys,String bws,String czfs) throws EcityException{
		
		// Each non-empty argument adds a clause and the clauses are joined by or. When both
		// arguments are empty the method returns before any SQL runs. Example: keys "C1" and bws
		// "A,B" give XH in ('C1') or BW in ('A','B') or XL_BW in ('A','B').
		String where = "";
		
		//箱号去除
		if(!keys.isEmpty()){
			where = " XH in ("+ toInList(keys) +")";
		}
		
		//本位去除
		if(!bws.isEmpty()){
			if(!where.isEmpty()){
				where += " or ";
			}
			// The same list is matched against both BW and XL_BW, so a row is removed when either
			// column is listed.
			String bwList = toInList(bws);
			where += " BW in ("+ bwList +") or XL_BW in ("+ bwList +")";
		}
		
		//没有需要去除的箱子退出
		if(where.isEmpty()) return;
		
		//操作时间
		String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		
		//操作方式中的单引号转义
		String safeCzfs = czfs == null ? null : czfs.replace("'", "''");
		
		//历史表备份基础数据
		String sql1 = "insert into DCGL_WGXX_HIS select GID,LX,XH,XH_XL,WGXQ,CREATETIME,XLJG,BW,XL_BW,'"+ safeCzfs +"' as CZFS,to_date('"+ nowTime +"','yyyy-MM-dd hh24:mi:ss') as CZSJ from DCGL_WGXX where "+ where;
		
		// The history copy runs before the delete. If it fails, only a warning is logged and the
		// delete still runs.
		try {
			workspace.getDb().executeSqlNoQuery(sql1);
		} catch (EcityException e) {
			e.printStackTrace();
			writeLog(Level.WARNING,"违规信息存历史出错！箱号:"+ keys +"贝位："+ bws);
		}
		
		//从现表中删除
		String sql = "delete "+ _TABLE_DCGL_WGXX +" where "+ where;
		
		try {
			// Only the delete is inside the edit, so rollbackEdit cannot undo history rows that
			// were already inserted.
			workspace.startEdit();
			workspace.getDb().executeSqlNoQuery(sql);
			workspace.endEdit();
		} catch (EcityException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
			writeLog(Level.WARNING,"违规信息删除出错！箱号:"+ keys +"贝位："+ bws);
		}
	}
	
	/*****
	 * 将逗号分隔的取值列表转换为带引号的 in 列表
	 * @param list
	 * @return
	 */
	private static String toInList(String list)
	{
		// Each comma-separated item is trimmed, loses one pair of surrounding single quotes, has
		// inner quotes doubled, and is quoted again. Example: " 'A' ,B'C" becomes 'A','B''C'.
		StringBuilder sb = new StringBuilder();
		for(String item : list.split(",")){
			String v = item.trim();
			// The length check keeps a lone quote from being treated as both the opening and the
			// closing quote.
			if(v.length() >= 2 && v.startsWith("'") && v.endsWith("'")){
				v = v.substring(1, v.length() - 1);
			}
			if(sb.length() > 0){
				sb.append(",");
			}
			sb.append("'").append(v.replace("'", "''")).append("'");
		}
		return sb.toString();
	}
	
	/******
	 * 清除超量违规信息
	 */
	public void deleteMessageOverWeight()throws EcityException{
		
		// Uses the same two steps as deleteMessage, for every row whose LX is the excess type,
		// with a fixed operation text. Errors are printed but not logged.
		String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		
		//历史表备份基础数据
		String sql1 = "insert into DCGL_WGXX_HIS select GID,LX,XH,XH_XL,WGXQ,CREATETIME,XLJG,BW,XL_BW,'危险品箱被移走' as CZFS,to_date('"+ nowTime +"','yyyy-MM-dd hh24:mi:ss') as CZSJ from DCGL_WGXX where LX = '"+ ErrorMessage.errorType.errorType_excess + "'";
		
		try {
			workspace.getDb().executeSqlNoQuery(sql1);
		} catch (EcityException e) {
			e.printStackTrace();
		}
		
		//从现表中删除
		String sql = "delete " + _TABLE_DCGL_WGXX + " where LX = '" + ErrorMessage.errorType.errorType_excess + "'";
		
		try {
			workspace.startEdit();
			workspace.getDb().executeSqlNoQuery(sql);
			workspace.endEdit();
		} catch (EcityException e) {
			e.printStackTrace();
			workspace.rollbackEdit();
		}
	}
}
