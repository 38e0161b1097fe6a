/*
 * Accepts or rejects elements by runtime class, using isAssignableFrom so that subclasses and
 * implementations count. A match with any listed class returns !exclude, and no match returns
 * exclude.
 */
package com.bea.bpel.utils.xml.model.filter;

import com.bea.bpel.utils.xml.model.ElementFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class ElementClassFilter implements ElementFilter {

  private final Set<Class> elementClasses;

  private final boolean exclude;

  public ElementClassFilter(boolean exclude, Class... elementClasses) {
    assert elementClasses != null;
    assert elementClasses.length > 0;
    this.exclude = exclude;
    this.elementClasses = new HashSet<Class>(Arrays.asList(elementClasses));
  }

  public boolean accept(QName elementName, XmlObject element) {
    Class elementClazz = element.getClass();
    for (Class clazz : elementClasses) {
      if (clazz.isAssignableFrom(elementClazz)) {
        // For example, with exclude=true and classes {A}, an element of a subclass of A returns
        // false and any other element returns true.
        return !exclude;
      }
    }
    return exclude;
  }

}
