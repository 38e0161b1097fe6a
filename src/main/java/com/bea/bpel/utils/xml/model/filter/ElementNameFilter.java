/*
 * Accepts or rejects elements by qualified name: membership in the given name set is the result,
 * inverted when exclude is true.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class ElementNameFilter implements ElementFilter {

  private final Set<QName> elementNames;

  private final boolean exclude;

  public ElementNameFilter(boolean exclude, QName... elementNames) {
    assert elementNames != null;
    assert elementNames.length > 0;
    this.exclude = exclude;
    this.elementNames = new HashSet<QName>(Arrays.asList(elementNames));
  }

  public boolean accept(QName elementName, XmlObject element) {
    // QName equality ignores the prefix; with exclude=false and names {a}, element a gives true
    // and b gives false.
    boolean match = elementNames.contains(elementName);
    return exclude ? !match : match;
  }

}
