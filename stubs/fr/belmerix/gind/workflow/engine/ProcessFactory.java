// Stand-in for the workflow engine, the host that loads this plug-in: creates processes, nodes and transitions.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.Expression;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;

public class ProcessFactory {

	public Process createProcess(String name, ExpressionEvaluator expressionEvaluator) {
		ScopeBehaviour behaviour = new ScopeBehaviour();
		behaviour.setExpressionEvaluator(expressionEvaluator);
		return new Process(name, behaviour);
	}

	public Node createNode(Scope parent, String name, AbstractBehaviour behaviour) {
		Node node = new Node(name, behaviour);
		node.setParent(parent);
		return node;
	}

	public Transition createTransition(boolean initialTransition, Expression condition, String name, Node incomingNode, Node outgoingNode) {
		return new Transition(initialTransition, condition, name, incomingNode, outgoingNode);
	}
}
