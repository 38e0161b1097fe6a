/*
 * Builds Expression objects from BPEL from-specs, to-specs, plain expression content and property
 * aliases. Each overload picks an implementation from what the XML sets, in this order: a variable
 * with a property, a variable with an optional query, a partner link, a literal (from-spec only),
 * or content with no child elements, which is compiled as a ScriptingExpression. Content with
 * child elements goes to the optional delegate factory, and an UnknownExpression is used when
 * nothing was produced. Every result is wrapped in an ExpressionDecorator, and the property-alias
 * branches call the three-argument overload to build the alias query.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.internal.expression.variable.BPELVariableResolver;
import com.bea.bpel.interpreter.internal.expression.variable.LinkStatusResolver;
import com.bea.bpel.interpreter.internal.expression.variable.NullVariableResolver;
import com.bea.bpel.interpreter.internal.expression.variable.RValueVariableResolver;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;

public class BPELExpressionFactory implements ExpressionFactory
{
    /**
     * Fallback factory for content with child elements. It is null after the no-argument
     * constructor, in which case such content becomes an UnknownExpression.
     */
    private final ExpressionFactory delegate;

    public BPELExpressionFactory()
    {
        this.delegate = null;
    }

    public BPELExpressionFactory(ExpressionFactory delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Read side of a copy. Expressions are created with the flag true, and scripted queries
     * resolve variables through BPELVariableResolver wrapped in RValueVariableResolver; the TTo
     * overload passes false and does not wrap the resolver.
     */
    public Expression newInstance(ExpressionContext expressionContext, TFrom tFrom)
    {
    	 Expression expression = null;

        // A set variable takes precedence, so partner link, literal and content are not examined
        // when a variable is set.
        if (tFrom.isSetVariable())
        {
        	if (tFrom.isSetProperty())
        	{
        		// The variable definition is looked up among the variables in scope, and together
        		// with the property name it selects the alias from the process.
        		VariableDefinition variable = expressionContext
        		.getVariablesInScope().get(tFrom.getVariable());
        		PropertyAlias propertyAlias = expressionContext.getProcess().
        		getPropertyAlias(tFrom.getProperty(), variable);
        		
        		Expression queryExpression = null;
        		// The alias query, when present, is built with ResolveType.NONE, so it is scripted
        		// with NullVariableResolver.SINGLETON. The part is passed as null in this branch.
        		if(propertyAlias.getQuery() != null)
        		{
        			queryExpression = newInstance(expressionContext, propertyAlias.getQuery(), ResolveType.NONE);
        		}
        		
            	expression = new VariableExpression(expressionContext,
                tFrom.getVariable(), null,
                true, new PropertyAliasExpression(expressionContext,
                        propertyAlias, queryExpression, true));
        	}
        	else
        	{
            	Expression nestedExpression = null;
            	// Without a query, nestedExpression stays null and only the variable name and part
            	// reach VariableExpression.
            	if (tFrom.isSetQuery())
            	{
            		nestedExpression = new ScriptingExpression(
                		expressionContext, tFrom.getQuery(),
                		expressionContext.getFunctionResolver(),
                		new RValueVariableResolver(new BPELVariableResolver(
                				expressionContext.getProcess(), true), 
                				expressionContext));
            	}

            	expression = new VariableExpression(expressionContext,
                tFrom.getVariable(), tFrom.getPart(),
                true, nestedExpression);
        	}
        }
        else if (tFrom.getPartnerLink() != null)
        {
            // Both the link name and the endpoint reference from the from-spec are kept.
            expression = new PartnerLinkExpression(tFrom
                    .getPartnerLink(), tFrom.getEndpointReference());
        }
        else if (tFrom.getLiteral() != null)
        {
            // The literal element itself is kept, and its content is read each time the expression
            // resolves.
            expression = new LiteralExpression(tFrom.getLiteral());
        }
        else if (!new XmlObjectInfo(tFrom).hasChildElements())
        {
            // With no child elements, the from-spec's own content is compiled as a script that
            // resolves variables against the process.
            expression = new ScriptingExpression(expressionContext, tFrom,
                expressionContext.getFunctionResolver(), new RValueVariableResolver(
                new BPELVariableResolver(expressionContext.getProcess(), true), expressionContext));
        }
        else
        {
            // Child elements that match none of the forms above go to the delegate; without one,
            // expression stays null.
            if (delegate != null)
            {
                expression = delegate.newInstance(expressionContext, tFrom);
            }
        }

        // UnknownExpression fills the null case, so the decorator always has an expression to wrap
        // and callers never receive null.
        if (expression == null)
        {
            expression = new UnknownExpression();
        }

        // The decorator turns null and multi-item results into selection failures and converts
        // scripting errors into faults.
        return new ExpressionDecorator(expression);
    }

    /**
     * Write side of a copy. It mirrors the TFrom overload but passes false, uses
     * BPELVariableResolver without the RValueVariableResolver wrapper, and has no literal form.
     */
    public Expression newInstance(ExpressionContext expressionContext, TTo tTo)
    {
        Expression expression = null;

        if (tTo.isSetVariable())
        {
        	if (tTo.isSetProperty())
        	{
        		VariableDefinition variable = expressionContext
        		.getVariablesInScope().get(tTo.getVariable());
        		PropertyAlias propertyAlias = expressionContext.getProcess().
        		getPropertyAlias(tTo.getProperty(), variable);
        		
        		Expression queryExpression = null;
        		if(propertyAlias.getQuery() != null)
        		{
        			queryExpression = newInstance(expressionContext, propertyAlias.getQuery(), ResolveType.NONE);
        		}
        		
            	expression = new VariableExpression(expressionContext,
                tTo.getVariable(), null,
                false, new PropertyAliasExpression(expressionContext,
                        propertyAlias, queryExpression, false));
        	}
        	else
        	{
            	Expression nestedExpression = null;
            	if (tTo.isSetQuery())
            	{
            		nestedExpression = new ScriptingExpression(
                		expressionContext, tTo.getQuery(),
                		expressionContext.getFunctionResolver(),
                		new BPELVariableResolver(
                				expressionContext.getProcess(), false));
            	}

            	expression = new VariableExpression(expressionContext,
                tTo.getVariable(), tTo.getPart(),
                false, nestedExpression);
        	}
        }
        else if (tTo.isSetPartnerLink())
        {
            // Only the partner link name is passed; the to-side form takes no endpoint reference.
            expression = new PartnerLinkExpression(tTo.getPartnerLink());
        }
        else if (!new XmlObjectInfo(tTo).hasChildElements())
        {
            expression = new ScriptingExpression(expressionContext, tTo,
                expressionContext.getFunctionResolver(), new BPELVariableResolver(
                expressionContext.getProcess(), false));
        }
        else
        {
            if (delegate != null)
            {
                expression = delegate.newInstance(expressionContext, tTo);
            }
        }

        if (expression == null)
        {
            expression = new UnknownExpression();
        }

        return new ExpressionDecorator(expression);
    }

    /**
     * Builds an expression from raw content and chooses the variable resolver from resolveType.
     * Example: NONE gives NullVariableResolver.SINGLETON, which the property-alias branches use
     * for alias queries.
     */
    public Expression newInstance(ExpressionContext expressionContext, XmlObject tExpression, ResolveType resolveType)
    {
        assert expressionContext != null;
        assert tExpression != null;
        assert resolveType != null;

        Expression expression = null;

        if (!new XmlObjectInfo(tExpression).hasChildElements())
        {
            // If resolveType matches none of the three handled values, resolver stays null and is
            // passed to ScriptingExpression as null.
            VariableResolver resolver = null;

            if (ResolveType.LINKS == resolveType)
            {
                resolver = new LinkStatusResolver();
            }
            else if (ResolveType.VARIABLES == resolveType)
            {
                resolver = new RValueVariableResolver(new BPELVariableResolver(expressionContext.getProcess(), true),
                        expressionContext);
            }
            else if (ResolveType.NONE == resolveType)
            {
                resolver = NullVariableResolver.SINGLETON;
            }

            expression = new ScriptingExpression(expressionContext, tExpression, expressionContext.getFunctionResolver(), resolver);
        }
        else
        {
            // Content with child elements is handed to the delegate with the same resolveType.
            if (delegate != null)
            {
                expression = delegate.newInstance(expressionContext, tExpression, resolveType);
            }
        }

        if (expression == null)
        {
            expression = new UnknownExpression();
        }

        return new ExpressionDecorator(expression);
    }
    
	/**
	 * Builds a standalone property-alias expression like the one in the variable-with-property
	 * branch, but without an enclosing VariableExpression. It passes true, as the from side does.
	 */
	public Expression newInstance(
			ExpressionContext context, PropertyAlias propertyAlias) {
		assert context != null;
		assert propertyAlias != null;
		
		Expression queryExpression = null;
		if(propertyAlias.getQuery() != null)
		{
			queryExpression = newInstance(context, propertyAlias.getQuery(), ResolveType.NONE);
		}

		Expression expression = new PropertyAliasExpression(context, propertyAlias, queryExpression, true);

		return new ExpressionDecorator(expression);
	}
}
