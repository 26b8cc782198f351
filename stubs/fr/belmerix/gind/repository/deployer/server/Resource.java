// Stand-in for the engine's repository: a deployed resource, with its service and endpoint.
package fr.belmerix.gind.repository.deployer.server;

import fr.belmerix.gind.marshaller.AbstractManager;

import java.io.File;
import java.net.URL;

import javax.xml.namespace.QName;

public class Resource {

	private final File file;

	private final File mainDirectory;

	private final QName serviceQName;

	private final String endpointName;

	private final URL endpointAddress;

	private final AbstractManager manager;

	private final File logo;

	public Resource(File file, File mainDirectory, QName serviceQName, String endpointName, URL endpointAddress, AbstractManager manager, File logo) {
		this.file = file;
		this.mainDirectory = mainDirectory;
		this.serviceQName = serviceQName;
		this.endpointName = endpointName;
		this.endpointAddress = endpointAddress;
		this.manager = manager;
		this.logo = logo;
	}

	public QName getServiceQName() {
		return serviceQName;
	}

	public String getEndpointName() {
		return endpointName;
	}

	public URL getEndpointAddress() {
		return endpointAddress;
	}

	public AbstractManager getManager() {
		return manager;
	}

	public File getLogo() {
		return logo;
	}
}
