/*
 * Tests the PCO compiler on the examples/order.pco model. One test checks the process graph that
 * the compiler builds: its nodes, their behaviours, the transitions and the message definitions.
 * The other test checks that a model reshaped by text replacement is refused. The static compile
 * helper is shared with XPathExpressionEvaluatorTest, which compiles the same model before each of
 * its tests.
 */
package fr.belmerix.gind.workflow.engine.pco.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.ForkBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.JoinBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.pco.behaviours.MISTaskBehaviour;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PCOCompilerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Compiles a model as the engine does: a new compiler, initByDefault, then compile. */
	public static Process[] compile(File model) throws Exception {
		PCOCompiler compiler = new PCOCompiler();
		compiler.initByDefault();
		// toURI resolves a relative path against the working directory, so these tests expect to
		// run from the project root, where examples/order.pco lies.
		return compiler.compile(model.toURI().toURL());
	}

	@Test
	public void compilesTheOrderModelIntoOneProcess() throws Exception {
		Process[] processes = compile(new File("examples/order.pco"));
		assertEquals(1, processes.length);
		Process process = processes[0];
		assertEquals("Order", process.getName());
		// The process's top-level behaviour is a scope that holds the nodes and transitions. Any
		// other behaviour makes this cast throw ClassCastException.
		ScopeBehaviour scope = (ScopeBehaviour) process.getBehaviour();

		// Nodes are indexed by name, so two nodes sharing a name would collapse into one entry and
		// lower the count checked below.
		Map<String, Node> nodes = new HashMap<>();
		for (Node node : scope.getIncludedNodes()) {
			// The parent of each included node is the process itself, not the scope behaviour.
			assertSame(process, node.getParent());
			nodes.put(node.getName(), node);
		}
		// Six nodes: the four tasks checked next, plus the Split and Merge gateways.
		assertEquals(6, nodes.size());
		for (String task : new String[] { "Check", "Pack", "Bill", "Ship" }) {
			assertTrue(task, nodes.get(task).getBehaviour() instanceof MISTaskBehaviour);
		}
		assertTrue(nodes.get("Split").getBehaviour() instanceof ForkBehaviour);
		assertTrue(nodes.get("Merge").getBehaviour() instanceof JoinBehaviour);

		// each transition stands once in each of its two nodes
		assertEquals(1, nodes.get("Check").getIncomingTransitions().size());
		assertEquals(1, nodes.get("Check").getOutgoingTransitions().size());
		assertEquals(2, nodes.get("Split").getOutgoingTransitions().size());
		assertEquals(2, nodes.get("Merge").getIncomingTransitions().size());
		assertEquals(1, nodes.get("Merge").getOutgoingTransitions().size());
		// For f3, getIncomingNode gives the source, Split, and getOutgoingNode gives the target,
		// Pack.
		Transition f3 = scope.getIncludedTransition("f3");
		assertSame(nodes.get("Split"), f3.getIncomingNode());
		assertSame(nodes.get("Pack"), f3.getOutgoingNode());
		assertEquals(8, scope.getIncludedTransitions().size());
		for (Transition transition : scope.getIncludedTransitions()) {
			// Each transition's name is compared with f1 against its initial flag. Any other
			// initial transition, or an f1 that is not initial, therefore fails, with the
			// transition's name as the message.
			assertEquals(transition.getName(), "f1".equals(transition.getName()), transition.isInitialTransition());
		}

		// The runSync input message is registered under the variable id
		// defaultProcessRunSyncInputId, mapped to the runSyncRequest element. Both the input id
		// and the output id also exist as variable definitions of the scope.
		assertEquals(new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"),
				process.getInputMessageDefinitions().get("defaultProcessRunSyncInputId"));
		assertNotNull(scope.findVariableDefinition("defaultProcessRunSyncInputId"));
		assertNotNull(scope.findVariableDefinition("defaultProcessRunSyncOutputId"));
	}

	@Test
	public void rejectsAGatewayWithOneEdgeInAndOneOut() throws Exception {
		File model = folder.newFile("gateway.pco");
		// The two replacements reroute Bill so that it takes its edge from Check instead of Split
		// and hands on to Ship instead of Merge. This leaves Split and Merge each with one edge in
		// and one edge out.
		Files.writeString(model.toPath(), Files.readString(new File("examples/order.pco").toPath())
				.replace("source=\"Split\" target=\"Bill\"", "source=\"Check\" target=\"Bill\"")
				.replace("source=\"Bill\" target=\"Merge\"", "source=\"Bill\" target=\"Ship\""));
		try {
			compile(model);
			fail("a gateway with one edge in and one out was compiled");
		} catch (Exception e) {
			// Any Exception passes, and only its message is compared. The AssertionError thrown by
			// fail is an Error, so it is not caught here and still fails the test.
			assertEquals("This case on fork and join is not take into account!!!", e.getMessage());
		}
	}
}
