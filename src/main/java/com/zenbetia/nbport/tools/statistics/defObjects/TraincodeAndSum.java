/*
 * Pairs a train code with an integer sum; the code is sent back to the server to fetch that
 * train's monthly sums.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 火车实体</p>
 */
public class TraincodeAndSum {
    public TraincodeAndSum(String traincode, int sum) {
        this.traincode = traincode;
        this.sum = sum;
    }

    public int sum;
    public String traincode;
}
