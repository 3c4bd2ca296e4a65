/*
 * Sends GET or form POST requests through HttpURLConnection and reads the whole response body as
 * UTF-8 through one shared reader, which also disconnects; any IOException is printed and turned
 * into empty text.
 */
package com.zenbetia.util.url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls returning the body as UTF-8 text; a failed call returns "".
 */
public class HttpUtil {

	public static String get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			return read(connection);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** POSTs form, an application/x-www-form-urlencoded body. */
	public static String sendUrlPost(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// Must come before getOutputStream, which otherwise refuses to open the request body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			// The body is fully written and closed before reading, since getInputStream sends the
			// request and waits for the reply.
			return read(connection);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	private static String read(HttpURLConnection connection) throws IOException {
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads 8 KB at a time until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
