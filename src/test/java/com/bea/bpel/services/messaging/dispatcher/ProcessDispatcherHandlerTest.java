package com.bea.bpel.services.messaging.dispatcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.services.messaging.serviceref.ProcessServiceReference;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The handler hands an invoke of a process reference to the inbound dispatcher, addressed to
 * the referenced process, not to the invoking one.
 */
class ProcessDispatcherHandlerTest {

    /**
     * Filled by the dispatcher proxy; JUnit makes a new test instance per test by default, so each
     * test starts with an empty list.
     */
    private final List<InboundDispatcher.InboundContext> received = new ArrayList<InboundDispatcher.InboundContext>();

    private InboundDispatcher.InboundContext send(ServiceReference partnerRole) throws Exception {
        ProcessDispatcherHandler handler = new ProcessDispatcherHandler();
        // Any call on the proxy records its second argument as the inbound context, whatever the
        // method.
        handler.setDispatcher((InboundDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InboundDispatcher.class}, (proxy, method, args) -> {
                    received.add((InboundDispatcher.InboundContext) args[1]);
                    return null;
                }));
        OutboundDispatcherService.OutboundContext caller = (OutboundDispatcherService.OutboundContext) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {OutboundDispatcherService.OutboundContext.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getProcessReference" -> new ProcessReference("caller");
                    case "getPartnerLinkReference" -> new PartnerLinkReference("worker", "worker");
                    case "getOperation" -> "work";
                    case "getPartnerRole" -> partnerRole;
                    case "isOneWay" -> true;
                    default -> null;
                });
        // The first and third arguments are null, so the handler must not need them for an invoke
        // of a process reference.
        handler.send(null, caller, null);
        // Throws if the handler never called the dispatcher, which fails the test.
        return received.get(0);
    }

    @Test
    void inboundContextNamesTheReferencedProcessAndPartnerLink() throws Exception {
        // The reference names callee and partner link boss but no instance; the caller's own names
        // caller and worker must not reach the inbound context.
        InboundDispatcher.InboundContext inbound = send(
                new ProcessServiceReference(new ProcessReference("callee"), new PartnerLinkReference("boss", "boss")));
        assertEquals(new ProcessReference("callee"), inbound.getProcessReference());
        assertEquals("boss", inbound.getPartnerLinkReference().getName());
        assertEquals("work", inbound.getOperation());
        // No instance in the reference: a new conversation.
        assertNull(inbound.getOpaqueCorrelation());
    }

    @Test
    void referenceWithAnInstanceContinuesThatInstance() throws Exception {
        // The third argument is the instance id the invoke should reach.
        ProcessServiceReference reference = new ProcessServiceReference(new ProcessReference("callee"),
                new PartnerLinkReference("boss", "boss"), "instance-7");
        // Through its XML form, as a reference from another service arrives.
        InboundDispatcher.InboundContext inbound = send(reference.toXmlServiceReference());
        // The process comes from the reference even after its round trip through the XML form.
        assertEquals(new ProcessReference("callee"), inbound.getProcessReference());
        assertEquals("instance-7", inbound.getOpaqueCorrelation().getProcessInstanceID());
        // An instance id in the reference makes the phase CONTINUE instead of starting a new
        // conversation.
        assertEquals(InboundDispatcher.OpaqueCorrelation.ConversationPhase.CONTINUE,
                inbound.getOpaqueCorrelation().getConversationPhase());
    }
}
