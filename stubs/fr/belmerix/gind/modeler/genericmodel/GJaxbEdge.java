// Stand-in for the maker's generic-model library: a typed edge from a source node to a target node.
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
public class GJaxbEdge extends AbstractJaxbObject {

	@XmlAttribute
	@XmlID
	protected String id;

	@XmlAttribute
	protected QName type;

	@XmlAttribute
	@XmlIDREF
	protected GJaxbNode source;

	@XmlAttribute
	@XmlIDREF
	protected GJaxbNode target;

	public String getId() {
		return id;
	}

	public QName getType() {
		return type;
	}

	public GJaxbNode getSource() {
		return source;
	}

	public GJaxbNode getTarget() {
		return target;
	}
}
