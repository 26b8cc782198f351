package fr.belmerix.gind.workflow.engine.pco.message.binding.soap;

import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

/**
 * Adapts the SOAP messages received by a process, as its WSDL describes them.
 */
public class SoapBindingInputMessageAdapter implements BindingInputMessageAdapter {

	/**
	 * The WSDL definitions that describe the incoming messages; null until setWsdlManager is
	 * called.
	 */
	private WSDLDefinitionsManager wsdlManager;

	public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
		this.wsdlManager = wsdlManager;
	}

}
