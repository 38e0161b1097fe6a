/*
 * Source data of a process node's definition: ID, names, location and attributes keyed by QName.
 */
package com.bea.bpel.interpreter.process;

import com.bea.bpel.location.Location;

import java.util.Map;

import javax.xml.namespace.QName;

public interface DefinitionSource {
    String getID();

    QName getName();

    String getDisplayName();

    Location getLocation();

    Map<QName, String> getAttributes();
}
