// Stand-in for the workflow engine, the host that loads this plug-in: a transition from one node to another.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.Expression;

public class Transition {

	private final String name;

	private final Expression condition;

	private boolean initialTransition;

	private Node incomingNode;

	private Node outgoingNode;

	private AbstractJaxbObject model;

	private Scope scope;

	public Transition(boolean initialTransition, Expression condition, String name, Node incomingNode, Node outgoingNode) {
		this.initialTransition = initialTransition;
		this.condition = condition;
		this.name = name;
		this.incomingNode = incomingNode;
		this.outgoingNode = outgoingNode;
	}

	public String getName() {
		return name;
	}

	public boolean isInitialTransition() {
		return initialTransition;
	}

	public void setIsInitialTransition(boolean initialTransition) {
		this.initialTransition = initialTransition;
	}

	/** The node that the transition leaves. */
	public Node getIncomingNode() {
		return incomingNode;
	}

	public void setIncomingNode(Node incomingNode) {
		this.incomingNode = incomingNode;
	}

	/** The node that the transition reaches. */
	public Node getOutgoingNode() {
		return outgoingNode;
	}

	public void setOutgoingNode(Node outgoingNode) {
		this.outgoingNode = outgoingNode;
	}

	public void setModel(AbstractJaxbObject model) {
		this.model = model;
	}

	/** Sets the scope that holds this transition, and records the transition in that scope's behaviour. */
	public void setScope(Scope scope) {
		this.scope = scope;
		((ScopeBehaviour) scope.getBehaviour()).addIncludedTransition(this);
	}
}
