/*
 * Exposes declarations: variables, correlation sets and partner links keyed by name, plus the set
 * of link names.
 */
package com.bea.bpel.interpreter.instruction;

import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;

import java.util.Map;
import java.util.Set;

public interface Declarations
{
    Map<String, VariableDefinition> getVariables();
    
    Set<String> getLinks();
    
    Map<String, CorrelationSetDefinition> getCorrelationSets();
    
    Map<String, PartnerLinkReference> getPartnerLinks();
}
