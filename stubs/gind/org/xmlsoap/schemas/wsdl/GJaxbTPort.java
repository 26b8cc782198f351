// Stand-in for the maker's WSDL library: a WSDL 1.1 port. Its extension elements, such as
// soap:address, and its other attributes, such as sawsdl:modelReference, are kept as read.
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
@XmlType(name = "tPort")
public class GJaxbTPort extends AbstractJaxbObject {

	@XmlAnyElement
	protected List<Element> any = new ArrayList<>();

	@XmlAttribute
	protected String name;

	@XmlAttribute
	protected QName binding;

	@XmlAnyAttribute
	protected Map<QName, String> otherAttributes = new HashMap<>();

	public List<Element> getAny() {
		return any;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<QName, String> getOtherAttributes() {
		return otherAttributes;
	}
}
