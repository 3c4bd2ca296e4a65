/*
 * STAND-IN: the MongoDB server that keeps the tank MSDS files (GridFS bucket F_TANK), replaced by
 * the in-memory server of de.bwaldvogel:mongo-java-server on loopback. It starts empty and keeps
 * what the jobs store until it stops.
 *
 * Start: java -cp <class path> standin.MongoStandIn <port>
 */
package standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

	public static void main(String[] args) {
		MongoServer server = start(Integer.parseInt(args[0]));
		System.out.println("MongoDB stand-in on " + server.getLocalAddress());
	}

	public static MongoServer start(int port) {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", port);
		return server;
	}
}
