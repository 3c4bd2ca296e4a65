/*
 * Parses a detail response with the path root → TyphoonModel → points → TyphoonPointModel. The
 * header fields land on this agent, and the point elements become items. The agent does not extend
 * XmlElement, so it defines its own table name, filter and setRecord. It writes to the same table
 * as TyphoonModel, adding the center and land columns but not YEAR.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 台风详细信息及其点位
 */
public class TyphoonPointModelAgent extends
		XmlEdiMessage<TyphoonPointModel> {

	public String Id;

	public String Name;

	public String EnglishName;

	public String WarnLevel;

	public String IsActive;

	public Timestamp StartTime;

	public Timestamp EndTime;

	public double CenterLat;

	public double CenterLng;

	public String Land;

	@Override
	protected void init(String data) throws Exception {
		Element root = this.getRootElement(data);
		// items is set before the null checks, so a response without the header or points element
		// gives size 0, not null. In that case the header fields stay null, and the filter then
		// becomes TFID='null'.
		this.items = new ArrayList<TyphoonPointModel>();
		if (root != null) {
			Element tlm = root
					.getChild("TyphoonModel", root.getNamespace());

			if (tlm != null) {
				this.init(tlm);
				Element points = tlm
						.getChild("points", root.getNamespace());
				if (points != null) {
					List<Element> lists = points.getChildren(
							"TyphoonPointModel", root.getNamespace());
					int j = lists.size();
					for (int i = 0; i < j; i++) {
						TyphoonPointModel tm = new TyphoonPointModel();
						tm.init(lists.get(i));
						this.items.add(tm);
					}
				}
			}
		}
	}

	/**
	 * Private overload that fills the header fields. The center coordinates default to 0.0 when
	 * missing or unparsable.
	 */
	private void init(Element xml) {
		this.Id = this.getString(xml, "tfid");
		this.Name = this.getString(xml, "name");
		this.EnglishName = this.getString(xml, "enname");
		this.WarnLevel = this.getString(xml, "warnlevel");
		this.IsActive = this.getString(xml, "isactive");
		this.StartTime = this.getTimestamp(xml, "starttime",
				"yyyy/MM/dd HH:mm:ss");
		this.EndTime = this.getTimestamp(xml, "endtime",
				"yyyy/MM/dd HH:mm:ss");
		this.CenterLat = this.getDouble(xml, "centerlat");
		this.CenterLng = this.getDouble(xml, "centerlng");
		this.Land = this.getString(xml, "land");
	}

	public String getTableName() {
		return "NBPORT_QX_TYPHOONMODEL";
	}

	protected QueryFilter getFilter() {
		QueryFilter filter = new QueryFilter();
		// Quotes in Id are doubled so that "a'b" becomes TFID='a''b'.
		filter.setWhere(String.format("TFID='%s'", String.valueOf(this.Id).replace("'", "''")));
		return filter;
	}

	public void setRecord(Record record) throws EcityException {
		record.setValue("TFID", Id);
		record.setValue("NAME", Name);
		record.setValue("ENGLISHNAME", EnglishName);
		record.setValue("WARNLEVEL", WarnLevel);
		record.setValue("ISACTIVE", IsActive);
		record.setValue("STARTTIME", StartTime);
		record.setValue("ENDTIME", EndTime);
		record.setValue("CENTERLAT", CenterLat);
		record.setValue("CENTERLNG", CenterLng);
		record.setValue("LAND", Land);

	}

}
