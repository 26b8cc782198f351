// Stand-in for the maker's SAWSDL library: reads the sawsdl:modelReference of a WSDL port.
package fr.belmerix.gind.sawsdl10;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;

import javax.xml.namespace.QName;

public class SAWSDLHelper {

	private static final SAWSDLHelper INSTANCE = new SAWSDLHelper();

	private static final QName MODEL_REFERENCE = new QName("http://www.w3.org/ns/sawsdl", "modelReference");

	public static SAWSDLHelper getInstance() {
		return INSTANCE;
	}

	/** The entry of the port's model reference list that starts with the prefix, or null. */
	public String findModelReferenceOn(GJaxbTPort port, String prefix) {
		String references = port.getOtherAttributes().get(MODEL_REFERENCE);
		if (references != null) {
			for (String reference : references.trim().split("\\s+")) {
				if (reference.startsWith(prefix)) {
					return reference;
				}
			}
		}
		return null;
	}
}
