// Stand-in for the maker's marshaller library: reads generic models and WSDL documents through a
// JAXB binder, so that each object keeps its XML node, and writes JAXB elements back to DOM.
package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SOAJAXBContext {

	private static SOAJAXBContext instance;

	protected JAXBContext jaxbContext;

	public SOAJAXBContext() {
		try {
			jaxbContext = JAXBContext.newInstance(fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
					gind.org.xmlsoap.schemas.wsdl.ObjectFactory.class);
		} catch (JAXBException e) {
			throw new UncheckedException(e);
		}
	}

	public static synchronized SOAJAXBContext getInstance() {
		if (instance == null) {
			instance = new SOAJAXBContext();
		}
		return instance;
	}

	protected Binder<Node> newBinder() {
		Binder<Node> binder = jaxbContext.createBinder();
		// The binder does not expose its unmarshaller, whose listener links each object to the binder
		Method getUnmarshallerMethod = ReflectionHelper.getDeclaredMethod(binder.getClass(), "getUnmarshaller", new Class<?>[] {});
		getUnmarshallerMethod.setAccessible(true);
		try {
			Unmarshaller unmarshaller = (Unmarshaller) ReflectionHelper.invokeMethod(binder, getUnmarshallerMethod, new Object[] {});
			unmarshaller.setListener(new Unmarshaller.Listener() {
				@Override
				public void beforeUnmarshal(Object target, Object parent) {
					if (target instanceof AbstractJaxbObject) {
						((AbstractJaxbObject) target).setBinder(binder);
						if (parent instanceof AbstractJaxbObject) {
							((AbstractJaxbObject) target).setNaturalParent((AbstractJaxbObject) parent);
						}
					}
				}
			});
		} catch (InvocationTargetException e) {
			throw new UncheckedException(e);
		}
		return binder;
	}

	public <T> T unmarshallDocument(URL url, Class<T> clazz) throws Exception {
		Document document = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(url.toString());
		return unmarshallDocument(document, clazz);
	}

	public <T> T unmarshallDocument(Document document, Class<T> clazz) throws Exception {
		return newBinder().unmarshal(document.getDocumentElement(), clazz).getValue();
	}

	public Document marshallAnyElement(Object element) throws Exception {
		Document document = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		jaxbContext.createMarshaller().marshal(element, document);
		return document;
	}
}
