/*
 * Gives IfBranch the then branch's condition. It takes the condition from the parent element, so
 * the definition must sit directly inside a TIf.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.utils.xml.XmlObjectInfo;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TIf;

/**
 * Implementation of the <b>then</b> instruction.
 *
 */
public class Then
        extends IfBranch
{
    @Override
    protected TBooleanExpr getBooleanExpr(XmlObject definition)
    {
        // The cast fails if the parent is not a TIf.
        TIf tIf = (TIf)new XmlObjectInfo(definition).getParent();
        return tIf.getCondition();
    }
}
