/*
 * STAND-IN: the video management service's SOAP interface VmsSdkWebService, whose WSDL the client
 * com.hikvision.ivms6.vms.ws.VmsSdkWebService loads from a fixed http:// address. It is not that
 * service: it has only the operations the project calls, sdkLogin, applyToken and getAllTemp,
 * published by JAX-WS on loopback.
 *
 * Start: java -cp <class path> standin.VmsStandIn <port> <zone temperature file> <account> <password>
 *
 * The programs reach it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: it takes the
 * proxied requests of /vms/services/VmsSdkWebService for any host, and the WSDL it serves names the
 * host asked for as the service address, so the calls that follow come back the same way.
 * sdkLogin gives a tgc for the account and password of the start, applyToken a token for a tgc it
 * gave, and getAllTemp, for a token it gave, the zones of the temperature file read at that call:
 * its first line names the fields, each further line is one zone, values split by blanks.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.soap.SOAPBinding;
import javax.xml.ws.spi.Invoker;
import javax.xml.ws.spi.Provider;

import com.hikvision.ivms6.vms.ws.VmsSdkWebServicePortType;

import com.sun.net.httpserver.HttpServer;

public class VmsStandIn {

	static final String NS = "http://ws.vms.ivms6.hikvision.com";
	static final String PATH = "/vms/services/VmsSdkWebService";

	private final File temperatures;
	private final String account;
	private final String password;
	private final Set<String> tgcs = ConcurrentHashMap.newKeySet();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private HttpServer server;

	public VmsStandIn(File temperatures, String account, String password) {
		this.temperatures = temperatures;
		this.account = account;
		this.password = password;
	}

	public static void main(String[] args) throws IOException {
		VmsStandIn standIn = new VmsStandIn(new File(args[1]), args[2], args[3]).start(Integer.parseInt(args[0]));
		System.out.println("VMS stand-in on 127.0.0.1:" + standIn.getPort() + ", temperatures " + new File(args[1]).getAbsolutePath());
	}

	/** Publishes the service on 127.0.0.1 at the port (0: any free one). */
	public VmsStandIn start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		Endpoint endpoint = Provider.provider().createEndpoint(SOAPBinding.SOAP11HTTP_BINDING, VmsSdkWebServicePortType.class, new Invoker() {
			@Override
			public void inject(WebServiceContext context) {
			}

			@Override
			public Object invoke(Method method, Object... args) throws IllegalAccessException, InvocationTargetException {
				try {
					return VmsStandIn.class.getMethod(method.getName(), method.getParameterTypes()).invoke(VmsStandIn.this, args);
				} catch (NoSuchMethodException e) {
					throw new InvocationTargetException(new UnsupportedOperationException(method.getName() + " is not served here"));
				}
			}
		});
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put(Endpoint.WSDL_SERVICE, new QName(NS, "VmsSdkWebService"));
		properties.put(Endpoint.WSDL_PORT, new QName(NS, "VmsSdkWebServiceHttpSoap11Endpoint"));
		endpoint.setProperties(properties);
		endpoint.publish(server.createContext(PATH));
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public String sdkLogin(String loginAccount, String password, String serviceIp, String clientIp, String clientMac) {
		System.out.println("sdkLogin " + loginAccount + " from " + clientIp);
		if (!account.equals(loginAccount) || !this.password.equals(password)) {
			throw new IllegalArgumentException("wrong account or password");
		}
		return issue(tgcs);
	}

	public String applyToken(String tgc) {
		if (!tgcs.contains(tgc)) {
			throw new IllegalArgumentException("unknown tgc");
		}
		return issue(tokens);
	}

	public String getAllTemp(String token) {
		if (!tokens.contains(token)) {
			throw new IllegalArgumentException("invalid token");
		}
		List<String> lines;
		try {
			lines = Files.readAllLines(temperatures.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String[] names = lines.get(0).trim().split("\\s+");
		StringBuilder xml = new StringBuilder("<AnyRoot>");
		for (String line : lines.subList(1, lines.size())) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] values = line.trim().split("\\s+");
			xml.append("<AnyItem>");
			for (int i = 0; i < names.length; i++) {
				xml.append('<').append(names[i]).append('>').append(values[i]).append("</").append(names[i]).append('>');
			}
			xml.append("</AnyItem>");
		}
		return xml.append("</AnyRoot>").toString();
	}

	private static String issue(Set<String> issued) {
		String value = UUID.randomUUID().toString();
		issued.add(value);
		return value;
	}
}
