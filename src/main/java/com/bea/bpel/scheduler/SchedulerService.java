package com.bea.bpel.scheduler;

import java.io.Serializable;

/** This service interface defines the interface to a service which can
 *  be used for scheduling activities.  The service will notify the engine
 *  at the correct time when it determines that a scheduled activity
 *  has completed.
 */
public interface SchedulerService {

    /** The schedule data interface is used to pass information
     *  to a scheduler about the type of action to perform.  The intent
     *  is that a particular scheduler implementation will do something
     *  specific depending on the type of data it is passed.
     */
    public interface SchedulerData extends Serializable {}

    /** This context interface is used to allow the SchedulerService
     *  to notify the Engine of an event.
     */
    public interface SchedulerServiceContext {

        /** Fire scheduled event.
         *
         *  @param data Data previously associated with the scheduled
         *              event that is being fired.
         */
        public void fireEvent(SchedulerData data);
    }


    /** This method is the one through which the service is initially
     *  handed the context.  An implementation can use this context
     *  to notify the engine of events asynchronously.
     *
     *  This method will be called by the engine before schedule is called.
     */
    public void init(SchedulerServiceContext context);



    /** This method is used to notify the scheduler to fire an event
     *  after a specified timeout has elapsed.
     *
     *  @param timeout  The timeout for the event.
     *
     *  @param data Some data associated with this event which will be used
     *              by the engine to determine which event has fired.
     */
    public void schedule(String timeout, SchedulerData data);
}
