/*
 * Reads a camera platform's web interface over HTTP: it logs in with the username and the
 * uppercase MD5 hex of the password in the URL, keeps one session cookie, and reads server
 * settings, a region tree and each region's camera attributes. Every request goes through get(),
 * which calls login() first. login() logs in again only when more than ten minutes have passed
 * since the last successful login. In the region tree every node becomes a REGION, and ids of the
 * form "prefix_number" are cut down to the number.
 */
package com.zenbetia.nbport.camera;

import com.zenbetia.exception.EcityException;
import com.zenbetia.nbport.camera.define.CAMERA_ATT;
import com.zenbetia.nbport.camera.define.CAMERA_SYSCFG;
import com.zenbetia.nbport.camera.define.REGION;
import com.zenbetia.util.MD5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class CameraInterface_bak
{

	/**
	 * Zero forces a login on the first request. It is set only after a successful login, so
	 * failures retry on the next request.
	 */
	private long _lastLogTime = 0;
	/**
	 * Holds only the "name=value" part of the session cookie, which get() sends as the Cookie
	 * header. It stays null if no cookie was ever received.
	 */
	private String _sessionId=null;

	private String serverIp="203.0.113.18";
	private String user="user";
	private String password="<password>";

	
	/**
	 * The constructor rebuilds these from the given host and port. The URLs ending in "=" expect
	 * an id appended directly.
	 */
	private String camSrvCfgUrl = "http://203.0.113.18/preview!fetchPtzServer.action";
	private String treeUrl = "http://203.0.113.18/preview!getPreviewTree.action";
	private String subRegionAndCameraUrl = "http://203.0.113.18/preview!getSubRegionAndCamera.action?regionId=";
	private String camParamsUrl ="http://203.0.113.18/preview!getCameraInfoForPreview.action?cameraId=";
	
	/**
	 * A port other than 80 is added to the host, so ("cam", 8080) gives "cam:8080". The password
	 * is kept as uppercase MD5 hex because it is sent as such in the login query.
	 */
	public CameraInterface_bak(String serverIp,int port,String user,String password){
		if(port==80){
			this.serverIp=serverIp;	
		}else{
			this.serverIp=serverIp+":"+port;
		}
		this.user = user;
		this.password = MD5.GetMD5Code(password).toUpperCase();
		
		this.camSrvCfgUrl = "http://"+this.serverIp+"/preview!fetchPtzServer.action";
		this.treeUrl = "http://"+this.serverIp+"/preview!getPreviewTree.action";
		this.subRegionAndCameraUrl = "http://"+this.serverIp+"/preview!getSubRegionAndCamera.action?regionId=";
		this.camParamsUrl = "http://"+this.serverIp+"/preview!getCameraInfoForPreview.action?cameraId=";
		
	}
	
	/**
	 * Needs at least five semicolon-separated fields. "h;7302;1;op;5" gives host "h", port 7302,
	 * priority 1, user "op" and id 5. Extra fields are ignored.
	 */
	public CAMERA_SYSCFG getCameraSysCfg() throws Exception{
		CAMERA_SYSCFG syscfg = new CAMERA_SYSCFG();
		
		String result = this.get(camSrvCfgUrl);
		if(result.length()==0){throw new EcityException("获取服务器参数失败");}
		
		String[] arr =result.split(";");
		if(arr.length<5){
			throw new EcityException("获取服务器参数失败:"+result);
		}
		
		syscfg.SERVERIP =arr[0];
		syscfg.SERVERPORT=Integer.valueOf(arr[1]);
		syscfg.PRIORITY=Integer.valueOf(arr[2]);
		syscfg.USERNAME=arr[3];
		syscfg.USERID = Integer.valueOf(arr[4]);
		
		return syscfg;
	}

	/**
	 * The first array element is the root. Each of its children becomes a top region with parentid
	 * 0, and the whole subtree below it is built by getChildRegion().
	 */
	public List<REGION> getCameraRegion() throws Exception{
		List<REGION> regions = new ArrayList<REGION>();

		String result = this.get(this.treeUrl);
		if(result.length()==0){throw new EcityException("获取区域数据失败");}
		JSONArray jsonArray = new JSONArray(result);
		JSONObject jsonObject =jsonArray.getJSONObject(0);
		jsonArray = jsonObject.getJSONArray("children");
		for(int i=0;i<jsonArray.length();i++){
			JSONObject regionJson =	jsonArray.getJSONObject(i);
			
			REGION region = new REGION();
			String id = regionJson.getString("id");
			String text = regionJson.getString("text");
			
			// Ids look like "prefix_number", so "region_7" gives 7. An id without an underscore
			// throws ArrayIndexOutOfBoundsException.
			region.regionid = Integer.valueOf(id.split("_")[1]);
			region.name = text;
			region.parentid = 0;
			
			JSONArray children = regionJson.getJSONArray("children");
			getChildRegion(children,region);
			
			regions.add(region);
		}
		
		
		return regions;
	}
	
	/**
	 * Lists a region's cameras and sends one extra request per camera for its parameters. The
	 * parameters' cameraName replaces the list text. Every key is required, and one missing key
	 * aborts the whole list.
	 */
	public List<CAMERA_ATT> getCameraAtt(int regionId) throws Exception{
		List<CAMERA_ATT> cameras = new ArrayList<CAMERA_ATT>();
		
		String result = this.get(this.subRegionAndCameraUrl+regionId);
		if(result.length()==0){throw new EcityException("获取区域数据失败");}
		JSONArray jsonArray = new JSONArray(result);
		for(int i=0;i<jsonArray.length();i++){
			JSONObject cameraJson =	jsonArray.getJSONObject(i);
			
			CAMERA_ATT att = new CAMERA_ATT();
			String id = cameraJson.getString("id");
			String text = cameraJson.getString("text");
			
			att.regionid =regionId;
			att.CAMERAID = Integer.valueOf(id.split("_")[1]);
			att.CAMERANAME = text;			
			String params =this.get(this.camParamsUrl+att.CAMERAID);
			
			JSONArray paramsArray = new JSONArray(params);
			JSONObject paramsJson =paramsArray.getJSONObject(0);			
			att.CAMERAINDEXCODE = paramsJson.getString("cameraIndexCode");
			att.CAMERANAME = paramsJson.getString("cameraName");
			att.CASCADESERVERIP = paramsJson.getString("cascadeServerIp");
			att.CASCADESERVERPORT = paramsJson.getInt("cascadeServerPort");
			att.CASCADETYPE = paramsJson.getInt("cascadeType");
			att.CHANNELNUM = paramsJson.getInt("channelNum");
			att.CMSCASCADEID = paramsJson.getInt("cmsCascadeId");
			att.COMPANY = paramsJson.getInt("company");
			att.DECODETAG = paramsJson.getString("decodeTag");
			att.DEVICEID = paramsJson.getString("deviceId");
			att.DEVICEIP = paramsJson.getString("deviceIp");
			att.DEVICELSH = paramsJson.getInt("deviceLSH");
			att.DEVICEPORT = paramsJson.getInt("devicePort");
			att.DEVICETYPE = paramsJson.getInt("deviceType");
			att.ISUSECASCADE = paramsJson.getString("isUseCascade");
			att.ISUSESTREAMSERVER = paramsJson.getString("isUseStreamServer");
			att.LOCALRECORDPRI = paramsJson.getString("localRecordPri");
			att.MATRIXCODE = paramsJson.getString("matrixCode");
			att.MONITORID = paramsJson.getString("monitorId");
			att.PCODE = paramsJson.getString("pCode");
			att.PAGIP = paramsJson.getString("pagIp");
			att.PAGPORT = paramsJson.getInt("pagPort");
			att.PASSWORD = paramsJson.getString("password");
			att.PROTOCOLTYPE = paramsJson.getInt("protocolType");
			att.PTZPRI = paramsJson.getString("ptzPri");
			att.PTZSETPRI = paramsJson.getString("ptzSetPri");
			att.REASON = paramsJson.getString("reason");
			att.REGISTTYPE = paramsJson.getInt("registType");
			att.RESULT = paramsJson.getString("result");
			att.STREAMSERVERIP = paramsJson.getString("streamServerIp");
			att.STREAMSERVERPORT = paramsJson.getInt("streamServerPort");
			att.STREAMTYPE = paramsJson.getInt("streamType");
			att.THIRDPLATFORMPARAMS = paramsJson.getString("thirdPlatformParams");
			att.CAM_USER = paramsJson.getString("user");
			att.VIDEOINFOPRI = paramsJson.getString("videoInfoPri");
			att.VOICEDATATYPE = paramsJson.getInt("voiceDataType");
			cameras.add(att);
		}
		
	
		return cameras;
	}
	
	/**
	 * Every node, leaf or not, becomes a child REGION pointing to its parent's regionid, so
	 * cameras are not collected here. Every node must have a "children" array, even if empty, or a
	 * JSONException ends the tree load.
	 */
	private void getChildRegion(JSONArray nodes,REGION region) throws JSONException{
		for(int j =0 ;j<nodes.length();j++){
			JSONObject node =	nodes.getJSONObject(j);
			
			REGION childRegion = new REGION();
			String id = node.getString("id");
			String text = node.getString("text");
			
			childRegion.regionid = Integer.valueOf(id.split("_")[1]);
			childRegion.name = text;
			childRegion.parentid = region.regionid;
			
			JSONArray children = node.getJSONArray("children");
			getChildRegion(children,childRegion);
			region.childrens.add(childRegion);
		}
	}
	
	/**
	 * Logs in first if the session may have expired, then joins the reply lines without
	 * separators. An empty body yields "", which callers treat as failure.
	 */
	private String get(String queryUrl) throws Exception{
		
		this.login();
		
		URL url = new URL(queryUrl);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("GET");
		con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/6.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; .NET4.0C; .NET4.0E; Media Center PC 6.0; InfoPath.3)");
		con.setRequestProperty("Referer", "http://"+this.serverIp+"/license!getExpireDateOfDays.action");
		con.setRequestProperty("Charset", "UTF-8");
		 
		
		if(this._sessionId!=null){
			con.setRequestProperty("Cookie", _sessionId);
		}
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(),"utf-8"));
		String result = "";
		String line;
		while((line=reader.readLine())!=null){
			result+=line;
		}
		reader.close();
		return result;
	}

    private void login() throws Exception{
	long now = System.currentTimeMillis();
	// Integer seconds: the elapsed time must exceed 600 s, so 600.9 s does not trigger a login.
	if((now -_lastLogTime)/1000>10*60){
	    this.loginTokenServer();
	    _lastLogTime=now;
	}
    }
    
	public void loginTokenServer() throws Exception{
		try{
			// The credentials go in the query string. The cmsUrl parameter repeats the referer
			// address in percent-encoded form.
			String loginUrl = "http://"+this.serverIp+"/login!ajaxLogin.action?userName="+this.user+"&userPwd="+this.password+"&cmsUrl=http%3A%2F%2F"+serverIp+"%2Flicense!getExpireDateOfDays.action";
			URL url = new URL(loginUrl);
			HttpURLConnection con =(HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("GET");
			con.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/6.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; .NET4.0C; .NET4.0E; Media Center PC 6.0; InfoPath.3)" );
			con.setRequestProperty("Referer", "http://"+this.serverIp+"/license!getExpireDateOfDays.action");
			con.connect();
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			
			String result ="";
			String line;
			while((line=reader.readLine())!=null){
				result+=line;
			}
			reader.close();
			
			// The JDK returns only one value here when the server sends several Set-Cookie
			// headers. If none is sent, the previous session cookie stays in use.
			String cookie =con.getHeaderField("Set-Cookie");		
			if(cookie!=null){
				// Keeps the part before the first ";", so "S=abc; Path=/" gives "S=abc". A cookie
				// with no ";" makes substring throw, which is reported as a login failure.
				_sessionId = cookie.substring(0, cookie.indexOf(";"));
				System.out.println("建立会话");
			}
			con.disconnect();
			
			// Success only requires a "0" somewhere in the reply. The session cookie is stored
			// before this check, even when the login is rejected.
			if(!result.toLowerCase().contains("0")){
				throw new Exception(result);
			}
			
			System.out.println("登录成功");
		}catch(Exception e){
			System.out.println("登录失败:"+e.getMessage());
			throw new Exception("登录失败:"+e.getMessage());
		}
		
		
	}
}
