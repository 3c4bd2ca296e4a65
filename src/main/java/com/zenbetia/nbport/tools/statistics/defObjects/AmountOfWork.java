package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 业务完成量实体</p>
 */
public class AmountOfWork {
    /**
     * Public fields with no checks. With the empty constructor the ints stay 0 and the strings
     * stay null.
     */
    public AmountOfWork() {
    }

    /**
     * The mouth argument is stored in month, the column-name field.
     */
    public AmountOfWork(int thismouth, int thisyearall, int yearplan, String progress, String mouth) {
        this.thismouth = thismouth;
        this.thisyearall = thisyearall;
        this.yearplan = yearplan;
        this.progress = progress;
        this.month = mouth;
    }

    /**
     * <p>size: int</p>
     * <p>description:本月内</p>
     */
    public int thismouth;
    /**
     * <p>size: int</p>
     * <p>description:本年累计</p>
     */
    public int thisyearall;
    /**
     * <p>size: int</p>
     * <p>description:全年计划</p>
     */
    public int yearplan;
    /**
     * <p>size: String</p>
     * <p>description:进度</p>
     */
    public String progress;
    /**
     * <p>size: string</p>
     * <p>description:列名</p>
     */
    public String month;
}
