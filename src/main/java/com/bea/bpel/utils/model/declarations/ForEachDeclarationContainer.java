/*
 * Declares the implicit counter variable of a forEach activity, which is the only local
 * declaration a forEach contributes to LocalDeclarations.
 */
package com.bea.bpel.utils.model.declarations;

import java.util.Collections;
import java.util.Set;

import org.apache.xmlbeans.XmlUnsignedInt;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class ForEachDeclarationContainer implements DeclarationContainer<TForEach>
{

    public Class getContainerType()
    {
        return TForEach.class;
    }

    public Set<TVariable> getVariables(TForEach forEach)
    {
        // There is always exactly one variable, built fresh. It is named by the counterName
        // attribute and typed by the XML Schema unsignedInt QName taken from XmlBeans. Links,
        // correlation sets and partner links are always empty.
        TVariable variable = TVariable.Factory.newInstance();
        variable.setName(forEach.getCounterName());
        variable.setType(XmlUnsignedInt.type.getName());
        return Collections.singleton(variable);
    }

    public Set<TLink> getLinks(TForEach forEach)
    {
        return Collections.emptySet();
    }

    public Set<TCorrelationSet> getCorrelationSets(TForEach forEach)
    {
        return Collections.emptySet();
    }

    public Set<TPartnerLink> getPartnerLinks(TForEach forEach)
    {
        return Collections.emptySet();
    }

}
