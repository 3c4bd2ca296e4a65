/*
 * Performs one EDI ESB call as a SOAP request over HTTP and passes the reply text to the message
 * object. getMessage drives the path: getSoap fills a fixed envelope template with the message's
 * node, interface and parameter plus the stored user name and password, getPostValue posts it and
 * returns the response body, getValue extracts the payload string from the SOAP body, and the
 * message's init parses it. The agent keeps only its constructor settings between calls, so
 * BoatMain uses one instance for both jobs.
 */
package com.zenbetia.nbport.tools.sszz;

import com.zenbetia.exception.EcityException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

public class EdiServiceAgent {
	private String _serverUrl;
	private String _userName;
	private String _userPassWord;
	private Logger _logger;

	public EdiServiceAgent(Logger logger, String serverUrl, String userName,
			String userPassWord) {
		_logger = logger;
		_serverUrl = serverUrl;
		_userName = userName;
		_userPassWord = userPassWord;
	}

	/**
	 * 获得返回信息
	 * 
	 * @param em
	 *            请求消息，提供节点标号、接口标号和接口参数
	 * @return 获得返回数据内容
	 */
	public EdiMessage getMessage(EdiMessage em) {
		// Any failure along the chain, whether network, XML or JSON, is caught: its message goes
		// into msgDesc and the log, and em is returned in whatever state init had reached, so
		// callers learn of errors only from the returned object.
		try {
			em.init(getValue(getPostValue(_serverUrl, getSoap(
					em.getFromNode(), em.getEsbID(), em.getApplyData(),
					_userName, _userPassWord))));
		} catch (Exception ex) {
			String msg = ex.getMessage();
			em.setMsgDesc(msg);
			_logger.info(msg);
		}
		return em;
	}

	/**
	 * 获得反馈信息
	 * 
	 * @param serverUrl
	 *            http
	 * @param postData
	 *            请求报文
	 * @return 返回信息
	 * @throws EcityException
	 */
	private String getPostValue(String serverUrl, String postData)
			throws EcityException {
		// The response is built by joining lines without their line breaks, so any newline inside
		// the payload is lost before getValue parses it.
		String result = "";
		HttpURLConnection con = null;
		try {
			URL url = new URL(serverUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "text/xml");
			con.setRequestProperty("SOAPAction", "");
			con.setUseCaches(false);
			con.setDoInput(true);
			// 20 * 1000 ms gives 20 s to connect; 5 * 60 * 1000 ms gives 300 s to read the
			// response.
			con.setConnectTimeout(20 * 1000);
			con.setReadTimeout(5 * 60 * 1000);
			con.setRequestProperty("Charset", "UTF-8");
			OutputStream os = con.getOutputStream();
			os.write(postData.getBytes());
			os.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					con.getInputStream(), "utf-8"));
			String line = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			reader.close();
			return result;
		} catch (Exception e) {
			// Every I/O error is wrapped here, including the IOException that getInputStream
			// raises for HTTP error statuses; the connection is closed first.
			if (con != null) {
				con.disconnect();
			}
			throw new EcityException("网络请求失败:" + e.getMessage());
		}
	}

	/**
	 * 根据返回格式，获得返回结果
	 * 
	 * @param soap
	 * @return
	 * @throws Exception
	 */
	public String getValue(String soap) throws Exception {
		// The reply must be an Envelope whose Body holds a response element; the result is the
		// text of that element's first child.
		StringReader read = new StringReader(soap);
		InputSource source = new InputSource(read);
		SAXBuilder sb = new SAXBuilder();
		// 不解析外部实体
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = sb.build(source);
		Element root = doc.getRootElement();
		// Body is looked up in the root element's namespace, so it must share the Envelope's
		// namespace to be found.
		Element body = root.getChild("Body", root.getNamespace());
		if (body != null && body.getChildren().size() > 0) {
			Element response = (Element) body.getChildren().get(0);
			if (response != null && response.getChildren().size() > 0) {
				// JDOM's getValue joins all text of the element and its descendants, giving the
				// JSON string that the EdiMessage subclasses parse.
				return ((Element) response.getChildren().get(0)).getValue();
			}
		}
		// A missing Body, an empty Body or a response element with no children all end here, with
		// the whole reply in the message that getMessage stores in msgDesc.
		throw new Exception("返回格式错误:" + soap);
	}

	/**
	 * 将doc转换为字符串
	 * 
	 * @param doc
	 * @return
	 * @throws Exception
	 */
	private String doc2String(Document doc) throws Exception {
		// Pretty formatting indents the envelope and declares UTF-8; the outputter escapes special
		// characters such as & and < in the text set by getSoap.
		Format format = Format.getPrettyFormat();
		format.setEncoding("UTF-8");
		XMLOutputter xmlout = new XMLOutputter(format);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		xmlout.output(doc, bo);
		return bo.toString();
	}

	/*
	 * The soap template
	 */
	private String getSoapTemp() {
		// Each ? is a placeholder; getSoap locates the callEDIESB element as the first Body child
		// and the arg0 to arg4 elements in the ser namespace.
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ser=\"http://service.ediesb.nbport.com/\">\n"
				+ "   <soapenv:Header/>\n"
				+ "   <soapenv:Body>\n"
				+ "      <ser:callEDIESB>\n"
				+ "         <!--Optional:-->\n"
				+ "         <ser:arg0>?</ser:arg0>\n"
				+ "         <!--Optional:-->\n"
				+ "         <ser:arg1>?</ser:arg1>\n"
				+ "         <!--Optional:-->\n"
				+ "         <ser:arg2>?</ser:arg2>\n"
				+ "         <!--Optional:-->\n"
				+ "         <ser:arg3>?</ser:arg3>\n"
				+ "         <!--Optional:-->\n"
				+ "         <ser:arg4>?</ser:arg4>\n"
				+ "      </ser:callEDIESB>\n"
				+ "   </soapenv:Body>\n"
				+ "</soapenv:Envelope>";
	}

	/**
	 * 获得请求报文
	 * 
	 * @param arg0
	 *            表示调用的节点标号
	 * @param arg1
	 *            表示调用的接口标号
	 * @param arg2
	 *            接口参数
	 * @param arg3
	 *            Auth
	 * @param arg4
	 *            AuthPass
	 * @return 请求报文内容
	 */
	public String getSoap(String arg0, String arg1, String arg2, String arg3,
			String arg4) {
		// The template is parsed and rebuilt rather than string-replaced, so argument values are
		// escaped as XML text when written out.
		String model = getSoapTemp();
		try {
			StringReader read = new StringReader(model);
			InputSource source = new InputSource(read);
			SAXBuilder sb = new SAXBuilder();
			Document doc = sb.build(source);
			Element root = doc.getRootElement();
			Element body = root.getChild("Body", root.getNamespace());
			if (body != null && body.getChildren().size() > 0) {
				Element call = (Element) body.getChildren().get(0);
				// Fills arg0 to arg4 in order with node, interface, parameter, user name and
				// password.
				Element e = call.getChild("arg0", call.getNamespace());
				e.setText(arg0);
				e = call.getChild("arg1", call.getNamespace());
				e.setText(arg1);
				e = call.getChild("arg2", call.getNamespace());
				e.setText(arg2);
				e = call.getChild("arg3", call.getNamespace());
				e.setText(arg3);
				e = call.getChild("arg4", call.getNamespace());
				e.setText(arg4);
			}
			return doc2String(doc);
		} catch (Exception ex) {
			_logger.info(ex.getMessage());
		}
		// Reached only after an exception, which is logged; the unfilled template with its ?
		// placeholders is returned and getMessage still posts it.
		return model;
	}
}
