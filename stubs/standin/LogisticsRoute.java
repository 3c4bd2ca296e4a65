/*
 * STAND-IN: the port logistics REST service (.../logisticsRestService/<operation>?applyData={json})
 * that dataRepository.ctnOnPortSynch (getDangerousContainerOnSportGet) and ctnArchiveSynch
 * (getDangerousContainerArchiveGet) page through. It is not that service: it answers from the data
 * file named like the operation, <data folder>/<host>/<path>, a JSON array of containers in the
 * service's form. applyData asks for page (from 1) of pageSize containers; startTime and endTime,
 * when asked, keep the containers whose updateTime lies in [startTime, endTime). isMore is "Y"
 * while later pages hold containers.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class LogisticsRoute implements HttpStandIn.Route {

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		if (!request.path.contains("/logisticsRestService/") || !request.params.containsKey("applyData")) {
			return null;
		}
		File file = standIn.findFile(request.host, request.path, Collections.<String, String>emptyMap());
		if (file == null) {
			return null;
		}
		try {
			JSONObject apply = new JSONObject(request.params.get("applyData"));
			String start = apply.optString("startTime", null);
			String end = apply.optString("endTime", null);
			JSONArray all = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			JSONArray asked = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				String time = all.getJSONObject(i).getString("updateTime");
				if ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) < 0)) {
					asked.put(all.getJSONObject(i));
				}
			}
			int size = apply.getInt("pageSize");
			int from = (apply.getInt("page") - 1) * size;
			JSONArray page = new JSONArray();
			for (int i = Math.max(from, 0); i < Math.min(from + size, asked.length()); i++) {
				page.put(asked.get(i));
			}
			JSONObject result = new JSONObject().put("isMore", from + size < asked.length() ? "Y" : "N").put("dataList", page);
			return new HttpStandIn.Response(200, new JSONObject().put("msgDesc", "成功").put("result", result).toString());
		} catch (JSONException e) {
			return new HttpStandIn.Response(200, "{\"msgDesc\":\"参数错误: " + e.getMessage().replace("\"", "'") + "\"}");
		}
	}
}
