/*
 * Checks a faultHandlers element when the walk enters it. It tests two rules: the element must
 * hold a catch or a catchAll, and no catch may repeat another's faultName, faultElement and
 * faultMessageType all together. To find repeats, it turns each catch into a CatchKey and collects
 * the keys in a hash set as it goes through the catches in document order. A catch is flagged when
 * an equal key is already in the set.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.HashCodeBuilder;
import com.bea.bpel.utils.ObjectComparator;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers;

public class FaultHandlersValidationRule
    extends ValidationRuleAdapter
{
    /**
     * A value key over the three catch attributes; hashCode and equals read the same three fields,
     * which HashSet needs so that contains finds an equal key.
     */
    private static class CatchKey
    {
        private QName faultName;
        private QName elementName;
        private QName messageType;
        
        private CatchKey (TCatch catchDef) {
            faultName   = catchDef.getFaultName();
            elementName = catchDef.getFaultElement();
            messageType = catchDef.getFaultMessageType();
        }
        
        @Override
        public int hashCode () {
            HashCodeBuilder builder = new HashCodeBuilder();
            builder.add(faultName);
            builder.add(elementName);
            builder.add(messageType);
            return builder.hashCode();
        }
        
        @Override
        public boolean equals (Object obj) {
            if (obj == this)
                return true;
            if (! (obj instanceof CatchKey))
                return false;
            CatchKey that = (CatchKey) obj;
            return (ObjectComparator.equals(this.faultName,   that.faultName)   &&
                    ObjectComparator.equals(this.elementName, that.elementName) &&
                    ObjectComparator.equals(this.messageType, that.messageType));
        }
    }
    
    
    public FaultHandlersValidationRule () {
        super(BPELConstants.NAME_FAULTHANDLERS);
    }
    
    
    @Override
    public boolean validateEnter (ValidationRuleContext context) {
        
        TFaultHandlers faultHandlers = (TFaultHandlers) context.getElement();
        
        // faultHandlers needs at least one catch or a catchAll
        
        assertTrue(context, faultHandlers.sizeOfCatchArray() > 0 || faultHandlers.isSetCatchAll(), DiagnosticCodes.BPEL_SA0080);
        
        Set<CatchKey> catchKeys = new HashSet<CatchKey>();
        
        for (TCatch catchDef : faultHandlers.getCatchArray()) {
            
            CatchKey key = new CatchKey(catchDef);
            
            // no two catch elements may share the same faultName, faultElement and faultMessageType
            
            assertFalse(context, catchKeys.contains(key), DiagnosticCodes.BPEL_SA0093);
            
            catchKeys.add(key);
        }
        
        // Returns true even when a check above failed.
        return true;
    }

}
