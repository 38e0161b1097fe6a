/*
 * Holds where a process definition element comes from: an ID, a qualified name, a display name, a
 * location and extra attributes. Equality and hashing use only the name, the location and the
 * attributes, so two sources that differ only in ID or display name count as equal.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.location.Location;
import com.bea.bpel.utils.HashCodeBuilder;

import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;

public class DefinitionSourceImpl implements DefinitionSource {

    private final String id;
    private final QName name;
    private final Location location;
    private final String displayName;
    private final Map<QName,String> attributes;

    /**
     * Caches the hash, with 0 meaning "not yet computed", so a source whose real hash is 0
     * recomputes it on every call.
     */
    private int hashcode = 0;
    
    public DefinitionSourceImpl(String id, QName name, String displayName, Location location,
                                Map<QName,String> attributes) {
        assert id != null;
        assert name != null;
        assert displayName != null;
        assert location != null;
        
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.location = location;
        // A null map becomes an empty map, so equals and hashCode can call methods on attributes
        // without a null check.
        this.attributes = attributes == null ? Collections.<QName,String>emptyMap()
                                             : attributes;
    }

    public String getID() { return id; }

    public QName getName() { return name; }

    public String getDisplayName() { return displayName; }
    
    public Location getLocation() { return location; }

    public Map<QName,String> getAttributes() {
        return attributes;
    }

    @Override
    public int hashCode() {
        if (hashcode == 0) {
            // Builds the hash from the same three fields that equals compares, so equal sources
            // always get equal hashes.
            HashCodeBuilder builder = new HashCodeBuilder();
            builder.add(name);
            builder.add(location);
            builder.add(attributes);
            hashcode = builder.hashCode();
        }
        return hashcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        // Accepts any DefinitionSource implementation and compares it through its getters, so this
        // and other implementations can be equal to each other.
        if (!(obj instanceof DefinitionSource)) { return false; }

        DefinitionSource that = (DefinitionSource) obj;
        return this.name.equals(that.getName()) &&
               this.location.equals(that.getLocation()) &&
               this.attributes.equals(that.getAttributes());
    }

    public String toString() {
        return displayName + " " + location;
    }
}
