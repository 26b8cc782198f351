// Stand-in for the maker's WSDL library: the JAXB registry of WSDL 1.1.
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	@XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/", name = "definitions")
	public JAXBElement<GJaxbTDefinitions> createDefinitions(GJaxbTDefinitions value) {
		return new JAXBElement<>(new QName("http://schemas.xmlsoap.org/wsdl/", "definitions"), GJaxbTDefinitions.class, value);
	}
}
