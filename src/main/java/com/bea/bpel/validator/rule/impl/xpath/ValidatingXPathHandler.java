/*
 * A Jaxen SAXPath handler that receives parse events for one XPath expression and checks each
 * location step against XML Schema types. A stack holds one PathExpressionContext per open path
 * expression: startPathExpr pushes, and endPathExpr pops. Either the context variable or a
 * variable reference seeds the current type, and each name step moves it to the type of a child
 * element or attribute. Once a path stops validating, its later steps are ignored. The highest
 * severity of any diagnostic raised is kept for the validator to read after parsing. Function
 * calls are checked against Jaxen's function library.
 */
package com.bea.bpel.validator.rule.impl.xpath;

import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.jaxen.Function;
import org.jaxen.UnresolvableException;
import org.jaxen.XPathFunctionContext;
import org.jaxen.saxpath.Axis;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.saxpath.helpers.DefaultXPathHandler;

/**
 * XPathHandler
 *
 */
class ValidatingXPathHandler extends DefaultXPathHandler
{
    /**
     * Built without Jaxen's extension functions and used only for lookups. A function name outside
     * that library marks the path invalid.
     */
    private static final XPathFunctionContext XPATH_FUNCTION_CONTEXT =
        new XPathFunctionContext( false );

    // Axes that step into the content of the current node
    private static List<Integer> DESCENDING_AXES = Arrays.asList(
            Axis.ATTRIBUTE,
            Axis.CHILD,
            Axis.DESCENDANT
    );

    // Provides context related to the XPath expression being handled
    private final XPathExpressionValidationContext context;

    // Maintains validation information for with each path expression in the
    // XPath statement.
    private enum ValidationStatus
    {
        /**
         * UNVALIDATED means the type is still being followed. VALID means the path is accepted but
         * there is no type left to follow. INVALID means a problem ended checking for this path.
         */
        UNVALIDATED, VALID, INVALID
    }
    /**
     * Per-path state. A non-null schemaType is only meaningful while the status is UNVALIDATED,
     * and both setValid and setInvalid clear it.
     */
    private class PathExpressionContext
    {
        private SchemaType schemaType = null;
        private ValidationStatus status = ValidationStatus.UNVALIDATED;

        private void setNextSchemaType(SchemaType nextType)
        {
            assert( status == ValidationStatus.UNVALIDATED);
            this.schemaType = nextType;
        }

        /**
         * Any diagnostic from the resolver, including the unknown-type warning, marks the path
         * invalid. It also raises the overall severity; because setSeverityLevel keeps the
         * maximum, the order of the loop over levels does not matter. A null type with no
         * diagnostics, as when the message is not found, accepts the path without further checks.
         */
        private void setupNextSchemaType(BPELVariableBinding binding) {
            ValidationDiagnostics diagnostics = new ValidationDiagnostics();
            SchemaType nextType = schemaTypeResolver.getSchemaType( binding, diagnostics);

            if (!diagnostics.isEmpty()) {
                // See if we have to update severityLevel.
                for(SeverityLevel level : SeverityLevel.values()) {
                    if (!diagnostics.getDiagnostics(level).isEmpty()) {
                        setSeverityLevel(level);
                    }
                }
                setInvalid();
            }
            else if ( nextType == null )
            {
                setValid();
            }
            else
            {
                setNextSchemaType( nextType);
            }
        }

        private SchemaType getSchemaType()
        {
            return schemaType;
        }

        /**
         * Only an UNVALIDATED path becomes VALID, so an INVALID path stays invalid. Clearing the
         * type makes later steps skip checking.
         */
        private void setValid()
        {
            if (status == ValidationStatus.UNVALIDATED)
            {
                status = ValidationStatus.VALID;
            }
            this.schemaType = null;
        }

        /**
         * These step diagnostics are always raised as warnings. The severity is read back from the
         * created diagnostic and fed into the overall level.
         */
        private void setInvalid(DiagnosticCode code, Object... args)
        {
            status = ValidationStatus.INVALID;
            this.schemaType = null;
            ValidationDiagnostic diagnostic =
                context.addDiagnostic( SeverityLevel.WARNING, code, args );
            setSeverityLevel( diagnostic.getSeverityLevel() );
        }

        /**
         * Used when the diagnostic has already been recorded elsewhere, as by the resolver.
         */
        private void setInvalid() {
            status = ValidationStatus.INVALID;
            this.schemaType = null;
        }

        private boolean isValidating()
        {
            return status == ValidationStatus.UNVALIDATED;
        }
    }

    /**
     * The top entry belongs to the innermost path expression being parsed, so a nested path works
     * on its own entry and leaves the outer path's type alone.
     */
    private final Stack<PathExpressionContext> pathExpressionContextStack =
        new Stack<PathExpressionContext>();

    private final SchemaTypeResolver schemaTypeResolver;

    /**
     * Set only through setContextNode. While it is null, a location path starts with no type, so
     * its first step raises the no-schema-type warning.
     */
    private BPELVariableBinding contextVariable = null;
    /**
     * Null until the first diagnostic. A higher SeverityLevel ordinal counts as more severe.
     */
    private SeverityLevel severityLevel = null;


    ValidatingXPathHandler(XPathExpressionValidationContext context )
    {
        assert( context != null );
        this.context = context;
        this.schemaTypeResolver = new SchemaTypeResolver( context );
    }

    void setContextNode( String contextVariableName, String contextPartName )
    {
        assert( contextVariableName != null );
        this.contextVariable = new BPELVariableBinding(
                contextVariableName, contextPartName);
    }

    SeverityLevel getSeverityLevel()
    {
        return severityLevel;
    }

    /**
     * The level only ever rises. A later, less severe diagnostic never lowers it.
     */
    private void setSeverityLevel( SeverityLevel level )
    {
        assert( level != null );

        if ( severityLevel == null )
        {
            severityLevel = level;
        }
        else if ( level.ordinal() > severityLevel.ordinal() )
        {
            severityLevel = level;
        }
    }


    @Override
    public void startPathExpr()
    {
        pathExpressionContextStack.push( new PathExpressionContext() );
    }

    @Override
    public void endPathExpr()
    {
        pathExpressionContextStack.pop();
    }

    @Override
    public void startAbsoluteLocationPath()
    {
        // Absolute and relative location paths are both anchored at the context variable's type.
        setupContextSchemaType();
    }

    @Override
    public void startRelativeLocationPath()
    {
        setupContextSchemaType();
    }

    private void setupContextSchemaType()
    {
        if ( contextVariable != null )
        {
            PathExpressionContext ctxt = pathExpressionContextStack.peek();

            // A type already set on this path, such as one from a leading variable reference, is
            // kept instead of being replaced by the context variable's type.
            if ( ctxt.getSchemaType() == null )
            {
                ctxt.setupNextSchemaType( contextVariable );
            }
        }
    }

    /**
     * Returns the context only if it is still validating and has a type. The first step that finds
     * no type turns the path INVALID with the given diagnostic, and every later step gets null
     * without a new diagnostic.
     */
    private PathExpressionContext getValidPathExpressionContext(
            DiagnosticCode code, Object... diagnosticArgs)
    {
        PathExpressionContext ctxt = pathExpressionContextStack.peek();

        if ( ctxt.isValidating() == false )
        {
            // Path expression was already determined to be invalid. No further
            // validation required.
            return null;
        }

        SchemaType schemaType = ctxt.getSchemaType();

        if ( schemaType == null )
        {
            // Path expression was just determined to be invalid
            ctxt.setInvalid( code, diagnosticArgs );
            return null;
        }

        return ctxt;
    }

    public void startNameStep(int axis, String namespacePrefix, String localName)
    {
        NamespaceContext nsContext = context.getNamespaceContext();

        // The prefix is resolved with the namespaces in scope at the expression, so names match by
        // namespace URI, not by prefix text.
        // XPath 1.0: an unprefixed name step has no namespace, whatever the default namespace.
        QName name = new QName( namespacePrefix.length() == 0 ? "" : nsContext.getNamespaceURI( namespacePrefix ),
            localName, namespacePrefix );

        // Null means the path is already settled or has just been marked invalid, so there is
        // nothing more to check.
        PathExpressionContext ctxt = getValidPathExpressionContext(
            DiagnosticCodes.VALIDATOR_XPATH_NO_SCHEMA_TYPE_FOR_NAME, name );

        if ( ctxt == null )
        {
            return ;
        }

        SchemaType schemaType = ctxt.getSchemaType();

        // A no-type or the any-type has no named properties to look up, so it gets the looser
        // check below.
        if ( schemaType.isNoType() || schemaType.isURType() )
        {
            validateAnyType( schemaType, axis, ctxt, name );
        }
        else
        {
            // The attribute axis is checked against attributes and the child axis against child
            // elements. The self axis keeps the current type, and any other axis ends checking as
            // valid.
            if ( axis == Axis.ATTRIBUTE )
            {
                validateAttribute( schemaType, name, ctxt );
            }
            else if ( axis == Axis.CHILD )
            {
                validateChild( schemaType, name, ctxt );
            }
            else if ( axis != Axis.SELF )
            {
                ctxt.setValid();
            }
        }
    }

    /**
     * A simple type has no attributes or child elements, so an attribute, child or descendant step
     * on it is invalid. Any other case, for example a child step on xs:anyType, is accepted and
     * ends type checking for this path.
     */
    private void validateAnyType(SchemaType schemaType, int axis,
            PathExpressionContext ctxt, QName name)
    {
        if ( schemaType.isSimpleType() && DESCENDING_AXES.contains( axis ) )
        {
            ctxt.setInvalid( DiagnosticCodes.VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_SIMPLE_TYPE,
                    name, getDisplayName( schemaType ), context.getExpressionText() );
        }
        else
        {
            ctxt.setValid();
        }

    }

    /**
     * Anonymous types have no QName, so their toString is used in the message.
     */
    private static String getDisplayName( SchemaType schemaType ) {
        QName qname = schemaType.getName();
        if ( qname != null ) {
            return qname.toString();
        } else {
            return schemaType.toString();
        }
    }

    private static String getColonizedName( String prefix, String name ) {
        if ( prefix == null || prefix.length() == 0 ) {
            return name;
        } else {
            return prefix + ":" + name;
        }
    }

    /**
     * A matching element property's type becomes the current type for the next step. A wildcard
     * match is accepted, but its type is unknown, so checking stops as valid.
     */
    private void validateChild(SchemaType schemaType, QName name,
            PathExpressionContext ctxt)
    {
        SchemaProperty property = schemaType.getElementProperty( name );

        if ( property != null )
        {
            ctxt.setNextSchemaType( property.getType() );
        }
        else if ( schemaType.hasElementWildcards() )
        {
            // TBD: Get the schema type of the element.
            ctxt.setValid();
        }
        else
        {
            ctxt.setInvalid( DiagnosticCodes.VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_CHILD,
                    name, getDisplayName( schemaType ), context.getExpressionText() );
        }
    }

    /**
     * This mirrors validateChild for attributes. A declared attribute passes its type on, and an
     * attribute wildcard accepts the step but ends checking.
     */
    private void validateAttribute(SchemaType schemaType, QName name,
            PathExpressionContext ctxt)
    {
        SchemaProperty property = schemaType.getAttributeProperty(name);

        if ( property != null )
        {
            ctxt.setNextSchemaType( property.getType() );
        }
        else if ( schemaType.hasAttributeWildcards() )
        {
            // TBD: Get the schema type of the attribute.
            ctxt.setValid();
        }
        else
        {
            ctxt.setInvalid( DiagnosticCodes.VALIDATOR_XPATH_INVALID_NAME_STEP_FOR_ATTRIBUTE,
                name, getDisplayName( schemaType ), context.getExpressionText());}
    }

    /**
     * On the self axis the node test keeps the current type, and any other axis ends checking as
     * valid. With no type present, the step raises the no-schema-type warning.
     */
    public void startAllNodeStep( int axis )
    {
        PathExpressionContext ctxt = this.getValidPathExpressionContext(
                DiagnosticCodes.VALIDATOR_XPATH_NO_SCHEMA_TYPE,
                context.getExpressionText());

        if ( ctxt == null )
        {
            return ;
        }

        else if ( axis != Axis.SELF )
        {
            ctxt.setValid();
        }
    }

    public void variableReference(String prefix, String variableName)
    {
        PathExpressionContext ctxt = pathExpressionContextStack.peek();

        // The variable's resolved type becomes this path's current type. Resolver diagnostics mark
        // the path invalid.
        ctxt.setupNextSchemaType( new BPELVariableBinding( variableName ));
    }

    public void startFunction(String prefix, String name) throws SAXPathException
    {
        PathExpressionContext ctxt = pathExpressionContextStack.peek();
        // XPath 1.0: an unprefixed function name has no namespace, whatever the default namespace.
        String uri = prefix.length() == 0 ? null : context.getNamespaceContext().getNamespaceURI(prefix);

        try
        {
            Function function = XPATH_FUNCTION_CONTEXT.getFunction( uri,
                    prefix, name );

            // A null result and an UnresolvableException are both treated as an unknown function
            // and reported with the prefixed name.
            if ( function == null )
            {
                ctxt.setInvalid( DiagnosticCodes.VALIDATOR_XPATH_INVALID_FUNCTION,
                        getColonizedName( prefix, name ), context.getExpressionText() );
            }
        }
        catch( UnresolvableException e )
        {
            ctxt.setInvalid( DiagnosticCodes.VALIDATOR_XPATH_INVALID_FUNCTION,
                    getColonizedName( prefix, name ), context.getExpressionText() );
        }
    }

}
