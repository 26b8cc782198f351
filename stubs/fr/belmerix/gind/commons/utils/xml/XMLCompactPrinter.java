// Stand-in for the maker's commons library: prints a DOM node as XML text without indentation.
package fr.belmerix.gind.commons.utils.xml;

import org.w3c.dom.Node;

public class XMLCompactPrinter {

	public static String print(Node node) {
		return XMLPrettyPrinter.print(node, false);
	}
}
