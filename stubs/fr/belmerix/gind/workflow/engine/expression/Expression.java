// Stand-in for the workflow engine, the host that loads this plug-in: an expression, such as XPath text.
package fr.belmerix.gind.workflow.engine.expression;

public interface Expression {

	Object getContent();
}
