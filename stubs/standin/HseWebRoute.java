/*
 * STAND-IN: the HSE web system (its user login, the equipment register, the work-permit pages and
 * the file download), for every host whose data folder holds userController/accounts. It is not
 * that system: it checks the logins against the accounts file ("user password passwordHash" a
 * line), keeps the sessions it handed out (cookie JSESSIONID), and answers the pages from the data
 * files of the host as HttpStandIn does. Without a logged-in session a page answers 401, except the
 * permit bill page, which takes obj.userCode and the password hash obj.userPwd in its query;
 * common/downFile.do sends the file <host>/files/<downFilePath>.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HseWebRoute implements HttpStandIn.Route {

	/** Session id to the user logged in on it ("" before the login). */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		File hostDir = new File(standIn.getDataDir(), request.host);
		File accounts = new File(hostDir, "userController/accounts");
		if (!accounts.isFile() || request.path.startsWith("/ZNET-MAP/")) {
			return null;
		}
		String user = request.params.get("obj.userCode");
		String[] account = account(accounts, user);
		String session = request.cookie("JSESSIONID");
		if (request.path.equals("/userController/checkUserErrTimes.do")) {
			if (account == null) {
				return new HttpStandIn.Response(200, "用户不存在");
			}
			return withSession(new HttpStandIn.Response(200, "0"), newSession(""));
		}
		if (request.path.startsWith("/userController/")) {
			boolean passwordRight = account != null && account[1].equals(request.params.get("obj.userPwd"));
			if (!passwordRight) {
				return new HttpStandIn.Response(200, "用户名或密码错误");
			}
			if (!request.path.equals("/userController/login.do")) {
				return new HttpStandIn.Response(200, "1");
			}
			if (session != null && sessions.containsKey(session)) {
				sessions.put(session, user);
				return new HttpStandIn.Response(200, "success");
			}
			return withSession(new HttpStandIn.Response(200, "success"), newSession(user));
		}
		if (request.path.startsWith("/bill/")) {
			if (account == null || !account[2].equals(request.params.get("obj.userPwd"))) {
				return new HttpStandIn.Response(401, "未登录");
			}
			return standIn.fromFile(request);
		}
		if (session == null || sessions.getOrDefault(session, "").isEmpty()) {
			return new HttpStandIn.Response(401, "未登录");
		}
		if (request.path.equals("/common/downFile.do")) {
			File file = new File(hostDir, "files/" + request.params.get("downFilePath"));
			if (!file.isFile()) {
				return new HttpStandIn.Response(404, "文件不存在");
			}
			HttpStandIn.Response response = new HttpStandIn.Response(200, "");
			response.contentType = "application/octet-stream";
			response.body = Files.readAllBytes(file.toPath());
			return response;
		}
		return standIn.fromFile(request);
	}

	private String newSession(String user) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, user);
		return id;
	}

	private static HttpStandIn.Response withSession(HttpStandIn.Response response, String session) {
		response.headers.put("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
		return response;
	}

	/** The accounts file's line of the user, split in user, password and password hash, or null. */
	private static String[] account(File accounts, String user) throws IOException {
		List<String> lines = Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 3 && fields[0].equals(user)) {
				return fields;
			}
		}
		return null;
	}
}
