/*
 * STAND-IN: the outside HTTP hosts that the code names by fixed http:// addresses (the typhoon and
 * ship service, and the hosts later routes add). The programs reach it through the JVM's proxy
 * settings, -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. It is not any of those services:
 * it answers from the files of the data folder given at its start.
 *
 * Start: java -cp <class path> standin.HttpStandIn <port> <data folder>
 *
 * A request for http://<host>/<dirs>/<name>?<parameters> is answered, unless a route of ROUTES
 * takes it, with a file <data folder>/<host>/<dirs>/<name>@<k>=<v>&<k>=<v>: the one whose
 * parameters all stand in the request (query and form body), the most of them winning;
 * a file named <name> alone takes any parameters. No such file answers 404.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpStandIn {

	/** A handler for the requests of one host; null lets the next one, and then the files, answer. */
	public interface Route {
		Response handle(Request request, HttpStandIn standIn) throws IOException;
	}

	/** The routes that need more than a file lookup, in the order they are asked. */
	static final List<Route> ROUTES = new ArrayList<Route>(Arrays.<Route>asList(
			new EsbRoute(),
			new CbosRoute(),
			new ShipPositionRoute(),
			new LogisticsRoute(),
			new CameraPlatformRoute(),
			new HseWebRoute(),
			new SgfxRoute(),
			new XtmsRoute()));

	public static class Request {
		public String method;
		public String host;
		public String path;
		public String query = "";
		public final Map<String, String> headers = new LinkedHashMap<String, String>();
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public String body = "";

		public String header(String name) {
			return headers.get(name.toLowerCase(Locale.ROOT));
		}

		/** The value of a cookie the request carries, or null. */
		public String cookie(String name) {
			String cookies = header("cookie");
			if (cookies != null) {
				for (String cookie : cookies.split(";")) {
					String[] pair = cookie.trim().split("=", 2);
					if (pair.length == 2 && pair[0].equals(name)) {
						return pair[1];
					}
				}
			}
			return null;
		}
	}

	public static class Response {
		public int status = 200;
		public String contentType;
		public final Map<String, String> headers = new LinkedHashMap<String, String>();
		public byte[] body;

		public Response(int status, String body) {
			this.status = status;
			this.body = body.getBytes(StandardCharsets.UTF_8);
		}
	}

	private final File dataDir;
	private final ServerSocket server;
	private final long started = System.currentTimeMillis();

	public HttpStandIn(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		HttpStandIn standIn = new HttpStandIn(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("HTTP stand-in on 127.0.0.1:" + standIn.getPort() + ", data " + standIn.getDataDir().getAbsolutePath());
		standIn.serve();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public File getDataDir() {
		return dataDir;
	}

	/** When the stand-in was made, in milliseconds: the origin of times that data files give as offsets. */
	public long getStarted() {
		return started;
	}

	/** Serves on a background thread. */
	public HttpStandIn start() {
		Thread thread = new Thread(this::serve, "http-stand-in");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() throws IOException {
		server.close();
	}

	private void serve() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread thread = new Thread(() -> answer(socket), "http-stand-in-request");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void answer(Socket socket) {
		try (Socket s = socket) {
			InputStream in = s.getInputStream();
			Request request = read(in);
			if (request == null) {
				return;
			}
			Response response = null;
			for (Route route : ROUTES) {
				response = route.handle(request, this);
				if (response != null) {
					break;
				}
			}
			if (response == null) {
				response = fromFile(request);
			}
			// The request log goes to stderr, apart from what a program in the same JVM prints.
			System.err.println(String.format("%s http://%s%s%s%s -> %d", request.method, request.host, request.path,
					request.query.isEmpty() ? "" : "?" + request.query, request.body.isEmpty() ? "" : " [" + request.body.length() + " bytes]", response.status));
			write(s.getOutputStream(), response);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The file answer of a request, or 404. */
	public Response fromFile(Request request) throws IOException {
		File file = findFile(request.host, request.path, request.params);
		if (file == null) {
			return new Response(404, "no data for " + request.path);
		}
		return new Response(200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/** The data file for a path and parameters, as the header says, or null. */
	public File findFile(String host, String path, Map<String, String> params) {
		File target = new File(new File(dataDir, host), path);
		File dir = target.getParentFile();
		String name = target.getName();
		File[] files = dir.listFiles();
		File best = null;
		int bestCount = -1;
		if (files != null) {
			for (File file : files) {
				String fileName = file.getName();
				if (!file.isFile() || !(fileName.equals(name) || fileName.startsWith(name + "@"))) {
					continue;
				}
				int count = 0;
				if (fileName.startsWith(name + "@")) {
					for (String pair : fileName.substring(name.length() + 1).split("&")) {
						String[] kv = pair.split("=", 2);
						if (kv.length == 2 && kv[1].equals(params.get(kv[0]))) {
							count++;
						} else {
							count = -1;
							break;
						}
					}
				}
				if (count > bestCount) {
					best = file;
					bestCount = count;
				}
			}
		}
		return best;
	}

	private static Request read(InputStream in) throws IOException {
		String line = readLine(in);
		if (line == null || line.isEmpty()) {
			return null;
		}
		Request request = new Request();
		int first = line.indexOf(' ');
		int last = line.lastIndexOf(' ');
		request.method = line.substring(0, first);
		String uri = line.substring(first + 1, last > first ? last : line.length());
		for (String header; (header = readLine(in)) != null && !header.isEmpty();) {
			int colon = header.indexOf(':');
			request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
		}
		request.host = request.header("host");
		if (uri.startsWith("http://")) {
			int slash = uri.indexOf('/', 7);
			request.host = uri.substring(7, slash < 0 ? uri.length() : slash);
			uri = slash < 0 ? "/" : uri.substring(slash);
		}
		request.host = request.host.replaceFirst(":\\d+$", "");
		int mark = uri.indexOf('?');
		request.path = mark < 0 ? uri : uri.substring(0, mark);
		request.query = mark < 0 ? "" : uri.substring(mark + 1);
		byte[] body = readBody(in, request);
		request.body = new String(body, StandardCharsets.UTF_8);
		addParams(request.params, request.query);
		String type = request.header("content-type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			addParams(request.params, request.body);
		}
		return request;
	}

	/** Adds k=v pairs; a value that does not decode (raw JSON, say) is kept as sent. */
	public static void addParams(Map<String, String> params, String text) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] kv = pair.split("=", 2);
			params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return text;
		}
	}

	private static byte[] readBody(InputStream in, Request request) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		String length = request.header("content-length");
		if (length != null) {
			body.write(in.readNBytes(Integer.parseInt(length)));
		} else if ("chunked".equalsIgnoreCase(request.header("transfer-encoding"))) {
			for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0;) {
				body.write(in.readNBytes(size));
				readLine(in);
			}
			while (!readLine(in).isEmpty()) {
				// trailers
			}
		}
		return body.toByteArray();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != '\n';) {
			if (b < 0) {
				return line.size() == 0 ? null : line.toString("UTF-8");
			}
			if (b != '\r') {
				line.write(b);
			}
		}
		return line.toString("UTF-8");
	}

	private static void write(OutputStream out, Response response) throws IOException {
		String type = response.contentType;
		if (type == null) {
			String start = new String(response.body, 0, Math.min(1, response.body.length), StandardCharsets.UTF_8);
			type = start.equals("{") || start.equals("[") ? "application/json" : start.equals("<") ? "text/xml" : "text/plain";
			type += "; charset=UTF-8";
		}
		StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(response.status == 200 ? " OK" : " Error").append("\r\n");
		head.append("Content-Type: ").append(type).append("\r\n");
		head.append("Content-Length: ").append(response.body.length).append("\r\n");
		for (Map.Entry<String, String> header : response.headers.entrySet()) {
			head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		}
		head.append("Connection: close\r\n\r\n");
		out.write(head.toString().getBytes(StandardCharsets.UTF_8));
		out.write(response.body);
		out.flush();
	}
}
