package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.UnsupportedReferenceException;

import javax.xml.namespace.QName;

/**
 * SPI for the handling and delivery of one-way outbound messages, ie. invoke requests and replies.
 * Handlers must be registered against one of the handler keys.
 */
public interface OutboundDispatcherServiceHandler
{
    /**
     * Unique identifier for the handler for logging/debugging purposes.
     */
    public String getName();

    /**
     * Return the handler keys against which this handler is registered.
     */
    public HandlerKey[] getKeys();

    /**
     * Sends the message to the specified target.
     *
     * @param message Message to send
     * @param context Context map, used for carry additional context information that is not
     * captured by the message object model.
     * @param callbackListener Callback to invoke when the send action has been processed.
     * Failure should throw an exception
     * @throws DispatchException Thrown synchronuously if the send cannot be accomplished
     */
    public void send(com.bea.bpel.state.messaging.Message message,
                     OutboundDispatcherService.OutboundContext context,
                     OutboundCallbackListener callbackListener)
            throws UnsupportedReferenceException,
                   DispatchException;

    /**
     * The key under which the handlers are registered. A key holds either a reference scheme or
     * a namespace, optionally qualified by the QName of the target endpoint; a null QName acts
     * as a wildcard.
     */
     public final class HandlerKey
    {
        // ctor ---------------------------------------------------------------

        public HandlerKey(String refScheme,
                          QName  name)
        {
            // This is checked only when assertions are enabled. A null name makes this a wildcard
            // key for the whole scheme.
            assert refScheme != null && refScheme.trim().length() > 0
                : "invalid reference scheme";

            _refScheme = refScheme;
            _qname     = name;
        }

        /**
         * A namespace-only key. Its QName stays null, so it matches any target in the namespace.
         */
        public HandlerKey(String  namespace) {
            // equals and hashCode dereference _namespace for every non-scheme key, so it must not
            // be null.
            _namespace = namespace == null
                ? "" // normalize null to the empty namespace
                : namespace;
        }

        /**
         * The namespace comes from the QName, so this differs from HandlerKey(namespace) only by
         * the non-null QName, and the two never compare equal.
         */
        public HandlerKey(QName qname)
        {
            _namespace = qname.getNamespaceURI();
            _qname     = qname;
        }

        // Public -------------------------------------------------------------

        public String getReferenceScheme() {
            return _refScheme;
        }

        public String getNamespace() {
            return _namespace;
        }

        public QName getQName() {
            return _qname;
        }

        // object methods overrides -------------------------------------------

        public int hashCode()
        {
            // The hash is computed lazily and cached. No setter changes the fields, so the cached
            // value stays valid. A hash that really is 0 is recomputed on each call.
            if ( _hash != 0)
                return _hash;

            // Scheme keys hash on the scheme and namespace keys hash on the namespace, with the
            // QName XORed in when present. A wildcard key and a qualified key of the same scheme
            // therefore usually hash differently.
            if ( _refScheme != null) {
                _hash = _refScheme.hashCode();
                if ( _qname != null)
                    _hash ^= _qname.hashCode();
            }
            else {
                _hash = _namespace.hashCode();
                if ( _qname != null)
                    _hash ^= _qname.hashCode();
            }

            return _hash;
        }

        public boolean equals(Object obj) {
            if ( obj == this)
                return true;

            if ( ! (obj instanceof HandlerKey))
                return false;

            HandlerKey key = (HandlerKey) obj;

            // The field compared is chosen by this key alone. A scheme key compared with a
            // namespace key compares the scheme to null and fails, and the reverse fails the same
            // way.
            if ( _refScheme != null) {
                // handler from scheme dispatch
                if ( ! _refScheme.equals(key._refScheme))
                    return false;
            }
            else {
                // handler from namespace dispatch
                if ( ! _namespace.equals(key._namespace))
                    return false;
            }

            // check individual qualification (for QName scheme, or names of scheme handler)
            return _qname == null
                ? key._qname == null
                : _qname.equals(key._qname);
        }

        public String toString()
        {
            if ( _refScheme != null) {
                return "Handler Key: reference scheme = " + _refScheme + ", qname = " +
                    (_qname != null ? _qname.toString() : "*");
            }

            return "Handler Key: namespace = " + _namespace + ", qname = " +
                    (_qname != null ? _qname.toString() : "*");
        }

        // Private ------------------------------------------------------------

        private String _refScheme;
        private String _namespace;
        private QName  _qname;
        /**
         * 0 means not yet computed.
         */
        private int    _hash = 0;
    } // -- HandlerKey
}
