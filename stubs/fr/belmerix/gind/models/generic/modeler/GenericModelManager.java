// Stand-in for the maker's generic-model library: queries over the nodes and edges of models. It
// reads the models at each query, so it may be built before their content has been read.
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class GenericModelManager extends AbstractManager {

	private final GJaxbGenericModel[] models;

	private WSDLDefinitionsManager wsdlDefinitionsManager;

	public GenericModelManager(Mode mode, GJaxbGenericModel[] models) {
		this.models = models;
	}

	public GenericModelManager(GJaxbGenericModel model) {
		this(Mode.LAZY, new GJaxbGenericModel[] { model });
	}

	/** The nodes of that type, at any depth. */
	public List<GJaxbNode> getNodesByType(QName type) {
		List<GJaxbNode> nodes = new ArrayList<>();
		for (GJaxbGenericModel model : models) {
			for (GJaxbNode top : model.getNode()) {
				List<GJaxbNode> candidates = getRecursiveChildNodes(top);
				candidates.add(0, top);
				for (GJaxbNode node : candidates) {
					if (type.equals(node.getType())) {
						nodes.add(node);
					}
				}
			}
		}
		return nodes;
	}

	/** The children of the node, their children, and so on. */
	public List<GJaxbNode> getRecursiveChildNodes(GJaxbNode parent) {
		List<GJaxbNode> nodes = new ArrayList<>();
		for (GJaxbNode child : parent.getNode()) {
			nodes.add(child);
			nodes.addAll(getRecursiveChildNodes(child));
		}
		return nodes;
	}

	public List<GJaxbEdge> findInputEdgesOfNode(GJaxbNode node) {
		return findEdgesOfNode(node, true);
	}

	public List<GJaxbEdge> findOutputEdgesOfNode(GJaxbNode node) {
		return findEdgesOfNode(node, false);
	}

	private List<GJaxbEdge> findEdgesOfNode(GJaxbNode node, boolean input) {
		List<GJaxbEdge> edges = new ArrayList<>();
		for (GJaxbGenericModel model : models) {
			for (GJaxbEdge edge : model.getEdge()) {
				if ((input ? edge.getTarget() : edge.getSource()) == node) {
					edges.add(edge);
				}
			}
		}
		return edges;
	}

	public void setWsdlDefinitionsManager(WSDLDefinitionsManager wsdlDefinitionsManager) {
		this.wsdlDefinitionsManager = wsdlDefinitionsManager;
	}

	public WSDLDefinitionsManager getWSDLDefinitionsManager() {
		return wsdlDefinitionsManager;
	}
}
