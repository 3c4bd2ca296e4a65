/*
 * Base class for GPS sync handlers that keep vehicles, device links and link history in step with
 * incoming JSON. save2Oracle only throws here, and subclasses override it. A subclass usually
 * calls querySbbm to turn a short device number into a device code, then saveCar to upsert the
 * vehicle and get its id. It passes that id to bind or unbind. bind and unbind each touch two
 * tables: GPS_SB_OBJ holds the current link and GPS_BINDHIS holds its bind and unbind times. All
 * methods work through the one workspace passed to the constructor.
 */
package com.zenbetia.nbport2.tools.gps;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;
import com.zenbetia.util.LoggerHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class GPSBind {
	
	private static String carTable = "GPS_CAR";
	private static String bindTable = "GPS_SB_OBJ";
	private static String bindTableDetails = "GPS_BINDHIS";
	private IWorkspace workspace = null;
	protected Logger logger = LoggerHelp.getToDayFileForDebugs();
	public IWorkspace getWorkspace() {
		return workspace;
	}

	public GPSBind(IWorkspace workspace){
		this.workspace = workspace;
	}

	public void save2Oracle(String strJson) throws EcityException {
		throw new EcityException("unimplement exception");
	}

	/**
	 * Builds a fresh formatter on each call and returns a "yyyy-MM-dd HH:mm:ss" string, which is
	 * stored as text in BINDTIME and UNBINDTIME.
	 */
	private String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	/**
	 * Upserts a vehicle keyed on CPH and returns its id, which callers then pass to bind or unbind
	 * as car_gid. If a record with that plate exists, the new field values are written over the
	 * first match under its existing id. Otherwise the record is appended and the new id is
	 * returned.
	 */
	protected long saveCar(String cph, String ch, String cllx,
			String ssqy, String gs, String bind) throws EcityException{
		  long gid = 0;
		  ITableClass tableClass = workspace.getTableClass(carTable);
					Record  rec = tableClass.createRecord();
					rec.setValue("CPH", cph);
					rec.setValue("CH", ch);
					rec.setValue("CLLX", cllx);
					rec.setValue("SSQY", ssqy);
					rec.setValue("GS", gs);
					rec.setValue("ISBIND", bind);
					String where = "CPH = '"+cph.replace("'", "''")+"'";
					QueryFilter filter = new QueryFilter();
					filter.setWhere(where);
					List<Record> records = tableClass.search(
							filter);
					if(records!=null&&records.size()>0){
						gid = records.get(0).getOID();
						 tableClass.update(gid, rec);
					}else{
					 gid = tableClass.append(rec);
					}
			return gid;
	  }
	
	/**
	 * A link row is added only when none exists for this sbbm and vehicle, so repeated binds leave
	 * one link. The history row is created on the first bind. On a later bind its BINDTIME is
	 * reset and UNBINDTIME goes back to "0", which reopens the same row instead of adding another.
	 * If a search returns null, that table is left unchanged.
	 */
	protected void bind(String sbbm, String type, long car_gid) throws EcityException{
		 ITableClass tableClass = workspace.getTableClass(bindTable);
		  // car_gid is a long, so only sbbm needs its quotes doubled.
		  String where = "SBBM = '"+sbbm.replace("'", "''")+"' and OBJGID = '"+car_gid+"'";
		  QueryFilter filter = new QueryFilter();
		  filter.setWhere(where);
		  List<Record> records = tableClass.search(filter);
		  if(records!=null&&records.size()==0){
			  Record  rec = tableClass.createRecord();
			  rec.setValue("SBBM", sbbm);
			  rec.setValue("TYPE", type);
			  rec.setValue("OBJGID", car_gid);
			  tableClass.append(rec);
		  }
		  
		  ITableClass tableClass1 = workspace.getTableClass(bindTableDetails);
		  String where1 = "SBBM = '"+sbbm.replace("'", "''")+"' and HANDLEGID = "+car_gid;
		  QueryFilter filter1 = new QueryFilter();
		  filter1.setWhere(where1);
		  List<Record> records1 = tableClass1.search(filter1);
		  if(records1!=null&&records1.size()==0){
			  Record rec = tableClass1.createRecord();
			  rec.setValue("SBBM", sbbm);
			  rec.setValue("BINDTIME", getCurrentTime());
			  rec.setValue("UNBINDTIME", "0");
			  rec.setValue("HANDLETYPE", type);
			  rec.setValue("HANDLEGID", car_gid);
			  rec.setValue("BINDTYPE", 2);
			  tableClass1.append(rec);
		  }else if(records1!=null&&records1.size()>0){
			 Record rec = records1.get(0);
			 rec.setValue("BINDTIME", getCurrentTime());
			 rec.setValue("UNBINDTIME", "0");
			 tableClass1.update(rec.getOID(), rec);
		  }
	  }
	
	
	  /**
	   * Deletes the first matching link but keeps the history row, stamping its UNBINDTIME, so
	   * past binds stay on record. Either table is left unchanged when it has no match.
	   */
	  protected void unbind(String sbbm, long car_gid) throws EcityException{
		  ITableClass tableClass = workspace.getTableClass(bindTable);
		  String where = "SBBM = '"+sbbm.replace("'", "''")+"' and OBJGID = '"+car_gid+"'";
		  QueryFilter filter = new QueryFilter();
		  filter.setWhere(where);
		  List<Record> records = tableClass.search(filter);
		  if(records!=null&&records.size()>0){
			 tableClass.delete(records.get(0).getOID());
		  }
		  
		  ITableClass tableClass1 = workspace.getTableClass(bindTableDetails);
		  String where1 = "SBBM = '"+sbbm.replace("'", "''")+"' and HANDLEGID = "+car_gid;
		  QueryFilter filter1 = new QueryFilter();
		  filter1.setWhere(where1);
		  List<Record> records1 = tableClass1.search(filter1);
		  if(records1!=null&&records1.size()>0){
			  Record rec =  records1.get(0);
			  rec.setValue("UNBINDTIME", getCurrentTime());
			 tableClass1.update(rec.getOID(), rec);
		  }
	  }
	  
	  /**
	   * Maps a JYBM value to the BM of the first matching GPS_SB record. It returns an empty
	   * string when nothing matches, and callers pass that straight on to bind or unbind.
	   */
	  protected String querySbbm(String shortNo) throws EcityException{
		  ITableClass tableClass = workspace.getTableClass("GPS_SB");
		  String where = "JYBM = '"+shortNo.replace("'", "''")+"'";
		  QueryFilter filter = new QueryFilter();
		  filter.setWhere(where);
		  List<Record> records = tableClass.search(filter);
		  if(records!=null&&records.size()>0){
			 return records.get(0).getStringValue("BM");
		  }
		  return "";
	  }
}
