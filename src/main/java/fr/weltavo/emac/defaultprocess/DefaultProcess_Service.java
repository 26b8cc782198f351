/*
 * Serves as the JAX-WS client entry point for the DefaultProcess SOAP service. It works out a
 * default WSDL URL once, when the class loads, and passes either that URL or one from the caller
 * to the Service base constructor, along with the service QName. Callers create an instance, then
 * call getDefaultProcessSOAP to get a DefaultProcess proxy bound to the DefaultProcessSOAP port.
 * The feature-taking overloads pass their WebServiceFeature settings through to the base class.
 */
package fr.weltavo.emac.defaultprocess;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DefaultProcess", 
                  wsdlLocation = "file:/home/devuser/projects/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-pco/src/main/resources/wsdl/DefaultProcess.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/") 
public class DefaultProcess_Service extends Service {

    /**
     * Assigned once in the static block; it is null when the fixed file URL cannot be parsed, and
     * the constructors without a URL then hand that null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/DefaultProcess/", "DefaultProcess");
    public final static QName DefaultProcessSOAP = new QName("http://www.emac.weltavo.fr/DefaultProcess/", "DefaultProcessSOAP");
    static {
        // Starting at null lets the final field be assigned in one place after the try, whether or
        // not parsing succeeds.
        URL url = null;
        try {
            url = new URL("file:/home/devuser/projects/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-pco/src/main/resources/wsdl/DefaultProcess.wsdl");
        } catch (MalformedURLException e) {
            // A malformed URL is only logged at INFO level and not rethrown, so class loading
            // still completes.
            Logger.getLogger(DefaultProcess_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/home/devuser/projects/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-pco/src/main/resources/wsdl/DefaultProcess.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DefaultProcess_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DefaultProcess_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on the WSDL_LOCATION from the static block, including its null case.
     */
    public DefaultProcess_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public DefaultProcess_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public DefaultProcess_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DefaultProcess_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns DefaultProcess
     */
    @WebEndpoint(name = "DefaultProcessSOAP")
    public DefaultProcess getDefaultProcessSOAP() {
        // The DefaultProcessSOAP QName must match a port of the service in the loaded WSDL.
        return super.getPort(DefaultProcessSOAP, DefaultProcess.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DefaultProcess
     */
    @WebEndpoint(name = "DefaultProcessSOAP")
    public DefaultProcess getDefaultProcessSOAP(WebServiceFeature... features) {
        return super.getPort(DefaultProcessSOAP, DefaultProcess.class, features);
    }

}
