package com.bea.bpel.utils;

/**
 * Compares objects that may be <code>null</code>.
 */
public class ObjectComparator {

    /**
     * Tests two objects for equality. Two <code>null</code> references are equal; a
     * <code>null</code> and a non-null reference are not.
     * 
     * @param object1 The first object or null
     * @param object2 The second object or null
     * @return <code>true</code> if both are null or <code>object1.equals(object2)</code>
     */
    public static boolean equals(Object object1, Object object2) {
        if (object1 == null) {
            return object2 == null;
        }
        return object1.equals(object2);
    }
}
