/*
 * STAND-IN: the weather station server that pushes wind and visibility readings as text lines
 * (qx.QXMain, AllMain qx). It is not that server: it checks the login line
 * $LOGIN,<user>,<password> against the user and password given at its start, answers
 * $ACKLOGIN,1 (else $ACKLOGIN,0 and closes), then sends the lines of the data file given at its
 * start, in the same write as the answer, and closes the connection.
 *
 * Start: java -cp <class path> standin.WeatherLineServer <port> <user> <password> <data file>
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WeatherLineServer extends FeedServer {

	private final String login;
	private final File dataFile;

	public WeatherLineServer(int port, String user, String password, File dataFile) throws IOException {
		super(port, null);
		this.login = "$LOGIN," + user + "," + password;
		this.dataFile = dataFile;
	}

	public static void main(String[] args) throws IOException {
		WeatherLineServer server = new WeatherLineServer(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
		System.out.println("weather line server on 127.0.0.1:" + server.getPort() + ", data " + server.dataFile.getAbsolutePath());
		server.serve();
	}

	@Override
	public WeatherLineServer start() {
		super.start();
		return this;
	}

	/** Each client gets the whole file. The wire is the platform charset, as the client's; the data file is UTF-8. */
	@Override
	protected void talk(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		PrintWriter out = new PrintWriter(socket.getOutputStream());
		String line = in.readLine();
		if (!login.equals(line)) {
			System.out.println("login refused: " + line);
			out.println("$ACKLOGIN,0");
			out.flush();
			return;
		}
		out.println("$ACKLOGIN,1");
		int count = 0;
		for (String data : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			out.println(data);
			count++;
		}
		out.flush();
		System.out.println("login accepted, " + count + " lines sent");
	}
}
