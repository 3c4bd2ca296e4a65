/*
 * Queries a planning service through one SOAP operation, callEDIESB, whose envelope carries a
 * fixed client tag, an operation key, colon-joined arguments and interface credentials. Each
 * public query picks its key, joins its arguments with ':' and passes them to
 * getPlanSysInfoFromEDI. That method builds the envelope, sends it with post to the URL given to
 * the constructor, and hands the reply to getJSONString, which cuts out the return element's text
 * and decodes character references with hex2String. Network and parse failures reach callers as
 * EcityException.
 */
package com.zenbetia.nbport.tools.htly;

import com.zenbetia.exception.EcityException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONObject;

public class PlanFromPlanSys {

	/**
	 * Runs one rail-agency plan query for a single timestamp and prints the JSON only when its
	 * success field is true; a false flag, a missing field or any other failure is only printed as
	 * a stack trace.
	 */
	public static void main(String[] args) {
		try {
			
			//service.SrpmGisService 为老的计划系统接口
			String serverUrl = "http://203.0.113.22:8088/com.nbport.web.srpm.service.SrpmGisService";

			 //service.EDIESBService 为新的接口
			serverUrl = "http://203.0.113.56:8888/com.nbport.ediesb.service.EDIESBService";
			String result = "";
			PlanFromPlanSys plan = new PlanFromPlanSys(serverUrl);;
			//铁代计划，返回的 success 为 false 表示查询失败
			 result = plan.getPlanInfoForTD("20151104000000", "20151104000000");
			 JSONObject jsonObject = new JSONObject(result);
			 if(!jsonObject.getBoolean("success")){
				 throw new EcityException("从计划系统查询铁代计划失败!");
			 }
			
			 System.out.println(result);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	private String serverUrl= "http://203.0.113.22:8088/com.nbport.web.srpm.service.SrpmGisService";
	public PlanFromPlanSys(String serverUrl) {
		super();
		this.serverUrl = serverUrl;
	}
	
	/**
	 * Fills arg0 to arg4 in a fixed order: client tag, operation key, colon-joined data, user id,
	 * password; each value is appended verbatim between its tags.
	 */
	private String getPlanSysInfoFromEDI(String esbID,String  applyData) throws EcityException{
		
			 //传递客户端标准，GIS传入：GIS
			 String fromNode="GIS";
			 //传递接口用户名
			 String userId="YOUR_USER_ID";
			 //传递接口密码
			 String password="YOUR_PASSWORD";
		StringBuilder param = new StringBuilder();
		
		param.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		param.append("<s:Body><callEDIESB xmlns=\"http://service.ediesb.harbor.example/\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
		param.append("<arg0>");
		param.append(fromNode);
		param.append("</arg0>");
		//第二个参数为ESB接口标识
		param.append("<arg1>");
		param.append(esbID);
		param.append("</arg1>");
		//第三个参数值是一个字符串，以:号作为分割，表示多个参数的传递
		param.append("<arg2>");
		param.append(applyData);
		param.append("</arg2>");
		
		param.append("<arg3>");
		param.append(userId);
		param.append("</arg3>");
		
		param.append("<arg4>");
		param.append(password);
		param.append("</arg4>");
		
		param.append("</callEDIESB></s:Body></s:Envelope>");
		
		String postData = param.toString();
		String result = post(this.serverUrl, postData);
		result = getJSONString(result);
		return result;
	}

	/**
	 * Joins the times as start:end, e.g. "20151104000000:20151104000000", and sends them under the
	 * key planinfoForDaily.
	 */
	public String getPlanInfoForDaily(String startTime,String endTime)throws EcityException{
		String result = "";
		String esbID="planinfoForDaily";
		result = getPlanSysInfoFromEDI(esbID,startTime+":"+endTime);
		

		return result;
	}
	
	public String getPlanInfoForTD(String startTime,String endTime)throws EcityException{
		String result = "";
		String esbID="planinfoForTD";
		result = getPlanSysInfoFromEDI(esbID,startTime+":"+endTime);
		
		return result;
	}
	
	/**
	 * An empty argument still keeps its slot, so ("A", "", "") is sent as "A::" under
	 * OnRailInfoForGis.
	 */
	public String getOnRailInfo(String ydh,String xh,String cph)throws EcityException{
		String result = "";
		String esbID="OnRailInfoForGis";
		result = getPlanSysInfoFromEDI(esbID,ydh+":"+xh+":"+cph);
	
		return result;
	}
	
	/**
	 * Sends one colon-joined string in the order xh, fsdd, traincode, cc, hcgkmt under the key
	 * ctnOperationInfo.
	 */
	public String getOperationInfo(String xh,String fsdd,String traincode,String cc,String hcgkmt)throws EcityException{
		String result = "";
		String esbID="ctnOperationInfo";
		result = getPlanSysInfoFromEDI(esbID,xh+":"+fsdd+":"+traincode+":"+cc+":"+hcgkmt);
	
		return result;
	}
	
	
	
	/***
	 * 从SOAP响应中取出 return 节点的 json 字符串
	 * 调用程序中可用 new JSONArray(result) 将其转换成JSONArray
	 * @param result
	 * @return
	 * @throws EcityException
	 */
	private  String getJSONString(String result) throws EcityException{
		try{
			
			// Line breaks and the soap: and ns1: prefixes are removed so that the element can be
			// found by a plain search for "<return".
			result = result.replaceAll("(\r\n|\r|\n|\n\r)","");
			result = result.replace("<soap:","<");
			result = result.replace("</soap:","</");
	
			result = result.replace("<ns1:","<");
			result = result.replace("</ns1:","</");
			result = result.trim();
			// Keeps the text from "<return" up to "</return>", then drops everything through the
			// first '>', so "<return>{...}</return>" yields "{...}". If either tag is missing,
			// substring throws and the catch turns this into an EcityException.
			result = result.substring(result.indexOf("<return"),result.indexOf("</return>"));
			result = result.substring(result.indexOf(">")+1);
			result = result.replace("{totalProperty", "{\"totalProperty");
			result=hex2String(result);
			return result;
			
		}catch(Exception e){
			throw new EcityException("plan service parse json error:"+e.getMessage());
		}
	}
	
	
	/////////
	private  String hex2String(String sourceString){
		// Replaces each &#...; reference with its character, reading it as hexadecimal after a
		// leading x or X and as decimal otherwise, so &#x41; and &#65; both give A.
		Pattern pattern = Pattern.compile("&#.*?;");
		Matcher matcher = pattern.matcher(sourceString);
		while (matcher.find()) {
			String group = matcher.group();
			String hexcode=group.replaceAll("(&#|;)", "");
			int code=hexcode.startsWith("x")||hexcode.startsWith("X")?Integer.parseInt(hexcode.substring(1),16):Integer.parseInt(hexcode);
			sourceString = sourceString.replaceAll(group, (char)code+ "");
		}
		return sourceString;

	}
	/////////////////////////////
	private  String post(String serverUrl,String postData) throws EcityException{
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
		
		  // The body is written and closed before getInputStream is called; that call is what
		  // waits for and reads the reply.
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
			throw new EcityException("网络请求失败:"+e.getMessage());
		}
		
		return result;

	}

}
