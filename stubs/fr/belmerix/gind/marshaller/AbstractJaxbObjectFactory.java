// Stand-in for the maker's marshaller library: the base of the JAXB object factories.
package fr.belmerix.gind.marshaller;

public abstract class AbstractJaxbObjectFactory {
}
