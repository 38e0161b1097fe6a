/*
 * Supplies the declarations an onEvent handler contributes to LocalDeclarations: the message
 * variable named on the onEvent itself and the correlation sets of its nested scope. Links and
 * partner links are always empty.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class OnEventDeclarationContainer implements DeclarationContainer<TOnEvent>
{

    public Class getContainerType()
    {
        return TOnEvent.class;
    }

    public Set<TVariable> getVariables(TOnEvent onEvent)
    {
        // The variable is built only when the variable attribute is set. messageType takes
        // precedence over element, and with neither set the variable has just a name.
        if (onEvent.isSetVariable())
        {
            TVariable variable = TVariable.Factory.newInstance();
            variable.setName(onEvent.getVariable());

            if (onEvent.getMessageType() != null)
            {
                variable.setMessageType(onEvent.getMessageType());
            }
            else
            {
                if (onEvent.getElement() != null)
                {
                    variable.setElement(onEvent.getElement());
                }
            }

            return Collections.singleton(variable);
        }
        else
        {
            return Collections.emptySet();
        }
    }

    public Set<TLink> getLinks(TOnEvent onEvent)
    {
        return Collections.emptySet();
    }

    public Set<TCorrelationSet> getCorrelationSets(TOnEvent onEvent)
    {
        // Correlation sets come from the child scope, not from the onEvent element. A missing
        // scope, or a scope without a correlationSets block, gives the immutable empty set.
        TScope scope = onEvent.getScope();

        if (scope != null && scope.isSetCorrelationSets())
        {
            Set<TCorrelationSet> correlationSets = new HashSet<TCorrelationSet>();

            for (TCorrelationSet correlationSet : scope.getCorrelationSets().getCorrelationSetArray())
            {
                correlationSets.add(correlationSet);
            }

            return correlationSets;
        }
        else
        {
            return Collections.emptySet();
        }
    }

    public Set<TPartnerLink> getPartnerLinks(TOnEvent onEvent)
    {
        return Collections.emptySet();
    }

}
