/*
 * Copies the name, partner link type, both role names and the initializePartnerRole flag out of a
 * parsed partner link declaration once, at construction, and serves them through plain getters.
 */
package com.bea.bpel.interpreter.internal.model.partnerlink;

import com.bea.bpel.interpreter.model.PartnerLink;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;

/**
 * Read-only partner link declaration of a process or scope.
 */
public class PartnerLinkImpl
    implements PartnerLink
{

    private final String name;
    private final QName partnerLinkTypeName;
    private final String myRole;
    private final String partnerRole;
    private final boolean initializePartnerRole;


    public PartnerLinkImpl(final TPartnerLink definition)
    {
        // Checked only when assertions are enabled; otherwise a null definition fails at the first
        // getter call below.
        assert definition != null;

        this.name = definition.getName();
        this.partnerLinkTypeName = definition.getPartnerLinkType();
        this.myRole = definition.getMyRole();
        this.partnerRole = definition.getPartnerRole();
        // Calling equals on the constant means a null from the getter reads as false, as does any
        // value other than YES.
        this.initializePartnerRole = TBoolean.YES.equals(definition.getInitializePartnerRole());
    }

    public String getName()
    {
        return name;
    }

    public QName getPartnerLinkTypeName()
    {
        return partnerLinkTypeName;
    }

    public String getMyRole()
    {
        return myRole;
    }

    public String getPartnerRole()
    {
        return partnerRole;
    }

    public boolean isInitializePartnerRole()
    {
        return initializePartnerRole;
    }
}
