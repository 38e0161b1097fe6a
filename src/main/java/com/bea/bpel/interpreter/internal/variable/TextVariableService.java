/*
 * Handles assignment into a DOM Text node. The source is turned into a string, and if the node's
 * parent is an attribute, whitespace is collapsed before the string becomes the node's value. It
 * matches only Text objects and no name type, so creating or cloning a variable here always fails
 * with SelectionFailureException.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.common.XmlWhitespace;
import org.w3c.dom.Text;

/**
 * A text node variable service for supporting XML whitespace policy within
 * attributes.
 *
 */
class TextVariableService implements BPELVariableService.SelectableVariableService
{
    public boolean isMatch ( VariableDefinition.NameType nameType )
    {
        return false;
    }

    public boolean isMatch ( Object variable )
    {
        return variable instanceof Text;
    }

    public <T> T newVariable ( final BPELProcess process, final VariableDefinition variableDefinition )
    {
        throw new SelectionFailureException(VariableLogLogger.raiseCantCreateTextNodeLoggable());
    }

    public <T> T cloneVariable ( final BPELProcess process, T variable )
    {
        throw new SelectionFailureException(VariableLogLogger.raiseCantCloneTextNodeLoggable());
    }

    /*
     * Whitespace in the assigned text is collapsed when the text node
     * belongs to an attribute.
     */
    public void updateVariable ( BPELProcess process, final Object toVar, final Object fromVar, UpdateOptions options )
    {
        if (! (toVar instanceof Text))
        {
            throw new SelectionFailureException(VariableLogLogger.raiseToMustBeTextNodeLoggable());
        }
        if (options.getKeepSrcElementNameOption().isSet())
        {
            throw new SelectionFailureException(VariableLogLogger.raiseKeepSrcElementNameRequiresEIIsLoggable());
        }

        Text textNode = (Text) toVar;
        // Conversion fails for a ServiceReference or a nil XmlObject; strings, XML objects, Text
        // nodes, Boolean, Double and Long are accepted.
        String text = VariableConverter.toString(fromVar);

        // The cursor is needed only for the parent check and is disposed in the finally block even
        // if the check throws.
        final XmlCursor cursor = XmlBeans.nodeToCursor(textNode);
        try
        {
            if (isParentAttribute(cursor))
            {
                // Collapsing trims leading and trailing whitespace and folds inner runs into one
                // space, e.g. "  a \n b " becomes "a b".
                text = XmlWhitespace.collapse(text);
            }
        }
        finally
        {
            cursor.dispose();
        }
        textNode.setNodeValue(text);
    }

    private boolean isParentAttribute ( final XmlCursor cursor )
    {
        // push and pop restore the cursor's position after the move to the parent, leaving the
        // caller's cursor where it was.
        cursor.push();
        try
        {
            cursor.toParent();
            return cursor.isAttr();
        }
        finally
        {
            cursor.pop();
        }
    }
}
