/*
 * Hooks into JAXB unmarshalling to give each unmarshalled object its binder and real parent, and
 * to create engine objects while the generic model is read. JAXB calls beforeUnmarshal when an
 * element starts and afterUnmarshal when it ends, so the root's setup in beforeUnmarshal exists
 * before any descendant finishes. That setup stores a manager, report, message adapters and an
 * empty fork/join list as DOM user data on the root. afterUnmarshal finds the root through
 * findTopParent and attaches a process, engine node or transition to each matching node or edge.
 */
package fr.belmerix.gind.workflow.engine.pco.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.CompilationReport;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.pco.behaviours.MISTaskBehaviour;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Binder;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

public class UnmarshallCompilerListener extends Unmarshaller.Listener {

    protected Binder<Node> binder;

    /**
     * JAXB reports a JAXBElement wrapper as the parent of the value it wraps. This map records,
     * for each wrapper, the domain object that was its own parent, so a wrapped value is linked to
     * that object rather than to the wrapper.
     */
    protected final Map<JAXBElement<?>, AbstractJaxbObject> parentsByJAXBElement;

    protected ProcessFactory processFactory = null;

    private ExpressionEvaluator expressionEvaluator;

    private PartnerEvaluator partnerEvaluator;

    private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;

    private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

    public UnmarshallCompilerListener(ProcessFactory processFactory, Binder<Node> binder, ExpressionEvaluator expressionEvaluator,
            PartnerEvaluator partnerEvaluator, Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass,
            Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass) {
        this.binder = binder;
        this.parentsByJAXBElement = new HashMap<>();
        this.processFactory = processFactory;
        this.expressionEvaluator = expressionEvaluator;
        this.partnerEvaluator = partnerEvaluator;
        this.inputMessageAdapterClass = inputMessageAdapterClass;
        this.outputMessageAdapterClass = outputMessageAdapterClass;
    }

    @Override
    public void beforeUnmarshal(Object target, Object parent) {

        AbstractJaxbObject jaxbTarget = null;
        AbstractJaxbObject jaxbParent = null;

        // A parent that is a wrapper is replaced by the object recorded for it when the wrapper
        // started.
        if (parent instanceof JAXBElement) {
            jaxbParent = parentsByJAXBElement.get(parent);
        } else {
            jaxbParent = (AbstractJaxbObject) parent;
        }

        // A wrapper target is only recorded and gets no binder. Any other target is expected to be
        // an AbstractJaxbObject, and another type would fail the cast.
        if (target instanceof JAXBElement) {
            parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
        } else {
            jaxbTarget = (AbstractJaxbObject) target;
            jaxbTarget.setBinder(binder);
            jaxbTarget.setNaturalParent(jaxbParent);
            if (parent instanceof JAXBElement) {
                // A value unmarshalled inside a wrapper keeps a link to that wrapper.
                jaxbTarget.setJaxbElement((JAXBElement) parent);
            }
        }
        try {
            // Unmarshall GenericModel tags
            if (jaxbTarget instanceof GJaxbGenericModel) {
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget;
                def.setBaseURI(URI.create(def.getDOMNode().getBaseURI()));
                CompilationReport report = new CompilationReport();
                def.getDOMNode().setUserData("report", report, null);

                // Create the model manager
                GenericModelManager manager = new GenericModelManager(AbstractManager.Mode.LAZY, new GJaxbGenericModel[] { def });
                // These user-data keys are the ones read back later by PCOCompiler and by
                // afterUnmarshal. With a null handler, no callback runs if the DOM node is cloned,
                // imported or renamed.
                def.getDOMNode().setUserData("manager", manager, null);

                // Create the input adapter
                def.getDOMNode().setUserData("inputMessageAdapter", createInputMessageAdapter(), null);
                // Create the output adapter
                def.getDOMNode().setUserData("outputMessageAdapter", createOutputMessageAdapter(), null);

                // Create the list of fork & join nodes
                def.getDOMNode().setUserData("forkAndJoinNodes", new ArrayList<>(), null);
            }
        } catch (Exception e) {
            // Any failure in the root setup, including adapter creation, stops unmarshalling with
            // an unchecked exception.
            throw new UncheckedException(e);
        }
    }

    @Override
    public void afterUnmarshal(Object target, Object parent) {
        AbstractJaxbObject jaxbTarget = null;
        AbstractJaxbObject jaxbParent = null;
        if (parent instanceof JAXBElement) {
            jaxbParent = parentsByJAXBElement.get(parent);
        } else {
            jaxbParent = (AbstractJaxbObject) parent;
        }
        if (target instanceof JAXBElement) {
            parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
        } else {
            jaxbTarget = (AbstractJaxbObject) target;
            jaxbTarget.setBinder(binder);
            jaxbTarget.setNaturalParent(jaxbParent);
            if (parent instanceof JAXBElement) {
                jaxbTarget.setJaxbElement((JAXBElement) parent);
            }
        }

        try {
            if (jaxbTarget instanceof GJaxbNode) {
                // Get the model
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
                // Get the GenericModel manager
                GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

                // Get the list of fork & join nodes
                List<fr.belmerix.gind.workflow.engine.Node> forkAndJoinNodes = (List<fr.belmerix.gind.workflow.engine.Node>) def.getDOMNode()
                        .getUserData("forkAndJoinNodes");

                GJaxbNode node = (GJaxbNode) jaxbTarget;
                // Only the trimmed local part of the type is compared here. The namespace is not
                // checked, unlike the start and end event search in PCOCompiler.
                if ("MISPool".equals(node.getType().getLocalPart().trim())) {
                    // The model is the process model
                    // Remove the undesired characters in the name of the process
                    String processName = GenericModelHelper.findProperty("name", node.getProperty()).getValue().replace(" ", "_").replace("/", "_");
                    GenericModelHelper.findProperty("name", node.getProperty()).setValue(processName);
                    fr.belmerix.gind.workflow.engine.Process process = processFactory.createProcess(processName, expressionEvaluator);
                    process.setModel(node);
                    ((ScopeBehaviour) process.getBehaviour()).setExpressionEvaluator(expressionEvaluator);
                    ((ScopeBehaviour) process.getBehaviour()).setPartnerEvaluator(partnerEvaluator);
                    jaxbTarget.getDOMNode().setUserData("process", process, null);
                    // The process is created under the cleaned name and then renamed to the node
                    // id, so its name ends up as the id.
                    process.setName(node.getId());
                } else if ("Gateway+".equals(node.getType().getLocalPart().trim())) { // A fork or join node
                    // Gateways are created with no behaviour. PCOCompiler chooses fork or join
                    // after unmarshalling, once all edges are known, and finds the gateways
                    // through this list.
                    fr.belmerix.gind.workflow.engine.Node gatewayNode = processFactory.createNode(null, node.getId(), null);
                    jaxbTarget.getDOMNode().setUserData("node", gatewayNode, null);
                    gatewayNode.setModel(node);
                    // We add the node to the list of fork & join nodes
                    forkAndJoinNodes.add(gatewayNode);

                } else if ("MISTask".equals(node.getType().getLocalPart().trim())) {
                    // Tasks receive their behaviour at once, unlike gateways.
                    AbstractBehaviour behaviour = new MISTaskBehaviour();
                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, node.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(node);
                }
            } else if (jaxbTarget instanceof GJaxbEdge) {
                // Get the model
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
                // Get the GenericModel manager
                GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

                GJaxbEdge edge = (GJaxbEdge) jaxbTarget;
                // Only SequenceFlow edges become transitions, built from the edge id. Their nodes
                // and scope are assigned later in PCOCompiler.completeLinks.
                if ("SequenceFlow".equals(edge.getType().getLocalPart().trim())) {
                    Transition transition = this.processFactory.createTransition(false, null, edge.getId(), null, null);
                    jaxbTarget.getDOMNode().setUserData("transition", transition, null);
                    transition.setModel(edge);
                }
            }
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * The configured class needs a public no-argument constructor. Any reflective failure becomes
     * an UncheckedException.
     */
    private BindingInputMessageAdapter createInputMessageAdapter() {
        try {
            Constructor<? extends BindingInputMessageAdapter> constructor = inputMessageAdapterClass.getConstructor();
            return constructor.newInstance();
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * The same rule holds for the output adapter class.
     */
    private BindingOutputMessageAdapter createOutputMessageAdapter() {
        try {
            Constructor<? extends BindingOutputMessageAdapter> constructor = outputMessageAdapterClass.getConstructor();
            return constructor.newInstance();
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

}
