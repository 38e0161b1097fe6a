/*
 * Converts an interpreter variable definition into the listener-side VariableDefinition, copying
 * its name kind and name once at construction.
 */
package com.bea.bpel.interpreter.internal.listener.context;

import com.bea.bpel.listener.context.VariableDefinition;

import javax.xml.namespace.QName;

/**
 * A variable definition adaptor.
 */
public class VariableDefinitionAdaptor
    implements VariableDefinition
{

  private final Type     type;
  private final QName    typeName;

  public VariableDefinitionAdaptor(
      com.bea.bpel.interpreter.variable.VariableDefinition definition)
  {
    assert definition != null;

    type = convertNameType(definition.getNameType());
    typeName = definition.getName();
  }

  private Type convertNameType(
      com.bea.bpel.interpreter.variable.VariableDefinition.NameType nameType)
  {
    // The mapping goes by constant name: each NameType's toString must match a Type constant, or
    // valueOf throws IllegalArgumentException.
    return Type.valueOf(nameType.toString());
  }

  public Type getType()
  {
    return type;
  }

  public QName getTypeName()
  {
    return typeName;
  }

}
