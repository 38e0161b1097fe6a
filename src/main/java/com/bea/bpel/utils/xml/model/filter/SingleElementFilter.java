/*
 * Accepts the first element it is asked about and rejects every later one; the flag is never
 * cleared, so a reused instance rejects everything.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class SingleElementFilter implements ElementFilter {

  private boolean visited = false;

  public boolean accept(QName elementName, XmlObject element) {
    if(visited) {
      return false;
    }
    visited = true;
    return true;
  }

}
