/*
 * Each call builds a SOAP 1.1 envelope, POSTs it to the given url, reads the whole answer as UTF-8
 * and flattens its rows into a String[][]. The three public methods differ only in the operation
 * name and the arguments they pass to call.
 */
package com.zenbetia.nbport.tools.cbos;

import com.zenbetia.exception.EcityException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;

/**
 * CBOS web service client. Each call posts a SOAP request naming the operation, with its
 * arguments as arg0, arg1, ...; the answer's Body holds <op>Response/<op>Return, whose child
 * elements are the rows and their children the cells. Row 0 holds the column names.
 */
public class CbosWebService {

	/**
	 * These prefixes are used only when writing the request. The answer is matched by namespace
	 * URI through QName, so whatever prefixes the server uses do not matter.
	 */
	private static final Namespace SOAP_ENV = Namespace.get("soapenv", "http://schemas.xmlsoap.org/soap/envelope/");
	private static final Namespace SERVICE = Namespace.get("ser", "http://service.cbos.nbport.com/");

	public CbosWebService() {
	}

	//大船信息
	public String[][] getCbosBoat1(String url) throws DocumentException, EcityException, IOException {
		return call(url, "getCbosBoat1");
	}

	//船舶计划
	public String[][] getPlanMessageToGis(String url) throws DocumentException, EcityException, IOException {
		return call(url, "getPlanMessageToGis");
	}

	//外理箱信息, startTime 至 endTime
	public String[][] getTallyCtnUnitToGis(String url, String startTime, String endTime) throws DocumentException, EcityException, IOException {
		return call(url, "getTallyCtnUnitToGis", startTime, endTime);
	}

	private String[][] call(String url, String operation, String... args) throws DocumentException, EcityException, IOException {
		Document request = DocumentHelper.createDocument();
		Element envelope = request.addElement(new QName("Envelope", SOAP_ENV));
		// Declaring the namespace on the envelope writes its xmlns once at the root instead of on
		// each ser element.
		envelope.addNamespace(SERVICE.getPrefix(), SERVICE.getURI());
		Element call = envelope.addElement(new QName("Body", SOAP_ENV)).addElement(new QName(operation, SERVICE));
		for (int i = 0; i < args.length; i++) {
			// Arguments are numbered by position, so getTallyCtnUnitToGis sends startTime as arg0
			// and endTime as arg1.
			call.addElement(new QName("arg" + i, SERVICE)).setText(args[i]);
		}

		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// The SOAPAction header is empty, so the operation is identified only by the element name
		// inside the Body.
		con.setRequestProperty("SOAPAction", "");
		OutputStream os = con.getOutputStream();
		// The request is written as UTF-8 bytes to match the charset declared in Content-Type.
		os.write(request.asXML().getBytes("UTF-8"));
		os.close();
		// A SOAP 1.1 fault comes with a non-200 status, so it ends here as an EcityException
		// before any parsing.
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new EcityException(String.format("CBOS服务 %s 返回 %d", operation, con.getResponseCode()));
		}
		InputStream in = con.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();

		SAXReader reader = new SAXReader();
		// Body is looked up by the SOAP envelope namespace URI, and it is null when the root is
		// not a SOAP 1.1 envelope.
		Element answer = reader.read(new StringReader(body.toString("UTF-8"))).getRootElement().element(new QName("Body", SOAP_ENV));
		// The Body must have a first child (the <op>Response), and that child must have its own
		// first child (the <op>Return). Only the first element at each level is read.
		if (answer == null || answer.elements().isEmpty() || answer.elements().get(0).elements().isEmpty()) {
			throw new EcityException("CBOS服务返回格式错误:" + operation);
		}
		// The Return's children are the rows, so an empty Return yields a zero-length array.
		List<Element> rows = answer.elements().get(0).elements().get(0).elements();
		String[][] datas = new String[rows.size()][];
		for (int i = 0; i < rows.size(); i++) {
			List<Element> cells = rows.get(i).elements();
			// Each row gets an array sized to its own cells, so rows can differ in length from row
			// 0's column names.
			datas[i] = new String[cells.size()];
			for (int j = 0; j < cells.size(); j++) {
				// getText returns "" for an empty cell, never null.
				datas[i][j] = cells.get(j).getText();
			}
		}
		return datas;
	}
}
