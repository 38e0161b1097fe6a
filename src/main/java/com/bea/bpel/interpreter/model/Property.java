/*
 * A named property whose type comes from a type name or an element name, as flagged by isType and
 * isElement.
 */
package com.bea.bpel.interpreter.model;

import javax.xml.namespace.QName;

public interface Property
{
    QName getName();
    
    boolean isType();
    
    QName getType();
    
    boolean isElement();
    
    QName getElement();
}
