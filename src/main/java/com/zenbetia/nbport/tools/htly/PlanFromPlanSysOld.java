/*
 * Queries the older planning service, where each query is its own SOAP operation and each argument
 * sits in its own argN element instead of one colon-joined string. Each public method builds its
 * envelope, sends it through post to the URL given to the constructor, and runs the reply through
 * getJSONString, which takes the JSON inside the return element and decodes character references
 * with hex2String. post prints a network failure and returns the text read so far, usually empty.
 * Because no method declares a checked exception, parse failures reach callers as unchecked
 * exceptions.
 */
package com.zenbetia.nbport.tools.htly;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlanFromPlanSysOld {

	/**
	 * Calls the four queries in turn with sample arguments; the first exception stops the rest and
	 * is printed.
	 */
	public static void main(String[] args) {
		try {
			String serverUrl = "http://203.0.113.22:8088/com.nbport.web.srpm.service.SrpmGisService";
			PlanFromPlanSysOld plan = new PlanFromPlanSysOld(serverUrl);;
			String result = plan.getOperationInfo("HCLU2793327", "SEND", "FC0000001", "50401B", "BLCT");
			System.out.println(result);
			result = plan.getOnRailInfo("337735081750033", "", "");
			System.out.println(result);
			//日计划
			result = plan.getPlanInfoForDaily("20150915", "20150915");
			System.out.println(result);
			//铁代计划
			result = plan.getPlanInfoForTD("20150915", "20150915");
			System.out.println(result);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	
	/**
	 * Replaced by the constructor argument before any request is sent.
	 */
	private String serverUrl= "http://203.0.113.22:8088/com.nbport.web.srpm.service.SrpmGisService";
	public PlanFromPlanSysOld(String serverUrl) {
		super();
		this.serverUrl = serverUrl;
	}
	
	/**
	 * startTime and endTime go into arg0 and arg1 of a planinfoForDaily element; main passes
	 * 20150915 for both.
	 */
	public String getPlanInfoForDaily(String startTime,String endTime){
		StringBuilder param = new StringBuilder();
		param.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		param.append("<s:Body><planinfoForDaily xmlns=\"http://service.srpm.web.harbor.example/\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
		param.append("<arg0>");
		param.append(startTime);
		param.append("</arg0><arg1>");
		param.append(endTime);
		param.append("</arg1>");
		param.append("</planinfoForDaily></s:Body></s:Envelope>");
		
		String postData = param.toString();
		String result = post(this.serverUrl, postData);
		result = getJSONString(result);
		return result;
	}
	
	/**
	 * Same envelope shape as the daily query; only the body element name, planinfoForTD, selects
	 * the plan type.
	 */
	public String getPlanInfoForTD(String startTime,String endTime){
		StringBuilder param = new StringBuilder();
		param.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		param.append("<s:Body><planinfoForTD xmlns=\"http://service.srpm.web.harbor.example/\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
		param.append("<arg0>");
		param.append(startTime);
		param.append("</arg0><arg1>");
		param.append(endTime);
		param.append("</arg1>");
		param.append("</planinfoForTD></s:Body></s:Envelope>");
		
		String postData = param.toString();
		String result = post(this.serverUrl, postData);
		result = getJSONString(result);
		return result;
	}
	
	/**
	 * ydh, xh and cph fill arg0 to arg2; the empty strings that main passes still produce empty
	 * arg elements.
	 */
	public String getOnRailInfo(String ydh,String xh,String cph){
		StringBuilder param = new StringBuilder();
		param.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		param.append("<s:Body><OnRailInfoForGis xmlns=\"http://service.srpm.web.harbor.example/\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
		param.append("<arg0>");
		param.append(ydh);
		param.append("</arg0><arg1>");
		param.append(xh);
		param.append("</arg1><arg2>");
		param.append(cph);
		param.append("</arg2>");
		param.append("</OnRailInfoForGis></s:Body></s:Envelope>");
		
		String postData = param.toString();
		String result = post(this.serverUrl, postData);
		result = getJSONString(result);
		return result;
	}
	
	/**
	 * Each argument's position is carried only by its argN name: xh, fsdd, traincode, cc, hcgkmt
	 * map to arg0 to arg4.
	 */
	public String getOperationInfo(String xh,String fsdd,String traincode,String cc,String hcgkmt){
		StringBuilder param = new StringBuilder();
		param.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		param.append("<s:Body><ctnOperationInfo xmlns=\"http://service.srpm.web.harbor.example/\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
		param.append("<arg0>");
		param.append(xh);
		param.append("</arg0><arg1>");
		param.append(fsdd);
		param.append("</arg1><arg2>");
		param.append(traincode);
		param.append("</arg2><arg3>");
		param.append(cc);
		param.append("</arg3><arg4>");
		param.append(hcgkmt);
		param.append("</arg4>");
		param.append("</ctnOperationInfo></s:Body></s:Envelope>");
		
		String postData = param.toString();
		String result = post(this.serverUrl, postData);
		result = getJSONString(result);
		return result;
	}
	
	
	
	/***
	 * 从SOAP响应中取出 return 节点中的 json 字符串
	 * 调用程序中可用 new JSONArray(result) 将其转换成JSONArray
	 * @param result
	 * @return
	 */
	private String getJSONString(String result){
		// Line breaks and the soap: and ns1: prefixes are stripped so that the return element can
		// be found by plain text search.
		result = result.replaceAll("(\r\n|\r|\n|\n\r)","");
		result = result.replace("<soap:","<");
		result = result.replace("</soap:","</");

		result = result.replace("<ns1:","<");
		result = result.replace("</ns1:","</");
		result = result.trim();
		// When post returned an empty string, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException, which propagates to the caller.
		result = result.substring(result.indexOf("<return"),result.indexOf("</return>"));
		// Starts at the first '{' inside the element, so the payload must be a JSON object; with
		// no brace present, substring(-1) throws.
		result = result.substring(result.indexOf("{"));
		result = result.replace("{totalProperty", "{\"totalProperty");
		result=hex2String(result);
		return result;
	}
	
	
	/////////
	private String hex2String(String sourceString){
		// Prefixing '0' turns a hex reference body such as x41 into 0x41, which Integer.decode
		// reads as 65, the character A.
		Pattern pattern = Pattern.compile("&#.*?;");
		Matcher matcher = pattern.matcher(sourceString);
		while (matcher.find()) {
			String group = matcher.group();
			String hexcode=("0" + group.replaceAll("(&#|;)", ""));
			sourceString = sourceString.replaceAll(group, (char)Integer.decode(hexcode).intValue()+ "");
		}
		return sourceString;

	}
	/////////////////////////////
	private String post(String serverUrl,String postData){
		String result="";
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
		  con.setConnectTimeout(20 * 1000);
		  con.setReadTimeout(5 * 60 * 1000);
		  con.setRequestProperty("Charset", "UTF-8");
		
		  OutputStream os = con.getOutputStream();
		
		  os.write(postData.getBytes());
		  os.close();
		
		  BufferedReader reader = new BufferedReader(
		    new InputStreamReader(con.getInputStream(), "utf-8"));
		  String line;
		  while ((line = reader.readLine()) != null) {
		    result+=line;
		  }
		  reader.close();

		} catch (Exception e) {
			System.out.println("请求失败:"+e.getMessage());
		}
		
		return result;

	}

}
