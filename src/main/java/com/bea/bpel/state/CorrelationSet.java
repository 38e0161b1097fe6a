/*
 * Declares a serializable correlation set identified by a CorrelationSetReference, whose
 * properties map QNames to string values once initiated.
 */
package com.bea.bpel.state;

import java.io.Serializable;
import java.util.Map;

import javax.xml.namespace.QName;

public interface CorrelationSet extends Serializable {

    public CorrelationSetReference getReference();

    public void initiate(Map<QName, String> propertyValueMap);

    public boolean isInitiated();

    public Map<QName, String> getPropertyValues();

}
