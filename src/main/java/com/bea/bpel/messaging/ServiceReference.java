package com.bea.bpel.messaging;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Representation of an endpoint reference.
 */
public interface ServiceReference 
    extends Serializable 
{
    /**
     * A URI to the form or schema of the reference values.
     * 
     * @return Reference scheme
     */
    String getReferenceScheme();

    /**
     * Get the namespace URI of the reference.
     * @return The namespace URI of the reference.
     */
    String getNamespace();

    /**
     * Get the name of the reference.
     * @return The name of the reference.
     */
    QName getName();

    /**
     * Convert the service reference to XmlServiceReference.
     * @return The XmlServiceReference object.
     */
    XmlServiceReference toXmlServiceReference(); 
}
