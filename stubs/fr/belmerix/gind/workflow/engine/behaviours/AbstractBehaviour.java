// Stand-in for the workflow engine, the host that loads this plug-in: what a node does when it runs.
package fr.belmerix.gind.workflow.engine.behaviours;

public abstract class AbstractBehaviour {
}
