// Stand-in for the maker's generic-model library: lookups in a node's properties.
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.List;

public class GenericModelHelper {

	/** The property of that name, or null. */
	public static GJaxbProperty findProperty(String name, List<GJaxbProperty> properties) {
		for (GJaxbProperty property : properties) {
			if (name.equals(property.getName())) {
				return property;
			}
		}
		return null;
	}
}
