/*
 * Keys an exchange by partner link and operation name; also a job Dependency.
 */
package com.bea.bpel.state.messaging;

import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.job.Dependency;

public interface MessageExchangeKey extends Dependency {

  PartnerLinkReference getPartnerLink();

  String getOperation();

}
