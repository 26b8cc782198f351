// Stand-in for the maker's marshaller library: the base of the JAXB classes, which knows the binder
// that read it (and so its XML node) and its natural parent in the document.
package fr.belmerix.gind.marshaller;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlTransient;

import org.w3c.dom.Node;

@XmlTransient
public abstract class AbstractJaxbObject {

	@XmlTransient
	protected Binder<Node> binder;

	@XmlTransient
	protected AbstractJaxbObject naturalParent;

	@XmlTransient
	protected JAXBElement<?> jaxbElement;

	public void setBinder(Binder<Node> binder) {
		this.binder = binder;
	}

	public void setNaturalParent(AbstractJaxbObject naturalParent) {
		this.naturalParent = naturalParent;
	}

	public void setJaxbElement(JAXBElement<?> jaxbElement) {
		this.jaxbElement = jaxbElement;
	}

	public AbstractJaxbObject findTopParent() {
		AbstractJaxbObject top = this;
		while (top.naturalParent != null) {
			top = top.naturalParent;
		}
		return top;
	}

	public Node getDOMNode() {
		return binder.getXMLNode(this);
	}
}
