/*
 * Bundles twenty-one rules, each built with its no-argument constructor, into one suite.
 * BPELValidationSuite includes this suite as a single member next to its own rules.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationSuite;

public class BPELLocalValidationSuite extends ValidationSuite
{
  public BPELLocalValidationSuite()
  {
    // A rule for another element type is registered by adding its instance to this argument list.
    super(
        new AssignValidationRule(),
        new CatchValidationRule(),
        new ConditionValidationRule(),
        new CopyValidationRule(),
        new FaultHandlersValidationRule(),
        new ForEachValidationRule(),
        new FromValidationRule(),
        new InvokeValidationRule(),
        new PartnerLinksValidationRule(),
        new PartnerLinkValidationRule(),
        new ProcessValidationRule(),
        new ReceiveValidationRule(),
        new ReplyValidationRule(),
        new RethrowValidationRule(),
        new ThrowValidationRule(),
        new ToValidationRule(),
        new VariablesValidationRule(),
        new VariableValidationRule(),
        new DurationValidationRule(),
        new DeadlineValidationRule(),
        new WaitValidationRule());
  }
}
