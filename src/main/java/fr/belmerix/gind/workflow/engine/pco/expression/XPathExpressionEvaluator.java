/*
 * Evaluates workflow expressions as XPath with Saxon and copies values between DOM nodes for
 * assignments. Each evaluation builds a fresh evaluator on one shared Configuration, with a
 * resolver bound to the current execution and scope. Expressions are evaluated with a null context
 * item, so they reach data through $variables taken from the execution. affect evaluates both
 * sides as nodes; element to element copies children and attributes, while any other destination
 * receives the source's string or text form. XPath errors are rethrown as RuntimeException whose
 * message is the expression text.
 */
package fr.belmerix.gind.workflow.engine.pco.expression;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.Expression;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class XPathExpressionEvaluator implements ExpressionEvaluator {

	/**
	 * Shared by every evaluator this instance creates.
	 */
	private final Configuration configuration;
	private Logger log = Logger.getLogger(getClass().getName());

	public XPathExpressionEvaluator() {
		this.configuration = new Configuration();
	}

	/**
	 * The body is empty, so the argument is ignored.
	 */
	public void setDefinition(Object bpmnDefinition) {
	}

	@Override
	public boolean evaluateAsBoolean(Execution execution, Expression expression, Scope scope) {
		try {
			XPathEvaluator eval = createXPathEvaluator(execution, scope);
			// The null context item means the expression has no context node, so data is reached
			// through variables.
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.BOOLEAN);
			return (Boolean) result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			// The exception message carries the failing expression text, and the XPath error is its
			// cause.
			throw new RuntimeException(expression.getContent().toString(), e);
		}
	}

	@Override
	public int evaluateAsInteger(Execution execution, Expression expression, Scope scope) {
		try {
			XPathEvaluator eval = createXPathEvaluator(execution, scope);
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NUMBER);
			// XPath numbers come back as Double
			return ((Number) result).intValue();
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString(), e);
		}
	}

	@Override
	public String evaluateAsString(Execution execution, Expression expression, Scope scope) {
		try {
			XPathEvaluator eval = createXPathEvaluator(execution, scope);
			// Follows XPath string() rules, so an empty node-set yields "".
			Object result = eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.STRING);
			return (String) result;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString(), e);
		}
	}

	@Override
	public Object evaluateAsNodeSet(Execution execution, Expression expression, Scope scope) {
		try {
			XPathEvaluator eval = createXPathEvaluator(execution, scope);
			return eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString(), e);
		}
	}

	@Override
	public Object evaluateAsNode(Execution execution, Expression expression, Scope scope) {
		try {
			XPathEvaluator eval = createXPathEvaluator(execution, scope);
			return eval.evaluate(expression.getContent().toString(), (Object) null, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			throw new RuntimeException(expression.getContent().toString(), e);
		}
	}

	private final XPathEvaluator createXPathEvaluator(Execution execution, Scope scope) {
		// A new evaluator per call keeps each resolver bound to its own execution and scope; only
		// the Configuration is reused.
		XPathEvaluator xpath = new XPathEvaluator(configuration);
		xpath.setXPathVariableResolver(new XPathVariableResolver(execution, scope));
		return xpath;
	}

	class XPathVariableResolver implements javax.xml.xpath.XPathVariableResolver {

		private Execution execution;
		private Scope scope;

		public XPathVariableResolver(Execution execution, Scope scope) {
			this.execution = execution;
			this.scope = scope;
		}

		@Override
		public Object resolveVariable(QName variableName) {

			// Only the local part is used, so $ns:order and $order both read the execution
			// variable "order".
			Object val = execution.getVariableValue(variableName.getLocalPart());

			// Only a Node value is printed as XML; a string, a number or null is printed as it is.
			System.out.println("variable to resolve: " + variableName + " => find: " + (val instanceof Node ? XMLCompactPrinter.print((Node) val) : val));

			if (val == null) {
				if (scope != null) {
					((ScopeBehaviour) scope.getBehaviour()).findVariableDefinition(variableName.getLocalPart());
				}
			}
			return val;
		}
	}

	@Override
	public void affect(Execution execution, Scope scope, Expression to, Expression from) throws Exception {
		try {
			// The destination is evaluated before the source; both sides must select nodes.
			Object destination = evaluateAsNode(execution, to, scope);
			Object source = evaluateAsNode(execution, from, scope);

			System.out.println("source = " + XMLPrettyPrinter.print((Node) source));
			System.out.println("destination = " + XMLPrettyPrinter.print((Node) destination));

			// Element to element: the destination keeps its own name and receives the source's
			// children and attributes.
			if (isEII(source) && isEII(destination)) {
				// copy whole content
				replaceElement((Element) source, (Element) destination, false);
				log.fine("Assignement resultat:  set source (" + ((Element) source).getLocalName() + ") in destination (" + ((Element) destination).getLocalName() + ")).\n"
						+ "New value of destination:\n" + XMLPrettyPrinter.print((Element) destination));
			} else {
				replaceContent(source, destination);
				log.fine(
						"Assignement resultat: destination = " + (isEII(destination) ? "New value of destination:\n" + XMLPrettyPrinter.print((Element) destination) : destination));
			}
		} catch (Throwable t) {
			t.printStackTrace();
			throw t;
		}
	}

	private final void replaceContent(Object source, Object destination) {
		if (isEII(destination)) {
			// destination = link(src, content)
			Element destinationEII = (Element) destination;
			// The destination element is cleaned through DOMUtil before the new content is
			// written.
			DOMUtil.getInstance().clean(destinationEII, false);
			if (source instanceof String) {
				destinationEII.setTextContent((String) source);
			} else if (source instanceof Text) {
				Text textSource = (Text) source;
				// The source text is cloned and adopted into the destination's document, so the
				// source stays in its tree and a node from another document can be appended
				// without a wrong-document error.
				destinationEII.appendChild(destinationEII.getOwnerDocument().adoptNode(textSource.cloneNode(true)));
			} else if (source instanceof Number) {
				destinationEII.setTextContent(String.valueOf(source));
			} else if (source instanceof Attr) {
				// An attribute source is written as its value, as element text.
				destinationEII.setTextContent(asStringTII(source));
			} else {
				assert false;
			}
		} else if (isAII(destination)) {
			// destination = link(src, value)
			String sourceTII = asStringTII(source);
			Node destinationAII = (Node) destination;
			// Attributes and text nodes receive only the string form of the source; an element
			// source gives its text content.
			destinationAII.setNodeValue(sourceTII);
		} else if (isTII(destination)) {
			// destination = src
			String sourceTII = asStringTII(source);
			// Example: an element source <a>x<b>y</b></a> gives "xy" as the new text.
			Text destinationTII = (Text) destination;
			destinationTII.setTextContent(sourceTII);
		} else {
			assert false;
		}
	}

	/**
	 * A String is returned unchanged, a Number as String.valueOf (Double 3.0 gives "3.0") and a
	 * Node as its text content; any other type yields null when assertions are off.
	 */
	private String asStringTII(Object source) {
		if (source instanceof String) {
			return (String) source;
		} else if (source instanceof Number) {
			return String.valueOf(source);
		} else if (source instanceof Node) {
			return ((Node) source).getTextContent();
		} else {
			assert false;
		}
		return null;
	}

	/**
	 * The destination keeps its own element name; keepSrcElementName is not read.
	 */
	private final void replaceElement(Element source, Element destination, boolean keepSrcElementName) {
		DOMUtil.getInstance().clean(destination, true);
		// destination element content = copie of source element content
		for (int i = 0; i < source.getChildNodes().getLength(); i++) {
			// Clones are appended rather than the source children themselves, so the source child
			// list does not shrink while it is indexed.
			destination.appendChild(destination.getOwnerDocument().adoptNode(source.getChildNodes().item(i).cloneNode(true)));
		}
		for (int j = 0; j < source.getAttributes().getLength(); j++) {
			// setAttributeNodeNS replaces an attribute of the same namespace and local name rather
			// than adding a duplicate. Like the children, the clone is adopted first.
			destination.setAttributeNodeNS((Attr) destination.getOwnerDocument().adoptNode(source.getAttributes().item(j).cloneNode(true)));
		}
	}

	private final boolean isEII(Object obj) {
		return obj instanceof Element;
	}

	private final boolean isAII(Object obj) {
		// Only attribute nodes count; a namespace declaration read through the attribute map is
		// also an attribute node.
		return obj instanceof Node && ((Node) obj).getNodeType() == Node.ATTRIBUTE_NODE;
	}

	private final boolean isTII(Object obj) {
		// Only plain text nodes match; a CDATA section has its own node type and falls to the
		// final branch of replaceContent.
		return obj instanceof Node && ((Node) obj).getNodeType() == Node.TEXT_NODE;
	}

}
