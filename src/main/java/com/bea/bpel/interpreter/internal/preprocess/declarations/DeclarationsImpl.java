/*
 * Holds the variables, links, correlation sets and partner links visible in a scope that declares
 * at least one of them. The constructor converts each kind of local declaration into the
 * interpreter's definition type. It then layers the result over the matching collection from the
 * parent declarations. A kind with no local entries keeps the parent's collection object itself,
 * so only kinds the scope declares get a new nested layer. The getters return the stored
 * collections directly.
 */
package com.bea.bpel.interpreter.internal.preprocess.declarations;

import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.instruction.Declarations;
import com.bea.bpel.interpreter.internal.correlation.CorrelationSetDefinitionImpl;
import com.bea.bpel.interpreter.internal.util.NestedMap;
import com.bea.bpel.interpreter.internal.util.NestedSet;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.utils.model.declarations.LocalDeclarations;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class DeclarationsImpl implements Declarations {

  private Map<String, VariableDefinition> variables;
  private Set<String> links;
  private Map<String, CorrelationSetDefinition> correlationSets;
  private Map<String, PartnerLinkReference> partnerLinks;

  /**
   * parentDeclarations must be non-null, since each of its four getters is called. Links come only
   * from the key set of the local link map, and its values are not used.
   */
  DeclarationsImpl(
    Declarations parentDeclarations, LocalDeclarations localDeclarations) {
    
    assert localDeclarations != null; 
    
    this.variables = getNestedMap(parentDeclarations.getVariables(), 
      toVariableDefinitionMap(localDeclarations.getVariables()));
    
    this.links = getNestedSet(parentDeclarations.getLinks(), 
      localDeclarations.getLinks().keySet());
    
    this.correlationSets = getNestedMap(parentDeclarations.getCorrelationSets(), 
      toCorrelationSetDefinitionMap(localDeclarations.getCorrelationSets()));
    
    this.partnerLinks = getNestedMap(parentDeclarations.getPartnerLinks(), 
      toPartnerLinkReferenceMap(localDeclarations.getPartnerLinks()));
  }
  
  /**
   * An empty newSet adds no layer and the parent set is shared as-is. Otherwise a NestedSet built
   * on parentSet receives every new element through addAll.
   */
  private <T> Set<T> getNestedSet(Set<T> parentSet, Set<T> newSet) {
    Set<T> result;
    
    if (newSet.isEmpty()) {
      result = parentSet;
    } else {
      result = new NestedSet<T>(parentSet);
      result.addAll(newSet);
    }
    
    return result;
  }

  /**
   * Works like getNestedSet for maps. An empty newMap returns parentMap itself, so writing into
   * the result then writes into the parent's map. Otherwise putAll copies the local entries into a
   * NestedMap built on parentMap.
   */
  private <T> Map<String, T> getNestedMap(Map<String, T> parentMap, Map<String, T> newMap) {
    Map<String, T> result;
    
    if (newMap.isEmpty()) {
      result = parentMap;
    } else {
      result = new NestedMap<String, T>(parentMap);
      result.putAll(newMap);
    }
    
    return result;
  }
  
  public Map<String, VariableDefinition> getVariables() {
    return variables;
  }

  public Set<String> getLinks() {
    return links;
  }

  public Map<String, CorrelationSetDefinition> getCorrelationSets() {
    return correlationSets;
  }

  public Map<String, PartnerLinkReference> getPartnerLinks() {
    return partnerLinks;
  }

  /**
   * Keys the result by each TVariable's own getName(), not by the incoming map's keys. If two
   * variables share a name, the one put later replaces the earlier.
   */
  private static Map<String, VariableDefinition> toVariableDefinitionMap(
    Map<String, TVariable> variables) { 
        
    Map<String, VariableDefinition> definitions = 
      new HashMap<String, VariableDefinition>();
    
    for (TVariable variable : variables.values()) {
      definitions.put(variable.getName(), 
        new VariableDefinitionImpl(variable));
    }
    
    return definitions;
  }
  
  private static Map<String, CorrelationSetDefinition> toCorrelationSetDefinitionMap(
    Map<String, TCorrelationSet> correlationSets) {
    
    Map<String, CorrelationSetDefinition> definitions = 
      new HashMap<String, CorrelationSetDefinition>();
    
    for (TCorrelationSet correlationSet : correlationSets.values()) {
      definitions.put(correlationSet.getName(), 
        new CorrelationSetDefinitionImpl(correlationSet));
    }
    
    return definitions;
  }

  /**
   * Keys partner links by the incoming map's keys and passes each name as both
   * PartnerLinkReference arguments. The TPartnerLink values are not read.
   */
  private static  Map<String, PartnerLinkReference> toPartnerLinkReferenceMap(
    Map<String, TPartnerLink> partnerLinks) {
    
    Map<String, PartnerLinkReference> partnerLinkMap =
      new HashMap<String, PartnerLinkReference>();

    for (String partnerLinkName : partnerLinks.keySet()) {
      partnerLinkMap.put(partnerLinkName,
        new PartnerLinkReference(partnerLinkName, partnerLinkName));
    }
    
    return partnerLinkMap;
  }
}
