/*
 * Describes a variable by a qualified name plus the kind of that name (WSDL message, schema type
 * or schema element). It can be built from a BPEL variable declaration, from a WSDL part, or from
 * both values given directly. Equality and hashing use both fields, so the same name with
 * different kinds gives different definitions.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.model.WsdlMessage;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * An implementation of {@link com.bea.bpel.interpreter.variable.VariableDefinition}.
 *
 */
public class VariableDefinitionImpl implements VariableDefinition
{
    private final NameType nameType;
    private final QName name;

    public VariableDefinitionImpl ( final TVariable definition )
    {
        // A declared messageType wins over type, and type wins over element; e.g. a variable with
        // both messageType and element set becomes MESSAGE. If neither messageType nor type is
        // set, the kind is SCHEMA_ELEMENT with whatever getElement returns.
        if (definition.getMessageType() != null)
        {
            this.nameType = NameType.MESSAGE;
            this.name     = definition.getMessageType();
        }
        else if (definition.getType() != null)
        {
            this.nameType = NameType.SCHEMA_TYPE;
            this.name     = definition.getType();
        }
        else
        {
            this.nameType = NameType.SCHEMA_ELEMENT;
            this.name     = definition.getElement();
        }
    }

    public VariableDefinitionImpl ( final WsdlMessage.WsdlPart definition )
    {
        // WSDL parts never become MESSAGE: a part defined by type becomes SCHEMA_TYPE, otherwise
        // SCHEMA_ELEMENT.
        if (definition.isType())
        {
            this.nameType = NameType.SCHEMA_TYPE;
            this.name     = definition.getType();
        }
        else
        {
            this.nameType = NameType.SCHEMA_ELEMENT;
            this.name     = definition.getElement();
        }
    }

    public VariableDefinitionImpl ( final NameType nameType, final QName name )
    {
        assert nameType != null;
        assert name != null;

        this.nameType = nameType;
        this.name     = name;
    }

    public NameType getNameType()
    {
        return nameType;
    }

    public QName getName()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
        return nameType.hashCode() ^ name.hashCode();
    }

    @Override
    public boolean equals ( final Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        // Any VariableDefinition implementation can compare equal, since only its getters are
        // read.
        if (obj instanceof VariableDefinition == false)
        {
            return false;
        }

        final VariableDefinition that = (VariableDefinition) obj;
        return this.nameType.equals(that.getNameType()) && this.name.equals(that.getName());
    }
}
