package com.bea.bpel.interpreter.internal.preprocess.compiler.matcher;

import com.bea.bpel.interpreter.internal.expression.scripting.jaxen.NamespaceContextAdapter;
import com.bea.bpel.interpreter.internal.preprocess.compiler.CompilerException;
import com.bea.bpel.interpreter.internal.preprocess.compiler.bean.XPath;
import com.bea.bpel.interpreter.internal.preprocess.messages.PreprocessorLogLogger;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.Matcher;
import com.bea.bpel.location.Location;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Node;

/**
 * Decides whether the current activity matches as specified by an XPath
 * expression that is evaluated using the namespace context of that
 * expression.
 */
public class XPathMatcher
    implements Matcher {

    private XPath xpath;
    /**
     * Locations of the nodes selected by the expression. They are filled by initialize, read by
     * isMatch and emptied by onCompletion.
     */
    private final Set<Location> matches = new HashSet<Location>();


    /**
     * Sets the XPath expression whose results determine the matching
     * activities.
     *
     * @param xpath The expression to evaluate.
     */
    public void setXpath(final XPath xpath) {
        this.xpath = xpath;
    }

    /**
     * Prepares this matcher to process the first activity to evaluate.
     * This method will evaluate the XPath expression defined for this matcher
     * on the specified definition and cache the locations of the results for
     * future evaluation by the <code>isMatch</code> method.
     *
     * @param definition The compiling activity definition.
     * @throws CompilerException If the expression cannot be evaluated or a
     *                           result has no location.
     */
    public void initialize(final XmlObject definition) {
        // Clearing first keeps results from an earlier definition out of this one, also when the
        // evaluation below fails.
        this.matches.clear();

        try {
            // The expression is compiled on every initialize call; nothing is cached between
            // definitions.
            org.jaxen.XPath delegate = new DOMXPath(xpath.getExpression());

            // Prefixes resolve against the namespace context captured when the XPath property was
            // set, not against the document being evaluated.
            delegate.setNamespaceContext(
                new NamespaceContextAdapter(xpath.getNamespaceContext()));

            // The definition's DOM node is the context node, so relative paths start at the
            // definition.
            Object result = delegate.evaluate(definition.getDomNode());

            // Results that are not node lists, such as a number, string or boolean, add no
            // matches; such an expression matches nothing.
            if (result instanceof List) {
                List nodeList = (List) result;

                for (Object node : nodeList) {
                    // A list entry that is not a DOM Node fails the cast and is reported below as
                    // an invalid expression.
                    XmlObject match = XmlBeans.nodeToXmlObject((Node) node);
                    Location location =
                        new XmlObjectInfo(match).getLocation();

                    // Matching is by location, so a selected node without one could never match;
                    // it is rejected instead.
                    if (Location.NULL == location) {
                        throw new CompilerException(
                            PreprocessorLogLogger.raiseNoLocationLoggable(xpath.getExpression())
                        );
                    }
                    this.matches.add(location);
                }
            }
        }
        catch (CompilerException e) {
            // Rethrown unchanged so the no-location error is not rewrapped as an
            // invalid-expression error.
            throw e;
        }
        catch (Exception e) {
            throw new CompilerException(
                PreprocessorLogLogger.raiseXPathInvalidLoggable(
                    xpath.getExpression(), e.getMessage()),
                e);
        }
    }

    /**
     * Indicates whether the specified source matches. This method will
     * match if the cache results from the previous <code>initialize</code>
     * method have this activity identified as a match.
     *
     * @param context The current context of the source that is being compiled.
     * @return <code>true</code> if the current source matches;
     *         <code>false</code> otherwise.
     * @throws NullPointerException If the context is <code>null</code>.
     */
    public boolean isMatch(final CompileContext context) {
        // Only locations collected by the last initialize match; before initialize or after
        // onCompletion nothing matches.
        return this.matches.contains(context.getSource().getLocation());
    }

    /**
     * Cleans up previously cached XPath evaluation results.
     */
    public void onCompletion() {
        this.matches.clear();
    }
}
