/*
 * Derives the variables that a catch fault handler declares implicitly, for LocalDeclarations to
 * merge by name. The returned set holds zero, one or two newly built TVariable objects: one from
 * the SOAP fault variable attribute and one from faultVariable. Links, correlation sets and
 * partner links are always empty.
 */
package com.bea.bpel.utils.model.declarations;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class CatchDeclarationContainer implements DeclarationContainer<TCatch>
{

    public Class getContainerType()
    {
        return TCatch.class;
    }

    public Set<TVariable> getVariables(TCatch tCatch)
    {
        Set<TVariable> variables = new HashSet<TVariable>();
        XmlObjectInfo info = new XmlObjectInfo(tCatch);

        // A null value means the attribute is absent, so no SOAP fault variable is added. When the
        // attribute is present, the variable is typed by the SOAP fault element.
        String soapFaultVarName = info.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);

        if (soapFaultVarName != null)
        {
            TVariable variable = TVariable.Factory.newInstance();
            variable.setName(soapFaultVarName);
            variable.setElement(BPELConstants.SOAP_FAULT_NAME);
            variables.add(variable);
        }

        String variableName = tCatch.getFaultVariable();

        if (variableName != null)
        {
            TVariable variable = TVariable.Factory.newInstance();
            variable.setName(variableName);

            // faultMessageType wins over faultElement, so a catch that has both gets a
            // message-typed variable. With neither set, the variable carries only its name.
            if (tCatch.getFaultMessageType() != null)
            {
                variable.setMessageType(tCatch.getFaultMessageType());
            }
            else
            {
                if (tCatch.getFaultElement() != null)
                {
                    variable.setElement(tCatch.getFaultElement());
                }
            }
            variables.add(variable);
        }
        return variables;
    }

    public Set<TLink> getLinks(TCatch tCatch)
    {
        return Collections.emptySet();
    }

    public Set<TCorrelationSet> getCorrelationSets(TCatch tCatch)
    {
        return Collections.emptySet();
    }

    public Set<TPartnerLink> getPartnerLinks(TCatch tCatch)
    {
        return Collections.emptySet();
    }

}
