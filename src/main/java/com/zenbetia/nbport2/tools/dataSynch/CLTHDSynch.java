/*
 * Syncs pushed rows into ZH_WORK_INPORT through CommonSynch.save2Oracle. Each row first has
 * INPORT_DTE widened from a day-only form to a date-time form. The stored row with the same
 * INPORT_BILL_NO is then updated, or a new row is appended.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 车辆提货单同步
 */
public class CLTHDSynch extends CommonSynch {

	private static DateFormat indf = new SimpleDateFormat("yyyy-MM-dd");
	private static DateFormat outdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public CLTHDSynch(IWorkspace workspace) {
		super(workspace, "ZH_WORK_INPORT");
	}

	@Override
	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		String key1 = "INPORT_BILL_NO";
		String where = key1 + " = '" + escapeSql(record.getStringValue(key1)) + "'";
		String dateInportDte = record.getStringValue("INPORT_DTE");
		// An empty INPORT_DTE is stored as it came.
		if (!dateInportDte.isEmpty()) {
			try {
				// The parsed day becomes midnight, so a yyyy-MM-dd value gains 00:00:00. An
				// unparseable value is printed and stored unchanged.
				String outString = outdf.format(indf.parse(dateInportDte));
				record.setValue("INPORT_DTE", outString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		QueryFilter filter = new QueryFilter();
		filter.setWhere(where);
		List<Record> records = tableClass.search(filter);
		// Only the first matching stored row is updated.
		if (records != null && records.size() > 0) {
			tableClass.update(records.get(0).getOID(), record);
		} else {
			tableClass.append(record);
		}
	}

}
