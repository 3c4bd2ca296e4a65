/*
 * One typhoon entry from a year list. init reads the child elements of one list element, and
 * setRecord copies them into a row of the typhoon table together with the year set by the list
 * agent. The filter matches rows by TFID. Missing children become empty strings, and missing or
 * unparsable times become null.
 */
package com.zenbetia.nbport.tools.qx;

import com.zenbetia.exception.EcityException;
import com.zenbetia.table.Record;

import java.sql.Timestamp;

import org.codehaus.jettison.json.JSONException;
import org.jdom.Element;

public class TyphoonModel extends XmlElement{
	public String Id;
	
	public String Name;
	
	public String EnglishName;
	
	public String WarnLevel;
	
	public String IsActive;
	
	public Timestamp StartTime;
	
	public Timestamp EndTime;
	
	public int Year;
	
	public TyphoonModel(int year){
		this.Year = year;
	}
	
	@Override
	public String getTableName() {
		return "NBPORT_QX_TYPHOONMODEL";
	}

	@Override
	public void init(Element xml) throws JSONException {
		this.Id = this.getString(xml, "tfid");
		this.Name = this.getString(xml, "name");
		this.EnglishName = this.getString(xml, "enname");
		this.WarnLevel = this.getString(xml,"warnlevel");
		this.IsActive = this.getString(xml, "isactive");
		// Text that does not fit the pattern, including the empty string returned for a missing
		// child, gives a null time.
		this.StartTime = this.getTimestamp(xml, "starttime", "yyyy/MM/dd HH:mm:ss");
		this.EndTime = this.getTimestamp(xml, "endtime", "yyyy/MM/dd HH:mm:ss");
	}

	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("TFID", Id);
		record.setValue("NAME", Name);
		record.setValue("ENGLISHNAME", EnglishName);
		record.setValue("WARNLEVEL", WarnLevel);
		record.setValue("ISACTIVE", IsActive);
		record.setValue("STARTTIME", StartTime);
		record.setValue("ENDTIME", EndTime);
		record.setValue("YEAR", Year);
		
	}

	@Override
	protected String getFilterString() {
		// Quotes in Id are doubled, so "a'b" gives TFID='a''b', and a null Id gives TFID='null'.
		return String.format("TFID='%s'", String.valueOf(Id).replace("'", "''"));
	}

}
