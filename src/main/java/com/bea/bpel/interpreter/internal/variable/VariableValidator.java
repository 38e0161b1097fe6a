package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.InvalidVariablesException;
import com.bea.bpel.interpreter.exception.UninitializedVariableException;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.Message.Part;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class VariableValidator {
  private static final Logger LOGGER = Logger.getInstance(VariableValidator.class);

  private VariableValidator() {
    // do nothing
  }
  
  public static void validate(BPELProcess process, VariableDefinition definition, Object val) throws UninitializedVariableException, InvalidVariablesException {
	  // The empty name is used when the caller has no variable name to report.
	  validate(process, definition, "", val);
  }

  /**
   * Message values must have every part non-null before any part content is checked. XmlObject
   * values are validated against their schema, found in the process's type loader (the values
   * themselves are untyped): a value declared by a schema type (the definition) against that type,
   * any other against the global element of its document element. Any other value, including
   * null, passes unchecked.
   */
  public static void validate(BPELProcess process, VariableDefinition definition, String variableName, Object val) throws UninitializedVariableException, InvalidVariablesException {
    if (val instanceof Message) {
      Message m = (Message) val;
      if (!isInitialized(m)) {
        throw new UninitializedVariableException(variableName);
      }
      WsdlMessage message = process.getMessage(m.getName());
      for (Part part : m.getParts()) {
        validate(process, new VariableDefinitionImpl(message.getPart(part.getName())), variableName, part.getContent());
      }
    } else if (val instanceof XmlObject)  {
      SchemaTypeLoader loader = process.getProcessMetaData().getSchemaTypeLoader();
      XmlObject xmlObject;
      try {
        if (definition != null && definition.getNameType() == VariableDefinition.NameType.SCHEMA_TYPE) {
          // A typed value sits in a synthetic document element, which is dropped so that its
          // attributes and content are parsed as the type.
          xmlObject = loader.parse(((XmlObject) val).getDomNode(), loader.findType(definition.getName()),
              new XmlOptions().setLoadReplaceDocumentElement(null));
        } else {
          xmlObject = loader.parse(((XmlObject) val).getDomNode(), null, null);
        }
      } catch (XmlException ex) {
        // The value is a well-formed tree already, so a parse failure is rethrown unchecked.
        throw new IllegalStateException(ex.getMessage(), ex);
      }
      List errors = new ArrayList();
      XmlOptions xmlOptions = new XmlOptions();
      // Schema errors are gathered into this list rather than thrown one by one, so each can be
      // logged at debug level and the whole list handed to the exception.
      xmlOptions.setErrorListener(errors);
      if (!xmlObject.validate(xmlOptions)) {
        if (LOGGER.isDebugEnabled()) {
          for (Iterator iter = errors.iterator(); iter.hasNext();) {
            Object elem = iter.next();
            LOGGER.debug(elem.toString());
          }
        }
        throw new InvalidVariableException(variableName, errors);
      }
    }
  }

  /**
   * @return true if all the parts are initialized, false otherwise
   */
  public static boolean isInitialized(Message m) {
    // A message with no parts counts as initialized.
    for (Part p : m.getParts()) {
      if (p.getContent() == null) return false; 
    }
    return true;
  } 
  
  public static void validateInitialized(String varName, Part p) throws UninitializedVariableException {
    if (p.getContent() == null) throw new UninitializedVariableException(varName);
  }
}
