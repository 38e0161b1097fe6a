/*
 * Computes the correlation property values of an incoming message for a given process. newInstance
 * asks the process for the property aliases registered under the message's name. For each alias,
 * calculatePropertyValue builds an expression through the wrapped expression factory, evaluates it
 * against the message and turns the result into a string. The values are collected by property
 * name into a MessageProperties. The resolvers are fixed at construction and shared by every
 * evaluation.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.interpreter.expression.Expression;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.expression.BPELExpressionFactory;
import com.bea.bpel.interpreter.internal.expression.scripting.BPELScriptingLanguageResolver;
import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Calculates the properties of an incoming BPEL message.
 */
class MessagePropertiesFactory {

    private final ExpressionFactory expressionFactory;
    private final ScriptingLanguageResolver scriptingLanguageResolver;
    private final FunctionResolver functionResolver;

    MessagePropertiesFactory(ExpressionFactory expressionFactory, ScriptingLanguageResolver scriptingLanguageResolver, FunctionResolver functionResolver) {
        // The supplied factory and scripting resolver are wrapped in their BPEL variants here, so
        // every expression built later goes through the wrappers; the function resolver is kept as
        // given.
        this.expressionFactory = new BPELExpressionFactory(expressionFactory);
        this.scriptingLanguageResolver = new BPELScriptingLanguageResolver(scriptingLanguageResolver);
        this.functionResolver = functionResolver;
    }

    /**
     * Both arguments are required, and a null one raises NullPointerException naming it. With no
     * aliases for the message name the result has no properties; if two aliases map to the same
     * property name, the one iterated last wins.
     */
    MessageProperties newInstance(final BPELProcess process, final Message msg) {
        if (process == null) throw new NullPointerException("process");
        if (msg == null) throw new NullPointerException("msg");
        Map<QName, String> properties = new HashMap<QName, String>();
        Collection<PropertyAlias> propertyAliases = process.getPropertyAliases(msg.getName());
        for (PropertyAlias propertyAlias : propertyAliases) {
            String value = calculatePropertyValue(process, propertyAlias, msg);
            properties.put(propertyAlias.getPropertyName(), value);
        }
        return new MessageProperties(properties);
    }

    private String calculatePropertyValue(final BPELProcess process, PropertyAlias propertyAlias, Message msg) {
        // The context reports an empty variable map, so an alias expression is built with no
        // process variables in scope; only the resolvers and the process are available to it.
        final ExpressionFactory.ExpressionContext expressionContext = new ExpressionFactory.ExpressionContext () {
            public ScriptingLanguageResolver getScriptingLanguageResolver() {
               return scriptingLanguageResolver;
            }

            public FunctionResolver getFunctionResolver() {
                return functionResolver;
            }

            public BPELProcess getProcess() {
                return process;
            }

            public Map<String, VariableDefinition> getVariablesInScope() {
                return Collections.emptyMap();
            }

        };
        Expression expression = expressionFactory.newInstance(expressionContext, propertyAlias);
        Object result = expression.resolve(null, msg);
        String value;
        // An XML result is reduced to its text content; any other result goes through
        // String.valueOf, so a null result becomes the string "null".
        if (result instanceof XmlObject) {
            value = new XmlObjectInfo((XmlObject)result).getTextValue();
        } else {
            value = String.valueOf(result);
        }
        return value;
    }
}
