// Stand-in for the workflow engine, the host that loads this plug-in: turns process data into a message sent on a binding.
package fr.belmerix.gind.workflow.engine.message;

public interface BindingOutputMessageAdapter {
}
