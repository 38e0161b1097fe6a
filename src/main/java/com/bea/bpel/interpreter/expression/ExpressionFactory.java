/*
 * Builds Expression objects from four kinds of source: BPEL from specs, BPEL to specs, raw XML
 * expressions and property aliases. Each overload also takes an ExpressionContext. That context
 * supplies the scripting-language resolver, the owning process, the function resolver and the
 * variables in scope, so an expression is bound to those declarations when it is built.
 */
package com.bea.bpel.interpreter.expression;

import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.VariableDefinition;

import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;

public interface ExpressionFactory
{
    interface ExpressionContext
    {
        ScriptingLanguageResolver getScriptingLanguageResolver();
        
        BPELProcess getProcess();
        
        FunctionResolver getFunctionResolver();
        
        Map<String, VariableDefinition> getVariablesInScope();
    }    
    
    /**
     * Chooses what names a raw XML expression resolves against: nothing, links or variables. In
     * this interface it is taken only by the XmlObject overload.
     */
    enum ResolveType
    {
        NONE, LINKS, VARIABLES
    }
    
    Expression newInstance( ExpressionContext context,
            TFrom from );
    
    Expression newInstance( ExpressionContext context,
            TTo to );
    
    Expression newInstance( ExpressionContext context, XmlObject expression, ResolveType resolveType );
    
    Expression newInstance( ExpressionContext context,
            PropertyAlias propertyAlias );
}
