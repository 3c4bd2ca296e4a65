/*
 * Gets an access token from the video platform's SDK web service with two calls on one port.
 * sdkLogin with the account returns a tgc, and applyToken exchanges that tgc for the token. Each
 * getToken call logs in afresh.
 */
package com.zenbetia.nbport2.tools.TempSenser;

import java.net.InetAddress;
import java.net.UnknownHostException;

import com.hikvision.ivms6.vms.ws.VmsSdkWebService;
import com.hikvision.ivms6.vms.ws.VmsSdkWebServicePortType;

/**
 * 视频管理平台WebService的访问令牌：账号登录(sdkLogin)取得tgc，再根据tgc获取Token(applyToken)
 */
public class Token {

	/**
	 * The account and password come from system properties and fall back to built-in defaults when
	 * the properties are unset.
	 */
	private String loginAccount = System.getProperty("Token.vms.user", "vms_user");
	private String password = System.getProperty("Token.vms.password", "<password>");

	public String getToken()
	{
		VmsSdkWebService myService = new VmsSdkWebService();
		VmsSdkWebServicePortType portType = myService.getVmsSdkWebServiceHttpSoap11Endpoint();
		// The WSDL location's host is sent as the server address, this machine's address as the
		// client, and an empty string as the last argument.
		String tgc = portType.sdkLogin(loginAccount, password, myService.getWSDLDocumentLocation().getHost(), getLocalIp(), "");
		return portType.applyToken(tgc);
	}

	private static String getLocalIp()
	{
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			// If the local host cannot be resolved, an empty client address is sent instead of
			// failing the login.
			return "";
		}
	}
}
