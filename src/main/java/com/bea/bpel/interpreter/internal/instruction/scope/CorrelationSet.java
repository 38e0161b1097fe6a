/*
 * Declares, on entry, a named correlation set in the current frame's state, unless the definition
 * sits inside an onEvent; either way it then continues with the next instruction.
 */
package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;

/**
 * CorrelationSet instruction
 */
public class CorrelationSet extends InstructionImpl<TCorrelationSet> {
    private String correlationSetName;
    
    protected void onInitialize(TCorrelationSet definition) {
        // Looks three levels up the XML tree. A missing ancestor gives a null name, which counts
        // as not being an onEvent.
        XmlObject ancestor = new XmlObjectInfo(definition).getAncestor(3);
        QName ancestorName = ancestor == null ? null : new XmlObjectInfo(ancestor).getName();
        
        if (BPELConstants.NAME_ON_EVENT.equals(ancestorName) == false) {
            correlationSetName = definition.getName();
        }
    }
    
    public Transition enter(ExecutionContext context) {
        // A null name means the onEvent case, so no set is created here.
        if (correlationSetName != null) {
            context.getContinuation().getState().newCorrelationSet(correlationSetName);
        }
        return RelativeTransition.NEXT;
    }
}
