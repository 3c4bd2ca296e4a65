/*
 * Part of the HTTP stand-in (no outside host of its own): reads the call of a SOAP request and
 * writes the answer envelope, for the SOAP routes (EsbRoute, CbosRoute).
 */
package standin;

import java.io.IOException;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

final class SoapEnvelope {

	static final Namespace SOAP = Namespace.get("soap", "http://schemas.xmlsoap.org/soap/envelope/");

	private SoapEnvelope() {
	}

	/** The first element in the Body of the request's envelope (the called operation), or null. */
	static Element call(HttpStandIn.Request request) {
		if (!request.body.trim().startsWith("<")) {
			return null;
		}
		try {
			Element body = DocumentHelper.parseText(request.body.trim()).getRootElement().element("Body");
			return body == null || body.elements().isEmpty() ? null : body.elements().get(0);
		} catch (DocumentException e) {
			return null;
		}
	}

	/** The trimmed text of the call's argN, "" when it is absent. */
	static String arg(Element call, int n) {
		Element arg = call.element("arg" + n);
		return arg == null ? "" : arg.getTextTrim();
	}

	/** A new answer envelope; the returned element is Body/ns1:<operation>Response. */
	static Element answer(Element call) {
		Document document = DocumentHelper.createDocument();
		Element body = document.addElement(new QName("Envelope", SOAP)).addElement(new QName("Body", SOAP));
		return body.addElement(new QName(call.getName() + "Response", Namespace.get("ns1", call.getNamespaceURI())));
	}

	/** The answer as the body of a 200 response, written in the given encoding (US-ASCII writes other characters as &#n;). */
	static HttpStandIn.Response response(Element answer, String encoding) throws IOException {
		StringWriter text = new StringWriter();
		XMLWriter writer = new XMLWriter(text, new OutputFormat(null, false, encoding));
		writer.write(answer.getDocument());
		writer.flush();
		HttpStandIn.Response response = new HttpStandIn.Response(200, text.toString());
		response.contentType = "text/xml; charset=" + encoding;
		return response;
	}
}
