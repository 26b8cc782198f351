// Stand-in for the maker's generic-model library: the root of a model, with its nodes and edges.
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "genericModel")
public class GJaxbGenericModel extends AbstractJaxbObject {

	protected List<GJaxbNode> node = new ArrayList<>();

	protected List<GJaxbEdge> edge = new ArrayList<>();

	@XmlTransient
	protected URI baseURI;

	public List<GJaxbNode> getNode() {
		return node;
	}

	public List<GJaxbEdge> getEdge() {
		return edge;
	}

	public void setBaseURI(URI baseURI) {
		this.baseURI = baseURI;
	}
}
