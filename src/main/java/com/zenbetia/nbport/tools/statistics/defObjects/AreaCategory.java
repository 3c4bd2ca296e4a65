/*
 * Loads the rows of the area table into a two-level in-memory index. The first level groups rows
 * by the pair of area and category, and each group holds its stations with their GID. The
 * constructor feeds every row through add, which finds or creates the group and appends the
 * station. Callers then walk the groups by index with size and getCategory(int), and turn a
 * station name into its GID with getId. Lookups are linear scans, and unreadable values become -1
 * or an empty string instead of errors.
 */
package com.zenbetia.nbport.tools.statistics.defObjects;

import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 区域城市类别</p>
 */
public class AreaCategory {
    public static String TableName = "NBPORT_HTLY_TJAREA";

    /**
     * <p>description:构造函数</p>
     *
     * @param dt: 数据表
     */
    public AreaCategory(DataTable dt) {
        // Any exception, including one from a null table, ends loading silently, and the rows read
        // before it stay in items.
        try {
            int count = dt.getRows().size();
            for (int i = 0; i < count; i++) {
                add(dt.getRows().get(i));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Groups are kept in first-seen order, and the index used by getCategory(int) and getId is the
     * position in this list.
     */
    private List<Category> items = new ArrayList<Category>();

    /**
     * There is one group for each distinct pair of area and category; the pair is compared with
     * equals, so case and spaces matter.
     */
    private class Category {
        /**
         * <p>description:区域</p>
         */
        public String area;
        /**
         * <p>description:城市</p>
         */
        public String category;

        /**
         * <p>description:构造函数</p>
         *
         * @param area:     区域
         * @param category: 城市
         */
        public Category(String area, String category) {
            this.area = area;
            this.category = category;
        }

        /**
         * Stations are appended without any duplicate check, so a repeated station name keeps its
         * first GID for lookups.
         */
        protected List<Station> items = new ArrayList<>();

        private class Station {
            /**
             * <p>description:代码</p>
             */
            public long id;
            /**
             * <p>description: 车站</p>
             */
            public String station;

            /**
             * <p>description: 构造函数</p>
             *
             * @param id:    GID
             * @param station: 车站
             */
            public Station(long id, String station) {
                this.id = id;
                this.station = station;
            }
        }

        /**
         * <p>description: 获取车站站点</p>
         *
         * @param station:
         * @return
         */
        public long getIdByStation(String station) {
            // Returns the GID of the first station whose name equals the argument, or -1 when none
            // matches.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (items.get(i).station.equals(station)) {
                    return items.get(i).id;
                }
            }
            return -1;
        }

        /**
         * <p>description: 新增</p>
         *
         * @param id:GID
         * @param station: 车站
         */
        public void add(long id, String station) {
            items.add(new Station(id, station));
        }

    }

    /**
     * <p>description:获取城市</p>
     *
     * @param category: 城市
     * @return
     */
    public Category getCategory(String area, String category) {
        // Returns the first group matching both area and category, or null; add uses the null to
        // decide that a new group is needed.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (items.get(i).area.equals(area) && items.get(i).category.equals(category)) {
                return items.get(i);
            }
        }
        return null;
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
     * <p>description:获取城市</p>
     *
     * @param index: index
     * @return
     */
    public String getCategory(int index) {
        // Unlike getId, this method doesn't check the index, so an index out of range throws
        // IndexOutOfBoundsException.
        return items.get(index).category;
    }

    /**
     * <p>description:获取id</p>
     *
     * @param index:   index
     * @param station: 车站
     * @return
     */
    public long getId(int index, String station) {
        // An index outside 0..size()-1 gives -1, the same value as an unknown station.
        if (index > -1 && index < size()) {
            return items.get(index).getIdByStation(station);
        }
        return -1;
    }

    /**
     * Falls back to -1 when the column can't be read, so a missing GID looks the same as an
     * unknown station.
     */
    private long getLong(DataRow line, String colName) {
        try {
            return line.getLong(colName);
        } catch (Exception ex) {

        }
        return -1;
    }

    /**
     * Falls back to an empty string, so grouping still works when AREA or CATEGORY can't be read.
     */
    private String getString(DataRow line, String colName) {
        try {
            return line.getString(colName);
        } catch (Exception ex) {

        }
        return "";
    }

    private void add(DataRow line) {
        String area = getString(line, "AREA");
        String category = getString(line, "CATEGORY");
        // Rows with the same area and category join one group; for example, two rows with area A,
        // category C and stations S1 and S2 give one group that holds both stations.
        Category cy = getCategory(area, category);
        if (cy == null) {
            cy = new Category(area, category);
            items.add(cy);
        }
        cy.add(getLong(line, "GID"), getString(line, "station"));
    }
}
