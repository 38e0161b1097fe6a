/*
 * A named partner link type that maps role names to qualified names.
 */
package com.bea.bpel.interpreter.model;

import java.util.Map;

import javax.xml.namespace.QName;

public interface PartnerLinkType
{
    QName getName();
    
    Map<String, QName> getRoles();
}
