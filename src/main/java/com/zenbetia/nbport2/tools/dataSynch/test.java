/*
 * Standalone entry point that opens an Oracle workspace in "gdb" mode and appends one record with
 * fixed numeric values to zh_work_gxap_new. It then prints the id that append returns.
 */
package com.zenbetia.nbport2.tools.dataSynch;

import com.zenbetia.datasource.ConnectionProperty;
import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datasource.WorkspaceFactory;
import com.zenbetia.define.common.DB_INFO;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

public class test {

	public static void main(String[] args) throws EcityException {
		 IWorkspace workspace = null;
		 
		 	ConnectionProperty conn = new ConnectionProperty();
			conn.connectionmode = "gdb";
			conn.dbInfo = new DB_INFO("oracle", "203.0.113.10:1521:gkpt",
					"db_user", "db_password", 1, 2);
		 
		  try {
				workspace = WorkspaceFactory
						.getWorkspace(conn);
		    } catch (Exception e) {
		    }
		  
		  ITableClass tableClass = workspace.getTableClass("zh_work_gxap_new");
		  Record rec = tableClass.createRecord();
		  rec.setValue("WORKBILL_NO", 11111);
		  rec.setValue("LINE_NO", 22222);
		  rec.setValue("PIPELINE_COD", 3);
		  // append hands back the id of the new record, which is what gets printed.
		  long gid = tableClass.append(rec);
		  System.out.println(gid);
	}
}
