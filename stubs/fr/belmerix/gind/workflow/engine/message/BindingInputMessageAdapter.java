// Stand-in for the workflow engine, the host that loads this plug-in: turns a message received on a binding into process data.
package fr.belmerix.gind.workflow.engine.message;

public interface BindingInputMessageAdapter {
}
