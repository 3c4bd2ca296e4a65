package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 取数实体</p>
 */
public class MonthAndSum {
    /**
     * <p>description:构造函数</p>
     *
     * @param month: 月份
     * @param sum:
     */
    public MonthAndSum(String month, int sum) {
        // month stays text; Synchronization parses it with Integer.parseInt before storing.
        this.month = month;
        this.sum = sum;
    }

    public String month;
    public int sum;
}
