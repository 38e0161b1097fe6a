/*
 * Accepts every element, and is the visitor model's default filter.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class AllElementFilter implements ElementFilter {

  public boolean accept(QName elementName, XmlObject element) {
    return true;
  }

}
