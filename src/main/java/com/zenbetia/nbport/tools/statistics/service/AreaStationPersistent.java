/*
 * Describes one row of area, category and station for the generic save routine. setRecord copies
 * the three strings into a record. getFilterString builds the condition that matches an existing
 * row with the same three values, so saving the same triple again updates that row instead of
 * adding a new one.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.table.Record;

/**
 * <p>Description: 区域车站存储类</p>
 */
public class AreaStationPersistent extends dataElement {
    public String area;
    public String category;
    public String station;


    /**
     * <p>description: 构造函数</p>
     *
     * @param area:      区域
     * @param category:  城市
     * @param station:   车站
     */
    public AreaStationPersistent(String area, String category, String station) {
        super("NBPORT_HTLY_TJAREA");
        this.area = area;
        this.category = category;
        this.station = station;
    }

    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("AREA", this.area);
        line.setValue("CATEGORY", category);
        line.setValue("STATION", station);
    }

    @Override
    protected String getFilterString() {
        // Each value is quoted and escaped; for example, the station a'b becomes STATION = 'a''b'.
        // A null value is formatted as the text null inside the quotes.
        return String.format("AREA = '%s' AND CATEGORY = '%s' AND STATION = '%s'", escape(area), escape(category),
                escape(station));
    }

    // 转义单引号，防止SQL注入
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
