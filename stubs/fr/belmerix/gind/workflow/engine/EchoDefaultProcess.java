// Stand-in for the workflow engine, which serves a deployed process: it answers each runSync call
// with the in that it received as its out.
package fr.belmerix.gind.workflow.engine;

import fr.weltavo.emac.defaultprocess.DefaultProcess;

import javax.jws.WebService;

@WebService(endpointInterface = "fr.weltavo.emac.defaultprocess.DefaultProcess", targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/",
		serviceName = "DefaultProcess", portName = "DefaultProcessSOAP")
public class EchoDefaultProcess implements DefaultProcess {

	@Override
	public String runSync(String in) {
		return in;
	}
}
