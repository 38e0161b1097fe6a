/*
 * Holds one deployed process and answers lookups about it. The constructor reads the two language
 * attributes and every partnerLink element of the document into a map keyed by name. WSDL port
 * types, messages, partner link types, properties and aliases are fetched from ProcessMetaData on
 * each call and wrapped in new model objects. Operation lookup chains partner link, partner link
 * type, role and port type, and returns null at the first missing link. The inbound activity
 * search walks the compiled tree, so setProcessTree must have been called before it.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.internal.model.partnerlink.PartnerLinkImpl;
import com.bea.bpel.interpreter.internal.model.partnerlink.PartnerLinkTypeImpl;
import com.bea.bpel.interpreter.internal.model.property.PropertyAliasImpl;
import com.bea.bpel.interpreter.internal.model.property.PropertyImpl;
import com.bea.bpel.interpreter.internal.model.wsdl.WsdlMessageImpl;
import com.bea.bpel.interpreter.internal.model.wsdl.WsdlOperationImpl;
import com.bea.bpel.interpreter.model.PartnerLink;
import com.bea.bpel.interpreter.model.PartnerLinkType;
import com.bea.bpel.interpreter.model.Property;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.state.model.WsdlOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * A deployed process: answers from its WSDL metadata, the partner links declared in the process
 * document and the compiled process tree. The tree and the lifecycle listener are set by the
 * preprocessor once they are built.
 */
public class BPELProcessImpl implements BPELProcess {

    private final ProcessReference processReference;
    private final ProcessMetaData processMetaData;
    private final String expressionLanguage;
    private final String queryLanguage;
    /**
     * Partner links of the process and of its scopes, by name: the preprocessor keys every
     * PartnerLinkReference by the declared name.
     */
    private final Map<String, PartnerLink> partnerLinks = new HashMap<String, PartnerLink>();
    /**
     * Null until the preprocessor calls setProcessTree; getInboundMessagingActivities calls
     * getRoot on it without a null check.
     */
    private ProcessTree processTree;
    private ProgramLifecycleListener programLifecycleListener;


    public BPELProcessImpl(ProcessReference processReference, ProcessDocument processDoc, ProcessMetaData processMetaData) {
        this.processReference = processReference;
        this.processMetaData = processMetaData;
        TProcess process = processDoc.getProcess();
        this.expressionLanguage = process.getExpressionLanguage();
        this.queryLanguage = process.getQueryLanguage();
        // The partner links of the process and of every scope.
        for (XmlObject partnerLink : processDoc.selectPath(
                "declare namespace bpel='" + ProcessDocument.type.getDocumentElementName().getNamespaceURI() + "' "
                + ".//bpel:partnerLinks/bpel:partnerLink")) {
            // The path starts with .// and binds the bpel prefix to the namespace of the process
            // schema, so it matches partnerLink elements under the process and under nested
            // scopes, and the cast to TPartnerLink holds.
            PartnerLink definition = new PartnerLinkImpl((TPartnerLink) partnerLink);
            // A later declaration with the same name replaces the earlier entry in the map.
            partnerLinks.put(definition.getName(), definition);
        }
    }

    public void setProcessTree(ProcessTree processTree) {
        this.processTree = processTree;
    }

    public void setProgramLifecycleListener(ProgramLifecycleListener programLifecycleListener) {
        this.programLifecycleListener = programLifecycleListener;
    }

    public ProcessTree getProcessTree() {
        return processTree;
    }

    public ProcessReference getProcessReference() {
        return processReference;
    }

    public String getExpressionLanguage() {
        return expressionLanguage;
    }

    public String getQueryLanguage() {
        return queryLanguage;
    }

    public PartnerLink getPartnerLink(PartnerLinkReference ref) {
        // Only the name of the reference is used, so references with equal names resolve to the
        // same declaration; an unknown name gives null.
        return partnerLinks.get(ref.getName());
    }

    /**
     * True looks the operation up in the port type of the process's own role (inbound callers),
     * false in the partner's role (invokes).
     */
    public WsdlOperation getOperation(PartnerLinkReference plRef, String operationName, boolean myRole) {
        PartnerLink partnerLink = getPartnerLink(plRef);
        if (partnerLink == null) {
            return null;
        }
        // Fetched from the metadata and wrapped anew on each call.
        PartnerLinkType partnerLinkType = getPartnerLinkType(partnerLink.getPartnerLinkTypeName());
        if (partnerLinkType == null) {
            return null;
        }
        // The flag picks which role name is used as the key. For example, with myRole true, a
        // myRole of "buyer" and roles {buyer → ns:BuyerPT}, the key "buyer" gives ns:BuyerPT; a
        // role missing from the type gives null.
        QName portTypeName = partnerLinkType.getRoles().get(
                myRole ? partnerLink.getMyRole() : partnerLink.getPartnerRole());
        // The guard keeps a null name from being passed to the metadata lookup.
        TPortType portType = portTypeName == null ? null : processMetaData.getPortType(portTypeName);
        if (portType == null) {
            return null;
        }
        // Names are compared in array order and the first operation with a matching name is
        // returned.
        for (TOperation operation : portType.getOperationArray()) {
            if (operation.getName().equals(operationName)) {
                return new WsdlOperationImpl(operation);
            }
        }
        return null;
    }

    /**
     * The inbound activities of the tree (receive, onMessage, onEvent) on the partner link and
     * operation; a message type, when given, must be the operation's input.
     */
    public Collection<InboundMessagingActivity> getInboundMessagingActivities(PartnerLinkReference plRef, String operation, QName messageType) {
        List<InboundMessagingActivity> activities = new ArrayList<InboundMessagingActivity>();
        // With a message type, an unknown operation, one without input, or one whose input message
        // differs yields an empty list rather than null.
        if (messageType != null) {
            WsdlOperation wsdlOperation = getOperation(plRef, operation, true);
            if (wsdlOperation == null || !wsdlOperation.hasInput()
                    || !messageType.equals(wsdlOperation.getInput().getMessage())) {
                return activities;
            }
        }
        collectInboundMessagingActivities(processTree.getRoot(), plRef, operation, activities);
        return activities;
    }

    private static void collectInboundMessagingActivities(ProcessNode node, PartnerLinkReference plRef, String operation,
                                                          List<InboundMessagingActivity> activities) {
        // A null node ends that branch of the walk.
        if (node == null) {
            return;
        }
        if (node.getInstruction() instanceof InboundMessagingActivity) {
            InboundMessagingActivity activity = (InboundMessagingActivity) node.getInstruction();
            // equals is called on the argument, so an activity with no partner link reference does
            // not match; operation must not be null.
            if (plRef.equals(activity.getPartnerLinkReference()) && operation.equals(activity.getOperationName())) {
                activities.add(activity);
            }
        }
        // The walk is depth first, adding a node before its children, so the result follows that
        // order.
        for (ProcessNode child : node.getChildren()) {
            collectInboundMessagingActivities(child, plRef, operation, activities);
        }
    }

    /**
     * The alias of the property that applies to the variable's message type, element or type.
     */
    public PropertyAlias getPropertyAlias(QName propertyName, VariableDefinition vd) {
        // Aliases are scanned in metadata order, a wrapper is built for each before its property
        // name is checked, and the first full match is returned.
        for (PropertyAliasDocument.PropertyAlias definition : processMetaData.getAllPropertyAliases()) {
            PropertyAlias alias = new PropertyAliasImpl(definition);
            if (!propertyName.equals(alias.getPropertyName())) {
                continue;
            }
            QName aliased;
            // The variable's name type selects which alias attribute is compared: MESSAGE uses the
            // message name, SCHEMA_ELEMENT the element, and every other kind the type.
            switch (vd.getNameType()) {
            case MESSAGE:
                aliased = alias.getMessageName();
                break;
            case SCHEMA_ELEMENT:
                aliased = alias.getElement();
                break;
            default:
                aliased = alias.getType();
            }
            // An alias whose selected attribute is null never matches here.
            if (vd.getName().equals(aliased)) {
                return alias;
            }
        }
        return null;
    }

    /**
     * Every alias defined on the message type.
     */
    public Collection<PropertyAlias> getPropertyAliases(QName messageType) {
        List<PropertyAlias> aliases = new ArrayList<PropertyAlias>();
        for (PropertyAliasDocument.PropertyAlias definition : processMetaData.getAllPropertyAliases()) {
            // Only aliases defined by message type are collected; aliases on an element or a type
            // are left out, and messageType must not be null.
            if (messageType.equals(definition.getMessageType())) {
                aliases.add(new PropertyAliasImpl(definition));
            }
        }
        return aliases;
    }

    public WsdlMessage getMessage(QName messageName) {
        TMessage message = processMetaData.getMessage(messageName);
        // The namespace of the requested name is handed to the wrapper together with the
        // definition.
        return message == null ? null : new WsdlMessageImpl(messageName.getNamespaceURI(), message);
    }

    public PartnerLinkType getPartnerLinkType(QName name) {
        TPartnerLinkType partnerLinkType = processMetaData.getPartnerLinkType(name);
        // The requested name is given to the wrapper, which keeps it as the type's full name.
        return partnerLinkType == null ? null : new PartnerLinkTypeImpl(name, partnerLinkType);
    }

    public Property getProperty(QName name) {
        PropertyDocument.Property property = processMetaData.getProperty(name);
        // As with messages, the wrapper receives the namespace of the requested name along with
        // the definition.
        return property == null ? null : new PropertyImpl(name.getNamespaceURI(), property);
    }

    public ProcessMetaData getProcessMetaData() {
        return processMetaData;
    }

    public ProgramLifecycleListener getProgramLifecycleListener() {
        return programLifecycleListener;
    }
}
