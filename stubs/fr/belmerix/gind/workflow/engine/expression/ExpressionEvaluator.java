// Stand-in for the workflow engine, the host that loads this plug-in: evaluates expressions over the variables of an execution.
package fr.belmerix.gind.workflow.engine.expression;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Scope;

public interface ExpressionEvaluator {

	boolean evaluateAsBoolean(Execution execution, Expression expression, Scope scope);

	int evaluateAsInteger(Execution execution, Expression expression, Scope scope);

	String evaluateAsString(Execution execution, Expression expression, Scope scope);

	Object evaluateAsNodeSet(Execution execution, Expression expression, Scope scope);

	Object evaluateAsNode(Execution execution, Expression expression, Scope scope);

	/** Assigns the value of from to what to selects. */
	void affect(Execution execution, Scope scope, Expression to, Expression from) throws Exception;
}
