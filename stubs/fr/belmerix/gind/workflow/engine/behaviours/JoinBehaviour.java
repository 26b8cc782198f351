// Stand-in for the workflow engine, the host that loads this plug-in: a node that waits for all its incoming transitions.
package fr.belmerix.gind.workflow.engine.behaviours;

public class JoinBehaviour extends AbstractBehaviour {
}
