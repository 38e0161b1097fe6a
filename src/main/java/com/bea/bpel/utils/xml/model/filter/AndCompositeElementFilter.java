/*
 * Accepts an element only when every added filter accepts it; with no filters added it accepts
 * everything.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class AndCompositeElementFilter implements ElementFilter {

  private Set<ElementFilter> elementFilters = new HashSet<ElementFilter>();

  public void addFilter(ElementFilter elementFilter) {
    assert elementFilter != null;
    elementFilters.add(elementFilter);
  }

  public boolean accept(QName elementName, XmlObject element) {
    boolean accept = true;
    for (ElementFilter elementFilter : elementFilters) {
      // Because &= does not short-circuit, every filter is still called after a rejection, so
      // stateful filters see each element.
      accept &= elementFilter.accept(elementName, element);
    }
    return accept;
  }

}
