// Stand-in for the workflow engine, the host that loads this plug-in: a short example that plays its
// part. It deploys the model named on its command line, compiles it, assigns a variable through the
// compiled process's evaluator, and calls the deployed process through the SOAP client.
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.repository.deployer.server.Resource;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.pco.compiler.PCOCompiler;
import fr.weltavo.emac.defaultprocess.DefaultProcess;
import fr.weltavo.emac.defaultprocess.DefaultProcess_Service;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;

import org.w3c.dom.Document;

public class EngineExample {

	public static void main(String[] args) throws Exception {
		File model = new File(args[0]);
		String text = args.length > 1 ? args[1] : "hello";

		PCOCompiler compiler = new PCOCompiler();
		compiler.initByDefault();

		Resource resource = compiler.getDeployer().validResource(model, model.getAbsoluteFile().getParentFile());
		System.out.println("WSDL: " + new File(model.getPath().replace(".pco", ".wsdl")));
		System.out.println("service: " + resource.getServiceQName());
		System.out.println("endpoint: " + resource.getEndpointName() + " at " + resource.getEndpointAddress());

		for (Process process : compiler.compile(model.toURI().toURL())) {
			ScopeBehaviour behaviour = (ScopeBehaviour) process.getBehaviour();
			System.out.println("process " + process.getName());
			for (Node node : behaviour.getIncludedNodes()) {
				System.out.println("  node " + node.getName() + ": " + node.getBehaviour().getClass().getSimpleName());
			}
			for (Transition transition : behaviour.getIncludedTransitions()) {
				System.out.println("  transition " + transition.getName() + ": " + name(transition.getIncomingNode()) + " -> "
						+ name(transition.getOutgoingNode()) + (transition.isInitialTransition() ? " (initial)" : ""));
			}

			Execution execution = new Execution(runSyncVariables(text));
			ExpressionEvaluator evaluator = behaviour.getExpressionEvaluator();
			evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out", () -> "$defaultProcessRunSyncInputId/in");
			System.out.println("string($defaultProcessRunSyncOutputId/out) = "
					+ evaluator.evaluateAsString(execution, () -> "string($defaultProcessRunSyncOutputId/out)", process));
		}

		String address = resource.getEndpointAddress().toString();
		Endpoint endpoint = Endpoint.publish(address, new EchoDefaultProcess());
		try {
			DefaultProcess client = new DefaultProcess_Service(EngineExample.class.getResource("/wsdl/DefaultProcess.wsdl")).getDefaultProcessSOAP();
			Map<String, Object> requestContext = ((BindingProvider) client).getRequestContext();
			if (!address.equals(requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY))) {
				requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
			}
			System.out.println("runSync(" + text + ") = " + client.runSync(text));
		} finally {
			endpoint.stop();
		}
	}

	private static String name(Node node) {
		return node == null ? "-" : node.getName();
	}

	/** The variables of a process run: a runSync request holding in, and an empty runSyncResponse. */
	public static Map<String, Object> runSyncVariables(String in) throws Exception {
		Marshaller marshaller = JAXBContext.newInstance(GJaxbRunSync.class, GJaxbRunSyncResponse.class).createMarshaller();
		GJaxbRunSync request = new GJaxbRunSync();
		request.setIn(in);
		GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();
		response.setOut("");
		Document input = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		marshaller.marshal(request, input);
		Document output = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		marshaller.marshal(response, output);
		Map<String, Object> variables = new HashMap<>();
		variables.put("defaultProcessRunSyncInputId", input.getDocumentElement());
		variables.put("defaultProcessRunSyncOutputId", output.getDocumentElement());
		return variables;
	}
}
