/*
 * Defines the test that decides, from an element's name and object, whether it is visited.
 */
package com.bea.bpel.utils.xml.model;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public interface ElementFilter
{
   public boolean accept(QName elementName, XmlObject element);
}
