// Stand-in for the maker's WSDL library: a WSDL 1.1 definitions element. Its services are read as
// objects; the rest (types, messages, port types, bindings) is kept as it was read, so that a
// WSDL written back stays whole.
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDefinitions", propOrder = { "any", "service" })
public class GJaxbTDefinitions extends AbstractJaxbObject {

	@XmlAnyElement
	protected List<Element> any = new ArrayList<>();

	protected List<GJaxbTService> service = new ArrayList<>();

	@XmlAttribute
	protected String name;

	@XmlAttribute
	protected String targetNamespace;

	@XmlAnyAttribute
	protected Map<QName, String> otherAttributes = new HashMap<>();

	public List<GJaxbTService> getService() {
		return service;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}
}
