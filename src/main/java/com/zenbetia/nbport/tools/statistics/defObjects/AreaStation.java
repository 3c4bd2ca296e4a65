/*
 * Loads the rows of the area table into a flat, ordered list of stations with their GID, one entry
 * per row. Callers walk the list by index from 0 to size()-1 and read each entry with getId and
 * getStation. An index out of range gives -1 or an empty string, and unreadable columns are stored
 * as those same fallback values.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 区域车站实体</p>
 */
public class AreaStation {
    /**
     * This is the same table that AreaStationPersistent writes.
     */
    public static String TableName = "NBPORT_HTLY_TJAREA";

    /**
     * <p>description:构造函数</p>
     *
     * @param dt: 数据表
     */
    public AreaStation(DataTable dt) {
        // A failure while reading, including one from a null table, stops loading quietly and
        // keeps the rows already added.
        try {
            int count = dt.getRows().size();
            for (int i = 0; i < count; i++) {
                add(dt.getRows().get(i));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Holds one entry per table row, in row order, with no removal of duplicates.
     */
    private List<Station> items = new ArrayList<Station>();

    private class Station {
        /**
         * <p>description: 代码</p>
         */
        public long id;
        /**
         * <p>description: 车站</p>
         */
        public String station;

        /**
         * <p>description:构造函数</p>
         *
         * @param id:    id
         * @param station: 车站
         */
        public Station(long id, String station) {
            this.id = id;
            this.station = station;
        }
    }

    /**
     * <p>description:记录条数</p>
     *
     * @return {@link Integer}
     */
    public int size() {
        return items.size();
    }

    /**
     * <p>description:获取Id</p>
     *
     * @param index: index
     * @return
     */
    public long getId(int index) {
        if (index > -1 && index < size()) {
            return items.get(index).id;
        }
        return -1;
    }

    /**
     * <p>description:获取车站</p>
     *
     * @param index: index
     * @return {@link String}
     */
    public String getStation(int index) {
        if (index > -1 && index < size()) {
            return items.get(index).station;
        }
        return "";
    }

    private long getLong(DataRow line, String colName) {
        try {
            return line.getLong(colName);
        } catch (Exception ex) {

        }
        return -1;
    }

    private String getString(DataRow line, String colName) {
        try {
            return line.getString(colName);
        } catch (Exception ex) {

        }
        return "";
    }

    private void add(DataRow line) {
        // Each column is read on its own, so a column that fails to read doesn't drop the other.
        items.add(new Station(getLong(line, "GID"), getString(line, "station")));
    }
}
