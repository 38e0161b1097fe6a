/*
 * Placeholder BPELProcess for compiling a tree without a real process. Every lookup returns null,
 * every collection query returns an immutable empty list, and the metadata is a
 * NullProcessMetaData. The only mutable state is the process tree, which stays null until
 * setProcessTree is called.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.internal.program.ProgramLifecycleListenerAdapter;
import com.bea.bpel.interpreter.model.PartnerLink;
import com.bea.bpel.interpreter.model.PartnerLinkType;
import com.bea.bpel.interpreter.model.Property;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.state.model.WsdlOperation;

import java.util.Collection;
import java.util.Collections;

import javax.xml.namespace.QName;

class NullBPELProcess implements BPELProcess {

    private ProcessTree processTree;
    /**
     * Shared empty metadata, so metadata queries find nothing but a schema type loader is still
     * available.
     */
    private ProcessMetaData processMetaData = new NullProcessMetaData();
    /**
     * One listener instance is created per NullBPELProcess and returned on every call.
     */
    private final ProgramLifecycleListener programLifecycleListener = new ProgramLifecycleListenerAdapter();


    public void setProcessTree(ProcessTree processTree) {
        this.processTree = processTree;
    }

    public ProcessTree getProcessTree() {
        return processTree;
    }

    public ProcessReference getProcessReference() {
        // There is no reference, so callers get null rather than a default object.
        return null;
    }

    public String getExpressionLanguage() {
        // No expression or query language is set; both getters return null rather than a default.
        return null;
    }

    public String getQueryLanguage() {
        return null;
    }

    public PartnerLink getPartnerLink(PartnerLinkReference partnerLinkRef) {
        return null;
    }

    public WsdlOperation getOperation(PartnerLinkReference partnerLinkRef, String operationName, boolean myRole) {
        return null;
    }

    public Collection<InboundMessagingActivity> getInboundMessagingActivities(PartnerLinkReference partnerLinkRef, String operationName, QName messageType) {
        // Collections.emptyList is immutable, so callers can iterate it without a null check but
        // cannot add to it.
        return Collections.emptyList();
    }

    /**
     * Unlike getPropertyAliases, this single lookup returns null rather than an empty value.
     */
    public PropertyAlias getPropertyAlias(QName messageType, VariableDefinition var) {
        return null;
    }

    public Collection<PropertyAlias> getPropertyAliases(QName messageType) {
        return Collections.emptyList();
    }

    public WsdlMessage getMessage(QName qName) {
        return null;
    }

    public PartnerLinkType getPartnerLinkType(QName partnerLinkTypeName) {
        return null;
    }

    public Property getProperty(QName propertyName) {
        return null;
    }

    public ProcessMetaData getProcessMetaData() {
        return processMetaData;
    }

    public ProgramLifecycleListener getProgramLifecycleListener() {
        return programLifecycleListener;
    }
}
