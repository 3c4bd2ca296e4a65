/*
 * The part the socket stand-ins share (AisServerStandIn, Ild20ServerStandIn, WeatherLineServer): a
 * TCP server on loopback holding the records made from a data file at its start, handed out in
 * order, each once, to the clients that connect; each client is served on its own thread.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class FeedServer {

	/** Makes one record from a line of the data file; start is the stand-in's start. */
	public interface Encoder {
		byte[] encode(String line, Date start) throws Exception;
	}

	protected final List<byte[]> records;
	private final ServerSocket server;
	private final List<Socket> clients = new ArrayList<Socket>();
	private int nextRecord = 0;

	protected FeedServer(int port, List<byte[]> records) throws IOException {
		this.records = records;
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	/** The records of a data file: one a line, blank lines and lines starting with '#' left out. */
	public static List<byte[]> records(String file, Encoder encoder) throws Exception {
		Date start = new Date();
		List<byte[]> records = new ArrayList<byte[]>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				records.add(encoder.encode(line, start));
			}
		}
		return records;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The next record not yet handed out, or null after the last. */
	protected synchronized byte[] next() {
		return nextRecord < records.size() ? records.get(nextRecord++) : null;
	}

	/** Talks to one client until it goes or the stand-in stops. */
	protected abstract void talk(Socket socket) throws IOException;

	/** Serves on a background thread. */
	public FeedServer start() {
		Thread thread = new Thread(this::serve, getClass().getSimpleName());
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	/** Closes the server and every client connection. */
	public synchronized void stop() throws IOException {
		server.close();
		for (Socket client : clients) {
			client.close();
		}
	}

	protected void serve() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				synchronized (this) {
					clients.add(socket);
				}
				Thread thread = new Thread(() -> {
					try (Socket s = socket) {
						talk(s);
					} catch (IOException e) {
						// the client went, or the stand-in stopped
					}
				}, getClass().getSimpleName() + "-client");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}
}
