// Stand-in for the workflow engine, the host that loads this plug-in: a running process, seen through the
// values of its variables.
package fr.belmerix.gind.workflow.engine;

import java.util.Map;

public class Execution {

	private final Map<String, Object> variableValues;

	public Execution(Map<String, Object> variableValues) {
		this.variableValues = variableValues;
	}

	/** The value of the variable, or null when the execution has none. */
	public Object getVariableValue(String name) {
		return variableValues.get(name);
	}
}
