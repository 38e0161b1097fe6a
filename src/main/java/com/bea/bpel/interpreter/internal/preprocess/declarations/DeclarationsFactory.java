/*
 * Builds the declarations in effect at an XML element, layering its local declarations over the
 * parent's, or reusing the parent object when the element declares nothing.
 */
package com.bea.bpel.interpreter.internal.preprocess.declarations;

import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.utils.model.declarations.LocalDeclarations;

import org.apache.xmlbeans.XmlCursor;

public class DeclarationsFactory {

  public Declarations newInstance(
    XmlCursor element, Declarations parentDeclarations) throws Exception {

    assert element != null;
    assert parentDeclarations != null;
    
    Declarations result = parentDeclarations;
    LocalDeclarations localDeclarations = 
      new LocalDeclarations(element.getObject()); 

    // With no local declarations the parent object is returned unchanged.
    if (localDeclarations.hasLocalDeclarations()) { 
      result = new DeclarationsImpl(parentDeclarations, localDeclarations);
    }
    
    return result;
  }
}
