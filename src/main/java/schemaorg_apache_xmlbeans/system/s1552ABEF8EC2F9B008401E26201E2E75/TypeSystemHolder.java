/*
 * Builds, once during class initialization, the XmlBeans schema type system object and publishes
 * it in typeSystem. It works reflectively: the implementation class is looked up through this
 * holder's class loader and constructed with the holder class as its only argument. Class objects
 * are cached in two static fields, and lookup failures surface as runtime exceptions or errors.
 */
package schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75;

public class TypeSystemHolder
{
    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem =
        loadTypeSystem();
    
    private TypeSystemHolder ()
    { }
    
    // Instantiates the compiled type system reflectively, using this holder's class loader
    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem ()
    {
        org.apache.xmlbeans.SchemaTypeSystem system;
        
        try
        {
            // Passing true initializes the implementation class, and using the holder's class
            // loader resolves it from the same loader that loaded this holder.
            Class sts = Class.forName(
                "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true,
                (typeSystemHolderClass == null ?
                    (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75.TypeSystemHolder")) :
                    typeSystemHolderClass).getClassLoader());
            java.lang.reflect.Constructor cons = sts.getConstructor(new Class[] {
                (classClass == null ? (classClass =
                    classForName("java.lang.Class")) :
                    classClass) });
            // The constructor receives the TypeSystemHolder class object itself, not an instance,
            // since the private constructor leaves no instance to pass.
            system = (org.apache.xmlbeans.SchemaTypeSystem) cons.newInstance(new Object [] {(typeSystemHolderClass == null ?
                    (typeSystemHolderClass =
                    classForName("schemaorg_apache_xmlbeans.system.s1552ABEF8EC2F9B008401E26201E2E75.TypeSystemHolder")) :
                    typeSystemHolderClass)});
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: " +
                "make sure xbean.jar is on the classpath.", cnfe);
        }
        catch (Exception e)
        {
            throw new RuntimeException(
                "Could not instantiate SchemaTypeSystemImpl (" + e.toString() +
                "): is the version of xbean.jar correct?", e);
        }
        
        return system;
    }
    
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrows as NoClassDefFoundError with the original cause kept; being an Error, it is
            // not caught by the Exception handlers in loadTypeSystem.
            throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
        }
    }

    /**
     * Declared after typeSystem without initializers, so both are still null when loadTypeSystem
     * runs during class initialization, and the values it stores in them are kept afterwards.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
}
