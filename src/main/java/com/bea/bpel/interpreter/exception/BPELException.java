package com.bea.bpel.interpreter.exception;

import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.messaging.MessageSerializer;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * A BPELException represents a fault that has been detected by
 * the interpreter.  This is an abstract class that all faults from
 * BPEL 2.0 descend from.
 */
abstract class BPELException extends FaultException {

    /**
     * Constructs a <code>BPELException</code>.
     *
     * @param message The associated <code>Loggable</code>.
     * @param faultName The name of the fault.
     */
    BPELException(Loggable message, QName faultName) {
        // The fault description is the Loggable's id in brackets followed by its text, so message
        // must not be null.
        super(message, new FaultImpl(faultName,
                "[BEA-" + message.getId() + "] "
                        + message.getMessageText()));
    }

    /**
     * Minimal mutable Fault. The name is fixed at construction; description, data and SOAP fault
     * can change later, and data and SOAP fault start as null.
     */
    private static final class FaultImpl
        implements Fault {

        private QName _name;
        private String _desc;
        private Message _data;
        private SoapFaultDocument _soapFault;

        public FaultImpl(QName name, String desc) {
            this._name = name;
            this._desc = desc;
        }

        public QName getName() {
            return _name;
        }
        
        public String getDescription() {
            return _desc;
        }
        
        public void setDescription(String description) {
            this._desc = description;
        }

        public void setData(Message data) {
            this._data = data;
        }

        public Message getData() {
            return _data;
        }
        
        public void setSoapFault(SoapFaultDocument soapFault) {
            this._soapFault = soapFault;
        }
        
        public SoapFaultDocument getSoapFault() {
            return _soapFault;
        }

        /**
         * FaultException.getMessage appends this text, so the serializer's output is what appears
         * in fault messages.
         */
        public String toString() {
            return MessageSerializer.serialize(this);
        }
    }
}
