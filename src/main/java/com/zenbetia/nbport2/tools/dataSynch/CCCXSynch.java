/*
 * Syncs pushed rows into ZH_WORK_CARNUM through CommonSynch.save2Oracle, updating the stored row
 * with the same TRUCK_SEQ_NO or appending a new one.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;

/**
 * 场车车兴数据数据同步
 */
public class CCCXSynch extends CommonSynch {

	public CCCXSynch(IWorkspace workspace) {
		super(workspace, "ZH_WORK_CARNUM");
	}

	@Override
	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		String key1 = "TRUCK_SEQ_NO";
		// escapeSql doubles single quotes, so a quote inside the value stays within the literal.
		String where = key1 + " = '" + escapeSql(record.getStringValue(key1)) + "'";
		QueryFilter filter = new QueryFilter();
		filter.setWhere(where);
		List<Record> records = tableClass.search(filter);
		// When several stored rows share the key, only the first one returned is updated; with
		// none, the record is appended.
		if (records != null && records.size() > 0) {
			tableClass.update(records.get(0).getOID(), record);
		} else {
			tableClass.append(record);
		}
	}

}
