/*
 * Pairs a station name with an integer sum; Synchronization reads both fields directly from server
 * results.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 站点实体</p>
 */
public class StationAndSum {
    public StationAndSum(String station, int sum) {
        this.station = station;
        this.sum = sum;
    }

    public String station;
    public int sum;
}
