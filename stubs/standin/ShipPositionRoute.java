/*
 * STAND-IN: the ship position query of the ship service (宝船网) at typhoon.myships.com,
 * GET /ShipSynchServer/getShipsByMmsi?key=<key>&mmsi=<a,b,...>. It answers
 * {"result":[{"mmsi","lon","lat","time"}...]} with the ships of the data file
 * <data folder>/typhoon.myships.com/ShipSynchServer/getShipsByMmsi (the same form, every ship
 * the service knows) whose MMSI was asked; a request without a key is refused (401).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class ShipPositionRoute implements HttpStandIn.Route {

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		if (!"typhoon.myships.com".equals(request.host) || !"/ShipSynchServer/getShipsByMmsi".equals(request.path)) {
			return null;
		}
		String key = request.params.get("key");
		if (key == null || key.isEmpty()) {
			return new HttpStandIn.Response(401, "key required");
		}
		File file = standIn.findFile(request.host, request.path, Collections.<String, String>emptyMap());
		if (file == null) {
			return new HttpStandIn.Response(404, "no data for " + request.path);
		}
		List<String> asked = Arrays.asList(request.params.getOrDefault("mmsi", "").split(","));
		try {
			JSONArray ships = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("result");
			JSONArray result = new JSONArray();
			for (int i = 0; i < ships.length(); i++) {
				if (asked.contains(ships.getJSONObject(i).getString("mmsi"))) {
					result.put(ships.getJSONObject(i));
				}
			}
			return new HttpStandIn.Response(200, new JSONObject().put("result", result).toString());
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
