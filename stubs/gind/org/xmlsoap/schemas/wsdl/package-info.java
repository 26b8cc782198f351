// Stand-in for the maker's WSDL library: WSDL 1.1 elements are in this namespace.
@XmlSchema(namespace = "http://schemas.xmlsoap.org/wsdl/", elementFormDefault = XmlNsForm.QUALIFIED)
package gind.org.xmlsoap.schemas.wsdl;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
