/*
 * Describes a partner link: its name, its partner link type name, my role, partner role, and a
 * flag for initializing the partner role.
 */
package com.bea.bpel.interpreter.model;

import javax.xml.namespace.QName;

public interface PartnerLink
{
    String getName();
    
    QName getPartnerLinkTypeName();
    
    String getMyRole();
    
    String getPartnerRole();
    
    boolean isInitializePartnerRole();
}
