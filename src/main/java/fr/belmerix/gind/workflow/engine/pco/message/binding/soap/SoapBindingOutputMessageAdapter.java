package fr.belmerix.gind.workflow.engine.pco.message.binding.soap;

import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

/**
 * Adapts the SOAP messages sent by a process, as its WSDL describes them.
 */
public class SoapBindingOutputMessageAdapter implements BindingOutputMessageAdapter {

	/**
	 * The WSDL definitions that describe the outgoing messages; null until setWsdlManager is
	 * called.
	 */
	private WSDLDefinitionsManager wsdlManager;

	public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
		this.wsdlManager = wsdlManager;
	}

}
