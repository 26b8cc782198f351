// Stand-in for the workflow engine, the host that loads this plug-in: the base of the compilers that turn a
// resource into processes, with the evaluators and message adapters that the processes use.
package fr.belmerix.gind.workflow.engine.compiler;

import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

public abstract class AbstractCompiler {

	protected ExpressionEvaluator expressionEvaluator;

	protected PartnerEvaluator partnerEvaluator;

	protected Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;

	protected Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

	/** Sets the default evaluators and message adapters. */
	public abstract void initByDefault() throws Exception;

	public abstract AbstractDeployer getDeployer();
}
