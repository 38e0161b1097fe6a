/*
 * On a state container's termination, each exchange returned by completeExchanges on each of its
 * partner links gets a fault added and is passed to the reply dispatcher. The container's own
 * fault is used if it has one; otherwise a missing-reply fault is created.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.MissingReplyException;
import com.bea.bpel.interpreter.messaging.ReplyDispatcher;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.program.StateContainer;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.messaging.MessageExchange;

public class ReplyProgramLifecycleListener extends ProgramLifecycleListenerAdapter {
	private ReplyDispatcher replyDispatcher;
	
	@Override
	public void initialize(ProgramLifecycleListener.ProgramLifecycleListenerContext context) {
		// The dispatcher is read once here, so initialize must run before onTerminate.
		this.replyDispatcher = context.getEngineContext().getReplyDispatcher();
	}

	@Override
	public RuntimeException onTerminate(StateContainer container) {
		MissingReplyException e = null;
		
		for (final PartnerLinkPort port : container.getAllPartnerLinks()) {
			if (port != null) {
				// Read again for each port, so each port without a container fault gets its own
				// missing-reply exception.
				RuntimeException faultException = container.getFaultException();
				for (final MessageExchange xchg : port.completeExchanges()) {
					// Only the first exchange on such a port creates it, and later exchanges on
					// that port reuse it; for example ports P and Q each with pending exchanges
					// and no container fault get two exceptions, and Q's is returned.
					if (faultException == null) {
						e = new MissingReplyException(port.getReference(), xchg.getOperation().getName(), null);
						faultException = e;
					}
					
					xchg.addFault(((FaultException) faultException).getFault());
					this.replyDispatcher.reply(xchg);
				}
			}
		}
		
		// Null when the container already carried a fault or no exchange was returned; otherwise
		// the last missing-reply exception created.
		return e;
	}
	
}
