/*
 * Implements the assignment-expression interface with both sides always null, so it holds no
 * operands.
 */
package fr.belmerix.gind.workflow.engine.pco.expression;

import fr.belmerix.gind.workflow.engine.expression.AssignementExpression;

public class GEMAssignementExpression implements AssignementExpression {

	@Override
	public Object getLeft() {
		return null;
	}

	@Override
	public Object getRight() {
		return null;
	}

}
