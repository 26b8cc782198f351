// Stand-in for the workflow engine, the host that loads this plug-in: finds the partners that a process calls.
package fr.belmerix.gind.workflow.engine.partners;

public interface PartnerEvaluator {
}
