/*
 * Looks up a Function by its qualified name.
 */
package com.bea.bpel.interpreter.expression.function;

import javax.xml.namespace.QName;

public interface FunctionResolver
{
    Function resolve( QName name );
}
