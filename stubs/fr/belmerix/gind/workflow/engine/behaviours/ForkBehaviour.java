// Stand-in for the workflow engine, the host that loads this plug-in: a node that starts all its outgoing transitions.
package fr.belmerix.gind.workflow.engine.behaviours;

public class ForkBehaviour extends AbstractBehaviour {
}
