/*
 * Tests the XPath evaluator of the compiled order process against an execution whose variables are
 * the runSync input and output documents plus a number. It covers typed evaluation, node
 * assignment through affect, a malformed expression and an unknown variable. Expressions are
 * passed as lambdas returning their text, together with the process.
 */
package fr.belmerix.gind.workflow.engine.pco.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.belmerix.gind.workflow.engine.EngineExample;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.pco.compiler.PCOCompilerTest;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XPathExpressionEvaluatorTest {

	private Process process;

	private ExpressionEvaluator evaluator;

	private Execution execution;

	private Element in;

	private Element out;

	@Before
	public void setUp() throws Exception {
		process = PCOCompilerTest.compile(new File("examples/order.pco"))[0];
		// The evaluator belongs to the process's scope behaviour, so a compiled process is needed
		// to reach it.
		evaluator = ((ScopeBehaviour) process.getBehaviour()).getExpressionEvaluator();
		Map<String, Object> variables = EngineExample.runSyncVariables("hello");
		// count is a Double, so XPath reads $count as a number.
		variables.put("count", 3.0);
		execution = new Execution(variables);
		in = (Element) ((Element) variables.get("defaultProcessRunSyncInputId")).getFirstChild();
		out = (Element) ((Element) variables.get("defaultProcessRunSyncOutputId")).getFirstChild();
	}

	@Test
	public void evaluatesOverTheVariables() {
		assertEquals("hello", evaluator.evaluateAsString(execution, () -> "string($defaultProcessRunSyncInputId/in)", process));
		assertTrue(evaluator.evaluateAsBoolean(execution, () -> "$defaultProcessRunSyncInputId/in = 'hello'", process));
		assertFalse(evaluator.evaluateAsBoolean(execution, () -> "string($defaultProcessRunSyncOutputId/out) = 'hello'", process));
		// string-length of hello is 5, and 5 div 2 is 2.5, which evaluateAsInteger turns into 2,
		// not 3.
		assertEquals(2, evaluator.evaluateAsInteger(execution, () -> "string-length($defaultProcessRunSyncInputId/in) div 2", process));
		// The live DOM node is returned: the same object, not a copy.
		assertSame(in, evaluator.evaluateAsNode(execution, () -> "$defaultProcessRunSyncInputId/in", process));
		NodeList nodes = (NodeList) evaluator.evaluateAsNodeSet(execution, () -> "$defaultProcessRunSyncInputId/in | $defaultProcessRunSyncOutputId/out", process);
		assertEquals(2, nodes.getLength());
		// The union holds both nodes, with out at index 1.
		assertSame(out, nodes.item(1));
		// 3.0 + 1 gives 4.
		assertEquals(4, evaluator.evaluateAsInteger(execution, () -> "$count + 1", process));
	}

	@Test
	public void assignsInTheCallersDocument() throws Exception {
		in.setAttribute("lang", "en");
		// affect takes the target expression first and the source second. Assigning element in to
		// element out copies its text and its lang attribute into the existing out node.
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out", () -> "$defaultProcessRunSyncInputId/in");
		assertEquals("hello", out.getTextContent());
		assertEquals("en", out.getAttribute("lang"));

		in.setTextContent("bye");
		// A text node assigned to an attribute becomes the attribute's value.
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out/@lang", () -> "$defaultProcessRunSyncInputId/in/text()");
		assertEquals("bye", out.getAttribute("lang"));
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out/text()", () -> "$defaultProcessRunSyncInputId/in/text()");
		assertEquals("bye", out.getTextContent());

		// a text node into an element replaces its children and drops its attributes
		in.setTextContent("again");
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out", () -> "$defaultProcessRunSyncInputId/in/text()");
		assertEquals("again", out.getTextContent());
		// out still carried lang from the first assignment; assigning a text node removed it.
		assertFalse(out.hasAttributes());

		// an element or an attribute gives its text to an attribute or an element
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out", () -> "$defaultProcessRunSyncInputId/in/@lang");
		assertEquals("en", out.getTextContent());
		in.setAttribute("lang", "fr");
		// out's text is now en, so in's lang changes from fr back to en.
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncInputId/in/@lang", () -> "$defaultProcessRunSyncOutputId/out");
		assertEquals("en", in.getAttribute("lang"));
		// The element source gives its text, again, to out's text node.
		evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out/text()", () -> "$defaultProcessRunSyncInputId/in");
		assertEquals("again", out.getTextContent());
	}

	@Test
	public void failsOnABadExpressionAndResolvesAMissingVariableToNothing() {
		try {
			evaluator.evaluateAsString(execution, () -> "$defaultProcessRunSyncInputId/in[", process);
			fail("a bad expression was evaluated");
		} catch (RuntimeException e) {
			// The exception's message is the expression text itself.
			assertEquals("$defaultProcessRunSyncInputId/in[", e.getMessage());
		}
		// An unknown variable evaluates to nothing, whose string value is empty, instead of
		// raising an error.
		assertEquals("", evaluator.evaluateAsString(execution, () -> "string($missing)", process));
		try {
			evaluator.affect(execution, process, () -> "$defaultProcessRunSyncOutputId/out[", () -> "$defaultProcessRunSyncInputId/in");
			fail("a bad assignment was taken for done");
		} catch (Exception e) {
			// A malformed target makes affect throw, with the target's text as the message. Any
			// Exception type passes.
			assertEquals("$defaultProcessRunSyncOutputId/out[", e.getMessage());
		}
	}
}
