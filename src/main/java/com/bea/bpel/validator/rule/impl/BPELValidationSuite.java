/*
 * Assembles the top-level rule set from the activity-container check, the createInstance check,
 * the SOAP fault variable rule and the whole local suite, which is nested as one member.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationSuite;

public class BPELValidationSuite extends ValidationSuite
{
  public BPELValidationSuite()
  {
    super(
        new ActivityContainerValidationRule(
            BPELConstants.NAME_FLOW,
            BPELConstants.NAME_SCOPE,
            BPELConstants.NAME_SEQUENCE,
            BPELConstants.NAME_CATCHALL,
            BPELConstants.NAME_PROCESS
        ),
        new CreateInstanceValidationRule(),
        new SoapFaultVariableValidationRule(),
        new BPELLocalValidationSuite());
  }
}
