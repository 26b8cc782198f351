// Stand-in for the maker's WSDL library: lookups in a WSDL 1.1 definitions element.
package fr.belmerix.gind.wsdl11;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTService;

import javax.xml.namespace.QName;

public class WSDLDefinitionsManager {

	private final GJaxbTDefinitions definitions;

	public WSDLDefinitionsManager(GJaxbTDefinitions definitions) {
		this.definitions = definitions;
	}

	public GJaxbTService[] getServices() {
		return definitions.getService().toArray(new GJaxbTService[0]);
	}

	/** The service of that name in the definitions' target namespace, or null. */
	public GJaxbTService getService(QName serviceQName) {
		for (GJaxbTService service : definitions.getService()) {
			if (serviceQName.equals(new QName(definitions.getTargetNamespace(), service.getName()))) {
				return service;
			}
		}
		return null;
	}
}
