/*
 * Reads a forecast time and a list of PointModel items from an XML element, numbering the points
 * 1, 2, 3 and so on in document order. It returns no table name, no filter and writes nothing to a
 * record, so it only holds the points it parses.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.jdom.Element;

public class ForecastPoints extends XmlElement {
    /// <summary>
    /// 天气预报数据时间
    /// </summary>
    public String Tm;
    /// <summary>
    /// 各个天气预报数据集合
    /// </summary>
    public ArrayList<PointModel> Items;

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public void init(Element xml)throws JSONException {
        Tm = getString(xml, "tm");

        Items = new ArrayList<PointModel>();
        // Both forecastpoints and its PointModel children are looked up in the parent's namespace;
        // a missing forecastpoints element leaves Items empty rather than null.
        Element forecastpoints = xml.getChild("forecastpoints", xml.getNamespace());
        if (forecastpoints != null) {
            List<Element> points = forecastpoints.getChildren("PointModel", xml.getNamespace());
            int j = points.size();
            for (int i = 0; i < j; i++) {
                PointModel pm = new PointModel(i + 1);
                pm.init(points.get(i));
                Items.add(pm);
            }
        }
    }

	@Override
	public void setRecord(Record record) throws EcityException {
	}

	@Override
	protected String getFilterString() {
		return null;
	}
}
