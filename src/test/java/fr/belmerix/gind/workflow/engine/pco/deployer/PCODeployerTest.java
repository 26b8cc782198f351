/*
 * Tests the deployer obtained from the PCO compiler. validResource takes a model file and its
 * folder, uses or writes a WSDL named after the model in that folder, and returns a Resource
 * holding the service, endpoint name, address, logo and model manager. Each test copies the
 * example model into a temporary folder, sometimes altered by string replacement, so the tests
 * depend on the exact text of examples/order.pco and of the bundled DefaultProcess.wsdl.
 */
package fr.belmerix.gind.workflow.engine.pco.deployer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.repository.deployer.server.Resource;
import fr.belmerix.gind.workflow.engine.pco.compiler.PCOCompiler;
import fr.weltavo.emac.defaultprocess.DefaultProcess;
import fr.weltavo.emac.defaultprocess.DefaultProcess_Service;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PCODeployerTest {

	private static final String NS = "http://www.emac.weltavo.fr/DefaultProcess/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AbstractDeployer deployer;

	private String order;

	private String template;

	/**
	 * The deployer is taken from a compiler built as in PCOCompilerTest. getResourceAsStream
	 * returns null when the WSDL is missing from the class path, and readAllBytes then throws
	 * NullPointerException.
	 */
	@Before
	public void setUp() throws Exception {
		PCOCompiler compiler = new PCOCompiler();
		compiler.initByDefault();
		deployer = compiler.getDeployer();
		order = Files.readString(new File("examples/order.pco").toPath());
		try (InputStream in = getClass().getResourceAsStream("/wsdl/DefaultProcess.wsdl")) {
			template = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Writes at the root of the temporary folder, replacing any file of that name. Each model and
	 * its WSDL are written there side by side.
	 */
	private File write(String name, String content) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.writeString(file.toPath(), content);
		return file;
	}

	@Test
	public void writesTheWsdlBesideTheModelAndReturnsItsResource() throws Exception {
		File model = write("order.pco", order);
		Resource resource = deployer.validResource(model, folder.getRoot());

		// No order.wsdl was written beforehand, so this file exists only if validResource
		// generated it from the model's name, order.pco giving order.wsdl.
		File wsdl = new File(folder.getRoot(), "order.wsdl");
		assertTrue(wsdl.exists());
		// The generated service takes the pool's name, Order, and the endpoint name appends
		// SoapEndpoint to it.
		assertEquals(new QName(NS, "Order"), resource.getServiceQName());
		assertEquals("OrderSoapEndpoint", resource.getEndpointName());
		assertEquals("http://localhost:8089/DefaultProcess", resource.getEndpointAddress().toString());
		assertNull(resource.getLogo());
		GenericModelManager manager = (GenericModelManager) resource.getManager();
		// The WSDL manager kept by the resource's model manager is the same object that the
		// deployer returns for the resource.
		assertSame(manager.getWSDLDefinitionsManager(), deployer.getWSDLDefinitionsManager(resource));
		assertNotNull(deployer.getWSDLDefinitionsManager(resource).getService(new QName(NS, "Order")));
		assertEquals("defaultProcessRunSyncOutputId", deployer.findOutputVariable(resource, manager, resource.getServiceQName()));

		// the written WSDL is whole: a JAX-WS client loads it and finds the service and its port
		DefaultProcess_Service service = new DefaultProcess_Service(wsdl.toURI().toURL(), new QName(NS, "Order"));
		assertNotNull(service.getPort(new QName(NS, "OrderSoapEndpoint"), DefaultProcess.class));
	}

	@Test
	public void usesAHandWrittenWsdlAndItsLogo() throws Exception {
		File model = write("order.pco", order);
		// The template's service is renamed to Order to match the pool. Its binding gets a SAWSDL
		// modelReference that lists two URIs, and the port number moves from 8089 to 8090.
		write("order.wsdl", template.replace("<wsdl:service name=\"DefaultProcess\">", "<wsdl:service name=\"Order\">")
				.replace("name=\"DefaultProcessSOAP\">", "name=\"DefaultProcessSOAP\" xmlns:sawsdl=\"http://www.w3.org/ns/sawsdl\" "
						+ "sawsdl:modelReference=\"http://example.org/other http://www.emac.weltavo.fr/logo#order.png\">")
				.replace("8089", "8090"));
		Resource resource = deployer.validResource(model, folder.getRoot());

		// A hand-written WSDL keeps its own port name and address instead of generated ones.
		assertEquals("DefaultProcessSOAP", resource.getEndpointName());
		assertEquals("http://localhost:8090/DefaultProcess", resource.getEndpointAddress().toString());
		// Of the two modelReference URIs, the logo comes from the one under the logo namespace:
		// its fragment, order.png, is resolved as a file in the model's folder.
		assertEquals(new File(folder.getRoot(), "order.png"), resource.getLogo());
	}

	@Test
	public void rejectsModelsWithoutOneServiceablePool() throws Exception {
		// pool is the text from the Order node up to the first edge. Removing it leaves no pool.
		// secondPool prefixes every id with Other, so the copy's ids stay distinct from the
		// original's.
		String pool = order.substring(order.indexOf("\t<node id=\"Order\""), order.indexOf("\t<edge"));
		String secondPool = pool.replace("id=\"", "id=\"Other");
		assertRejected(write("nopool.pco", order.replace(pool, "")), "no process found");
		assertRejected(write("twopools.pco", order.replace(pool, pool + secondPool)), "several process found");

		// This WSDL is the unchanged template, whose service is named DefaultProcess, so no
		// service matching the pool Order is found.
		write("noservice.wsdl", template);
		assertRejected(write("noservice.pco", order), "Impossible to find service");

		File twoEnds = write("twoends.pco", order.replace("<node id=\"End\" type=\"cp:EndEvent\"/>",
				"<node id=\"End\" type=\"cp:EndEvent\"/><node id=\"End2\" type=\"cp:EndEvent\"/>"));
		// validResource accepts two end events; only findOutputVariable refuses them.
		Resource resource = deployer.validResource(twoEnds, folder.getRoot());
		try {
			deployer.findOutputVariable(resource, resource.getManager(), resource.getServiceQName());
			fail("several end events were accepted");
		} catch (AssertionError e) {
			assertEquals("Several end events are not supported!!!", e.getMessage());
		}
	}

	/**
	 * Passes when the message starts with the expected text, and shows the full message on
	 * failure. A null message would throw NullPointerException inside the catch.
	 */
	private void assertRejected(File model, String message) {
		try {
			deployer.validResource(model, folder.getRoot());
			fail(model + " was deployed");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
		}
	}
}
