/*
 * Resolves XPath function calls for Jaxen. It first asks the sub-language function resolver by
 * qualified name and binds any function found to the active stack frame. Otherwise it falls back
 * to the standard XPath function library.
 */
package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.internal.expression.function.DOMFunctionAdapter;
import com.bea.bpel.interpreter.program.StackFrame;

import java.util.List;

import javax.xml.namespace.QName;

import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.FunctionContext;
import org.jaxen.UnresolvableException;
import org.jaxen.XPathFunctionContext;

/**
 * Adapter that converts sub-language function resolvers to Jaxen
 * function contexts.
 *
 * <p>Resolved functions are wrapped in a
 * {@link DOMFunctionAdapter}; unresolved names fall back to the
 * standard XPath functions.
 *
 */
class FunctionContextAdapter implements FunctionContext {
    private final FunctionResolver functionResolver;
    private final StackFrame activeFrame;

    /**
     * Binds a resolved function to the stack frame, because Jaxen's call passes only its own
     * context and argument list and the function needs the frame to evaluate.
     */
    private static class FunctionAdapter implements Function {
        private final StackFrame activeFrame;
        private final com.bea.bpel.interpreter.expression.function.Function function;

        private FunctionAdapter(final StackFrame activeFrame, final com.bea.bpel.interpreter.expression.function.Function function) {
            this.activeFrame = activeFrame;
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        public Object call(final Context context, final List args) throws FunctionCallException {
            try {
                return this.function.evaluate(this.activeFrame, args);
            } catch (Exception ex) {
                throw new FunctionCallException(ex);
            }
        }
    }

    /**
     * One Jaxen function library is built once and shared by every adapter instance.
     */
    private static final XPathFunctionContext xpathsFunctions = new XPathFunctionContext(false);

    FunctionContextAdapter(final StackFrame activeFrame, final FunctionResolver functionResolver) {
        this.activeFrame = activeFrame;
        this.functionResolver = functionResolver;
    }

    public Function getFunction(final String namespaceURI, final String prefix,
                                final String localName) throws UnresolvableException {
        // With a null resolver, every name goes straight to the standard XPath functions.
        if (this.functionResolver != null) {
            final QName functionName = new QName(namespaceURI, localName, prefix);
            com.bea.bpel.interpreter.expression.function.Function function =
                this.functionResolver.resolve(functionName);

            if (function != null) {
                // The resolved function is first wrapped in DOMFunctionAdapter, and only then
                // bound to the frame.
                function = new DOMFunctionAdapter(function);
                return new FunctionAdapter(this.activeFrame, function);
            }
        }
        // Names the resolver does not know, or cannot resolve, are looked up among the standard
        // XPath functions, and unknown names surface from here as Jaxen's UnresolvableException.
        return xpathsFunctions.getFunction(namespaceURI, prefix, localName);
    }
}
