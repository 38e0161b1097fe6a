/*
 * Loads classes by name, turning ClassNotFoundException into NoClassDefFoundError with the cause
 * kept, and holds one shared Class slot.
 */
package com.bea.bpel.serviceref;

class ClassHelper {

    static Class processRefTypeClass;

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
