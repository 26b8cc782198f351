// Stand-in for the workflow engine, the host that loads this plug-in: a node that holds other nodes.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;

public interface Scope {

	AbstractBehaviour getBehaviour();

	Process getProcess();
}
