/*
 * Configures JAXB unmarshalling so that reading a model document also builds engine objects. Every
 * binder this context creates gets an UnmarshallCompilerListener that carries the compiler's
 * evaluators and message adapter classes. PCOCompiler creates one context per compile call.
 */
package fr.belmerix.gind.workflow.engine.pco.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import javax.xml.bind.Binder;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

public class PCOJAXBContext extends SOAJAXBContext {

    private static Logger LOG = Logger.getLogger(PCOJAXBContext.class.getName());

    private ExpressionEvaluator expressionEvaluator;

    private PartnerEvaluator partnerEvaluator;

    private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;

    private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

    /**
     * Only stores the settings. They are handed to a new listener each time newBinder runs.
     */
    public PCOJAXBContext(ExpressionEvaluator expressionEvaluator, PartnerEvaluator partnerEvaluator,
            Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass, Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass) {
        this.expressionEvaluator = expressionEvaluator;
        this.partnerEvaluator = partnerEvaluator;
        this.inputMessageAdapterClass = inputMessageAdapterClass;
        this.outputMessageAdapterClass = outputMessageAdapterClass;
    }

    /**
     * Builds a new ProcessFactory and a new listener for each binder, so the listener state
     * gathered for one document is not shared with another binder.
     */
    @Override
    protected Binder<Node> newBinder() {
        Binder<Node> binder = jaxbContext.createBinder();
        // The Binder interface exposes no unmarshaller, so the implementation class's declared
        // getUnmarshaller method is looked up by name and opened with setAccessible before it is
        // invoked.
        Method getUnmarshallerMethod = ReflectionHelper.getDeclaredMethod(binder.getClass(), "getUnmarshaller", new Class<?>[] {});
        // Continue to proceed to the Unmarshall mechanism
        getUnmarshallerMethod.setAccessible(true);
        try {
            Unmarshaller unmarshaller = (Unmarshaller) ReflectionHelper.invokeMethod(binder, getUnmarshallerMethod, new Object[] {});
            unmarshaller.setListener(new UnmarshallCompilerListener(new ProcessFactory(), binder, expressionEvaluator, partnerEvaluator,
                    inputMessageAdapterClass, outputMessageAdapterClass));
            return binder;
        } catch (InvocationTargetException ite) {
            // A failure inside the reflective call is rethrown unchecked, which keeps the
            // overridden method free of checked exceptions.
            throw new UncheckedException("Cannot invoke 'getUnmarshaller' method on Binder class.", ite);
        }

    }

}
