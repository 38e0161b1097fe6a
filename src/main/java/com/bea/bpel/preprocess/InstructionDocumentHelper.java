/*
 * Caches the InstructionDocument class, loaded once by name, whose class loader is used to find
 * the compiled schema type system.
 */
package com.bea.bpel.preprocess;

class InstructionDocumentHelper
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
            // A missing class surfaces as NoClassDefFoundError carrying the original exception as
            // its cause.
            throw new NoClassDefFoundError().initCause(e);
        } }
        catch (Throwable t) { throw rethrow(t); }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
