/*
 * STAND-IN: the accident-analysis (SGFX) service's realtime analysis, .../sgfx/realtimefx. It does
 * not analyse: it logs what it was asked (stdout and ASKED, one parameter map a request) and lets
 * the data file answer, as the weather query .../sgfx/weather is answered.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SgfxRoute implements HttpStandIn.Route {

	/** The parameters of every analysis asked for, in order. */
	public static final List<Map<String, String>> ASKED = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) {
		if (request.path.endsWith("/sgfx/realtimefx")) {
			ASKED.add(new LinkedHashMap<String, String>(request.params));
			System.out.println("SGFX 推演: 类型 " + request.params.get("type") + ", 储罐 " + request.params.get("sbid") + ", MSDS " + request.params.get("msdsid")
					+ ", 体积 " + request.params.get("volume") + ", 风向 " + request.params.get("windfrom") + ", 风速 " + request.params.get("windspeed"));
		}
		return null;
	}
}
