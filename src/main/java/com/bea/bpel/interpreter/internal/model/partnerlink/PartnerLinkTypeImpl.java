package com.bea.bpel.interpreter.internal.model.partnerlink;

import com.bea.bpel.interpreter.model.PartnerLinkType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;

/**
 * Read-only partner link type: its name and the port type of each role.
 */
public class PartnerLinkTypeImpl
    implements PartnerLinkType
{

    private final QName name;
    private final Map<String, QName> roles = new HashMap<String, QName>();


    /**
     * The name is passed in, because the definition holds only its local part.
     */
    public PartnerLinkTypeImpl(final QName name, final TPartnerLinkType definition)
    {
        assert definition != null;

        this.name = name;
        for (TRole role : definition.getRoleArray()) {
            roles.put(role.getName(), role.getPortType());
        }
    }

    public QName getName()
    {
        return name;
    }

    public Map<String, QName> getRoles()
    {
        return Collections.unmodifiableMap(roles);
    }
}
