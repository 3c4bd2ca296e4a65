/*
 * Pairs a zone name with an integer sum; the zone is used to query the categories inside it.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * 海铁业务量统计Webservice实体
 */
public class ZoneAndSum
{
    public String zone;
    public int sum;
    public ZoneAndSum(String zone,int sum)
    {
        this.zone = zone;
        this.sum = sum;
    }
}
