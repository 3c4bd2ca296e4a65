/*
 * STAND-IN: the port's EDI ESB, the SOAP operations callEDIESB (sszz.EdiServiceAgent of J7 and
 * J12, htly.PlanFromPlanSys of J10) and callEDIESBPub (statistics.core.callEDIESBPub of J11), at
 * whatever address the caller names. It is not the ESB: it answers from the data files
 * <data folder>/esb/<esbID>.json.
 *
 * callEDIESB carries arg1 = esbID and arg2 = the arguments joined by ':' ("::::B", "A,B::Z");
 * callEDIESBPub carries arg2 = esbID and arg3 = a JSON array of the arguments (["2026","05"]).
 * The data file of a service is a JSON object whose keys are the arguments joined by ':' (for
 * callEDIESB: arg2 as sent) and whose values are the text of the answer's return element. An
 * argument holding a comma list of codes asks for each code: the answers of the codes found are
 * joined (arrays of the same name appended to the first answer's). Nothing found answers 404.
 *
 * The answer is <soap:Envelope><soap:Body><ns1:<operation>Response><return>text</return>..., written
 * in US-ASCII, so characters beyond it come as decimal references (&#20013;).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dom4j.Element;

public class EsbRoute implements HttpStandIn.Route {

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		Element call = SoapEnvelope.call(request);
		if (call == null || !(call.getName().equals("callEDIESB") || call.getName().equals("callEDIESBPub"))) {
			return null;
		}
		try {
			String esbID;
			List<String> args = new ArrayList<String>();
			if (call.getName().equals("callEDIESB")) {
				esbID = SoapEnvelope.arg(call, 1);
				for (String arg : SoapEnvelope.arg(call, 2).split(":", -1)) {
					args.add(arg);
				}
			} else {
				esbID = SoapEnvelope.arg(call, 2);
				JSONArray applyData = new JSONArray(SoapEnvelope.arg(call, 3));
				for (int i = 0; i < applyData.length(); i++) {
					args.add(applyData.getString(i));
				}
			}
			File file = new File(new File(standIn.getDataDir(), "esb"), esbID + ".json");
			String text = file.isFile() ? answer(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), args) : null;
			if (text == null) {
				return new HttpStandIn.Response(404, "no data for " + esbID + " " + String.join(":", args));
			}
			Element answer = SoapEnvelope.answer(call);
			answer.addElement("return").setText(text);
			return SoapEnvelope.response(answer, "US-ASCII");
		} catch (JSONException e) {
			return new HttpStandIn.Response(500, e.getMessage());
		}
	}

	/** The answer text for the arguments, or null. */
	private static String answer(JSONObject data, List<String> args) throws JSONException {
		Object found = data.opt(String.join(":", args));
		for (int i = 0; found == null && i < args.size(); i++) {
			if (args.get(i).contains(",")) {
				List<String> one = new ArrayList<String>(args);
				for (String code : args.get(i).split(",")) {
					one.set(i, code.trim());
					found = join(found, data.opt(String.join(":", one)));
				}
			}
		}
		return found == null ? null : found.toString();
	}

	/** The first answer with every array of the second appended to the array of the same name. */
	private static Object join(Object first, Object second) throws JSONException {
		if (!(first instanceof JSONObject) || !(second instanceof JSONObject)) {
			return first == null ? second : first;
		}
		JSONObject joined = new JSONObject(first.toString());
		for (Iterator<?> names = ((JSONObject) second).keys(); names.hasNext();) {
			String name = (String) names.next();
			JSONArray more = ((JSONObject) second).optJSONArray(name);
			JSONArray to = joined.optJSONArray(name);
			for (int i = 0; more != null && to != null && i < more.length(); i++) {
				to.put(more.get(i));
			}
		}
		return joined;
	}
}
