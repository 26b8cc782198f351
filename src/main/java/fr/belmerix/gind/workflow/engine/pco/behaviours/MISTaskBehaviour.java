package fr.belmerix.gind.workflow.engine.pco.behaviours;

import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;

/**
 * The behaviour of a MISTask node of a collaborative process.
 */
public class MISTaskBehaviour extends AbstractBehaviour {

}
