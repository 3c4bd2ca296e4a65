/*
 * Records vessels that exceed the speed limit of a polygon area. Init loads every area, with its
 * limit and ordered corner points, into AreaInfos. It also loads every towboat, with its last
 * stored speed row, into Boats keyed by MMSI. Each doWork call reads the towboats' current AIS
 * fixes and passes each to work, which tests the fix against the areas in list order. On the first
 * hit it appends a history row to nbport_chaosuinfo and upserts the boat's single row in
 * NBPORT_CHAOSU. Both collections persist across calls and are reloaded when either is empty.
 */
package com.zenbetia.nbport.tools.airextend;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.datatable.DataRow;
import com.zenbetia.datatable.DataTable;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

public class ChaoSu {
	IWorkspace _workspace;
	Logger _logger;
	static final String tablename = "nbport_chaosuinfo";
	
	public ChaoSu(IWorkspace workspace,Logger logger)
	{
		_workspace = workspace;
		_logger = logger;
		Init();
	}
	/**
	 * A failed query here is logged. The area list or boat map then stays empty, and doWork
	 * loads both again before its next check.
	 */
	private void Init()
	{
		try {
			// Clearing first keeps a reload from doubling the area list.
			AreaInfos.clear();
			DataTable dt = _workspace.getDb().executeSql("SELECT * FROM NBPORT_TLCS");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				AreaInfo info = new AreaInfo();
				info.Speed = dr.getDouble("speed");
				info.Code = dr.getString("area");
				// Corner points come back ordered by xh, which fixes the edge order that
				// isPntInPolyGon walks.
				DataTable dt1 = _workspace.getDb().executeSql("SELECT * FROM NBPORT_TLCSQX WHERE GID="+dr.getString("gid")+"order by xh");
				int pointCount = dt1.getRows().size();
				for(int k=0;k<pointCount;k++)
				{
					info.Points.add(new Point(dt1.getRows().get(k).getDouble("x"), dt1.getRows().get(k).getDouble("y")));
				}
				AreaInfos.add(info);
			}
		} catch (EcityException e) {
			AreaInfos.clear();
			_logger.info("超速业务0:"+e.getMessage());
		}
		
		try {
			// The (+) outer join keeps towboats that have no NBPORT_CHAOSU row yet. MSI and COMP
			// are aliased from the towboat table, so they are filled for every row.
			DataTable dt = _workspace.getDb().executeSql("SELECT A.TOWBOAT_NAME,A.COMPANY COMP,A.MMSI MSI, B.*  FROM NBPORT_TOWBOAT A,NBPORT_CHAOSU B WHERE A.MMSI = B.MMSI(+)");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				BoatTl boat = new BoatTl();
				boat.mmsi = dr.getString("msi");
				boat.company = dr.getString("comp");
				boat.name = dr.getString("towboat_name");
				boat.speed = dr.getDouble("speed");
				boat.x = dr.getDouble("x");
				boat.y = dr.getDouble("y");
				// This is the load time, not the stored time, so a qualifying fix whose time
				// differs from this moment is recorded.
				boat.time = new Date();
				// Keyed by MMSI, so a reload replaces existing entries instead of adding copies;
				// nothing in this class removes entries.
				Boats.put(boat.mmsi, boat);
			}
		} catch (EcityException e) {
			_logger.info("超速业务0:"+e.getMessage());
		}
	}
	private class Point
	{
		public double x;
		public double y;
		public Point(){}
		public Point(double x,double y)
		{
			this.x=x;
			this.y=y;
		}
	}
	private class BoatTl
	{
		public String mmsi;
		public String company;
		public String name;
		public double x;
		public double y;
		public Date time;
		public double speed;
		/**
		 * Copies the boat's current state, plus the hit area's code and limit, into the record;
		 * time must be non-null.
		 */
		public void SetValue(Record record,AreaInfo area) throws EcityException
		{
			record.setValue("mmsi", mmsi);
			record.setValue("name", name);
			record.setValue("company", company);
			record.setValue("x", x);
			record.setValue("y", y);
			record.setValue("speed", speed);
			record.setValue("time",new Timestamp(time.getTime()));
			record.setValue("code", area.Code);
			record.setValue("maxspeed", area.Speed);
		}
		public QueryFilter getFilter()
		{
			QueryFilter filter = new QueryFilter();
			filter.setWhere(String.format("mmsi='%s'", mmsi));
			return filter;
		}
		/**
		 * Keeps one NBPORT_CHAOSU row per MMSI: the first row matching getFilter is overwritten,
		 * and a row is appended only when none matches. Errors are logged and swallowed.
		 */
		public void Update(IWorkspace wp,AreaInfo area)
		{
			try {
				ITableClass tableClass = _workspace.getTableClass("NBPORT_CHAOSU");
				List<Record> updateRecords = tableClass.search(getFilter());
				if(updateRecords.size()>0)
				{
					Record record = updateRecords.get(0);
					SetValue(record, area);
					tableClass.update(record.getOID(), record);
				}
				else{ //不存在，执行插入
					Record record = tableClass.createRecord();
					SetValue(record, area);
					tableClass.append(record);
				}
			} catch (EcityException ex) {
				String msg = ex.getMessage();
				_logger.info(msg);
			}
		}
	}
	private class AreaInfo
	{
		public double Speed;
		public String Code;
		public ArrayList<Point> Points = new ArrayList<Point>();
		// Angle-sum test: the point is inside when the summed angles reach about 2*PI, or it lies on an edge
		public boolean isPntInPolyGon(double x,double y)
		{
			boolean onEdge = false; 
		    double angleSum = 0.0;
		    // Walks neighbouring pairs from the last stored point down to index 0; no pair joins
		    // index 0 to the last index.
		    for(int i=Points.size()-1;i>=1;i--)	
		    {
		    	Point pt1 = Points.get(i);
		    	Point pt2 = Points.get(i-1);
		        // Cross product of the edge vector and the vector to the point. Its sign tells
		        // which side of the edge the point lies on, and zero means the three points are
		        // collinear.
		        double m = (pt2.x -pt1.x )*(y-pt1.y)-(x-pt1.x )*(pt2.y -pt1.y); 
		        if(m==0)
		        {
		        	// A collinear point counts as on the edge only when it lies strictly inside
		        	// the segment's bounding box on both axes. A point on the line's extension, or
		        	// exactly at a vertex, adds nothing to the sum.
		        	if(x > Math.min(pt1.x, pt2.x) && x <Math.max(pt1.x, pt2.x) && y > Math.min(pt1.y, pt2.y) && y <Math.max(pt1.y, pt2.y))
		    		{
		    			onEdge = true;
		    			break;
		    		}
		        }
		        else{
		        	double xa = pt1.x-x;
		            double ya = pt1.y-y;
		            double xb = pt2.x-x;
		            double yb = pt2.y-y;   
		            // Cosine of the angle the edge subtends at the point; the angle is added or
		            // subtracted by the side sign. For the square (0,0),(1,0),(1,1),(0,1),(0,0)
		            // and the point (0.5,0.5), each edge gives -PI/2, summing to -2*PI.
		            double cos0 = (xa*xb+ya*yb)/(Math.sqrt(xa*xa+ya*ya)*Math.sqrt(xb*xb+yb*yb));
		            if(m>0)
		                angleSum += Math.acos(cos0); 
		            else
		                angleSum -= Math.acos(cos0);
		        }
		    }
		    // The 3.0 cut lies between the near-zero sum of an outside point and the roughly 6.28
		    // of an inside one, and only the magnitude is compared.
		    return ((Math.abs(angleSum)<3.0)?(onEdge?true:false):true);
		}
		public boolean isChaoSu(double x,double y,double speed)
		{
			return speed > Speed && isPntInPolyGon(x,y);
		}
	}
	private ArrayList<AreaInfo> AreaInfos = new ArrayList<AreaInfo>();
	private HashMap<String,BoatTl> Boats = new HashMap<String,BoatTl>();
	
	/**
	 * Appends one history row per hit. Its own errors are logged here, so the caller's Update
	 * still runs afterwards.
	 */
	private void AddChaoSu(AreaInfo info,String mmsi,double x,double y,double speed,Date dt)
	{
		try {
			ITableClass tableClass = _workspace.getTableClass(tablename);
			Record record = tableClass.createRecord();
			record.setValue("mmsi", mmsi);
			record.setValue("maxspeed", info.Speed);
			record.setValue("speed", speed);
			record.setValue("code", info.Code);
			record.setValue("x", x);
			record.setValue("y", y);
			record.setValue("time",new Timestamp(dt.getTime()));
			tableClass.append(record);
		} catch (EcityException e) {
			_logger.info("超速业务2:"+e.getMessage());
		}
	}
	/**
	 * Fixes for MMSIs not in Boats are ignored. Position and speed are refreshed on every fix, but
	 * only the first matching area in list order is recorded. Example: limit 8, speed 10 inside,
	 * time T1 gives a record; a later call still at T1 is skipped, and time T2 records again.
	 */
	private void work(String mmsi,double x,double y,double speed,Date dt)
	{
		if(Boats.containsKey(mmsi))
		{
			BoatTl boat = Boats.get(mmsi);
			boat.speed = speed;
			boat.x = x;
			boat.y = y;
			int j = AreaInfos.size();
			for(int i=0;i<j;i++)
			{
				AreaInfo info = AreaInfos.get(i);
				// The cheap speed test comes first, so the polygon test runs only for fast fixes.
				if(speed > info.Speed && info.isPntInPolyGon(x, y) && !Objects.equals(boat.time, dt)) //判断速度
				{
					boat.time = dt;
					AddChaoSu( info, mmsi, x, y, speed, dt);
					boat.Update(_workspace,info);
					break;
				}
			}
		}
	}
	public void doWork()
	{
		if(AreaInfos.isEmpty() || Boats.isEmpty()) Init();
		try {
			// The inner join limits the fixes to towboats, and each row goes to work in result
			// order.
			DataTable dt = _workspace.getDb().executeSql("SELECT X,Y,SPEED,LASTTIME,A.MMSI FROM NBPORT_AIS_ATT A ,NBPORT_TOWBOAT B WHERE A.MMSI = B.MMSI");
			int j = dt.getRows().size();
			for(int i=0;i<j;i++)
			{
				DataRow dr = dt.getRows().get(i);
				work(dr.getString("mmsi"), dr.getDouble("x"), dr.getDouble("y"), dr.getDouble("speed"), dr.getDate("lasttime"));
			}
		} catch (EcityException e) {
			_logger.info("超速业务1:"+e.getMessage());
		}
	}
}
