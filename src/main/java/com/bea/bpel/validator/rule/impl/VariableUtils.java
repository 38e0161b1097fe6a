package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.resolver.DeclarationResolver;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TQuery;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * VariableUtils is a utility class that is used across multiple activities implementations to determine some attributes
 * of BPEL variables.
 */
class VariableUtils {
	/**
	 * Not instantiable; static helpers only.
	 */
	private VariableUtils() {
    }
    
	/**
     * Returns the (WSDL) message type of the variable referenced by the {@link TFrom from} expression.
     *
     * @param from not <code>null</code>
     * @param resolver not <code>null</code>
     * @return <code>null</code> when the type could not be determined
     */
    static QName getEffectiveMessageType(TFrom from, DeclarationResolver resolver) {
        // Example: variable="v" with part="p" gives null even when v declares a messageType.
        return getEffectiveMessageType(from.getVariable(), from.getPart(), from.getProperty(), from.getQuery(), resolver);
    }

    /**
     * Returns the (WSDL) message type of the variable referenced by the {@link TTo to} expression.
     *
     * @param to not <code>null</code>
     * @param resolver not <code>null</code>
     * @return <code>null</code> when the type could not be determined
     */
    static QName getEffectiveMessageType(TTo to, DeclarationResolver resolver) {
        return getEffectiveMessageType(to.getVariable(), to.getPart(), to.getProperty(), to.getQuery(), resolver);
    }

    // Only a plain variable reference (no part, no property, no query) has a message type; otherwise null.
    private static QName getEffectiveMessageType(String variableName, String partName, QName property,
                                                 TQuery query, DeclarationResolver resolver) {
        QName type;

        // An undeclared variable, or one declared with element or type, also yields null.
        if (variableName != null && partName == null && property == null && query == null) {
            TVariable variable = resolver.getVariable(variableName);
            type = variable == null ? null : variable.getMessageType();
        } else {
            type = null;
        }

        return type;
    }
}
