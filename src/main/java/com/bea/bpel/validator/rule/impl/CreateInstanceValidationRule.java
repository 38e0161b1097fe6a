/*
 * Enforces that a process has at least one receive or pick marked createInstance yes. Entering
 * such a receive or pick stores KEY in the user properties of the shared validation context, and
 * exiting the process element asserts that KEY is present, raising BPEL_SA0015 otherwise. The
 * check therefore depends on those activities being entered before the process element is exited,
 * and on the properties persisting across elements.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPick;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

public class CreateInstanceValidationRule extends ValidationRuleAdapter
{
  /**
   * Only the presence of this key is checked; the stored value is never read.
   */
  private static final String KEY = "com.bea.bpel.validator.createInstance";

  public CreateInstanceValidationRule()
  {
    super(BPELConstants.NAME_PROCESS, BPELConstants.NAME_RECEIVE, BPELConstants.NAME_PICK);
  }

  public boolean validateEnter(ValidationRuleContext context)
  {
    // Once one creating activity has been recorded, later elements skip the inspection.
    if (context.getValidationContext().getUserProperties().containsKey(KEY))
    {
      return true;
    }

    XmlObject element = context.getElement();

    if (element instanceof TReceive)
    {
      TReceive receive = (TReceive) element;

      // Comparing from the constant's side means an unset value, if it comes back as null, simply
      // does not count.
      if (TBoolean.YES.equals(receive.getCreateInstance()))
      {
        context.getValidationContext().getUserProperties().put(KEY, true);
      }
    }
    else if (element instanceof TPick)
    {
      TPick pick = (TPick) element;

      if (TBoolean.YES.equals(pick.getCreateInstance()))
      {
        context.getValidationContext().getUserProperties().put(KEY, true);
      }
    }

    return true;
  }

  public void validateExit(ValidationRuleContext context)
  {
    if (context.getElement() instanceof TProcess)
    {
      assertTrue(context, context.getValidationContext().getUserProperties().containsKey(KEY), DiagnosticCodes.BPEL_SA0015);
    }
  }
}
