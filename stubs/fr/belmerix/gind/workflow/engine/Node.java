// Stand-in for the workflow engine, the host that loads this plug-in: a node of a process, which holds
// what the compiler sets on it and runs nothing.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;

import java.util.ArrayList;
import java.util.List;

public class Node {

	private String name;

	private AbstractBehaviour behaviour;

	private AbstractJaxbObject model;

	private Scope parent;

	private final List<Transition> incomingTransitions = new ArrayList<>();

	private final List<Transition> outgoingTransitions = new ArrayList<>();

	public Node(String name, AbstractBehaviour behaviour) {
		this.name = name;
		this.behaviour = behaviour;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AbstractBehaviour getBehaviour() {
		return behaviour;
	}

	public void setBehaviour(AbstractBehaviour behaviour) {
		this.behaviour = behaviour;
	}

	public AbstractJaxbObject getModel() {
		return model;
	}

	public void setModel(AbstractJaxbObject model) {
		this.model = model;
	}

	public Scope getParent() {
		return parent;
	}

	/** Sets the scope that holds this node, and records the node in that scope's behaviour. */
	public void setParent(Scope parent) {
		this.parent = parent;
		if (parent != null) {
			((ScopeBehaviour) parent.getBehaviour()).addIncludedNode(this);
		}
	}

	public List<Transition> getIncomingTransitions() {
		return incomingTransitions;
	}

	public List<Transition> getOutgoingTransitions() {
		return outgoingTransitions;
	}

	public void addIncomingTransitions(Transition transition) {
		incomingTransitions.add(transition);
	}

	public void addOutgoingTransitions(Transition transition) {
		outgoingTransitions.add(transition);
	}
}
