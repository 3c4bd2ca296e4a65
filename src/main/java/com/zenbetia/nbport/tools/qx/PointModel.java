/*
 * Maps one forecast point to a NBPORT_QX_FORECAS record: init reads latitude, longitude, power,
 * pressure, speed, strength and time from child elements, and setRecord writes them together with
 * the point's index.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import java.sql.Timestamp;

import org.codehaus.jettison.json.JSONException;
import org.jdom.Element;

/**
 * 用于写入天气矢量数据
 */
public class PointModel extends XmlElement {
    /// <summary>
    /// 序号
    /// </summary>
    public int Index;
    /// <summary>
    /// 纬度
    /// </summary>
    public double Lat;
    /// <summary>
    /// 经度
    /// </summary>
    public double Lng;
    public int Power;
    public int Pressure;
    public int Speed;
    /// <summary>
    /// 等级
    /// </summary>
    public String Strong;
    /// <summary>
    /// 预报时间
    /// </summary>
    public Timestamp Time;

    /**
     * ForecastPoints passes the point's 1-based position in the list, which setRecord stores in
     * the NO column.
     */
    public PointModel(int index) {
        Index = index;
    }

    @Override
    public String getTableName() {
        return "NBPORT_QX_FORECAS";
    }

    @Override
    protected String getFilterString() {
        return "1=2";   //恒假条件，不匹配已有记录
    }

    @Override
    public void init(Element xml) throws JSONException {
        Lat = getDouble(xml, "lat");
        Lng = getDouble(xml, "lng");
        Power = getInt(xml, "power");
        Pressure = getInt(xml, "pressure");
        Speed = getInt(xml, "speed");
        Strong = getString(xml, "strong");
        // The time text is parsed with the pattern yyyy/MM/dd HH:mm:ss.
        Time = getTimestamp(xml, "time", "yyyy/MM/dd HH:mm:ss");
    }

	@Override
	public void setRecord(Record record) throws EcityException {
		// NO takes the index rather than a value from the XML; the other column names are passed
		// in the mixed case shown.
		record.setValue("NO", Index);
        record.setValue("LAT", Lat);
        record.setValue("Lng", Lng);
        record.setValue("Power", Power);
        record.setValue("Pressure", Pressure);
        record.setValue("Speed", Speed);
        record.setValue("Strong", Strong);
        record.setValue("TIME", Time);
	}
}
