/*
 * Wraps an XPath string as a compiled expression. Construction parses it once, only to collect the
 * names of the variables it references. Each evaluate call builds a fresh Jaxen DOMXPath wired to
 * function, variable and namespace adapters taken from the evaluation context. The context node is
 * converted from XmlObject to DOM before evaluation, and the result is converted back to an
 * expression type. FaultException passes through unchanged, while other failures are reduced to
 * their root cause and reported as ScriptingException.
 */
package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.SubLanguageExecutionFaultException;
import com.bea.bpel.interpreter.expression.scripting.ScriptingException;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageExpression;
import com.bea.bpel.interpreter.internal.xml.XmlConverter;

import java.util.Collections;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.xmlbeans.XmlObject;
import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.saxpath.XPathReader;
import org.jaxen.saxpath.helpers.XPathReaderFactory;
import org.w3c.dom.Node;

/**
 * Implementation of compiled XPath expressions that delegates to
 * Jaxen for the implementation.
 *
 * <p>This XPath implementation passes namespace declarations from the
 * BPEL level into the XPath level. Variables are also accessible from
 * the XPath level.
 *
 */
public class JaxenScriptingLanguageExpression implements ScriptingLanguageExpression {
    private final String expression;
    private final Set<String> variableNames;

    JaxenScriptingLanguageExpression(final String expression) {
        assert (expression != null);

        this.expression = expression;
        // Parsing happens here so that a syntax error surfaces at compile time as
        // SubLanguageExecutionFaultException.
        this.variableNames = Collections.unmodifiableSet(getVariableNames(expression));
    }

    private Set<String> getVariableNames(final String expression) {
        final VariableXPathHandler handler = new VariableXPathHandler();

        try {
            // The reader reports each variable reference to the handler, which keeps only the
            // local name, so both $ns:a and $a yield "a".
            final XPathReader reader = XPathReaderFactory.createReader();
            reader.setXPathHandler(handler);
            reader.parse(expression);
            return handler.getVariableNames();
        } catch (SAXPathException e) {
            throw new SubLanguageExecutionFaultException(e);
        }
    }

    /** Gets the set of names of variables referenced in the
     * XPath expression.
     *
     * @return An immutable set Strings.
     */
    public Set<String> getVariableNames() {
        return this.variableNames;
    }

    /** Gets the XPath expression. */
    public String toString() {
        return this.expression;
    }

    public Object evaluate(final EvaluationContext context) throws ScriptingException {
        assert (context != null);

        final Node contextNode = getContextNode(context);

        try {
            // A new DOMXPath is built per call because its adapters depend on the frame and
            // resolvers of this particular context.
            final XPath delegate = new DOMXPath(this.expression);
            delegate.setFunctionContext(new FunctionContextAdapter(context.getActiveFrame(),
                                                                   context.getFunctionResolver()));
            delegate.setVariableContext(new VariableContextAdapter(context.getActiveFrame(),
                                                                   context.getVariableResolver()));
            // NamespaceContextAdapter asserts a non-null delegate, so the context must supply a
            // namespace context.
            delegate.setNamespaceContext(new NamespaceContextAdapter(context.getNamespaceContext()));

            final Object result = delegate.evaluate(contextNode);
            // For example, an empty node list becomes null, a one-node list becomes an XmlObject,
            // and more than one node throws SelectionFailureItemCountException.
            return JaxenTypeConverter.convertToExpressionType(this.expression, result);
        } catch (FaultException e) {
            // Rethrown as is, so the general handler below does not rewrap it as
            // ScriptingException.
            throw e;
        } catch (Exception e) {
            Throwable cause = e;
            // Walks to the deepest cause, so FunctionCallException wrapping X wrapping Y is
            // reported as Y.
            while (getCause(cause) != null) {
                cause = getCause(cause);
            }
            throw new ScriptingException(this.expression, cause);
        }
    }

    private Node getContextNode(final EvaluationContext context) {
        final XmlObject contextNode;
        // A context node that is not an XmlObject is rejected, and a null one is replaced by an
        // empty XmlObject so that relative paths evaluate against an empty document.
        if (context.getContextNode() != null) {
            final Object item = context.getContextNode();
            if (!(item instanceof XmlObject)) {
                throw new ScriptingException(this.expression, new IllegalArgumentException("context"));
            } else {
                contextNode = (XmlObject)item;
            }
        } else {
            contextNode = XmlObject.Factory.newInstance();
        }
        return (Node)new XmlConverter(contextNode).toNode();
    }

    private Throwable getCause(final Throwable t) {
        // TransformerException keeps its wrapped exception in getException rather than only in
        // getCause.
        if (t instanceof TransformerException) {
            TransformerException te = (TransformerException)t;
            return te.getException();
        }
        // A self-referencing cause yields null, which ends the walk in evaluate.
        if (t.getCause() != t) {
            return t.getCause();
        }

        return null;
    }
}
