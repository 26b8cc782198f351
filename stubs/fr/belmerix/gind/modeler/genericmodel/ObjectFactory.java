// Stand-in for the maker's generic-model library: the JAXB registry of the model format.
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbGenericModel createGJaxbGenericModel() {
		return new GJaxbGenericModel();
	}
}
