/*
 * Writes message elements into workspace tables as upserts. Each element supplies a table name and
 * a filter: the first record matching the filter is updated, and when none matches a new record is
 * created and appended. The message overloads walk their item lists and hand each item to the
 * matching element overload, where all writing happens. Execute passes a raw SQL statement
 * straight to the workspace database. Database exceptions are caught inside each method and only
 * logged or printed, never returned to the caller.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.datasource.IWorkspace;
import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.qx.XmlEdiMessage;
import com.zenbetia.nbport.tools.qx.XmlElement;
import com.zenbetia.table.ITableClass;
import com.zenbetia.table.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public  class Persistence{
	public Persistence (IWorkspace workspace,Logger logger){
		_workspace = workspace;
		_logger = logger;
	}
	
	private IWorkspace _workspace = null;
	private Logger _logger;
	/**
	 * 保存到数据库中
	 * 
	 * */
	public void ToData(EdiMessage em){
		// Nothing is written unless the message reports ready; the loop then runs getSize() times
		// over the item list.
		if (em.isReady()){
			ArrayList<Element> es =  em.getItems();
			int j = em.getSize();
			for (int i =0; i<j;i++){
				ToData(es.get(i));
			};
		}
	}
	public void ToData(Element element){
		try {
			ITableClass tableClass = _workspace.getTableClass(element.getTableName());
			List<Record> updateRecords = tableClass.search(element.getFilter());
			// With several matches, only the first record is updated.
			if (updateRecords.size()>0){
				Record record = updateRecords.get(0);
				element.setRecord(record);
				tableClass.update(record.getOID(), record);
			}else{
				Record record = tableClass.createRecord();
				element.setRecord(record);
				tableClass.append(record);
			}
		} catch (EcityException ex) {
			this._logger.info(ex.getMessage());
		}
	}
	public void ToData(XmlEdiMessage em){
		if (em.getSize()>0 ){
			ArrayList<XmlElement> es =  em.getItems();
			int j = em.getSize();
			for (int i =0; i<j;i++){
				ToData(es.get(i));
			};
		}
	}
	public void ToData(XmlElement element ){
		try {
			ITableClass tableClass = this._workspace.getTableClass(element.getTableName());
			List<Record> updateRecords = tableClass.search(element.getFilter());
			if (updateRecords.size()>0){
				Record record = updateRecords.get(0);
				element.setRecord(record);
				tableClass.update(record.getOID(), record);
			}else{
				Record  record = tableClass.createRecord();
				element.setRecord(record);
				tableClass.append(record);
			}
		} catch (EcityException ex) {
			this._logger.info(ex.getMessage());
		}
	}
	
	public void Execute(String sql){
		try {
			_workspace.getDb().executeSqlNoQuery(sql) ;
		} catch (EcityException e ) {
			e.printStackTrace();
		}
	}
}
