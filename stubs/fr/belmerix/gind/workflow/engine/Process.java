// Stand-in for the workflow engine, the host that loads this plug-in: a process, the outermost scope, with the
// messages that start it.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class Process extends Node implements Scope {

	private final Map<String, QName> inputMessageDefinitions = new LinkedHashMap<>();

	public Process(String name, ScopeBehaviour behaviour) {
		super(name, behaviour);
	}

	@Override
	public Process getProcess() {
		return this;
	}

	/** Declares that the variable receives the message that starts the process. */
	public void addInputMessageDefinition(String variableName, QName messageQName) {
		inputMessageDefinitions.put(variableName, messageQName);
	}

	public Map<String, QName> getInputMessageDefinitions() {
		return inputMessageDefinitions;
	}
}
