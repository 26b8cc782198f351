// Stand-in for the workflow engine, the host that loads this plug-in: a variable declared on a scope, with its
// initial value.
package fr.belmerix.gind.workflow.engine.variable;

public class VariableDefinition {

	private final String name;

	private final Object value;

	public VariableDefinition(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}
}
