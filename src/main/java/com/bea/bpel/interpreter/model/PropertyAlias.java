/*
 * Maps a property name onto a message part, a type or an element, each flagged by isMessage,
 * isType or isElement, together with a query.
 */
package com.bea.bpel.interpreter.model;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.varprop.TQuery;

public interface PropertyAlias
{    
    QName getPropertyName();
    
    boolean isMessage();
    
    QName getMessageName();
    
    String getPart();
    
    boolean isType();
    
    QName getType();
    
    boolean isElement();
    
    QName getElement();
    
    TQuery getQuery();
}
