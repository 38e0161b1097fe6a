/*
 * Accepts an element when at least one added filter accepts it; with no filters added it rejects
 * everything.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class OrCompositeElementFilter implements ElementFilter {

  private Set<ElementFilter> elementFilters = new HashSet<ElementFilter>();

  public void addFilter(ElementFilter elementFilter) {
    assert elementFilter != null;
    elementFilters.add(elementFilter);
  }

  public boolean accept(QName elementName, XmlObject element) {
    boolean accept = false;
    for (ElementFilter elementFilter : elementFilters) {
      // There is no early return: every filter is asked about every element, so stateful filters
      // still advance after a match.
      if (elementFilter.accept(elementName, element)) {
        accept = true;
      }
    }
    return accept;
  }

}
