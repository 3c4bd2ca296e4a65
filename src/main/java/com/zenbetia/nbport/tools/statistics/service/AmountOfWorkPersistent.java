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
    protected AmountOfWork target;
    protected int year;
    protected int month;

    /**
     * <p>description: 构造函数</p>
     *
     * @param target: 目标
     * @param year:   年
     * @param month:  月
     */
    public AmountOfWorkPersistent(AmountOfWork target, int year, int month) {
        // One row per year and month in NBPORT_HTLY_TJ. The same yearly target is written for
        // every month of that year.
        super("NBPORT_HTLY_TJ");
        this.target = target;
        this.year = year;
        this.month = month;
    }

    /**
     * target must not be null, because each field is read from it.
     */
    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("MONTH", target.month);
        line.setValue("PROGRESS", target.progress);
        line.setValue("THISYEARALL", target.thisyearall);
        line.setValue("THISMOUTH", target.thismouth);
        line.setValue("YEARPLAN", target.yearplan);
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
