/*
 * Handles assignment into partner link ports. It matches only PartnerLinkPort objects and never a
 * name type, so BPELVariableService never routes newVariable here, and creating or cloning always
 * raises SelectionFailureException. An update converts the source value to a ServiceReference and
 * installs it as the port's partner role.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLinkPort;

/**
 * A partner link variable service.
 */
class PartnerLinkVariableService implements BPELVariableService.SelectableVariableService
{
    public boolean isMatch ( VariableDefinition.NameType nameType )
    {
        return false;
    }

    public boolean isMatch ( Object variable )
    {
        return variable instanceof PartnerLinkPort;
    }

    public <T> T newVariable ( final BPELProcess process, final VariableDefinition variableDefinition )
    {
        throw new SelectionFailureException(VariableLogLogger.raiseCantCreatePartnerLinkLoggable());
    }

    public <T> T cloneVariable ( final BPELProcess process, T variable )
    {
        throw new SelectionFailureException(VariableLogLogger.raiseCantClonePartnerLinkLoggable());
    }

    /*
     * Partner Link to Endpoint Reference IN variable assignment.
     */
    public void updateVariable ( BPELProcess process, final Object toVar, final Object fromVar, UpdateOptions options )
    {
        if (!(toVar instanceof PartnerLinkPort))
        {
            throw new SelectionFailureException(VariableLogLogger.raiseToMustBePartnerLinkLoggable());
        }
        // Like the other delegates, rejects the keep-source-element-name option.
        if (options.getKeepSrcElementNameOption().isSet())
        {
            throw new SelectionFailureException(VariableLogLogger.raiseKeepSrcElementNameRequiresEIIsLoggable());
        }
        // Accepts a ServiceReference, a service-ref document or type, or any other XmlObject
        // (wrapped in a new service-ref); anything else raises SelectionFailureException.
        ServiceReference serviceReference = VariableConverter.toServiceReference(fromVar);
        PartnerLinkPort partnerLink = (PartnerLinkPort) toVar;
        partnerLink.setPartnerRole(serviceReference);
    }
}
