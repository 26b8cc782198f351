// Stand-in for the maker's WSDL library: a WSDL 1.1 service and its ports.
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tService")
public class GJaxbTService extends AbstractJaxbObject {

	protected List<GJaxbTPort> port = new ArrayList<>();

	@XmlAttribute
	protected String name;

	public List<GJaxbTPort> getPort() {
		return port;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
