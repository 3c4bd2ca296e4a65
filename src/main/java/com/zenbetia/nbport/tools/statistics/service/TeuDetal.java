/*
 * Describes one station's monthly detail counts for the generic save routine. It copies the GLID,
 * year, month and the eight counts from a StationDetal into a record. The row is matched on GLID,
 * year and month, so each run overwrites that month's counts.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.nbport.tools.statistics.defObjects.StationDetal;
import com.zenbetia.table.Record;

/**
 * <p>Description: TEU实体类</p>
 */
public class TeuDetal extends dataElement {


    private int year;
    private int month;
    private long glid;
    private StationDetal target;

    /**
     * <p>description:构造函数</p>
     *
     * @param station:    站号
     * @param glid:
     * @param year:
     * @param month:
     * @param sd:
     */
    public TeuDetal(String station, long glid, int year, int month, StationDetal sd) {
        super("NBPORT_HTLY_TJSTATION");
        this.year = year;
        this.month = month;
        this.glid = glid;
        // The StationDetal is kept by reference and read only in setRecord, which needs it to be
        // non-null.
        target = sd;
    }

    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("GLID", glid);
        line.setValue("YEAR", year);
        line.setValue("MONTH", month);
        // The eight counts are copied field by field into upper-case columns named after the
        // fields.
        line.setValue("ASF", target.asf);
        line.setValue("ASE", target.ase);
        line.setValue("ABF", target.abf);
        line.setValue("ABE", target.abe);
        line.setValue("SSF", target.ssf);
        line.setValue("SSE", target.sse);
        line.setValue("SBF", target.sbf);
        line.setValue("SBE", target.sbe);
    }

    @Override
    protected String getFilterString() {
        return String.format("GLID = %d AND YEAR= %d AND MONTH = %d", glid, year, month);
    }
}
