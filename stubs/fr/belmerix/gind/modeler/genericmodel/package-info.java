// Stand-in for the maker's generic-model library: the namespace of the model format.
@XmlSchema(namespace = "http://fr.belmerix.gind/modeler/genericmodel", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.modeler.genericmodel;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
