/*
 * A variable's qualified type name and whether it names a message, element or type.
 */
package com.bea.bpel.interpreter.variable;

import javax.xml.namespace.QName;

public interface VariableDefinition {

    public enum NameType {
        MESSAGE, SCHEMA_ELEMENT, SCHEMA_TYPE
    };

    NameType getNameType();

    QName getName();
}
