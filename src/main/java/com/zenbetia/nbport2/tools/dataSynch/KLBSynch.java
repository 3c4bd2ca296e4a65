/*
 * Syncs pushed rows into ZH_WORK_KLB_NEW through CommonSynch.save2Oracle. The stored row matching
 * VESSEL_REQUEST_SYSID and SHIP_BERTH_PLAN_NO together is updated, or the record is appended.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;

/**
 * 靠离泊同步
 */
public class KLBSynch extends CommonSynch {

	public KLBSynch(IWorkspace workspace) {
		super(workspace, "ZH_WORK_KLB_NEW");
	}

	@Override
	public void saveData(ITableClass tableClass, Record record) throws EcityException {
		String key1 = "VESSEL_REQUEST_SYSID";
		String key2 = "SHIP_BERTH_PLAN_NO";
		// Both values are escaped and quoted and joined with and, so a row that differs in either
		// key is appended as new.
		String where = key1 + " = '" + escapeSql(record.getStringValue(key1)) + "' and " + key2 + " = '"
				+ escapeSql(record.getStringValue(key2)) + "'";
		QueryFilter filter = new QueryFilter();
		filter.setWhere(where);
		List<Record> records = tableClass.search(filter);
		if (records != null && records.size() > 0) {
			tableClass.update(records.get(0).getOID(), record);
		} else {
			tableClass.append(record);
		}
	}
}
