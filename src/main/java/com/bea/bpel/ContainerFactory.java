package com.bea.bpel;

import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.timer.TimerService;

import java.util.List;

/**
 * Abstract factory whose concrete class is loaded by name on first use, so this package needs no
 * compile-time reference to the implementation.
 */
public abstract class ContainerFactory
{

    /**
     * Name of the default implementation of this class.
     */
    private static final String DEFAULT_IMPL =
            "com.bea.bpel.internal.ContainerFactoryImpl";

    /**
     * Default instance of this factory.
     */
    private static ContainerFactory INSTANCE = null;

    /**
     * Returns the default instance of this factory.
     *
     * @return the default instance of this factory.
     */
    public static synchronized ContainerFactory getInstance()
    {
        // The check runs inside a synchronized method, so concurrent first callers create only one
        // instance. A failed attempt leaves INSTANCE null, and the next call tries again.
        if (INSTANCE == null)
        {
            try
            {
                Class clazz = Class.forName(DEFAULT_IMPL);
                // The named class must have an accessible no-argument constructor. A class that is
                // not a ContainerFactory fails at this cast.
                INSTANCE = (ContainerFactory)clazz.newInstance();
            }
            catch (Exception e)
            {
                // Any reflective failure, such as a missing class, a failed construction or the
                // wrong type, becomes an unchecked exception that keeps the cause.
                throw new RuntimeException("Unexpected Error creating " +
                        "Container Factory: " + e.getMessage(), e);
            }
        }

        return INSTANCE;

    }

    // /////////////////////////////////////////////////////////////////////////
    /**
     * Creates a new Container object.
     *
     * @param context the context of the container
     *
     * @return a new container.
     */
    public abstract Container newContainer(ContainerContext context) 
            throws ContainerException;


    /**
     * A ContainerContext is used to pass in context-sensitive aspects of the
     * container creation to the ContainerFactory.
     */
    public interface ContainerContext
    {
        /**
         * Gets the ServiceReferenceService
         *
         * @return the ServiceReferenceService
         */
        public ServiceReferenceService getServiceReferenceService();

        /**
         * Gets the OutboundDispatcherService
         *
         * @return the OutboundDispatcherService
         */
        public OutboundDispatcherService getOutboundDispatcherService();

        /**
         * Gets the TimerService
         *
         * @return the TimerService
         */
        public TimerService getTimerService();

        /**
         * Gets the SchedulerService to be used by container
         *
         * @return the SchedulerService
         */
        public SchedulerService getSchedulerService();

        /**
         * Gets the StateService to be used by container
         *
         * @return the StateService
         */
        public StateService getStateService();

        /**
         * Gets the CorrelationService to be used by container
         *
         * @return the CorrelationService
         */
        public CorrelationService getCorrelationService();

        /**
         * The compiler extension factories supplied to containers created with this context.
         */
        public List<CompilerExtensionFactory> getExtensionFactories();
    }



}
