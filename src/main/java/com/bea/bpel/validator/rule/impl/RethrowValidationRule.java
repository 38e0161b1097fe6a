/*
 * Checks that a rethrow element sits somewhere inside a catch or catchAll handler, climbing its
 * ancestors with an XML cursor and reporting BPEL_SA0006 when none matches.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;

/**
 * validation rule for rethrow.
 */
public class RethrowValidationRule extends ValidationRuleAdapter {
	private static final Set<QName> VALID_ANCESTORS = new HashSet<QName>(Arrays.asList(new QName[] { BPELConstants.NAME_CATCH, BPELConstants.NAME_CATCHALL }));
	
	public RethrowValidationRule() {
		super(BPELConstants.NAME_RETHROW);
	}

	@Override
	public boolean validateEnter(ValidationRuleContext context) {
		XmlCursor cursor;
		QName parentName;
		
        cursor = context.getElement().newCursor();
        
        try {
        	// toParent returns false at the top of the tree, ending the climb; any ancestor level
        	// counts, so a rethrow inside a sequence inside a catch passes.
        	while (cursor.toParent()) {
        		parentName = cursor.getName();
        		
        		if (VALID_ANCESTORS.contains(parentName)) {
        			return true;
        		}
        	}
        	
	        fail(context, DiagnosticCodes.BPEL_SA0006);
	        
	        return true;
        } finally {
            // Runs in finally so the cursor is released on both the early return and the failure
            // path.
            cursor.dispose();
        }
    }
}
