/*
 * Forwards each variable operation to one of several concrete services. New variables are routed
 * by the definition's name type, while cloning and updating are routed by the runtime class of the
 * variable (the target, for updates). Candidates are tried in a fixed list order and the first
 * whose isMatch accepts wins. If none matches, a SelectionFailureException naming the unsupported
 * type is raised.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.interpreter.variable.VariableService;

import java.util.Arrays;
import java.util.List;

/**
 * Service for variable operations defined by BPEL variables.
 *
 */
public class BPELVariableService implements VariableService
{
    /**
     * Strategy for selecting and delegating to an appropriate concrete
     * {@link VariableService}.
     */
    interface SelectableVariableService extends VariableService
    {
        /**
         * Used to route newVariable; a service that cannot create variables returns false here.
         */
        boolean isMatch ( VariableDefinition.NameType nameType );

        /**
         * Used to route cloneVariable and updateVariable by the variable object's runtime type.
         */
        boolean isMatch ( Object variable );
    }

    /**
     * Implementations to consider delegating to.
     */
    private List<SelectableVariableService> delegates =
        Arrays.asList(new XmlObjectVariableService(),
                      new MessageVariableService(),
                      new PartnerLinkVariableService(),
                      new TextVariableService());

    public <T> T newVariable ( final BPELProcess process, final VariableDefinition variableDefinition )
    {
        assert process != null;
        assert variableDefinition != null;

        VariableService delegate = getDelegateByNameType(variableDefinition.getNameType());
        return delegate.<T> newVariable(process, variableDefinition);
    }

    public <T> T cloneVariable ( final BPELProcess process, T variable )
    {
        assert process != null;
        assert variable != null;

        VariableService delegate = getDelegateByVariable(variable);
        return delegate.cloneVariable(process, variable);
    }

    public void updateVariable ( BPELProcess process, final Object toVar, final Object fromVar, UpdateOptions options )
    {
        assert process != null;
        assert toVar != null;
        assert fromVar != null;

        if (options == null)
        {
            // Defaulting here lets delegates call options.getKeepSrcElementNameOption() without
            // their own null check.
            options = new UpdateOptions();
        }

        // Only the target decides the delegate; the source's type is left to the chosen service to
        // check or convert.
        VariableService delegate = getDelegateByVariable(toVar);
        delegate.updateVariable(process, toVar, fromVar, options);
    }

    private VariableService getDelegateByVariable ( Object variable )
    {
        for (SelectableVariableService delegate : delegates)
        {
            if (delegate.isMatch(variable))
            {
                return delegate;
            }
        }
        throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(variable.getClass()));
    }

    private VariableService getDelegateByNameType ( VariableDefinition.NameType type )
    {
        for (SelectableVariableService delegate : delegates)
        {
            if (delegate.isMatch(type))
            {
                return delegate;
            }
        }
        throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(type));
    }


}
