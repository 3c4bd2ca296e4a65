/*
 * STAND-IN: the camera video-preview platform that camera.CameraInterface logs in to and reads
 * (loginAction!login.action, previewAction!...), as a route of HttpStandIn. It is not that
 * platform: it takes the hosts whose data folder holds a file loginAction!login.action, whose
 * lines user=password are the accounts.
 *
 * A login (parameters username and password) passes when the password sent is the MD5 (hex) of
 * the user's password; it then sets a session cookie. Every other page of the host is answered
 * from the data files, as HttpStandIn does, but only to a request carrying a session cookie this
 * route set for that host; without one it is refused with 401.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.HttpStandIn.Request;
import standin.HttpStandIn.Response;

public class CameraPlatformRoute implements HttpStandIn.Route {

	private static final String LOGIN = "/loginAction!login.action";
	private static final String COOKIE = "JSESSIONID";

	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	@Override
	public Response handle(Request request, HttpStandIn standIn) throws IOException {
		File accounts = new File(new File(standIn.getDataDir(), request.host), LOGIN);
		if (!accounts.isFile()) {
			return null;
		}
		if (!request.path.equals(LOGIN)) {
			String session = request.cookie(COOKIE);
			return session != null && sessions.contains(request.host + " " + session) ? standIn.fromFile(request) : new Response(401, "not logged in");
		}
		String user = request.params.get("username");
		String sent = request.params.get("password");
		for (String line : Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8)) {
			String[] account = line.split("=", 2);
			if (account.length == 2 && account[0].equals(user) && md5(account[1]).equalsIgnoreCase(sent)) {
				String session = UUID.randomUUID().toString();
				sessions.add(request.host + " " + session);
				Response response = new Response(200, "{\"success\":true,\"code\":0}");
				response.headers.put("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
				return response;
			}
		}
		return new Response(401, "wrong user or password");
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
