/*
 * Delivers a message addressed to a BPEL process straight to the engine's inbound dispatcher
 * instead of sending it over a transport. send first turns the outbound partner role into a
 * ProcessServiceReference, then wraps the outbound context in a ProcessInboundContext that answers
 * the dispatcher's questions from that reference and the original context. If the caller wants
 * replies, a ProcessInboundCallbackListener converts each response or fault back into outbound
 * form before handing it on. setDispatcher must be called before any send.
 */
package com.bea.bpel.services.messaging.dispatcher;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.OutboundCallbackContext;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.services.messaging.serviceref.ProcessServiceReference;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;

/**
 * Dispatcher for dispatching messages to the engine.
 */
public class ProcessDispatcherHandler implements OutboundDispatcherServiceHandler
{
  ////////////////////////////////////////////////////////////////////////////
  // Public
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Sets the dispatcher to deliver message to and receive message from.
   */
  public void setDispatcher(InboundDispatcher dispatcher)
  {
    // Stays null until set, and send calls it directly, so a send before this call fails with a
    // NullPointerException.
    _dispatcher = dispatcher;
  }

  public String getName()
  {
    return "BPEL Process Dispatcher Handler";
  }

  /**
   * Two keys are registered: the reference name qualified by the service-ref namespace, and the
   * same name without it.
   */
  public HandlerKey[] getKeys()
  {
    return _keys;
  }

  public void send(Message message, OutboundDispatcherService.OutboundContext context,
                   OutboundCallbackListener callbackListener)
    throws UnsupportedReferenceException, DispatchException
  {
    // parse the service reference into a process reference / partner link
    ProcessServiceReference svcref = parse(context.getPartnerRole());

    // re-wrap the outboundcontext into an inbound context
    InboundDispatcher.InboundContext inCtx = new ProcessInboundContext(context, svcref);

    // if a callback listener was passed, create a matching inbound callback
    // listener that converts the message and context upon callback
    InboundCallbackListener inCallback = null;
    // With no listener, null is passed to the dispatcher, so no conversion of replies is set up.
    if (callbackListener != null) {
      inCallback = new ProcessInboundCallbackListener(callbackListener,
                                                     svcref);
    }

    // dispatch the message
    _dispatcher.receive(message, inCtx, inCallback);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Private
  ////////////////////////////////////////////////////////////////////////////

  private ProcessServiceReference parse(ServiceReference svcref)
    throws UnsupportedReferenceException
  {
    // A process reference is used as it is; any other reference goes through its XML form, and
    // parsing throws UnsupportedReferenceException when that XML is not a process endpoint
    // reference.
    if (svcref instanceof ProcessServiceReference) {
      return (ProcessServiceReference) svcref;
    } else {
      XmlServiceReference xmlSvcRef = svcref.toXmlServiceReference();
      return ProcessServiceReference.parse(xmlSvcRef);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////

  private OutboundDispatcherServiceHandler.HandlerKey[] _keys =
    new OutboundDispatcherServiceHandler.HandlerKey[] {
        new OutboundDispatcherServiceHandler.HandlerKey(
          ProcessServiceReference.SVC_REF_NAMESPACE,
          ProcessServiceReference.NAME),
        new OutboundDispatcherServiceHandler.HandlerKey(
          ProcessServiceReference.NAME)
    };

  private InboundDispatcher _dispatcher;

  ////////////////////////////////////////////////////////////////////////////
  // Inner classes
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Converts an OutboundContext to an InboundContext.
   */
  private static class ProcessInboundContext
    implements InboundDispatcher.InboundContext
  {
    /**
     * Holds the original outbound context and the parsed reference; every getter reads one of the
     * two at call time.
     */
    public ProcessInboundContext(OutboundDispatcherService.OutboundContext context,
                                 ProcessServiceReference svcref)
    {
      _context = context;
      _svcref = svcref;
    }

    public ProcessReference getProcessReference()
    {
      return _svcref.getProcessReference();
    }

    public PartnerLinkReference getPartnerLinkReference()
    {
      return _svcref.getPartnerLinkReference();
    }

    public String getOperation()
    {
      return _context.getOperation();
    }

    /**
     * Correlation is given only when the partner role names an instance, and then it continues
     * that instance. For example, a reference built by createPartnerRole has no instance ID, so
     * this returns null.
     */
    public InboundDispatcher.OpaqueCorrelation getOpaqueCorrelation()
    {
      if (_svcref.getProcessInstanceID() != null)
        return new InboundDispatcher.OpaqueCorrelation(_svcref.getProcessInstanceID(),
                                     InboundDispatcher.OpaqueCorrelation.ConversationPhase.CONTINUE);
      else
        return null;
    }

    public ServiceReference getServiceReference()
    {
      // The outbound side's own role reference is handed over as the service reference of the
      // incoming message.
      return _context.getMyRole();
    }

    public boolean isOneWay()
    {
      return _context.isOneWay();
    }

    /**
     * The timeout is always 0 and no step listener is supplied, whatever the outbound context
     * holds.
     */
    public short getTimeout()
    {
      return 0;
    }

    public SecurityContext getSecurityContext()
    {
      return _context.getSecurityContext();
    }

    public Transaction getTransaction()
    {
      return _context.getTransaction();
    }

    public ProcessStepListener getProcessStepListener()
    {
      return null;
    }

    private OutboundDispatcherService.OutboundContext _context;
    private ProcessServiceReference _svcref;
  }

  /**
   * Adapts inbound callbacks to the outbound listener the caller passed to send.
   */
  private static class ProcessInboundCallbackListener
    implements InboundCallbackListener
  {
    public ProcessInboundCallbackListener(OutboundCallbackListener callback,
                                          ProcessServiceReference svcref)
    {
      _callback = callback;
      _svcref = svcref;
    }

    /**
     * Responses and faults both go through getContext, so the caller always receives a partner
     * role naming the instance that replied.
     */
    public void onResponse(Message message, InboundCallbackListener.CallbackContext context)
    {
      _callback.onResponse(message, getContext(context));
    }

    public void onFault(Fault fault, InboundCallbackListener.CallbackContext context)
    {
      _callback.onFault(fault, getContext(context));
    }

    /**
     * Hands on, as the partner role, a new reference to the responding instance. The reference this
     * listener was built with may be the caller's own partner role, so it is left unchanged.
     */
    private OutboundCallbackContext getContext(InboundCallbackListener.CallbackContext context)
    {
      // For example, a reference (P, L) with no instance ID and a callback context whose instance
      // ID is "42" produce a new partner role (P, L, "42").
      OutboundCallbackContext outCtx = new OutboundCallbackContext();
      outCtx.setPartnerRole(new ProcessServiceReference(_svcref.getProcessReference(),
          _svcref.getPartnerLinkReference(), context.getProcessInstanceID()));
      return outCtx;
    }

    private OutboundCallbackListener _callback;
    private ProcessServiceReference _svcref;
  }
}
