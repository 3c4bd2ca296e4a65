/*
 * Holds one monthly value for a named item and maps it onto the NBPORT_HTLY_TJTRAIN table.
 * setRecord writes the name, year, month and value columns, and getFilterString picks out the row
 * with the same name, year and month.
 */
package com.zenbetia.nbport.tools.statistics.service;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.tools.statistics.core.dataElement;
import com.zenbetia.table.Record;

public class TrainPersistent extends dataElement {
	
	private int year;
	private int month;
	private String name;
	private int val;
	
	public TrainPersistent(String name, int year, int month, int val){
		super("NBPORT_HTLY_TJTRAIN");
		this.name = name;
		this.year = year;
		this.month = month;
		this.val = val;
	}
	@Override
	public void setRecord(Record record) throws EcityException {
		record.setValue("NAME", this.name);
		record.setValue("YEAR", this.year);
		record.setValue("MONTH", this.month);
		record.setValue("VAL", this.val);
	}

	@Override
	protected String getFilterString() {
		// VAL is left out of the filter, so one row is matched per name, year and month whatever
		// value it holds.
		return String.format("NAME = '%s' AND YEAR= %d AND MONTH = %d", 
				this.name, this.year, this.month);
	}

}
