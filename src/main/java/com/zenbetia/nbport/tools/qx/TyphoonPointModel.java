/*
 * One track point of a typhoon. init reads the point's numeric and text fields plus any nested
 * forecast groups. setRecord writes only the point's own columns; TaifenApi adds TFID and saves
 * the forecast groups in separate rows.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.jdom.Element;

public class TyphoonPointModel extends XmlElement {
	public double Lat;

	public double Lng;

	public String MoveDirection;

	public int MoveSpeed;

	public int Power;

	public int Pressure;

	public int Radius10;

	public int Radius7;

	public int Speed;

	public String Strong;

	public Timestamp Time;

	public ArrayList<ForecastPoints> Items;

	@Override
	public String getTableName() {
		return "NBPORT_QX_TYPHOONINFO";
	}

	@Override
	public void init(Element xml) throws JSONException {
		this.Lat = this.getDouble(xml, "lat");
		this.Lng = this.getDouble(xml, "lng");
		this.MoveDirection = this.getString(xml, "movedirection");
		// Integers default to 0 when the child is missing or unparsable, so a real 0 cannot be
		// told apart from an absent value.
		this.MoveSpeed = this.getInt(xml, "movespeed");
		this.Power = this.getInt(xml, "power");
		this.Pressure = this.getInt(xml, "pressure");
		this.Radius10 = this.getInt(xml, "radius10");
		this.Radius7 = this.getInt(xml, "radius7");
		this.Speed = this.getInt(xml, "speed");
		this.Strong = this.getString(xml, "strong");
		this.Time = this.getTimestamp(xml, "time", "yyyy/MM/dd HH:mm:ss");
		// Items is non-null after init and stays empty when there is no forecast element; the
		// forecast groups are looked up in the point element's namespace.
		this.Items = new ArrayList<ForecastPoints>();
		Element child = xml.getChild("forecast", xml.getNamespace());
		if (child != null) {
			List<Element> points = child.getChildren("ForecastModel",
					xml.getNamespace());
			int j = points.size();
			for (int i = 0; i < j; i++) {
				ForecastPoints fp = new ForecastPoints();
				fp.init(points.get(i));
				this.Items.add(fp);
			}
		}
	}

	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("LAT", Lat);
		record.setValue("LNG", Lng);
		record.setValue("MOVEDIRECTION", MoveDirection);
		record.setValue("MOVESPEED", MoveSpeed);
		record.setValue("POWER", Power);
		record.setValue("PRESSURE", Pressure);
		record.setValue("RADIUS10", Radius10);
		record.setValue("RADIUS7", Radius7);
		record.setValue("SPEED", Speed);
		record.setValue("STRONG", Strong);
		record.setValue("TIME", Time);
	}

	@Override
	protected String getFilterString() {
		// The clause "1=2" is never true, so a search with this filter matches no rows.
		return "1=2";
	}

}
