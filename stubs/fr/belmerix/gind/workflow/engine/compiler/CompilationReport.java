// Stand-in for the workflow engine, the host that loads this plug-in: the report of a compilation.
package fr.belmerix.gind.workflow.engine.compiler;

public class CompilationReport {
}
