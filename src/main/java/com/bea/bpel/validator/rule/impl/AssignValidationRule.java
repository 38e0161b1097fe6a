/*
 * Requires every assign element to carry at least one copy or at least one extension assign
 * operation.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;

public class AssignValidationRule extends ValidationRuleAdapter
{
  public AssignValidationRule()
  {
    super(BPELConstants.NAME_ASSIGN);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    TAssign assign = (TAssign) context.getElement();

    // Either count alone is enough, so no copies with one extension operation passes, while zero
    // of both raises VALIDATOR_EMPTY_ASSIGN.
    assertTrue(context,
        assign.sizeOfCopyArray() > 0 || assign.sizeOfExtensionAssignOperationArray() > 0,
        DiagnosticCodes.VALIDATOR_EMPTY_ASSIGN);

    return true;
  }
}
