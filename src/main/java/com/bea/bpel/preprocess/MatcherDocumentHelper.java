/*
 * Caches the MatcherDocument class, loaded by name, whose class loader is used to find its schema
 * type system.
 */
package com.bea.bpel.preprocess;

class MatcherDocumentHelper
{
    static Class documentClass;
    
    static Class loadClass(String classname)
    {
        try { try
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e)
        {
            // initCause returns Throwable, so the outer catch rethrows this error unchanged
            // through the erased generic cast.
            throw new NoClassDefFoundError().initCause(e);
        } }
        catch (Throwable t) { throw rethrow(t); }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
