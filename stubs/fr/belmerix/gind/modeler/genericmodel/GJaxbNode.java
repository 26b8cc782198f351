// Stand-in for the maker's generic-model library: a node of a model, typed by a QName, with its
// properties and child nodes.
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
public class GJaxbNode extends AbstractJaxbObject {

	@XmlAttribute
	@XmlID
	protected String id;

	@XmlAttribute
	protected QName type;

	protected List<GJaxbProperty> property = new ArrayList<>();

	protected List<GJaxbNode> node = new ArrayList<>();

	public String getId() {
		return id;
	}

	public QName getType() {
		return type;
	}

	public List<GJaxbProperty> getProperty() {
		return property;
	}

	public List<GJaxbNode> getNode() {
		return node;
	}

	/** The node that holds this one, or null at the top of the model. */
	public GJaxbNode getParentNode() {
		return naturalParent instanceof GJaxbNode ? (GJaxbNode) naturalParent : null;
	}
}
