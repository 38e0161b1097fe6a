/*
 * Wraps another Function so that its result is converted by XmlConverter into an XmlObject, the
 * counterpart of DOMFunctionAdapter. The frame and arguments are forwarded unchanged.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.expression.function.Function;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.internal.xml.XmlConverter;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.List;

/**
 * An adaptor that converts the result of a call to a Function to a XmlObject.
 */
public class XmlObjectFunctionAdapter implements Function {
  private final Function delegate;

  public XmlObjectFunctionAdapter(final Function delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public Object evaluate(final StackFrame activeFrame,
                         final List args) throws ScriptingException {
    final Object result = delegate.evaluate(activeFrame,
                                            args);

    // Exceptions from the delegate propagate before any conversion is attempted.
    return new XmlConverter(result).toXmlObject();
  }
}
