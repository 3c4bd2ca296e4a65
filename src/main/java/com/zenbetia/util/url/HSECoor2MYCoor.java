/*
 * Moves the stored coordinates of selected layers to a corrected position. oldCoor2NewCoor walks
 * the layers in the workspace metadata, and convertPoints rewrites each feature's Point objects in
 * place. Each point goes from Mercator to longitude/latitude, then to local coordinates on
 * Convert.MiddleLine_NbPort, is scaled about a fixed base point, shifted by dx/dy, and turned back
 * to longitude/latitude. getGeometry rebuilds the geometry and the feature class stores it.
 * convertPoint runs the same steps on one pair and needs no workspace.
 */
package com.zenbetia.util.url;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.define.common.DbMetaInfo;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.Feature;
import com.zenbetia.feature.IFeatureClass;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.geometry.Geometry;
import com.zenbetia.geometry.Path;
import com.zenbetia.geometry.Point;
import com.zenbetia.geometry.Polygon;
import com.zenbetia.geometry.Polyline;
import com.zenbetia.geometry.Ring;
import com.zenbetia.tools.coordinateconvert.ConvertBase;
import com.zenbetia.tools.coordinateconvert.gausspro.Convert;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层坐标按极点缩放平移后转换为地理坐标
 */
public class HSECoor2MYCoor
{
	/**
	 * Prints a start message only; no conversion runs from here.
	 */
	public static void main(String[] args)
	{
		try
		{
			System.out.println("convert start");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 极点的墨卡托坐标
	double baseMercatorX = 13552772.23;
	/**
	 * The Mercator position of the base point: it is converted to local coordinates and stays
	 * fixed while the other points are scaled about it.
	 */
	double baseMercatorY = 3500446.12;
	/**
	 * Per-axis factors applied to each point's local offset from the base point.
	 */
	double scaleX = 1.15093608;
	double scaleY = 1.18035755;

	/**
	 * Offsets in local units, subtracted after scaling.
	 */
	double dx = 252.50151750439545;
	double dy = -282.1582114834455;

	/**
	 * Stays null with the no-argument constructor, so oldCoor2NewCoor needs the workspace
	 * constructor.
	 */
	private IWorkspace workspace = null;
	
	public HSECoor2MYCoor(IWorkspace workspace)
	{		
		this.workspace = workspace;
	}
	
	public HSECoor2MYCoor() {
		
	}
	

	public void oldCoor2NewCoor() throws EcityException
	{
		List<DbMetaInfo> metas = workspace.getMetaManager().getMetas().getListDbMetaInfo();

		for (int i = 0; i < metas.size(); i++)
		{
			DbMetaInfo meta = metas.get(i);
			String featureclassName = meta.getLayername();
			// Only names containing _AREA_, _CG_ or _PIPE_ and ending with _MY are converted;
			// X_PIPE_MY qualifies, X_PIPE does not.
			if ((featureclassName.contains("_AREA_") || featureclassName.contains("_CG_") || featureclassName.contains("_PIPE_")) && featureclassName.endsWith("_MY"))
			{
				IFeatureClass featureClass = workspace.getFeatureClass(featureclassName);
				QueryFilter queryFilter = new QueryFilter();
				queryFilter.setReturnGeometry(true);
				List<Feature> features = featureClass.search(queryFilter);
				for (int j = 0; j < features.size(); j++)
				{
					Feature feature = features.get(j);
					Geometry geometry = feature.getGeometry();
					// Features without geometry are left unchanged.
					if (null != geometry)
					{
						List<Point> points = geometry.getPoints();
						// Converts the geometry's own Point objects in place; getGeometry then
						// wraps them part by part.
						convertPoints(points);
						
						geometry = getGeometry(featureClass, geometry, points);
						feature.setGeometry(geometry);
						
						// Each feature is written back on its own; an exception from getGeometry
						// ends the run, so later features and layers are not processed.
						featureClass.updateGeometry(feature.getOID(), feature);
					}
				}
			}
		}
	}

	private void convertPoints(List<Point> points)
	{
		double middleLine = Convert.MiddleLine_NbPort;//宁波的中央经线
		
		// The base point's local position is computed once per call and reused for every point.
		Point point0 = ConvertBase.Mercator2lonLat(baseMercatorX, baseMercatorY);	
		double bLon = point0.getX(); 
		double bLat = point0.getY(); 

		Point bLocal = Convert.gps2Local(new Point(bLon, bLat), middleLine);

		for (int i = 0; i < points.size(); i++)
		{
			Point orgPoint = points.get(i);
			
			double x = orgPoint.getX();
			double y = orgPoint.getY();
			
			Point point = ConvertBase.Mercator2lonLat(x, y);				
			Point retPoint = Convert.gps2Local(point, middleLine);
			
			// Example: base x 1000 and point x 1100 give 1000 + 100 × 1.15093608 − 252.5015 ≈
			// 862.59; for y, dy is negative, so subtracting it adds 282.16.
			retPoint.setX(bLocal.getX() + (retPoint.getX() - bLocal.getX()) * scaleX - dx);
			retPoint.setY(bLocal.getY() + (retPoint.getY() - bLocal.getY()) * scaleY - dy);
			
			retPoint = Convert.local2gps(retPoint, middleLine);
			
			// Writing into orgPoint changes the list's own objects, and that is how the caller
			// sees the result.
			orgPoint.setX(retPoint.getX());
			orgPoint.setY(retPoint.getY());
		}
	}
	
	private void convertTestDataPoints(List<Point> points)
	{
		double middleLine = Convert.MiddleLine_NbPort;//宁波的中央经线
		
		//测试数据使用的极点转换
		double dx = -13072662.02;
		double dy = 182708.62;
		for (int i = 0; i < points.size(); i++)
		{
			Point orgPoint = points.get(i);
			
			double x = orgPoint.getX();
			double y = orgPoint.getY();
			Point retPoint = new Point(x - dx, y - dy);		
			retPoint = Convert.local2gps(retPoint, middleLine);
			orgPoint.setX(retPoint.getX());
			orgPoint.setY(retPoint.getY());
		}
	}
	
	//坐标转换
	public String convertPoint(double pointx,double pointy){
		
		String strPoint = "";
		
		// Same steps as convertPoints for one point; the result is "lon,lat" in Double's default
		// string form.
		double middleLine = Convert.MiddleLine_NbPort;//宁波的中央经线
		
		Point point0 = ConvertBase.Mercator2lonLat(baseMercatorX, baseMercatorY);	
		double bLon = point0.getX(); 
		double bLat = point0.getY(); 

		Point bLocal = Convert.gps2Local(new Point(bLon, bLat), middleLine);
		
		Point point = ConvertBase.Mercator2lonLat(pointx, pointy);				
		Point retPoint = Convert.gps2Local(point, middleLine);
		
		retPoint.setX(bLocal.getX() + (retPoint.getX() - bLocal.getX()) * scaleX - dx);
		retPoint.setY(bLocal.getY() + (retPoint.getY() - bLocal.getY()) * scaleY - dy);
		
		retPoint = Convert.local2gps(retPoint, middleLine);
		
		strPoint = retPoint.getX() + "," + retPoint.getY();
		
		return strPoint;
	}

	// 几何类型: 1 点, 3 线, 6 面
	private Geometry getGeometry(IFeatureClass featureClass, Geometry geometry, List<Point> points) throws EcityException
	{
		Geometry o = null;
		// An empty point list returns null, which is then stored as the feature's geometry.
		if (points.size() > 0)
		{
			if (featureClass.getGeometryType() == Geometry.POINT)
			{
				if (points.size() == 0)
				{
					throw new EcityException("点的个数必须大于0");
				}
				// A point layer uses the first converted point as its geometry.
				o = points.get(0);			
			}
			else if (featureClass.getGeometryType() == Geometry.POLYLINE)
			{
				Polyline line = new Polyline();
				List<Path> paths = new ArrayList<Path>();
				// One path for each path of the feature, so separate parts stay apart.
				for (Path part : ((Polyline) geometry).getPaths())
				{
					Path e = new Path();
					if (part.getPointArray().size() < 2)
					{
						// A path with fewer than two points throws and ends the whole run.
						throw new EcityException("点的个数必须大于1");
					}								
					// The new path shares the converted point list rather than copying it.
					e.setPointArray(part.getPointArray());
					paths.add(e);
				}
				line.setPaths(paths);
				o = line;	
			}
			else if (featureClass.getGeometryType() == Geometry.POLYGON)
			{
				Polygon retPolygon = new Polygon();
				List<Ring> rings = new ArrayList<>();
				retPolygon.setRings(rings);
				// One ring for each ring of the feature (outer ring and holes).
				for (Ring ring : ((Polygon) geometry).getRings())
				{
					Ring e = new Ring();
					
					List<Point> pointArray = ring.getPointArray();
					// Each ring needs at least four points and must be closed.
					if (pointArray.size() < 4)
					{
						throw new EcityException("点的个数不能少于4个");
					}							
					// Closure is checked with exact double equality; equal first and last inputs
					// stay equal because the same formula converts both.
					if (pointArray.get(0).getX() != pointArray.get(pointArray.size() - 1).getX()
							|| pointArray.get(0).getY() != pointArray.get(pointArray.size() - 1).getY())
					{
						throw new EcityException("第一个点和最后一个点不是同一个点!");
					}
					e.setPointArray(pointArray);
					rings.add(e);	
				}
				o = retPolygon;
			}
		}
		// Any other geometry type falls through and returns null.
		return o;
	}

}
