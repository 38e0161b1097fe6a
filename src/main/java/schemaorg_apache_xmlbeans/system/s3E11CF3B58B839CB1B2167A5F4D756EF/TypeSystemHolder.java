/*
 * Loads the schema type system for this package once, when the class is first initialized, and
 * exposes it through the static typeSystem field.
 */
package schemaorg_apache_xmlbeans.system.s3E11CF3B58B839CB1B2167A5F4D756EF;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * A class which allows access to a loaded type system.
 */
public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private TypeSystemHolder()
    {
    }
    
    /**
     * Uses reflection to find SchemaTypeSystemImpl through this class's loader. It then calls that
     * class's one-argument Class constructor with TypeSystemHolder.class, so the type system is
     * resolved relative to this class.
     */
    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            return
                (SchemaTypeSystem)Class.forName(
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", 
                    true, 
                    TypeSystemHolder.class.getClassLoader())
                .
                getConstructor(
                    new Class[] { Class.class })
                .
                newInstance(new Object[] { 
                    TypeSystemHolder.class });
        }
                     
        catch (ClassNotFoundException e)
        {
            // Thrown during static initialization, so the first access to typeSystem fails with an
            // ExceptionInInitializerError wrapping this exception.
            throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: " +
                "make sure xbean.jar is on the classpath.", 
                e);
        }
        
        catch (Exception e)
        {
            throw new RuntimeException(
                "Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): " + 
                "is the version of xbean.jar correct?", 
                e);
        }
    }
}
