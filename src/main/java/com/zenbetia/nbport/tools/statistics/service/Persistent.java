/*
 * Writes data elements to the workspace tables as upserts and runs raw SQL queries. Both save
 * methods look up the element's table and search it with the element's filter. If any rows match,
 * they fill and update the first one; otherwise they create, fill and append a new record.
 * EcityException is logged at info level and swallowed, and ToDataReturnId also reports it as -1.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.List;
import java.util.logging.Logger;

/**
 * <p>Description: 持久类</p>
 */
public class Persistent {

    private IWorkspace workspace = null;

    private Logger logger;

    /**
     * <p>description:持久类</p>
     *
     * @param workspace:  工作空间
     * @param logger: Logger
     */
    public Persistent(IWorkspace workspace, Logger logger) {
        this.workspace = workspace;
        this.logger = logger;
    }

    /**
     * <p>description:同步数据</p>
     *
     * @param element: 基类
     */
    public void ToData(dataElement element) {

        try {
            ITableClass tableClass = workspace.getTableClass(element.tableName);

            // Only the first match is updated; any further rows that match the same filter are
            // left unchanged.
            List<Record> rs = tableClass.search(element.getFilter());
            if (rs.size() > 0) {
                Record r = rs.get(0);
                // setRecord runs before update or append so the record carries the element's
                // values; exceptions other than EcityException leave the method uncaught.
                element.setRecord(r);
                tableClass.update(r.getOID(), r);
            } else {
                Record r = tableClass.createRecord();
                element.setRecord(r);
                tableClass.append(r);
            }
        } catch (EcityException ex) {
            logger.info(ex.getMessage());
        }
    }

    /**
     * <p>description:同步数据并返回记录id</p>
     *
     * @param element: 基类
     * @return
     */
    public long ToDataReturnId(dataElement element) {


        try {
            ITableClass tableClass = workspace.getTableClass(element.tableName);

            List<Record> rs = tableClass.search(element.getFilter());
            if (rs.size() > 0) {
                Record r = rs.get(0);
                element.setRecord(r);
                long gid = r.getOID();
                tableClass.update(gid, r);
                return gid;
            } else {
                Record r = tableClass.createRecord();
                element.setRecord(r);
                // Returns the value from append for a new record, just as the OID is returned for
                // an updated one.
                return tableClass.append(r);
            }
        } catch (EcityException ex) {
            logger.info(ex.getMessage());
            return -1;
        }
    }

    /**
     * <p>description:执行sql</p>
     *
     * @param sql: sql
     * @return
     * @throws EcityException: EcityException
     */
    public DataTable executeSql(String sql) throws EcityException {
        // Runs the SQL exactly as given on the workspace database and lets EcityException reach
        // the caller.
        return workspace.getDb().executeSql(sql);
    }
}
