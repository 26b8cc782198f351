/**
 * Maps this package's JAXB elements to the DefaultProcess target namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/DefaultProcess/")
package fr.weltavo.emac.defaultprocess;

import javax.xml.bind.annotation.XmlSchema;
