/*
 * Syncs pushed rows into zh_work_gxap_new through CommonSynch.save2Oracle. The stored row matching
 * WORKBILL_NO, LINE_NO and PIPELINE_COD together is updated, or the record is appended.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;

/**
 * 高效桥吊数据同步
 */
public class GXAPSynch extends CommonSynch {

	public GXAPSynch(IWorkspace workspace) {
		super(workspace, "zh_work_gxap_new");
	}

	@Override
	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		String key1 = "WORKBILL_NO";
		String key2 = "LINE_NO";
		String key3 = "PIPELINE_COD";
		// Each value is escaped and quoted, and the three equalities are joined with and, so a row
		// that differs in any one key is appended as new.
		String where = key1 + " = '" + escapeSql(record.getStringValue(key1)) + "' and "
				+ key2 + " = '" + escapeSql(record.getStringValue(key2)) + "' and " + key3 + " = '"
				+ escapeSql(record.getStringValue(key3)) + "'";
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
