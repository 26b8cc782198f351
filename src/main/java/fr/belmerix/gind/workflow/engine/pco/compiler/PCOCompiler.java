/*
 * Turns a collaborative-process model read from a URL into engine processes, in phases that share
 * state through DOM user data. While PCOJAXBContext unmarshalls the model,
 * UnmarshallCompilerListener attaches a model manager and a fork/join list to the root, a process
 * to each MISPool node, an engine node to each Gateway+ and MISTask node, and a transition to each
 * SequenceFlow edge. compile reads that data back and chooses fork or join behaviour for each
 * gateway from its edge counts. Then, for each pool, it wires transitions to their end nodes,
 * flags transitions leaving start events as initial, and declares the default run variables.
 */
package fr.belmerix.gind.workflow.engine.pco.compiler;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.ForkBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.JoinBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.pco.deployer.PCODeployer;
import fr.belmerix.gind.workflow.engine.pco.expression.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.pco.message.binding.soap.SoapBindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.pco.message.binding.soap.SoapBindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class PCOCompiler extends AbstractCompiler {

    private PCODeployer deployer = null;

    /**
     * The deployer is built once per compiler, and getDeployer returns this same instance.
     */
    public PCOCompiler() throws Exception {
        this.deployer = new PCODeployer();
    }

    /**
     * Sets the fields that compile hands to PCOJAXBContext: XPath expressions and SOAP-binding
     * message adapters, given as classes to instantiate. No partner evaluator is set, so every
     * process the listener creates receives a null partner evaluator.
     */
    @Override
    public void initByDefault() throws Exception {
        this.partnerEvaluator = null;
        this.expressionEvaluator = new XPathExpressionEvaluator();
        this.inputMessageAdapterClass = SoapBindingInputMessageAdapter.class;
        this.outputMessageAdapterClass = SoapBindingOutputMessageAdapter.class;
    }

    /**
     * Returns one process per MISPool node, in the order the manager lists them. The phases depend
     * on each other. Gateway behaviours are set before linking, and linking needs the process,
     * node and transition objects attached during unmarshalling.
     */
    public fr.belmerix.gind.workflow.engine.Process[] compile(URL gemUrl) throws Exception {
        PCOJAXBContext context = new PCOJAXBContext(expressionEvaluator, partnerEvaluator, inputMessageAdapterClass, outputMessageAdapterClass);

        // First phase : unmarshall the model
        GJaxbGenericModel def = context.unmarshallDocument(gemUrl, GJaxbGenericModel.class);

        // The listener stored this manager on the root as soon as the root element started, so it
        // is present once unmarshallDocument returns.
        GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

        // Second phase : deduce the behaviours of the forks / joins
        List<Node> forkAndJoinNodes = (List<Node>) def.getDOMNode().getUserData("forkAndJoinNodes");
        // Any gateway that has neither more than one outgoing nor more than one incoming edge
        // makes the whole compilation fail.
        deduceBehavioursForForkAndJoin(manager, forkAndJoinNodes);

        // Third phase : complete logical links (that represent the workflow links)
        List<GJaxbNode> processus = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
        List<fr.belmerix.gind.workflow.engine.Process> procs = new ArrayList<>();
        for (GJaxbNode proc : processus) {
            // This user data was set by the listener when the pool node finished unmarshalling.
            fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) proc.getDOMNode().getUserData("process");
            procs.add(process);
            // Start and end events are collected from every nested descendant of the pool, not
            // only from its direct children.
            completeLinks(manager, process, getNodes(proc, manager), getJaxbNodesByType(proc, manager,
                    new QName("http://fr.belmerix.gind/collaborative_process", "StartEvent")), getJaxbNodesByType(proc, manager,
                            new QName("http://fr.belmerix.gind/collaborative_process", "EndEvent")));
        }

        return procs.toArray(new fr.belmerix.gind.workflow.engine.Process[procs.size()]);
    }

    /**
     * A node matches when both the namespace URI and the local part of its type equal those of the
     * requested type, each compared after trimming. Nodes at any depth under proc are searched.
     */
    private List<GJaxbNode> getJaxbNodesByType(GJaxbNode proc, GenericModelManager manager, QName type) {
        List<GJaxbNode> nodes = new ArrayList<>();
        List<GJaxbNode> allnodes = manager.getRecursiveChildNodes(proc);
        for (GJaxbNode node : allnodes) {
            if (node.getType().getLocalPart().trim().equals(type.getLocalPart().trim())
                    && node.getType().getNamespaceURI().trim().equals(type.getNamespaceURI().trim())) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Keeps only model nodes that carry an engine node under the "node" key. The listener sets
     * that key only for Gateway+ and MISTask nodes, so events and other node types are left out.
     */
    private List<Node> getNodes(GJaxbNode proc, GenericModelManager manager) {
        List<Node> nodes = new ArrayList<>();
        List<GJaxbNode> allnodes = manager.getRecursiveChildNodes(proc);
        for (GJaxbNode node : allnodes) {
            Node n = (Node) node.getDOMNode().getUserData("node");
            if (n != null) {
                nodes.add(n);
            }
        }
        return nodes;
    }

    /**
     * We assume here that fork nodes have only one input edge & one or more output edges. As for the join nodes, they have one or more input edges and only
     * one output edge.
     * 
     * @param manager
     * @param forkAndJoinNodes
     * @throws Exception
     */
    private void deduceBehavioursForForkAndJoin(GenericModelManager manager, List<Node> forkAndJoinNodes) throws Exception {
        // The output count is tested first, so a gateway with several inputs and several outputs
        // becomes a fork. A gateway with at most one input and at most one output reaches the
        // exception.
        for (Node node : forkAndJoinNodes) {
            GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
            // FIXME : that means that it is a fork node
            if (manager.findOutputEdgesOfNode(jaxbNode).size() > 1) {
                node.setBehaviour(new ForkBehaviour());
            }
            // FIXME : that means it is a join node
            else if (manager.findInputEdgesOfNode(jaxbNode).size() > 1) {
                node.setBehaviour(new JoinBehaviour());
            } else {
                throw new Exception("This case on fork and join is not take into account!!!");
            }
        }
    }

    private void completeMessageAdapters(WSDLDefinitionsManager wsdlDefinitionsManager, SoapBindingInputMessageAdapter inputMessageAdapter,
            SoapBindingOutputMessageAdapter outputMessageAdapter) {
        inputMessageAdapter.setWsdlManager(wsdlDefinitionsManager);
        outputMessageAdapter.setWsdlManager(wsdlDefinitionsManager);
    }

    /**
     * Links the nodes of a process with their transitions and declares the default input / output variables.
     * 
     * @param manager
     * @param process
     * @param nodes
     * @param startEvents
     * @param endEvents
     */
    private void completeLinks(GenericModelManager manager, fr.belmerix.gind.workflow.engine.Process process, List<Node> nodes, List<GJaxbNode> startEvents,
            List<GJaxbNode> endEvents) {
        // Transitions to assign to the process first, each once
        Set<Transition> transitions = new LinkedHashSet<Transition>();

        // Assign incoming and ougoing transitions
        for (Node task : nodes) {
            // Assign the parent scope
            Scope scope = PCOCompiler.findParentScope(task.getModel());
            // The node's parent becomes the process attached to its topmost ancestor node, or null
            // when findParentScope finds none.
            task.setParent(scope);

            // Prints each node to standard output as it is linked.
            System.out.println("task: " + task);
            System.out.println("task name: " + task.getName());
            System.out.println("task model: " + task.getModel());
            GJaxbNode taskNode = (GJaxbNode) task.getModel();

            // Incoming edges
            List<GJaxbEdge> incomings = manager.findInputEdgesOfNode(taskNode);
            // Outgoing edges
            List<GJaxbEdge> outgoings = manager.findOutputEdgesOfNode(taskNode);

            // Only SequenceFlow edges carry a transition, so other edge types are skipped. The
            // same transition is met from each end, and the set keeps it once.
            for (GJaxbEdge incoming : incomings) {
                // An edge entering this task has the task as its target, which Transition calls
                // its outgoing node. The scope is taken from the parent chain of the edge's
                // source.
                Transition incomingTransition = (Transition) incoming.getDOMNode().getUserData("transition");
                if (incomingTransition != null) {
                    scope = PCOCompiler.findParentScope(incoming);
                    incomingTransition.setScope(scope);
                    incomingTransition.setOutgoingNode(task);
                    transitions.add(incomingTransition);
                }
            }

            for (GJaxbEdge outgoing : outgoings) {
                Transition outgoingTransition = (Transition) outgoing.getDOMNode().getUserData("transition");
                if (outgoingTransition != null) {
                    scope = PCOCompiler.findParentScope(outgoing);
                    outgoingTransition.setScope(scope);
                    // For an edge leaving the task, the task is the source, which Transition calls
                    // its incoming node.
                    outgoingTransition.setIncomingNode(task);
                    transitions.add(outgoingTransition);
                }
            }
        }

        // Ducplicate transition knowledge
        for (Node n : nodes) {
            // Reapplies the ends of transitions that are already attached to each node, so those
            // agree with the node holding them before the collected transitions are added.
            for (Transition incoming : n.getIncomingTransitions()) {
                incoming.setOutgoingNode(n);
            }
            for (Transition outgoing : n.getOutgoingTransitions()) {
                outgoing.setIncomingNode(n);
            }
        }

        // Now add transitions to nodes
        for (Transition t : transitions) {
            if (t.getIncomingNode() != null) {
                t.getIncomingNode().addOutgoingTransitions(t);
            }
            if (t.getOutgoingNode() != null) {
                t.getOutgoingNode().addIncomingTransitions(t);
            }
        }

        // Add the port types to the process
        for (GJaxbNode startEventModel : startEvents) {
            // Each start event adds the run-sync request message definition and a matching input
            // variable to the process that holds it.
            Scope scope = PCOCompiler.findParentScope(startEventModel);
            scope.getProcess().addInputMessageDefinition("defaultProcessRunSyncInputId",
                    new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"));
            ((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(new VariableDefinition("defaultProcessRunSyncInputId", new GJaxbRunSync()));

            // Only transitions leaving a start event are flagged as initial.
            for (GJaxbEdge edge : manager.findOutputEdgesOfNode(startEventModel)) {
                Transition outgoingTransition = (Transition) edge.getDOMNode().getUserData("transition");
                if (outgoingTransition != null) {
                    outgoingTransition.setIsInitialTransition(true);
                }
            }
        }
        for (GJaxbNode endEventModel : endEvents) {
            // Each end event declares an output variable holding a run-sync response on its
            // process's behaviour. No output message definition is added here.
            Scope scope = PCOCompiler.findParentScope(endEventModel);
            ((ScopeBehaviour) scope.getBehaviour())
                    .addVariableDefinition(new VariableDefinition("defaultProcessRunSyncOutputId", new GJaxbRunSyncResponse()));
        }
    }

    /**
     * This methods searches a transition by its id in a scope
     * 
     * @param scope
     * @param transitionId
     * @return
     */
    private Transition findTransition(Scope scope, String transitionId) {
        return ((ScopeBehaviour) scope.getBehaviour()).getIncludedTransition(transitionId);
    }

    /**
     * Walks up parent nodes, stepping from an edge to its source's parent, and keeps the last
     * non-null parent it reaches. That is the topmost ancestor above the starting object, never
     * the object itself. Example: a task in lane L inside pool P yields P, and P's "process" user
     * data is returned. The result is null when there is no parent or when the topmost ancestor
     * has no process attached.
     */
    public static Scope findParentScope(AbstractJaxbObject naturalParent) {
        AbstractJaxbObject current = naturalParent;

        GJaxbNode processModel = null;

        while (current != null) {
            if (current instanceof GJaxbNode) {
                if (((GJaxbNode) current).getParentNode() != null) {
                    processModel = ((GJaxbNode) current).getParentNode();
                }
                current = ((GJaxbNode) current).getParentNode();
            } else if (current instanceof GJaxbEdge) {
                if (((GJaxbEdge) current).getSource() != null && ((GJaxbEdge) current).getSource().getParentNode() != null) {
                    processModel = ((GJaxbEdge) current).getSource().getParentNode();
                }
                if (((GJaxbEdge) current).getSource() != null) {
                    current = ((GJaxbEdge) current).getSource().getParentNode();
                } else {
                    current = null;
                }
            } else {
                current = null;
            }
        }

        if (processModel != null) {
            return (fr.belmerix.gind.workflow.engine.Process) processModel.getDOMNode().getUserData("process");
        }

        return null;
    }

    @Override
    public AbstractDeployer getDeployer() {
        return deployer;
    }

}
