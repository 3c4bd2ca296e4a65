package com.zenbetia.mongodb.DBCollection;

import java.io.InputStream;

import com.mongodb.DBObject;

/**
 * A file store: files kept with their metadata, found by the metadata's "id".
 */
public interface IDBFile {

	/** Stores the stream as a file named by meta's "name", with meta as its metadata. */
	void insertFile(DBObject meta, InputStream in);

	/** Removes the files whose metadata "id" is id. */
	void removeFile(String id);
}
