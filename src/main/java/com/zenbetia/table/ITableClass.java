package com.zenbetia.table;

import java.util.List;

import com.zenbetia.define.common.AttField;
import com.zenbetia.exception.EcityException;
import com.zenbetia.feature.QueryFilter;

/**
 * A table of the workspace; GID is the record id.
 */
public interface ITableClass {

	Record createRecord() throws EcityException;

	/** Inserts the record's column values under a new GID and returns it. */
	long append(Record record) throws EcityException;

	List<Record> search(QueryFilter filter) throws EcityException;

	List<Record> getRecordsByExp(String where) throws EcityException;

	/** Writes the record's fields, except GID, on the row oid. */
	void update(long oid, Record record) throws EcityException;

	Record getRecord(long oid) throws EcityException;

	void delete(long oid) throws EcityException;

	List<AttField> getFields();
}
