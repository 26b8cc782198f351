// Stand-in for the maker's commons library: DOM helpers.
package fr.belmerix.gind.commons.utils.xml;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class DOMUtil {

	private static final DOMUtil INSTANCE = new DOMUtil();

	private final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

	private DOMUtil() {
		factory.setNamespaceAware(true);
	}

	public static DOMUtil getInstance() {
		return INSTANCE;
	}

	public DocumentBuilderFactory getDocumentBuilderFactory() {
		return factory;
	}

	/** Removes the children of the element, and its attributes too unless keepAttributes is true. */
	public void clean(Element element, boolean keepAttributes) {
		while (element.getFirstChild() != null) {
			element.removeChild(element.getFirstChild());
		}
		while (!keepAttributes && element.getAttributes().getLength() > 0) {
			element.removeAttributeNode((Attr) element.getAttributes().item(0));
		}
	}
}
