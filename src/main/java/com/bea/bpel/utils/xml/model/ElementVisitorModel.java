/*
 * Walks an XmlBeans element tree depth first with a single cursor. It asks the filter about each
 * element, then calls the visitor when entering and leaving it; if visit returns false, only the
 * children are skipped.
 */
package com.bea.bpel.utils.xml.model;

import com.bea.bpel.utils.xml.model.filter.AllElementFilter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ElementVisitorModel {

  private final ElementVisitor visitor;

  private ElementFilter filter = new AllElementFilter();

  public ElementVisitorModel(ElementVisitor visitor) {
    assert visitor != null;
    this.visitor = visitor;
  }

  public void setFilter(ElementFilter filter) {
    assert filter != null;
    this.filter = filter;
  }

  public void accept(XmlObject object) {
    assert object != null;
    XmlCursor cursor = object.newCursor();
    try {
      // Only an element start token is walked; a cursor on a document or any other token does
      // nothing.
      if (cursor.currentTokenType() == XmlCursor.TokenType.START) {
        traverse(cursor);
      }
    } finally {
      cursor.dispose();
    }
  }

  private void traverse(XmlCursor cursor) {
    XmlObject object = cursor.getObject();
    QName elementName = cursor.getName();
    boolean accept = filter.accept(elementName, object);
    // For a rejected element, neither visit nor endVisit runs, and none of its descendants are
    // reached.
    if (accept) {
      boolean visitChildren = visitor.visit(elementName, object);
      if (visitChildren) {
        // go in
        boolean moved = cursor.toFirstChild();
        if (moved) {
          while (moved) {
            traverse(cursor);
            moved = cursor.toNextSibling();
          }
          // Moves back to this element so that the caller's toNextSibling steps on from it.
          cursor.toParent();
        }
      }
      visitor.endVisit(elementName, object);
    }
  }
}
