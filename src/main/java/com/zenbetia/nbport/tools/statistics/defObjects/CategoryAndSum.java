/*
 * Pairs a category name with an integer sum; the constructor stores its first argument as the
 * category.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

/**
 * <p>Description: 取值</p>
 */
public class CategoryAndSum {
    public CategoryAndSum(String zone, int sum) {
        this.category = zone;
        this.sum = sum;
    }

    public int sum;
    public String category;
}
