package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.HashCodeBuilder;
import com.bea.bpel.utils.ObjectComparator;
import com.bea.bpel.utils.messaging.MessageSerializer;

import javax.xml.namespace.QName;

/**
 * Implements Fault.
 */
public class FaultImpl
    implements Fault
{
    /** Fault name. */
    private QName name;

    /** Optional description. */
    private String description;

    /** Optional fault data. */
    private Message data;

    private SoapFaultDocument soapFault;
    
    /**
     * Constructor.
     * @param name  Fault name
     */
    public FaultImpl(QName name) { this(name, name.toString()); }

    /**
     * Constructor.
     * @param faultName  Fault name
     * @param description  Fault description
     */
    public FaultImpl(QName faultName, String description) {
        assert faultName != null;
        this.name = faultName;
        this.description = description;
    }

    /**
     * Constructor.
     * @param name  Fault name
     * @param description  Fault description
     * @param data  Fault data
     */
    public FaultImpl(QName name, String description, Message data) {
        assert name != null : "No fault name specified";
        // With assertions enabled, data must be non-null because its name is read. Without them,
        // null data is stored.
        assert data.getName() != null : "Fault data has no message name";
        this.name = name;
        this.description = description;
        this.data = data;
    }

    /**
     * Returns fault name.
     * @return Fault name
     */
    public QName getName() { return name; }

    /**
     * Returns fault detail.
     * @return Fault detail
     */
    public String getDescription() { return description; }

    /**
     * Sets fault description.
     * @param description  Fault description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns optional fault data.
     * @return Fault data
     */
    public Message getData() { return data; }

    /**
     * Sets optional fault data.
     * @param data  Fault data
     */
    public void setData(Message data) {
        this.data = data;
    }

    /**
     * Returns SoapFaultDocument
     * @return SoapFaultDocument
     */
    public SoapFaultDocument getSoapFault() {
        return this.soapFault;
    }

    public void setSoapFault(SoapFaultDocument sfd) {
        this.soapFault = sfd;
    }
    
    /**
     * Returns true if the two object instances are the same.
     * @param o  The object to compare against
     * @return True if the two object instances are the same
     */
    public boolean equals(Object o) {
        // soapFault is not part of equality or hashing, so two faults differing only in their SOAP
        // fault document are equal.
        if (!(o instanceof FaultImpl)) return false;
        FaultImpl that = (FaultImpl)o;
        // name is dereferenced directly, as the constructors expect it non-null. description and
        // data may be null, so they go through ObjectComparator.
        if (!this.name.equals(that.name)) return false;
        if (!ObjectComparator.equals(this.description, that.description))
            return false;
        if (!ObjectComparator.equals(this.data, that.data)) return false;
        return true;
    }

    /**
     * Returns a hash code value for this object.
     * @return Hash code
     */
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal faults get equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.add(this.name);
        builder.add(this.description);
        builder.add(this.data);
        return builder.hashCode();
    }

    /**
     * Returns the string representation of this object instance.
     * @return String representation
     */
    public String toString() {
        return MessageSerializer.serialize(this);
    }
}
