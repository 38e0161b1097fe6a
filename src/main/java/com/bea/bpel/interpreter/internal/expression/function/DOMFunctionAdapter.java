/*
 * Wraps another Function so that whatever it returns is converted by XmlConverter into a DOM node
 * before it reaches the caller. The frame and arguments are passed through unchanged.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.expression.function.Function;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.internal.xml.XmlConverter;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.List;

/**
 * An adaptor that converts the result of a call to a Function to a DOM Node.
 */
public class DOMFunctionAdapter implements Function {
  private final Function delegate;

  public DOMFunctionAdapter(final Function delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  public Object evaluate(final StackFrame activeFrame,
                         final List args) throws ScriptingException {
    final Object result = delegate.evaluate(activeFrame,
                                            args);

    // Conversion happens only after the call returns, so exceptions from the delegate propagate
    // without any conversion.
    return new XmlConverter(result).toNode();
  }
}
