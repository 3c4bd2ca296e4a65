package com.zenbetia.mongodb;

import com.zenbetia.mongodb.DBCollection.IDBFile;

/**
 * A MongoDB database.
 */
public interface IMongodbWorkSpace {

	/** The file store (GridFS bucket) of that name. */
	IDBFile getDBFileClass(String bucket);
}
