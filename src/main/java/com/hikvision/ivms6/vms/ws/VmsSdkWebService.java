/*
 * Builds the JAX-WS client entry point for the VMS SDK web service: a static block resolves the
 * WSDL address once at class load, the constructors pass it (or a caller-supplied one) to Service,
 * and three getters return proxies implementing VmsSdkWebServicePortType. The getters differ only
 * in the port QName they request, which must match a port in the loaded WSDL.
 */
package com.hikvision.ivms6.vms.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "VmsSdkWebService", targetNamespace = "http://ws.vms.ivms6.hikvision.com", wsdlLocation = "http://10.169.68.120/vms/services/VmsSdkWebService?wsdl")
public class VmsSdkWebService extends Service {

    private final static URL VMSSDKWEBSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.hikvision.ivms6.vms.ws.VmsSdkWebService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.hikvision.ivms6.vms.ws.VmsSdkWebService.class.getResource(".");
            // The spec carries its own scheme and host, so the resolved URL is that address and
            // the base only matters for relative specs.
            url = new URL(baseUrl, "http://10.169.68.120/vms/services/VmsSdkWebService?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://10.169.68.120/vms/services/VmsSdkWebService?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If URL creation failed, url is still null here, so the no-argument constructor hands
        // Service a null WSDL location.
        VMSSDKWEBSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at another WSDL copy or service name instead of the fixed address.
     */
    public VmsSdkWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public VmsSdkWebService() {
        super(VMSSDKWEBSERVICE_WSDL_LOCATION, new QName("http://ws.vms.ivms6.hikvision.com", "VmsSdkWebService"));
    }

    /**
     * 
     * @return returns VmsSdkWebServicePortType
     */
    @WebEndpoint(name = "VmsSdkWebServiceHttpSoap11Endpoint")
    public VmsSdkWebServicePortType getVmsSdkWebServiceHttpSoap11Endpoint() {
        // Each call asks Service for a new proxy bound to the named port.
        return super.getPort(new QName("http://ws.vms.ivms6.hikvision.com", "VmsSdkWebServiceHttpSoap11Endpoint"), VmsSdkWebServicePortType.class);
    }

    /**
     * 
     * @return returns VmsSdkWebServicePortType
     */
    @WebEndpoint(name = "VmsSdkWebServiceHttpSoap12Endpoint")
    public VmsSdkWebServicePortType getVmsSdkWebServiceHttpSoap12Endpoint() {
        return super.getPort(new QName("http://ws.vms.ivms6.hikvision.com", "VmsSdkWebServiceHttpSoap12Endpoint"), VmsSdkWebServicePortType.class);
    }

    /**
     * 
     * @return returns VmsSdkWebServicePortType
     */
    @WebEndpoint(name = "VmsSdkWebServiceHttpEndpoint")
    public VmsSdkWebServicePortType getVmsSdkWebServiceHttpEndpoint() {
        return super.getPort(new QName("http://ws.vms.ivms6.hikvision.com", "VmsSdkWebServiceHttpEndpoint"), VmsSdkWebServicePortType.class);
    }

}
