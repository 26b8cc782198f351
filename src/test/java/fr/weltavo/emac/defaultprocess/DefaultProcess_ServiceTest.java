/*
 * Publishes an echo implementation of DefaultProcess on a free local port and calls runSync twice
 * through a client built from the bundled WSDL, checking that each reply equals its request.
 */
package fr.weltavo.emac.defaultprocess;

import static org.junit.Assert.assertEquals;

import fr.belmerix.gind.workflow.engine.EchoDefaultProcess;

import java.net.ServerSocket;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;

import org.junit.Test;

public class DefaultProcess_ServiceTest {

	@Test
	public void callsRunSyncOnThePublishedProcess() throws Exception {
		int port;
		// Port 0 lets the system pick a free port. Closing the socket releases it so that
		// Endpoint.publish can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String address = "http://localhost:" + port + "/DefaultProcess";
		Endpoint endpoint = Endpoint.publish(address, new EchoDefaultProcess());
		try {
			DefaultProcess client = new DefaultProcess_Service(getClass().getResource("/wsdl/DefaultProcess.wsdl")).getDefaultProcessSOAP();
			((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
			assertEquals("hello", client.runSync("hello"));
			assertEquals("second call", client.runSync("second call"));
		} finally {
			// Stopping the endpoint in finally frees the port even when an assertion fails.
			endpoint.stop();
		}
	}
}
