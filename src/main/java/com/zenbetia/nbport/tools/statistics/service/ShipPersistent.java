/*
 * Describes one ship's monthly value at one station for the generic save routine. setRecord writes
 * ship, station, year, month and value. The filter matches on ship, station, year and month, so a
 * later run with new counts updates the same row.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.table.Record;

/**
 * <p>Description: 船持久类</p>
 */
public class ShipPersistent extends dataElement {


    private int year;
    private int month;
    private String ship;//船号
    private String station;//站号
    private int val;//结果
    /**
     * <p>description:构造函数</p>
     *
     * @param ship:  船号
     * @param station:车站
     * @param year:年
     * @param month:月
     * @param val:结果
     */

    public ShipPersistent(String ship,String station,int year,int month,int val)
    {
        super("NBPORT_HTLY_TJSHIP");
        this.ship =ship;
        this.station =station;
        this.year =year;
        this.month =month;
        this.val =val;
    }

    @Override
    public void setRecord(Record line) throws EcityException {
        line.setValue("SHIP",ship);
        line.setValue("STATION",station);
        line.setValue("YEAR",year);
        line.setValue("MONTH",month);
        line.setValue("VAL",val);
    }

    @Override
    protected String getFilterString() {
        // Strings are escaped and quoted, but numbers are not; for example, ship X, station Y,
        // year 1 and month 3 give SHIP = 'X' AND STATION = 'Y' AND YEAR= 1 AND MONTH = 3.
        return String.format("SHIP = '%s' AND STATION = '%s' AND YEAR= %d AND MONTH = %d",escape(ship),escape(station),year,month);
    }

    // 转义单引号，防止SQL注入
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
