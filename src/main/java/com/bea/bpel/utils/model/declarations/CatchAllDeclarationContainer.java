/*
 * Supplies the local declarations of a catchAll fault handler to LocalDeclarations, which consults
 * it for any node whose class is a TActivityContainer. Only variables can come from it: one newly
 * built variable when the SOAP fault variable attribute is present, and none otherwise. Links,
 * correlation sets and partner links are always empty.
 */
package com.bea.bpel.utils.model.declarations;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class CatchAllDeclarationContainer implements DeclarationContainer<TActivityContainer>
{

    public Class getContainerType()
    {
        return TActivityContainer.class;
    }

    public Set<TVariable> getVariables(TActivityContainer container)
    {
        XmlObjectInfo info = new XmlObjectInfo(container);
        QName name = info.getName();

        // The container type alone does not identify a catchAll, so the element's QName must equal
        // NAME_CATCHALL; any other element of this type yields no variables.
        if (BPELConstants.NAME_CATCHALL.equals(name))
        {
            String soapFaultVarName = info.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);

            if (soapFaultVarName != null)
            {
                // The variable is built here rather than found in the document. Its name is the
                // attribute value and its type is the SOAP fault element.
                TVariable variable = TVariable.Factory.newInstance();
                variable.setName(soapFaultVarName);
                variable.setElement(BPELConstants.SOAP_FAULT_NAME);
                return Collections.singleton(variable);
            }
        }

        return Collections.emptySet();
    }

    public Set<TLink> getLinks(TActivityContainer container)
    {
        return Collections.emptySet();
    }

    public Set<TCorrelationSet> getCorrelationSets(TActivityContainer container)
    {
        return Collections.emptySet();
    }

    public Set<TPartnerLink> getPartnerLinks(TActivityContainer container)
    {
        return Collections.emptySet();
    }

}
