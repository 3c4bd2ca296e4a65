/*
 * Describes one monthly TEU value for a station identified by its GLID, for the generic save
 * routine. The row is keyed by GLID, year and month, so each run overwrites the value for that
 * month instead of adding another row.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.table.Record;

/**
 * <p>Description: 区域TEU存储类</p>
 */
public class AreaTeuPersistent extends dataElement {
    private long glid;
    private int year;
    private int month;
    private int val;

    /**
     * <p>description: 构造函数</p>
     *
     * @param glid:    gld
     * @param year:    年
     * @param month:   月
     * @param val:     大小
     */
    public AreaTeuPersistent(long glid, int year, int month, int val) {
        super("NBPORT_HTLY_TJAREA_TEU");
        this.glid = glid;
        this.year = year;
        this.month = month;
        this.val = val;
    }

    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("GLID", glid);
        line.setValue("YEAR", year);
        line.setValue("MONTH", month);
        line.setValue("VAL", val);
    }

    @Override
    protected String getFilterString() {
        // Numbers are formatted without quotes; a GLID of -1, the fallback from a failed station
        // lookup, is matched like any other key.
        return String.format("GLID = %d AND YEAR= %d AND MONTH = %d", glid, year, month);
    }
}
