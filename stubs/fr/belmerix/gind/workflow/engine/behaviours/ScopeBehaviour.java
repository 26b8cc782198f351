// Stand-in for the workflow engine, the host that loads this plug-in: the behaviour of a scope, with its
// evaluators, its variable definitions and the nodes and transitions that it holds.
package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScopeBehaviour extends AbstractBehaviour {

	private ExpressionEvaluator expressionEvaluator;

	private PartnerEvaluator partnerEvaluator;

	private final Map<String, VariableDefinition> variableDefinitions = new HashMap<>();

	private final List<Node> includedNodes = new ArrayList<>();

	private final Map<String, Transition> includedTransitions = new LinkedHashMap<>();

	public ExpressionEvaluator getExpressionEvaluator() {
		return expressionEvaluator;
	}

	public void setExpressionEvaluator(ExpressionEvaluator expressionEvaluator) {
		this.expressionEvaluator = expressionEvaluator;
	}

	public void setPartnerEvaluator(PartnerEvaluator partnerEvaluator) {
		this.partnerEvaluator = partnerEvaluator;
	}

	public void addVariableDefinition(VariableDefinition definition) {
		variableDefinitions.put(definition.getName(), definition);
	}

	/** The definition of the variable, or null. */
	public VariableDefinition findVariableDefinition(String name) {
		return variableDefinitions.get(name);
	}

	public void addIncludedNode(Node node) {
		includedNodes.add(node);
	}

	public List<Node> getIncludedNodes() {
		return includedNodes;
	}

	public void addIncludedTransition(Transition transition) {
		includedTransitions.put(transition.getName(), transition);
	}

	/** The transition of that name, or null. */
	public Transition getIncludedTransition(String name) {
		return includedTransitions.get(name);
	}

	public Collection<Transition> getIncludedTransitions() {
		return includedTransitions.values();
	}
}
