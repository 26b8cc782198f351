package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.weltavo.emac.defaultprocess package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.weltavo.emac.defaultprocess
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbRunSync }
     * 
     */
    public GJaxbRunSync createGJaxbRunSync() {
        // Returns a fresh, empty request whose in field is null until setIn is called.
        return new GJaxbRunSync();
    }

    /**
     * Create an instance of {@link GJaxbRunSyncResponse }
     * 
     */
    public GJaxbRunSyncResponse createGJaxbRunSyncResponse() {
        // Returns a fresh, empty response whose out field is null until setOut is called.
        return new GJaxbRunSyncResponse();
    }

}
