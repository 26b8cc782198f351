// Stand-in for the workflow engine, the host that loads this plug-in: an assignment of its right side to its left side.
package fr.belmerix.gind.workflow.engine.expression;

public interface AssignementExpression {

	Object getLeft();

	Object getRight();
}
