/*
 * JAX-WS service endpoint interface with a single operation, runSync, that takes a string named in
 * and returns a string named out. The request and response travel in the runSync and
 * runSyncResponse wrapper elements of the DefaultProcess namespace, and are bound to the
 * GJaxbRunSync and GJaxbRunSyncResponse classes.
 */
package fr.weltavo.emac.defaultprocess;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service endpoint interface of the DefaultProcess service, as its WSDL declares it.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", name = "DefaultProcess")
@XmlSeeAlso({ ObjectFactory.class })
public interface DefaultProcess {

    // The empty targetNamespace on in and out makes both parts unqualified children of their
    // wrapper elements. The action URI is the SOAP action that clients send for this operation.
    @WebResult(name = "out", targetNamespace = "")
    @RequestWrapper(localName = "runSync", targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", className = "fr.weltavo.emac.defaultprocess.GJaxbRunSync")
    @WebMethod(action = "http://www.emac.weltavo.fr/DefaultProcess/runSync")
    @ResponseWrapper(localName = "runSyncResponse", targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", className = "fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse")
    public String runSync(@WebParam(name = "in", targetNamespace = "") String in);
}
