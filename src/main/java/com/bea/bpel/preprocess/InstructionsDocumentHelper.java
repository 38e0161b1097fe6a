/*
 * Loads the InstructionsDocument class by name and caches it so the document's schema type field
 * can reach its class loader.
 */
package com.bea.bpel.preprocess;

class InstructionsDocumentHelper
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
            throw new NoClassDefFoundError().initCause(e);
        } }
        catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * The erased cast rethrows the throwable unchanged, so loadClass needs no checked throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
