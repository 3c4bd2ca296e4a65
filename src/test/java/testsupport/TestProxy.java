package testsupport;

import java.io.File;

import standin.HttpStandIn;

/** The HTTP stand-in on a free loopback port, made the proxy of every http:// request. */
public final class TestProxy {

	private TestProxy() {
	}

	public static HttpStandIn start(File dataDir) throws Exception {
		HttpStandIn standIn = new HttpStandIn(0, dataDir).start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getPort()));
		return standIn;
	}
}
