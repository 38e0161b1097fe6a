/*
 * Holds a static comparison of the effective message types of two sides, such as the from and to
 * parts of a copy.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.Assert;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

class CompatibilityHelper extends Assert
{
  private CompatibilityHelper()
  {
  }


  /**
   * Two nulls or two equal names pass. Names A and B that differ give SA0043_BOTH with both names,
   * A with null gives SA0043_TO, and null with A gives SA0043_FROM. The method returns true in
   * every case.
   */
  static boolean validateMessageTypeCompatibility(ValidationRuleContext context, QName fromMessageType, QName toMessageType)
  {
    if (fromMessageType != null && toMessageType != null && !fromMessageType.equals(toMessageType))
    {
      fail(context, DiagnosticCodes.BPEL_SA0043_BOTH, fromMessageType, toMessageType);
    }
    else if (fromMessageType != null && toMessageType == null)
    {
      fail(context, DiagnosticCodes.BPEL_SA0043_TO);
    }
    else if (fromMessageType == null && toMessageType != null)
    {
      fail(context, DiagnosticCodes.BPEL_SA0043_FROM);
    }

    return true;
  }
}
