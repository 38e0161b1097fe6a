/*
 * Builds instances of a class named in a bean definition and sets each listed property through its
 * setter. The constructor loads the class by name, introspects it, and turns every listed property
 * into a setter paired with a value already converted from text by an editor from
 * PropertyEditorResolver. Unknown names, read-only properties and types without an editor fail
 * there with CompilerException. newInstance then creates a new object with the no-argument
 * constructor and calls the stored setters in definition order, passing the same converted value
 * objects to every instance.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import com.bea.bpel.interpreter.internal.preprocess.compiler.CompilerException;
import com.bea.bpel.interpreter.internal.preprocess.messages.PreprocessorLogLogger;
import com.bea.bpel.preprocess.TBean;
import com.bea.bpel.preprocess.TProperty;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory that constructs instances of the specified <code>TBean</code>.
 * <p/>
 * This implementation locates the bean class and configures each
 * property specified in the bean definition. Each property must have a
 * corresponding write method; its value is converted using an editor
 * that is appropriate based on the property type.
 */
public class BeanFactory<T> {

    /**
     * Loaded by name in the constructor and used both for introspection and for creating each
     * instance.
     */
    private final Class<? extends T> beanClass;
    /**
     * Filled once by the constructor in the order the definition lists its properties; when the
     * definition has none, newInstance only constructs the bean.
     */
    private final List<PropertyData> properties = new ArrayList<PropertyData>();

    /**
     * Inner class, so its error messages can use the enclosing factory's class name; pairs a
     * setter with its value converted once at construction.
     */
    private class PropertyData {

        private Method writeMethod;
        private Object value;

        private PropertyData(final PropertyDescriptor descriptor,
            final TProperty definition) {
            if (descriptor == null) {
                throw new NullPointerException("descriptor");
            }
            if (definition == null) {
                throw new NullPointerException("definition");
            }
            this.writeMethod = descriptor.getWriteMethod();

            // A property with only a getter has no write method, so it is rejected here rather
            // than when an instance is built.
            if (this.writeMethod == null) {
                throw new CompilerException(
                    PreprocessorLogLogger.raisePropertyReadOnlyLoggable(beanClass.getName(),
                        descriptor.getName()));
            }
            // The value is computed once here, so every bean from this factory receives the same
            // value object.
            this.value = getValue(descriptor, definition);
        }

        private Object getValue(final PropertyDescriptor descriptor,
            final TProperty definition) {
            final PropertyEditor editor =
                PropertyEditorResolver.findEditor(descriptor, definition);

            // No editor means the text cannot be converted to the property's type.
            if (editor == null) {
                throw new CompilerException(
                    PreprocessorLogLogger.raiseUnsupportedPropertyTypeLoggable(beanClass.getName(),
                        descriptor.getName()));
            }
            // Exceptions thrown by setAsText are not caught in this class, so they leave the
            // constructor without a CompilerException wrapper.
            editor.setAsText(definition.getValue());
            return editor.getValue();
        }

        private void setValue(final T bean)
            throws IllegalAccessException, InvocationTargetException {
            this.writeMethod.invoke(bean, this.value);
        }
    }

    public BeanFactory(final TBean beanDefinition) {
        assert beanDefinition != null;

        try {
            this.beanClass =
                    (Class<? extends T>)
                            Class.forName(beanDefinition.getClassName());
            // Introspection happens only when properties are listed, so a definition with none
            // needs just a loadable class.
            if (beanDefinition.sizeOfPropertyArray() > 0) {
                Map<String, PropertyDescriptor> descriptors =
                    getPropertyDescriptorMap(
                        Introspector.getBeanInfo(this.beanClass));

                // A name listed twice yields two entries, so that setter runs twice in order and
                // the later value wins.
                for (TProperty property : beanDefinition.getPropertyArray()) {
                    final PropertyDescriptor descriptor =
                        descriptors.get(property.getName());

                    // The name has no matching bean property, for example a misspelled property
                    // name.
                    if (descriptor == null) {
                        throw new CompilerException(PreprocessorLogLogger.raiseUnknownPropertyLoggable(
                            this.beanClass.getName(), property.getName())
                        );
                    }
                    this.properties.add(
                        new PropertyData(descriptor, property));
                }
            }
        }
        catch (ClassNotFoundException e) {
            throw new CompilerException(PreprocessorLogLogger.raiseClassNotFoundLoggable(
                beanDefinition.getClassName()), e);
        }
        catch (IntrospectionException e) {
            throw new CompilerException(PreprocessorLogLogger.raiseClassNotIntrospectableLoggable(
                beanDefinition.getClassName(), e.getMessage()), e);
        }
    }

    /**
     * Constructs new instances of the bean that this factory represents and
     * will configure each new bean instance with the properties specified
     * for this factory.
     *
     * @return A newly constructed and configured bean.
     * @throws CompilerException If an error occurs during construction.
     */
    public T newInstance() {
        try {
            // Requires an accessible no-argument constructor.
            final T bean = this.beanClass.newInstance();

            for (PropertyData property : properties) {
                property.setValue(bean);
            }
            return bean;
        }
        catch (InstantiationException e) {
            throw new CompilerException(PreprocessorLogLogger.raiseClassNotInstantiableLoggable(
                this.beanClass.getName(), e.getMessage()), e);
        }
        catch (IllegalAccessException e) {
            throw new CompilerException(PreprocessorLogLogger.raiseClassNotInstantiableLoggable(
                this.beanClass.getName(), e.getMessage()), e);
        }
        catch (InvocationTargetException e) {
            throw new CompilerException(PreprocessorLogLogger.raiseClassNotInstantiableLoggable(
                this.beanClass.getName(), e.getMessage()), e);
        }
    }

    /**
     * Indexes the introspected descriptors by property name, including inherited ones such as the
     * read-only "class" property from Object.
     */
    private static Map<String, PropertyDescriptor>
    getPropertyDescriptorMap(final BeanInfo info) {
        Map<String, PropertyDescriptor> descriptorMap =
            new HashMap<String, PropertyDescriptor>();

        for (PropertyDescriptor propertyDescriptor : info
            .getPropertyDescriptors()
            ) {
            descriptorMap.put(propertyDescriptor.getName(), propertyDescriptor);
        }
        return descriptorMap;
    }
}
