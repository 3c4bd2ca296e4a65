/*
 * Calls a SOAP web service over HTTP and returns the string payload of its reply, optionally
 * parsed as JSON. getStringData is the single path for every call. getSoap fills a fixed envelope
 * template with the six arguments in order, getPostValue POSTs that envelope to the URL fixed at
 * construction, and getValue extracts the text of the first element inside the reply's Body.
 * Instances hold only the URL, so one instance can serve any number of calls.
 */
package com.zenbetia.nbport.tools.statistics.core;

import com.zenbetia.exception.EcityException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

public class callEDIESBPub {
	
	private String server;
	public callEDIESBPub(String server) {
		this.server=server;
	}
	public String getStringData(String fromNode,String toNode,String esbID,String applyData,String userID,String password) throws Exception{
		// Argument order matters: fromNode, toNode, esbID, applyData, userID and password become
		// arg0 to arg5 of the envelope.
		return getValue(getPostValue(server,getSoap(fromNode,toNode,esbID,applyData,userID,password)));
	}
	public JSONObject getJSONData(String fromNode,String toNode,String esbID,String applyData,String userID,String password)  throws Exception{
		// The payload must be JSON object text; a parse failure propagates as an exception.
		return new JSONObject(getStringData(fromNode,toNode,esbID,applyData,userID,password));
	}
	public JSONArray getJSONArrayData(String fromNode,String toNode,String esbID,String applyData,String userID,String password)  throws Exception{
		return new JSONArray(getStringData(fromNode,toNode,esbID,applyData,userID,password));
	}
	private String getPostValue(String serverUrl,String postData) throws EcityException{
		String result = ""; // 返回的结果
        BufferedReader in = null; // 读取响应输入流
        
        try {
            // 发送POST请求
            URL url = new URL(serverUrl );
            HttpURLConnection  con=(HttpURLConnection)url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("content-type", "text/xml;charset=UTF-8");
            con.setRequestProperty("SOAPAction", "");
            con.setUseCaches(false);
           
            con.setDoInput(true);
            // Waits at most 20 seconds to connect and 5 minutes for each read; exceeding either
            // ends in the EcityException below.
            con.setConnectTimeout(20000);
            con.setReadTimeout(300000);
            OutputStream os = con.getOutputStream();
            // The envelope is sent as UTF-8 bytes, matching the charset declared in the content
            // type.
            os.write(postData.getBytes("UTF-8"));
            os.close();
            in = new BufferedReader(
                    new InputStreamReader(con.getInputStream(),"UTF-8"));
            String line;
            // readLine strips line terminators and the lines are joined with nothing between them,
            // so a multi-line reply arrives as one line and any newlines inside text values are
            // lost.
            while ((line = in.readLine()) != null) {
                result += line;
            }
            in.close();
            return result;
        } catch (Exception e) {
        
            // Any failure, including an HTTP error status for which getInputStream throws, is
            // rethrown as EcityException carrying only the original message.
            throw new EcityException("网络请求失败:"+e.getMessage());
        } 

	}
	private String getValue(String soap) throws Exception{
		StringReader read = new StringReader(soap);
		InputSource source = new InputSource(read);
		SAXBuilder sb = new SAXBuilder();
		// 不解析外部实体和外部DTD
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = sb.build(source);
		Element root = doc.getRootElement();
		// Body is looked up in the envelope's own namespace, so an element named Body in another
		// namespace is not found.
		Element body = root.getChild("Body",root.getNamespace());
		if (body!=null&&body.getChildren().size()>0) {
			Element response = (Element)body.getChildren().get(0);
			if (response!=null&&response.getChildren().size()>0) {
				// Takes the first child of the first Body child, for example the return element
				// inside the response wrapper, and returns its full text content, including the
				// text of any nested elements.
				return ((Element)response.getChildren().get(0)).getValue();
			}
		}
		// Reached when Body is missing or empty or its first child has no children; the whole raw
		// reply goes into the message.
		throw new Exception("返回格式错误:"+soap);
	}
	private String doc2String(Document doc) throws Exception {

		// Pretty formatting adds indentation and newlines between elements but leaves text content
		// as it is.
		Format format = Format.getPrettyFormat();

		// 设置xml的字符集编码
		format.setEncoding("UTF-8");

		// 创建XMLOutputter对象,为其指定生成格式
		XMLOutputter xmlout = new XMLOutputter(format);

		// 取得doc的ByteArrayOutputStream格式数据
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		// 调用output(doc，OutputStream)来进行操作
		xmlout.output(doc, bo);

		// 返回xml字符串
		return bo.toString("UTF-8");
	}
	/**
	 * getSoap replaces each "?" placeholder; the template is parsed again on every call, so
	 * requests share no document state.
	 */
	private String getSoapTemp(){
		return  "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ser=\"http://service.ediesb.nbport.com/\">\n"+
			"   <soapenv:Header/>\n"+
			"   <soapenv:Body>\n"+
			"      <ser:callEDIESBPub>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg0>?</ser:arg0>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg1>?</ser:arg1>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg2>?</ser:arg2>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg3>?</ser:arg3>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg4>?</ser:arg4>\n"+
			"         <!--Optional:-->\n"+
			"         <ser:arg5>?</ser:arg5>\n"+
			"      </ser:callEDIESBPub>\n"+
			"   </soapenv:Body>\n"+
			"</soapenv:Envelope>";
	}
	private String getSoap(String arg0,String arg1,String arg2,String arg3,String arg4,String arg5) throws Exception{
		SAXBuilder sb = new SAXBuilder();
		Document doc = sb.build(new InputSource(new StringReader(getSoapTemp())));
		Element root = doc.getRootElement();
		Element body = root.getChild("Body",root.getNamespace());
		// The template always contains a Body holding the call element, so this branch runs for
		// every request.
		if (body!=null&&body.getChildren().size()>0) {
			Element call = (Element)body.getChildren().get(0);
			
			Element e0 =call.getChild("arg0", call.getNamespace());
			// setText stores plain text and the outputter escapes characters such as & and < when
			// serializing, so applyData may carry any JSON text.
			e0.setText(arg0);
			Element e1=call.getChild("arg1", call.getNamespace());
			e1.setText(arg1);
			Element e2=call.getChild("arg2", call.getNamespace());
			e2.setText(arg2);
			Element e3=call.getChild("arg3", call.getNamespace());
			e3.setText(arg3);
			Element e4=call.getChild("arg4", call.getNamespace());
			e4.setText(arg4);
			Element e5=call.getChild("arg5", call.getNamespace());
			e5.setText(arg5);
		}
		return doc2String(doc);
	}

}
