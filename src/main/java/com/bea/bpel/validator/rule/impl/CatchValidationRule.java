/*
 * Validates which of faultName, faultVariable, faultMessageType and faultElement may appear
 * together on a catch element.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;

public class CatchValidationRule extends ValidationRuleAdapter
{
  public CatchValidationRule()
  {
    super(BPELConstants.NAME_CATCH);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    TCatch catch_ = (TCatch) context.getElement();

    // A catch with neither faultName nor faultVariable raises VALIDATOR_INVALID_CATCH_SPEC.
    assertTrue(context,
               catch_.isSetFaultName() || catch_.isSetFaultVariable(),
               DiagnosticCodes.VALIDATOR_INVALID_CATCH_SPEC);

    // A typed fault needs exactly one type and a variable to hold it. A message type combined with
    // an element raises SA0081_MULTIPLE, and either type without a variable raises
    // SA0081_NO_VARIABLE.
    if (catch_.isSetFaultMessageType())
    {
      assertFalse(context, catch_.isSetFaultElement(), DiagnosticCodes.BPEL_SA0081_MULTIPLE);
      assertTrue(context, catch_.isSetFaultVariable(), DiagnosticCodes.BPEL_SA0081_NO_VARIABLE);
    }
    else if (catch_.isSetFaultElement())
    {
      assertFalse(context, catch_.isSetFaultMessageType(), DiagnosticCodes.BPEL_SA0081_MULTIPLE);
      assertTrue(context, catch_.isSetFaultVariable(), DiagnosticCodes.BPEL_SA0081_NO_VARIABLE);
    }
    else
    {
      // With no type given, a variable is not allowed, so faultName plus faultVariable alone
      // raises SA0081_NO_TYPE.
      assertFalse(context, catch_.isSetFaultVariable(), DiagnosticCodes.BPEL_SA0081_NO_TYPE);
    }

    return true;
  }
}
