/*
 * Base for classes that turn one table record into an object and describe which records to select.
 * A subclass passes its table name to the constructor, converts records in setRecord, and supplies
 * the where clause in getFilterString, which getFilter wraps in a QueryFilter.
 */
package com.zenbetia.nbport.tools.statistics.core;

import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;
import com.zenbetia.table.Record;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数据元素基类
 */
public abstract class dataElement {
	
	public String tableName="";
		
	public dataElement(String tableName){
		this.tableName=tableName;
	}
	
	/**
	 * 将一条记录转换为业务类
	 * @param r 一条记录
	 */
	public abstract void setRecord(Record r) throws EcityException;

    /**
     * 获取过滤条件
     * @return 过滤条件
     */
	protected abstract String getFilterString();

	/**
	 * 获取过滤对象
	 * @return 过滤对象
	 */
	public QueryFilter getFilter(){
		QueryFilter filter=new QueryFilter();
		filter.setWhere(getFilterString());
		return filter;
	}
	
	/**
	 * Returns null instead of throwing when the text does not match the pattern or is null. The
	 * format is built per call and is lenient, so a month of 13 rolls into the next year.
	 */
	protected Timestamp getTimestamp(String data,String formatStr){
		try {
			SimpleDateFormat format=new SimpleDateFormat(formatStr);
			
			Date date=format.parse(data);
			if (date==null) {
				return null;
			}else {
				return new Timestamp(date.getTime());
			}
		} catch (Exception ex) {
			return null;
		}
	}
}
