/*
 * Gives the interpreter access to one process definition: its node tree, partner links and their
 * WSDL operations, message types, correlation properties and aliases, and the lifecycle listener
 * told about programs, threads, frames and state containers. Each method is a lookup, and none
 * changes the definition.
 */
package com.bea.bpel.interpreter.process;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.model.PartnerLink;
import com.bea.bpel.interpreter.model.PartnerLinkType;
import com.bea.bpel.interpreter.model.Property;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.state.model.WsdlOperation;

import java.util.Collection;

import javax.xml.namespace.QName;

// process definition information
public interface BPELProcess {

    /**
     * The tree returns nodes by ID and iterates process locations together with their visit state.
     */
    ProcessTree getProcessTree();

    /**
     * Returns the process reference associated with this bpel process
     * 
     * @return
     */
    ProcessReference getProcessReference();

    String getExpressionLanguage();

    String getQueryLanguage();

    PartnerLink getPartnerLink(PartnerLinkReference ref);

    WsdlOperation getOperation(PartnerLinkReference plRef, String operationName, boolean partnerRole);

    /**
     * Returns a collection, since several inbound activities can match one partner link, operation
     * and message type.
     */
    Collection<InboundMessagingActivity> getInboundMessagingActivities(PartnerLinkReference plRef, String operation, QName messageType);

    /**
     * Picks one alias using both a qualified name and a variable definition, whose name type tells
     * message, schema element and schema type variables apart.
     */
    PropertyAlias getPropertyAlias(QName variableName, VariableDefinition vd);

    /**
     * Unlike getPropertyAlias, this returns all aliases for one property name.
     */
    Collection<PropertyAlias> getPropertyAliases(QName propertyName);

    WsdlMessage getMessage(QName messageName);

    PartnerLinkType getPartnerLinkType(QName name);

    Property getProperty(QName name);

    ProcessMetaData getProcessMetaData();

    ProgramLifecycleListener getProgramLifecycleListener();
}
