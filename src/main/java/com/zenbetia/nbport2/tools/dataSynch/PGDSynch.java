/*
 * Syncs dispatch rows into ZH_WORK_PGD_NEW, keyed by WORKBILL_NO and LINE_NO together, after
 * widening WORK_DTE from a day to a date-time at midnight. After each update or append it asks
 * CbosHisManager to save history for the row's CBOS_SHIP_NO. This is skipped when SEND_BEGIN_TIM
 * is set and is either 10 or more whole days old or cannot be parsed.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.nbport2.tools.cbosHis.CbosHisManager;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 派工单同步
 */
public class PGDSynch extends CommonSynch {

	private static DateFormat indf = new SimpleDateFormat("yyyy-MM-dd");
	private static DateFormat outdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Kept here because CommonSynch's workspace field is private. It is needed to build the
	 * CbosHisManager.
	 */
	private IWorkspace workspace;

	public PGDSynch(IWorkspace workspace) {
		super(workspace, "ZH_WORK_PGD_NEW");
		this.workspace = workspace;
	}

	@Override
	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		String key1 = "WORKBILL_NO";
		String key2 = "LINE_NO";
		String where = key1 + " = '" + escapeSql(record.getStringValue(key1)) + "' and " + key2 + " = '"
				+ escapeSql(record.getStringValue(key2)) + "'";
		String dateWorkDte = record.getStringValue("WORK_DTE");
		if (!dateWorkDte.isEmpty()) {
			try {
				// The parsed day becomes midnight, so a yyyy-MM-dd value gains 00:00:00. An
				// unparseable value is printed and stored unchanged.
				String outString = outdf.format(indf.parse(dateWorkDte));
				record.setValue("WORK_DTE", outString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		QueryFilter filter = new QueryFilter();
		filter.setWhere(where);
		List<Record> records = tableClass.search(filter);
		if (records != null && records.size() > 0) {
			tableClass.update(records.get(0).getOID(), record);
		} else {
			tableClass.append(record);
		}
		//  获取cbos船舶历史信息
		CbosHisManager cbosHis = new CbosHisManager(workspace);
		String cbos_ship_no = record.getStringValue("CBOS_SHIP_NO");  //CBOS船舶编号
		String send_begin_tim = record.getStringValue("SEND_BEGIN_TIM");   //派工开始时间
		if(send_begin_tim != null && send_begin_tim.length()> 0){
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date d = df.parse(send_begin_tim);
				Date now = new Date();
				// Whole days from the dispatch start to now, e.g. 9 days 23 hours gives 9, and a
				// start in the future gives a negative number. Both are below 10, so history is
				// saved.
				int minus = minusDays(now,d);
				if(minus<10){  // 时间间隔小于10天
					cbosHis.saveCbosHisData(cbos_ship_no);
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}  
		}else{
			// With no start time the history is always saved.
			cbosHis.saveCbosHisData(cbos_ship_no);
		}
	}

	
	/**
	 * 获取前后时间的差值（整天数）
	 * @param fDate   较大的时间
	 * @param oDate   较小的时间
	 * @return oDate与fDate相差的天数
	 */
	private static int minusDays(Date fDate, Date oDate) {
	    // Integer division truncates toward zero, so a partial day is dropped.
	    return (int) ((fDate.getTime() - oDate.getTime()) / (24L * 60 * 60 * 1000));
	}

	
	public static void main(String[] args) throws ParseException {
	
		String d1 = " 2016-11-02 11:11:11";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date t = df.parse(d1);	
		Date now = new Date();
		System.out.println(minusDays(t, now));

	}
	
	
	
}
