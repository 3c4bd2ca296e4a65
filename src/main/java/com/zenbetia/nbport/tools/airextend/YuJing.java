/*
 * Tracks how close vessels are to alarm points and writes a row whenever a vessel's proximity
 * level changes. Init loads each point with its two distance thresholds into AreaInfos, keyed by
 * code. It then restores the last level per MMSI into YuJingInfos from earlier rows. doWork reads
 * current positions with their area code and passes each to work, which either updates the stored
 * vessel through SetLocal or creates a new entry. AddYuJing appends to nbport_yujinginfo on a
 * level change, or on first sight inside a threshold. Both maps persist across calls.
 */
package com.zenbetia.nbport.tools.airextend;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;

public class YuJing {
	IWorkspace _workspace;
	Logger _logger;
	static final String tablename = "nbport_yujinginfo";
	
	public YuJing(IWorkspace workspace,Logger logger)
	{
		_workspace = workspace;
		_logger = logger;
		Init();
	}
	
	private void Init()
	{
		try {
			DataTable dt = _workspace.getDb().executeSql("SELECT * FROM NBPORT_SSZZ_ALARM");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				AreaInfo info = new AreaInfo();
				info.x = dr.getDouble("x");
				info.y = dr.getDouble("y");
				// Thresholds are compared with the distance in metres from getDistanceByLngLat.
				info.level1 = dr.getInt("level1");
				info.level2 = dr.getInt("level2");
				info.Code = dr.getString("code");
				info.CodeName = dr.getString("name");
				// A repeated code replaces the earlier point.
				AreaInfos.put(info.Code, info);
			}
		} catch (EcityException e) {
			_logger.info("预警业务0:"+e.getMessage());
		}
		
		try {
			// Restores the last known level per MMSI, so an unchanged vessel is not logged again
			// after a restart. Rows whose code has no area are dropped, and a repeated MMSI keeps
			// its latest row by time.
			DataTable dt = _workspace.getDb().executeSql("SELECT * FROM NBPORT_YUJINGINFO ORDER BY TIME");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				AreaInfo area = getAreaInfo(dr.getString("code"));
				if(area==null) continue;
				YuJingInfo info = new YuJingInfo(area);
				info.x = dr.getDouble("x");
				info.y = dr.getDouble("y");
				info.time = dr.getDate("time");
				// rank holds the description written by AddYuJing, so it is matched back through
				// GetEnum.
				info.level = Level.GetEnum(dr.getString("rank"));
				info.state = dr.getString("state");
				info.mmsi = dr.getString("mmsi");
				YuJingInfos.put(info.mmsi,info);
			}
		} catch (EcityException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Level1 is the nearest band. value orders the levels for getTag. Level3 and Level4 share
	 * value 2, and Level4 serves as the starting level before any position is known.
	 */
	enum Level {
		Level1("Level1","一级预警", 0),
		Level2("Level2","二级预警", 1),
		Level3("Level3","正常", 2),
		Level4("Level4","", 2);
		private String name;
		private String desc;
	    private int value;
	    private Level(String name,String desc,int value) {
	        this.name = name;
	        this.desc = desc;
	        this.value = value;
	    }
	    /**
	     * Matches on the description, not the name; null or unknown text gives Level3.
	     */
	    public static Level GetEnum(String name)
	    {
	    	for (Level c : Level.values()) { 
	            if (c.getDesc().equals(name)) { 
	                return c;
	            }
	        }
	    	return Level3;
	    }
	    /**
	     * Gives the tag for a change in level: the first tag when value rises (moving farther
	     * out), the second when it falls, and empty when the values are equal, as from Level4 to
	     * Level3.
	     */
	    public static String getTag(Level levelold,Level levelnew)
	    {
	    	if(levelold.getValue() < levelnew.getValue()) return "离泊";
	    	else if(levelold.getValue() > levelnew.getValue()) return "靠泊";
	    	return "";
	    }
	    public String getName() {
	        return name;
	    }

	    public String getDesc() {
	        return desc;
	    }

	    public int getValue() {
	        return value;
	    }
	}
	class AreaInfo
	{
		public double x;
		public double y;
		public int level1;
		public int level2;
		public String Code;
		public String CodeName;
		/**
		 * Haversine distance in metres on a sphere with the WGS84 equatorial radius; x is
		 * longitude and y latitude, both in degrees. Example: same longitude, 0.01 degree of
		 * latitude apart, gives about 1113 m.
		 */
		public double getDistanceByLngLat(double x,double y) {
			double c = y * Math.PI / 180;
			double d = this.y * Math.PI / 180;
			return 2 * 6378137.0 * Math.asin(Math.sqrt(Math.pow(Math.sin((c - d) / 2), 2) + Math.cos(c)*Math.cos(d)*Math.pow(Math.sin((x - this.x) * Math.PI / 180/2),2)));
		}
		public boolean bInLevel1(double length)
		{
			return (length < level1);
		}
		public boolean bInLevel1(double x,double y)
		{
			return bInLevel1(getDistanceByLngLat(x, y));
		}
		public boolean bInLevel2(double length)
		{
			return (length<level2);
		}
		public boolean bInLevel2(double x,double y)
		{
			return bInLevel2(getDistanceByLngLat(x, y));
		}
		/**
		 * Level1 is tested first, so Level2 covers distances from level1 up to level2. With level1
		 * 500 and level2 2000, 1200 m gives Level2 and 2500 m gives Level3. If level1 is not below
		 * level2, Level2 is never returned.
		 */
		public Level getLevel(double length)
		{
			if(bInLevel1(length)) return Level.Level1;
			else if(bInLevel2(length)) return Level.Level2;
			else return Level.Level3;
		}
		public Level getLevel(double x,double y)
		{
			return getLevel(getDistanceByLngLat(x, y));
		}
	}
	class YuJingInfo
	{
		public String mmsi;
		public Date time;
		public double x;
		public double y;
		public Level level;
		public AreaInfo area;
		public String state;
		/**
		 * Used when restoring; Init overwrites these fields after construction.
		 */
		public YuJingInfo(AreaInfo area)
		{
			this.area=area;
			this.level = Level.Level4;
			this.time = new Date();
			this.state="";
		}
		/**
		 * A new vessel's level comes from its position, and state is its tag measured from Level4.
		 * A first sighting at Level1 or Level2 therefore gets the falling-value tag, and one at
		 * Level3 gets an empty tag.
		 */
		public YuJingInfo(String mmsi,AreaInfo area,double x,double y,Date dt)
		{
			this.mmsi=mmsi;
			this.area = area;
			this.x = x;
			this.y = y;
			this.time = dt;
			this.level = area.getLevel(x, y);
			this.state = Level.getTag(Level.Level4, this.level);
		}
		/**
		 * Returns true only when the level enum changes, and state then holds the direction. Enums
		 * are compared, so Level4 to Level3 counts as a change, with an empty tag.
		 */
		public boolean SetLocal(double x,double y)
		{
			this.x = x;
			this.y = y;
			this.time = new Date();
			Level newLevel = area.getLevel(x, y);
			if(newLevel !=this.level )
			{
				this.state = Level.getTag(level, newLevel);;
				this.level = newLevel;
				return true;
			}
			return false;
		}
	}
	
	private HashMap<String,AreaInfo> AreaInfos = new HashMap<String,AreaInfo>();
	/**
	 * One entry per MMSI, holding the area that vessel was first matched with.
	 */
	private HashMap<String,YuJingInfo> YuJingInfos = new HashMap<String,YuJingInfo>();
	
	private AreaInfo getAreaInfo(String code)
	{
		if(AreaInfos.containsKey(code))
		{
			return AreaInfos.get(code);
		}
		return null;
	}
	private YuJingInfo getYuJingInfo(String mmsi)
	{
		if(YuJingInfos.containsKey(mmsi))
		{
			return YuJingInfos.get(mmsi);
		}
		return null;
	}
	/**
	 * Writes the level's description to rank, which Init later reads back.
	 */
	private void AddYuJing(YuJingInfo yujing)
	{
		try {
			ITableClass tableClass = _workspace.getTableClass(tablename);
			Record record = tableClass.createRecord();
			record.setValue("mmsi", yujing.mmsi);
			record.setValue("code", yujing.area.Code);
			record.setValue("name", yujing.area.CodeName);
			record.setValue("rank", yujing.level.getDesc());
			record.setValue("x", yujing.x);
			record.setValue("y", yujing.y);
			record.setValue("state", yujing.state);
			record.setValue("time",new Timestamp(yujing.time.getTime()));
			tableClass.append(record);
		} catch (EcityException e) {
			_logger.info("预警业务2:"+e.getMessage());
		}
	}
	private void work(String code,String mmsi,Timestamp dt,double x,double y)
	{
		AreaInfo area = getAreaInfo(code);
		// Rows with no known area, or with x or y zero, negative or NaN, are skipped.
		if(area ==null || !(x>0) || !(y>0)) return;
		// An existing vessel keeps its stored area; the code on this row serves only for the check
		// above.
		YuJingInfo yujing = getYuJingInfo(mmsi);
		if(yujing!=null)
		{
			yujing.time = dt;
			if(yujing.SetLocal(x, y))
			{
				AddYuJing(yujing);
			}
		}
		else{
			yujing = new YuJingInfo(mmsi,area,x,y,dt);
			YuJingInfos.put(mmsi, yujing);
			// A new vessel is always stored, but written out only at Level1 or Level2 (value below
			// 2). At Level3 it is kept without a row, so a later move inward shows up as a change.
			if(yujing.level.getValue() < Level.Level3.getValue())
			{
				AddYuJing(yujing);
			}
		}
	}
	public void doWork()
	{
		// No areas means the load at construction failed (or found none): it is tried again.
		if(AreaInfos.isEmpty()) Init();
		try {
			// The join limits positions to vessels in NBPORT_BCW_BOAT, and LASTTIME is read as a
			// Timestamp for work.
			DataTable dt = _workspace.getDb().executeSql("SELECT A.MMSI,CODE,X,Y,LASTTIME FROM NBPORT_SSZZ_ZY A ,NBPORT_BCW_BOAT B WHERE A.MMSI = B.MMSI");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				work(dr.getString("code"), dr.getString("mmsi"), dr.getTimestamp("LASTTIME"), dr.getDouble("x"), dr.getDouble("y"));
			}
		} catch (EcityException e) {
			_logger.info("预警业务1:"+e.getMessage());
		}
	}
}
