package com.bea.bpel.utils.model.declarations;

import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * Extracts what one kind of BPEL node declares itself. T is the node type that an implementation
 * handles.
 */
public interface DeclarationContainer<T extends XmlObject>
{

    /**
     * LocalDeclarations matches this against a node with isAssignableFrom, so subtypes of the
     * returned class are handled too.
     */
    public Class getContainerType();

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TVariable> getVariables(T container);

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TLink> getLinks(T container);

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TCorrelationSet> getCorrelationSets(T container);

    /** Return the local declarations only (not the declarations inherited from
     * the parent containers).
     */
    public Set<TPartnerLink> getPartnerLinks(T container);
}
