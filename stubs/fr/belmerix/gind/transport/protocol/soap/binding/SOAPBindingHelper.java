// Stand-in for the maker's SOAP transport library: reads the soap:address of a WSDL port.
package fr.belmerix.gind.transport.protocol.soap.binding;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;

import org.w3c.dom.Element;

public class SOAPBindingHelper {

	/** The location of the port's soap:address, or null. */
	public static String getSOAPAddress(GJaxbTPort port) {
		for (Element element : port.getAny()) {
			if ("http://schemas.xmlsoap.org/wsdl/soap/".equals(element.getNamespaceURI()) && "address".equals(element.getLocalName())) {
				return element.getAttribute("location");
			}
		}
		return null;
	}
}
