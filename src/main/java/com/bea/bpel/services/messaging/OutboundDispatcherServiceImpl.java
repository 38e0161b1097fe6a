/*
 * Routes each outbound message to one handler chosen from the partner role service reference
 * carried in its context. The constructor flattens the keys of every handler into one map and
 * rejects two different handlers on an equal key. send then resolves a handler through getHandler
 * and delegates to it. The map is filled only during construction and is only read afterwards.
 */
package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.services.messages.Text;
import com.bea.bpel.state.messaging.Message;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of OutboundDispatcherService, which delegates to OutboundDispatcherServiceHandlers.
 *
 * @see OutboundDispatcherServiceHandler
 */
public class OutboundDispatcherServiceImpl
    implements OutboundDispatcherService
{
    // Public -------------------------------------------------------------

    public OutboundDispatcherServiceImpl(
            OutboundDispatcherServiceHandler ... handlers) {
        // A handler may be passed more than once or list a key twice. Re-registering the same
        // instance is allowed; only a different instance on an equal key fails.
        for ( OutboundDispatcherServiceHandler handler : handlers) {
            for ( OutboundDispatcherServiceHandler.HandlerKey key :
                handler.getKeys())
            {
                if ( _handlerMap.containsKey(key)) {
                    OutboundDispatcherServiceHandler hdlr =
                        _handlerMap.get(key);
                    if ( handler != hdlr) {
                        throw new IllegalStateException(
                            "Handlers " + handler.getName() +
                            " and " + hdlr.getName() +
                            " conflict for key: " + key.toString());
                    }
                }
                // Keys compare by scheme or namespace plus an optional QName, so
                // HandlerKey(scheme, null) is its own wildcard entry, not a match for every key.
                _handlerMap.put(key, handler);
            }
        }
    }

    public void send(Message message,
                     OutboundContext context,
                     OutboundCallbackListener callbackListener)
        throws UnsupportedReferenceException, DispatchException {
        // getHandler either returns a non-null handler or throws UnsupportedReferenceException, so
        // handler is never null here.
        OutboundDispatcherServiceHandler handler =
            getHandler(context.getPartnerRole());
        handler.send(message, context, callbackListener);
    }

    // Private ------------------------------------------------------------

    /**
     * dispatch in order by reference scheme, qname, namespace.
     */
    private OutboundDispatcherServiceHandler getHandler(ServiceReference svcref)
        throws UnsupportedReferenceException {

        // With a scheme, scheme plus exact name is tried, then scheme with a wildcard name.
        // Without one, the exact QName is tried, then the namespace. For example, a null scheme
        // and name {urn:a}Svc try key QName({urn:a}Svc) first, then the namespace key built from
        // ns.
        String refScheme = svcref.getReferenceScheme();
        String ns   = svcref.getNamespace();
        QName  name = svcref.getName();
        OutboundDispatcherServiceHandler handler;

        if ( refScheme != null) {
            // try reference scheme match
            handler =
                _handlerMap.get(new OutboundDispatcherServiceHandler.HandlerKey(refScheme, name));
            if ( handler != null)
                return handler;

            // try reference scheme match with wildcard qname
            handler =
                _handlerMap.get(new OutboundDispatcherServiceHandler.HandlerKey(refScheme, null));
            if ( handler != null)
                return handler;
        }
        else {
            // try qname match
            handler = name == null ? null :
                _handlerMap.get(new OutboundDispatcherServiceHandler.HandlerKey(name));
            if ( handler != null)
                return handler;

            // try namespace match
            handler =
                _handlerMap.get(new OutboundDispatcherServiceHandler.HandlerKey(ns));
            if ( handler != null)
                return handler;
        }

        // failure -> build exception
        String msg =
            Text.DISPATCHER_NO_HANDLER.toString(new Object[] {refScheme == null ? "" : refScheme,
                                                name == null ? "" : name.toString()});
        // The message arguments are the scheme and the name, each replaced by an empty string when
        // null.
        throw new UnsupportedReferenceException(msg);
    }

    // State

    // map of handler keys to message handlers
    private Map<OutboundDispatcherServiceHandler.HandlerKey,OutboundDispatcherServiceHandler>
        _handlerMap = new HashMap<OutboundDispatcherServiceHandler.HandlerKey,OutboundDispatcherServiceHandler>();
}
