/*
 * Looks up functions by qualified name. It answers first from a table holding the BPEL
 * getVariableProperty and doXslTransform functions, and otherwise asks an optional delegate
 * resolver. The table is filled in the constructor and only read afterwards.
 */
package com.bea.bpel.interpreter.internal.expression.function;

import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.Function;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A function resolver that supports the functions defined by the BPEL
 * specification.
 */
public class BPELFunctionResolver implements FunctionResolver {
  /**
   * Both built-in names share the WS-BPEL 2.0 executable process namespace. A lookup matches only
   * when both the namespace and the local name are equal.
   */
  private static final QName GET_VARIABLE_PROPERTY_FUNCTION_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable",
                                                                             "getVariableProperty");
  private static final QName DO_XSL_TRANSFORM_FUNCTION_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable",
                                                                         "doXslTransform");

  /**
   * May be null, in which case only the two built-in functions resolve.
   */
  private final FunctionResolver delegate;
  private final Map<QName, Function> functions = new HashMap<QName, Function>();


  public BPELFunctionResolver(final ExpressionFactory expressionFactory,
                              final FunctionResolver delegate) {
    assert expressionFactory != null;

    // Because the table is consulted before the delegate, the built-ins registered below shadow
    // any delegate function with the same name.
    this.delegate = delegate;

    // Register the BPEL specified functions.
    registerFunction(GET_VARIABLE_PROPERTY_FUNCTION_NAME,
                     new GetVariablePropertyFunction(expressionFactory));

    registerFunction(DO_XSL_TRANSFORM_FUNCTION_NAME,
                     new DoXslTransformFunction());
  }


  private void registerFunction(final QName functionName,
                                final Function function) {
    functions.put(functionName,
                  function);
  }


  /**
   * Returns null when neither the table nor the delegate knows the name. A null name is rejected
   * up front even though the HashMap itself would accept it.
   */
  public Function resolve(final QName functionName) {
    if (functionName == null) {
      throw new NullPointerException("functionName");
    }

    Function function = functions.get(functionName);

    if (function == null &&
        delegate != null) {
      function = delegate.resolve(functionName);
    }

    return function;
  }
}
