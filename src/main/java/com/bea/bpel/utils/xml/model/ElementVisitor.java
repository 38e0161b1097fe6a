/*
 * Defines the callbacks for a tree walk: the result of visit decides whether the walk enters the
 * children, and endVisit follows.
 */
package com.bea.bpel.utils.xml.model;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public interface ElementVisitor {

   public boolean visit(QName elementName, XmlObject element);
   public void endVisit(QName elementName, XmlObject element);

}
