/*
 * STAND-IN: the CBOS web service (cbos.CbosWebService of J5: getCbosBoat1, getPlanMessageToGis,
 * getTallyCtnUnitToGis), at whatever address the caller names. It is not CBOS: it answers from
 * the tab-separated files <data folder>/cbos/<operation>.tsv, whose first line holds the column
 * names and each further line one row.
 *
 * The request is a SOAP call in the namespace http://service.cbos.nbport.com/ with the arguments
 * as arg0, arg1...; getTallyCtnUnitToGis(start, end) answers only the rows whose TALLY_TIME lies
 * in [start, end) (texts compared as "yyyy-MM-dd HH:mm[:ss]"); a TALLY_TIME written as a number is
 * that many seconds from the stand-in's start, as a live service would stamp it. The answer is
 * Body/<operation>Response/<operation>Return holding one row element per row (the column names
 * first), each with one cell element per value.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dom4j.Element;

public class CbosRoute implements HttpStandIn.Route {

	static final String NAMESPACE = "http://service.cbos.nbport.com/";
	static final String WINDOW_COLUMN = "TALLY_TIME";

	@Override
	public HttpStandIn.Response handle(HttpStandIn.Request request, HttpStandIn standIn) throws IOException {
		Element call = SoapEnvelope.call(request);
		if (call == null || !NAMESPACE.equals(call.getNamespaceURI())) {
			return null;
		}
		File file = new File(new File(standIn.getDataDir(), "cbos"), call.getName() + ".tsv");
		if (!file.isFile()) {
			return new HttpStandIn.Response(404, "no data for " + call.getName());
		}
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		List<String> columns = Arrays.asList(lines.get(0).split("\t", -1));
		int window = call.getName().equals("getTallyCtnUnitToGis") ? columns.indexOf(WINDOW_COLUMN) : -1;
		String start = SoapEnvelope.arg(call, 0);
		String end = SoapEnvelope.arg(call, 1);

		Element rows = SoapEnvelope.answer(call).addElement(call.getName() + "Return");
		for (int i = 0; i < lines.size(); i++) {
			String[] cells = lines.get(i).split("\t", -1);
			if (i > 0 && window >= 0 && cells[window].matches("-?\\d+")) {
				cells[window] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(standIn.getStarted() + Long.parseLong(cells[window]) * 1000));
			}
			if (lines.get(i).isEmpty() || i > 0 && window >= 0 && (cells[window].compareTo(start) < 0 || cells[window].compareTo(end) >= 0)) {
				continue;
			}
			Element row = rows.addElement("row");
			for (String cell : cells) {
				row.addElement("cell").setText(cell);
			}
		}
		return SoapEnvelope.response(rows.getParent(), "UTF-8");
	}
}
