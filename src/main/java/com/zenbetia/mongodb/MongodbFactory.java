/*
 * Builds one driver client from a MongoDBConfig and returns a workspace whose single method turns
 * a bucket name into a GridFS-backed file store. Every store handed out by the returned lambda
 * shares that client, and each one holds its own GridFS handle on the configured database.
 */
package com.zenbetia.mongodb;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSInputFile;
import com.zenbetia.mongodb.DBCollection.IDBFile;
import com.zenbetia.mongodb.config.MongoDBConfig;

/**
 * Opens a MongoDB database on the driver; its file stores are GridFS buckets.
 */
public class MongodbFactory {

	@SuppressWarnings("deprecation")
	public static IMongodbWorkSpace get(MongoDBConfig config) {
		List<ServerAddress> servers = new ArrayList<ServerAddress>();
		for (String server : config.getServerList()) {
			// Each server entry must be "host:port". For example, "db1:27017" gives host db1 and
			// port 27017. An entry without a colon fails at hostPort[1], and a non-numeric port
			// throws from parseInt.
			String[] hostPort = server.split(":");
			servers.add(new ServerAddress(hostPort[0], Integer.parseInt(hostPort[1])));
		}
		MongoClientOptions options = MongoClientOptions.builder().build();
		String user = config.getUserName();
		// A null or empty user name connects without credentials. Otherwise the credential is
		// checked against the configured database, and getPassword must then be non-null.
		MongoClient client = user == null || user.isEmpty() ? new MongoClient(servers, options)
				: new MongoClient(servers, MongoCredential.createCredential(user, config.getDbName(), config.getPassword().toCharArray()), options);
		// IMongodbWorkSpace has one abstract method, so a lambda implements it, and each call
		// builds a new GridFS on the named bucket.
		return bucket -> new IDBFile() {
			private final GridFS gridFS = new GridFS(client.getDB(config.getDbName()), bucket);

			@Override
			public void insertFile(DBObject meta, InputStream in) {
				// The true argument makes GridFS close the stream once the file is saved. The file
				// name is read from meta's "name", so that key must hold a String.
				GridFSInputFile file = gridFS.createFile(in, (String) meta.get("name"), true);
				file.setMetaData(meta);
				file.save();
			}

			@Override
			public void removeFile(String id) {
				// This matches the id kept inside each file's metadata rather than the GridFS file
				// id, so every file saved with that metadata id is removed.
				gridFS.remove(new BasicDBObject("metadata.id", id));
			}
		};
	}
}
