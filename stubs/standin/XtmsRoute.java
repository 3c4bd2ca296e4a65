/*
 * STAND-IN: the XTMS dangerous-goods system (http://<host>/XTMS/...): its form login and the
 * abnormal-report and inspection-report searches. It is not that system: the login is checked
 * against the data file XTMS/accounts ("user password" a line) and hands out a session cookie; a
 * search needs that cookie, and answers {"total":n,"data":[...]} with the rows of the action's
 * data file ({"data":[...]}) whose time (report_time, inspection_time) lies between the asked
 * BeginTime and EndTime ("yyyy-MM-dd HH:mm:ss", empty for no bound), in time order, paged by
 * pageIndex and pageSize.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class XtmsRoute implements HttpStandIn.Route {

	private static final Map<String, String> TIME_KEYS = Map.of("/XTMS/WeixianpinAction.weixianping_abnormal_report_search.action", "report_time",
			"/XTMS/WeixianpinAction.weixianping_inspection_report_search.action", "inspection_time");

	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		File accounts = new File(standIn.getDataDir(), request.host + "/XTMS/accounts");
		if (!accounts.isFile()) {
			return null;
		}
		if (request.path.equals("/XTMS/Member.login_userCheck.action")) {
			String login = request.params.get("username") + " " + request.params.get("password");
			if (!Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8).stream().anyMatch(line -> line.trim().equals(login))) {
				return new HttpStandIn.Response(200, "{\"success\":false,\"msg\":\"用户名或密码错误\"}");
			}
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.add(session);
			HttpStandIn.Response response = new HttpStandIn.Response(200, "{\"success\":true}");
			response.headers.put("Set-Cookie", "JSESSIONID=" + session + "; Path=/XTMS");
			return response;
		}
		String timeKey = TIME_KEYS.get(request.path);
		if (timeKey == null) {
			return null;
		}
		if (!sessions.contains(String.valueOf(request.cookie("JSESSIONID")))) {
			return new HttpStandIn.Response(401, "未登录");
		}
		try {
			return new HttpStandIn.Response(200, search(request, standIn, timeKey));
		} catch (JSONException | NumberFormatException e) {
			return new HttpStandIn.Response(200, "{\"success\":false,\"msg\":" + JSONObject.quote(e.getMessage()) + "}");
		}
	}

	private static String search(HttpStandIn.Request request, HttpStandIn standIn, String timeKey) throws IOException, JSONException {
		JSONObject asked = new JSONArray(request.params.get("data")).getJSONObject(0);
		String begin = checkTime(asked.optString("BeginTime"));
		String end = checkTime(asked.optString("EndTime"));
		File file = standIn.findFile(request.host, request.path, request.params);
		JSONArray rows = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			String time = rows.getJSONObject(i).getString(timeKey);
			if ((begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
				found.add(rows.getJSONObject(i));
			}
		}
		found.sort((a, b) -> a.optString(timeKey).compareTo(b.optString(timeKey)));
		String size = request.params.getOrDefault("pageSize", "");
		int pageSize = size.isEmpty() ? found.size() : Integer.parseInt(size);
		String index = request.params.getOrDefault("pageIndex", "");
		int from = Math.min(found.size(), (index.isEmpty() ? 0 : Integer.parseInt(index)) * pageSize);
		return new JSONObject().put("total", found.size()).put("data", new JSONArray(found.subList(from, Math.min(found.size(), from + pageSize)))).toString();
	}

	private static String checkTime(String time) throws JSONException {
		if (!time.isEmpty() && !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
			throw new JSONException("时间格式不正确: " + time);
		}
		return time;
	}
}
