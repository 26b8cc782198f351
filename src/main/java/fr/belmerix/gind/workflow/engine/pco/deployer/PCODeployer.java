/*
 * Turns a .pco collaborative-process file into a deployable Resource. validResource parses the
 * file into a generic model, requires exactly one MISPool node, and uses that node's trimmed id as
 * the process name. It then makes sure a sibling .wsdl exists, writing one from a classpath
 * template renamed after the process if needed. It loads that WSDL, attaches its manager to the
 * model manager and finds the process service and its single port. getWSDLDefinitionsManager reads
 * back the manager attached in validResource, so it only works on Resources built there.
 */
package fr.belmerix.gind.workflow.engine.pco.deployer;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.repository.deployer.server.Resource;
import fr.belmerix.gind.sawsdl10.SAWSDLHelper;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTService;
import gind.org.xmlsoap.schemas.wsdl.ObjectFactory;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class PCODeployer extends AbstractDeployer {

	private static Logger LOG = Logger.getLogger(PCODeployer.class.getName());

	public PCODeployer() {

	}

	@Override
	public String getExtension() {
		// Also used to derive the WSDL file name from the resource path.
		return "pco";
	}

	@Override
	public Resource validResource(File gemCPResource, File mainDirectory) throws Exception {
		Document gemDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(gemCPResource);
		GJaxbGenericModel gemDef = SOAJAXBContext.getInstance().unmarshallDocument(gemDoc, GJaxbGenericModel.class);
		GenericModelManager gemManager = new GenericModelManager(gemDef);

		// Zero or several MISPool nodes are rejected, so the process name always comes from
		// exactly one node.
		List<GJaxbNode> processes = gemManager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
		if (processes.size() == 0) {
			throw new Exception("no process found in gem definition: " + gemDef);
		} else if (processes.size() > 1) {
			throw new Exception("several process found in gem definition: " + gemDef);
		}
		String processName = processes.get(0).getId().trim();
		// The process name becomes the local part of a fixed namespace; this QName is the service
		// name looked up in the WSDL below.
		QName processQName = new QName("http://www.emac.weltavo.fr/DefaultProcess/", processName);
		
		assert (processQName != null) : "Impossible to found processQName resource in " + gemCPResource;

		// Example: /deploy/order.pco gives /deploy/order.wsdl; String.replace changes every ".pco"
		// occurrence in the whole path string.
		File wsdlFile = new File(gemCPResource.toString().replace("." + getExtension(), ".wsdl"));
		if (!wsdlFile.exists()) {
			LOG.finest("Wsdl not exist: " + wsdlFile);
			GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl"),
					GJaxbTDefinitions.class);
			WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);
			// The first template service and its first port are renamed after the process, so that
			// the service can match the lookup by processQName; process "Order" gives port
			// "OrderSoapEndpoint".
			wsdlManager.getServices()[0].setName(processName);
			wsdlManager.getServices()[0].getPort().get(0).setName(processName + "SoapEndpoint");

			Document doc = SOAJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
			// Parent directories are created first so that writing the generated WSDL does not
			// fail on a new directory.
			wsdlFile.getParentFile().mkdirs();
			wsdlFile.createNewFile();
			FileUtil.setContents(wsdlFile, XMLPrettyPrinter.print(doc));
		}
		LOG.finest("Create service with qname: " + processName);
		// The WSDL is always read back from disk, so a pre-existing file and a freshly generated
		// one go through the same loading path.
		GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(wsdlFile.toURI().toURL(), GJaxbTDefinitions.class);
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(wsdl);

		// Stored on the model manager so that getWSDLDefinitionsManager can return it later from
		// the Resource.
		gemManager.setWsdlDefinitionsManager(wsdlManager);

		GJaxbTService service = wsdlManager.getService(processQName);
		if (service == null) {
			throw new Exception("Impossible to find service corresponding to process: " + processQName);
		}
		assert (service.getPort().size() == 1) : "Service must have one endpoint: " + service.getPort();
		GJaxbTPort endpoint = service.getPort().get(0);

		String logoImg = SAWSDLHelper.getInstance().findModelReferenceOn(endpoint, "http://www.emac.weltavo.fr/logo#");
		String endpointURL = SOAPBindingHelper.getSOAPAddress(endpoint);
		File logoImgFile = null;
		if (logoImg != null) {
			// The logo reference minus its namespace prefix is taken as a path relative to
			// mainDirectory, e.g. "…logo#img/a.png" gives mainDirectory/img/a.png.
			logoImgFile = new File(mainDirectory, logoImg.replace("http://www.emac.weltavo.fr/logo#", ""));
		}

		// URI.create throws IllegalArgumentException if the SOAP address is not a valid URI.
		return new Resource(gemCPResource, mainDirectory, processQName, endpoint.getName(), URI.create(endpointURL).toURL(), gemManager, logoImgFile);
	}

	@Override
	public String findOutputVariable(Resource rsc, AbstractManager manager, QName serviceQName) {
		// The manager must be the GenericModelManager that validResource stores in the Resource.
		GenericModelManager gemManager = (GenericModelManager) manager;
		List<GJaxbNode> endEvents = gemManager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "EndEvent"));

		assert (endEvents.size() > 0) : "A end event must be defined";
		assert (endEvents.size() == 1) : "Several end events are not supported!!!";

		GJaxbNode endEvent = endEvents.get(0);
		// The returned id is fixed and does not depend on rsc, serviceQName or the end event; the
		// end-event count is checked only when assertions are enabled.
		return "defaultProcessRunSyncOutputId";
	}

	@Override
	public WSDLDefinitionsManager getWSDLDefinitionsManager(Resource rsc) {
		// The cast requires a Resource built by validResource, whose manager is a
		// GenericModelManager carrying the WSDL manager.
		return ((GenericModelManager) rsc.getManager()).getWSDLDefinitionsManager();
	}

}
