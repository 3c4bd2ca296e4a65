/*
 * Every request goes through open, which logs in first when no cookie is held or the last login is
 * more than 1140 s old, then attaches the cookie. postHttp writes a form body and decodes the page
 * as UTF-8. getFileStream returns the raw stream, which the caller reads and closes. All requests
 * of one instance share the cookie and login time.
 */
package com.zenbetia.nbport2.tools.hseTankSyn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HSE系统访问: logs in with the form of http://<serverIp>/userController/login.do and keeps the
 * session cookie for the later requests; logs in again after 1140 s, as the HSE pages expire.
 */
public class HseHttpClient {

	private String serverIp;
	private String loginName;
	private String loginPassword;
	private String cookie = null;
	private long lastLoginTime = 0;

	public HseHttpClient(String serverIp, String loginName, String loginPassword) {
		this.serverIp = serverIp;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
	}

	/** POSTs the form body with the session cookie; returns the page. */
	public String postHttp(String url, String params) throws IOException {
		HttpURLConnection con = open(url);
		con.setRequestMethod("POST");
		write(con, params);
		return new String(read(con.getInputStream()), "UTF-8");
	}

	/** GETs a file with the session cookie. */
	public InputStream getFileStream(String url) throws UnsupportedEncodingException {
		try {
			return open(url).getInputStream();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		// The seconds use integer division, so 1140999 ms gives 1140 and keeps the session, while
		// 1141000 ms gives 1141 and logs in again.
		if (cookie == null || (System.currentTimeMillis() - lastLoginTime) / 1000 > 1140) {
			login();
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// Only the name=value part saved by login is sent as the cookie.
		con.setRequestProperty("Cookie", cookie);
		return con;
	}

	private void login() throws IOException {
		// Both credentials are URL-encoded so that an & or = inside them cannot split the form.
		// obj.idtyCode is sent empty.
		String params = "obj.userCode=" + URLEncoder.encode(loginName, "UTF-8") + "&obj.userPwd=" + URLEncoder.encode(loginPassword, "UTF-8") + "&obj.idtyCode=";
		HttpURLConnection con = (HttpURLConnection) new URL(String.format("http://%s/userController/login.do", serverIp)).openConnection();
		con.setRequestMethod("POST");
		write(con, params);
		// The login page body is read and dropped, because only the Set-Cookie header is used.
		read(con.getInputStream());
		String setCookie = con.getHeaderField("Set-Cookie");
		// If no cookie comes back, cookie and lastLoginTime keep their old values, so the next
		// request tries to log in again.
		if (setCookie == null) {
			throw new IOException("登录失败:" + loginName);
		}
		// Only the text before the first ';' is kept, so "JSESSIONID=ab12; Path=/" becomes
		// "JSESSIONID=ab12".
		cookie = setCookie.split(";")[0];
		lastLoginTime = System.currentTimeMillis();
	}

	private static void write(HttpURLConnection con, String params) throws IOException {
		// setDoOutput must come before getOutputStream. Closing the stream at the end of the try
		// block finishes the body.
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream os = con.getOutputStream()) {
			os.write(params.getBytes("UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			// Reads the stream to its end, and the try block closes it afterwards.
			return input.readAllBytes();
		}
	}
}
