/*
 * Pairs a ship code with an integer sum; the code is sent back to the server to look up the ship's
 * stations.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 船号实体</p>
 */
public class SlcodeAndSum {
    public SlcodeAndSum(String slcode, int sum) {
        this.slcode = slcode;
        this.sum = sum;
    }

    public int sum;
    public String slcode;
}
