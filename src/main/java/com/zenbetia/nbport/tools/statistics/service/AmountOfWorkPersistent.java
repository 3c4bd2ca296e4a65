package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.nbport.tools.statistics.defObjects.AmountOfWork;
import com.zenbetia.table.Record;

/**
 * <p>Description: 业务完成量数据存储类</p>
 */
public class AmountOfWorkPersistent extends dataElement {
    /**
     * <p>size: AmountOfWork</p>
     * <p>description:目标</p>
     */
    protected AmountOfWork tagert;
    protected int year;
    protected int month;

    /**
     * <p>description: 构造函数</p>
     *
     * @param tagert: 目标
     * @param year:   年
     * @param month:  月
     */
    public AmountOfWorkPersistent(AmountOfWork tagert, int year, int month) {
        // One row per year and month in NBPORT_HTLY_TJ. The same yearly target is written for
        // every month of that year.
        super("NBPORT_HTLY_TJ");
        this.tagert = tagert;
        this.year = year;
        this.month = month;
    }

    /**
     * tagert must not be null, because each field is read from it.
     */
    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("MONTH", tagert.month);
        line.setValue("PROGRESS", tagert.progress);
        line.setValue("THISYEARALL", tagert.thisyearall);
        line.setValue("THISMOUTH", tagert.thismouth);
        line.setValue("YEARPLAN", tagert.yearplan);
        line.setValue("YEAR", year);
        line.setValue("MONTH", month);
    }

    @Override
    protected String getFilterString() {
        // YEAR and MONTH form the match key, so running again updates the existing row instead of
        // adding one.
        return String.format("YEAR=%d AND MONTH = %d", year, month);
    }
}
