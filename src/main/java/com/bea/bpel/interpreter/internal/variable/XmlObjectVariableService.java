/*
 * Assigns values into XmlObject-backed BPEL variables declared by schema element or schema type,
 * and creates and clones such variables through XmlElement. updateVariable picks a path from the
 * target kind and the value type. Attribute targets, DOM Text values and plain objects take the
 * string path. ServiceReference and XmlObject values are converted by VariableConverter and take
 * the element path. The element path honours the keepSrcElementName option, while the string path
 * rejects that option and rejects empty text.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.MismatchedAssignmentFailureException;
import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.internal.xml.SyntheticElementName;
import com.bea.bpel.interpreter.internal.xml.XmlElement;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.common.XmlWhitespace;
import org.w3c.dom.Text;

class XmlObjectVariableService implements BPELVariableService.SelectableVariableService {
  public boolean isMatch(VariableDefinition.NameType nameType) {
    return nameType.equals(VariableDefinition.NameType.SCHEMA_ELEMENT) ||
           nameType.equals(VariableDefinition.NameType.SCHEMA_TYPE);
  }
  
  public boolean isMatch(Object variable) {
    return variable instanceof XmlObject;
  }
  
  public <T> T newVariable(BPELProcess process, 
                           VariableDefinition def) {
    assert process != null;
    assert def != null;
    return (T) XmlElement.newInstance(def);
  }
  
  public <T> T cloneVariable(BPELProcess process, 
                             T var) {
    return (T) new XmlElement((XmlObject) var).cloneElement();
  }
  
  public void updateVariable(BPELProcess process,
                             Object toVar, 
                             Object val,
                             UpdateOptions options) {
    if (!(toVar instanceof XmlObject)) {
      throw new SelectionFailureException(VariableLogLogger.raiseToMustBeXmlObjectLoggable());
    }

    // XmlObjectInfo resolves the target into the object to write into (getElement) and whether it
    // is an attribute. The attribute check comes before any check on the value, so an attribute
    // target always gets the value as a string.
    XmlObjectInfo xmlObjectInfo = new XmlObjectInfo(((XmlObject) toVar));
    XmlObject toXmlObj = xmlObjectInfo.getElement();
    if (xmlObjectInfo.isAttribute()) {
      // convert the val into a string and update the attribute
      updateString(toXmlObj, VariableConverter.toString(val), options);
    } else if (val instanceof Text) {
      updateString(toXmlObj, VariableConverter.toString(val), options);
    } else if (val instanceof ServiceReference) {
      updateElement(process, toXmlObj, VariableConverter.toXmlObject(val), options);
    } else if (val instanceof XmlObject) {      
      // convert val into an XmlObject and replace the elements content with val
      updateElement(process, toXmlObj, VariableConverter.toXmlObject(val), options);
    } else {
      // convert val into a string and replace the elements content with the string
      updateString(toXmlObj, val.toString(), options);
    }
  }
  
  /**
   * Without the option, or with it set to false, only the target's content is replaced and its
   * element name stays. With it set to true, replaceElement swaps in the source element, after a
   * name check when the names differ.
   */
  private void updateElement(BPELProcess process, XmlObject toXmlObj, XmlObject fromXmlObj, UpdateOptions options) {
    XmlElement el = new XmlElement(toXmlObj);

    // handle EII preservation
    if (options.getKeepSrcElementNameOption().isSet()) {
      // both sides must be element information items
      QName fromElementName = getElementName(fromXmlObj);
      QName toElementName = getElementName(toXmlObj);
      // getElementName yields null for anything not positioned on an element, such as an attribute
      // or a text value, so the option cannot be honoured and the copy fails.
      if (fromElementName == null || toElementName == null) {
        throw new SelectionFailureException(VariableLogLogger.raiseKeepSrcElementNameRequiresEIIsLoggable());
      }
      boolean keepSrcName = (Boolean) options.getKeepSrcElementNameOption().getValue();
      if (keepSrcName) {
        if (!fromElementName.equals(toElementName)) {
          validateSubstitutionGroups(process, fromElementName, toElementName);
        }
        el.replaceElement(fromXmlObj);
      } else {
        el.replaceContent(fromXmlObj);
      }
    } else {
      el.replaceContent(fromXmlObj);
    }
  }

  /**
   * Passes only when the target name is synthetic or equals the direct substitution group head of
   * the source's global element. For example, a source b declared with substitutionGroup a may
   * replace a. If the target is the head's own head, the check fails, since only one level is
   * checked. A source with no global declaration in the type loader also fails.
   */
  private void validateSubstitutionGroups(BPELProcess process, QName fromElementName,
    QName toElementName)
  {
    // Make sure that the fromElementName is a member of the toElementName's
    // substitution group
    boolean ok = false;
    
    // Special case:
    // If the toElementName is a Synthetic element, allow the copy.
    if (SyntheticElementName.isSynthetic(toElementName)) {
      ok = true;
    } else {
      SchemaTypeLoader stl = process.getProcessMetaData().getSchemaTypeLoader();
      SchemaGlobalElement sge =
        stl.findElement(fromElementName);
      if (sge != null) {
        SchemaGlobalElement subg = sge.substitutionGroup();
        if (subg != null) {
          ok = toElementName.equals(subg.getName());
        }
      }
    }
    if (!ok) {
      // This is validation failure, so
      // throw a MismatchedAssignmentFailureException instead of a
      // SelectionFailureException
      throw new MismatchedAssignmentFailureException(fromElementName, toElementName);
    }
  }

  private static QName getElementName(XmlObject xmlObject) {
    XmlCursor cursor = xmlObject.newCursor();
    try {
      // advance cursor to first token below an STARTDOC token
      if (cursor.isStartdoc()) {
        cursor.toNextToken();
      }
      if (!cursor.isStart()) {
        // not positioned at an element
        return null;
      }

      return cursor.getName();
    } finally {
      // Disposing in finally releases the cursor on both the null return and the normal return.
      cursor.dispose();
    }
  }

  private void updateString(XmlObject toXmlObj, String text, UpdateOptions options) {
    // disallow EII preservation
    if (options.getKeepSrcElementNameOption().isSet()) {
      throw new SelectionFailureException(VariableLogLogger.raiseKeepSrcElementNameRequiresEIIsLoggable());
    }

    // Element text is written as given. Only attribute text is whitespace-collapsed, so "  a  b "
    // becomes "a b" for an attribute.
    String collapsed = text;
    
    //The collapsing of the whitespace is done only for the attribute's content
    XmlObjectInfo toXmlObjInfo = new XmlObjectInfo(toXmlObj);
    if (toXmlObjInfo.isAttribute()) {
      collapsed = XmlWhitespace.collapse(text);
    }

    // A whitespace-only attribute value collapses to "" and is rejected here, as is empty element
    // text.
    if (collapsed == null || collapsed.length() == 0) {
      throw new MismatchedAssignmentFailureException(new Class[] { String.class }, null);
    }

    XmlCursor c = toXmlObj.newCursor();
    try {
      // setTextValue replaces all existing content of the target with this single text value.
      c.setTextValue(collapsed);
    } finally {
      c.dispose();
    }
  }
}
