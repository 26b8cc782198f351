// Stand-in for the engine's repository: the base of the deployers of a resource type.
package fr.belmerix.gind.repository.deployer.server;

import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.io.File;

import javax.xml.namespace.QName;

public abstract class AbstractDeployer {

	/** The file extension of the resources that this deployer takes. */
	public abstract String getExtension();

	/** Checks the resource and returns what the engine serves of it. */
	public abstract Resource validResource(File resource, File mainDirectory) throws Exception;

	public abstract String findOutputVariable(Resource resource, AbstractManager manager, QName serviceQName);

	public abstract WSDLDefinitionsManager getWSDLDefinitionsManager(Resource resource);
}
