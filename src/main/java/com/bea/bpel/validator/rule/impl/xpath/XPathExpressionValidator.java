/*
 * A public entry point that checks one XPath expression stored in an XmlObject. It parses the text
 * with a Jaxen reader that feeds events to a ValidatingXPathHandler. Each call builds a new
 * context and handler, so no state carries from one expression to the next. The result is false on
 * a syntax error or when any ERROR-level diagnostic was raised; warnings alone still pass. The
 * second overload anchors location paths at a variable, with an optional part, as a query's
 * context node.
 */
package com.bea.bpel.validator.rule.impl.xpath;

import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import org.apache.xmlbeans.XmlObject;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.saxpath.XPathReader;
import org.jaxen.saxpath.helpers.XPathReaderFactory;

public class XPathExpressionValidator
{
    private final ValidationRuleContext ruleContext;

    public XPathExpressionValidator( ValidationRuleContext context )
    {
        assert( context != null );
        this.ruleContext = context;
    }

    public boolean validate( XmlObject expression )
    {
        assert( expression != null );

        XPathExpressionValidationContext context =
            new XPathExpressionValidationContext( ruleContext, expression );

        ValidatingXPathHandler handler = new ValidatingXPathHandler( context );

        return validateImpl( context, handler, expression );
    }

    public boolean validate( String variableName, String partName,
            XmlObject query ) {
        assert( variableName != null );
        assert( query != null );

        XPathExpressionValidationContext context =
            new XPathExpressionValidationContext( ruleContext, query );

        ValidatingXPathHandler handler = new ValidatingXPathHandler( context );
        // partName may be null, in which case the context node is the variable itself.
        handler.setContextNode( variableName, partName );

        return validateImpl( context, handler, query );
    }

    private boolean validateImpl(XPathExpressionValidationContext context,
            ValidatingXPathHandler handler, XmlObject expression) {
        assert( handler != null );
        try
        {
            XPathReader reader = XPathReaderFactory.createReader();
            reader.setXPathHandler( handler );

            reader.parse( new XmlObjectInfo( expression ).getTextValue() );

            // The handler's severity stays null when nothing was reported, which also yields true.
            return SeverityLevel.ERROR != handler.getSeverityLevel();
        }
        catch( SAXPathException e )
        {
            // Parse errors are recorded as ERROR with the parser's message, and the type checks
            // for this expression are not completed.
            context.addDiagnostic( SeverityLevel.ERROR,
                DiagnosticCodes.VALIDATOR_XPATH_INVALID_SYNTAX,
                context.getExpressionText(), e.getMessage() );

            return false;
        }
    }
}
