package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.concurrent.LockManager;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.Environment;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.MessageExchangeQueue;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.utils.listener.CompositeListenerFactory;

/**
 * The process instance context.
 */
public class ProcessInstanceContextImpl
  implements ProcessInstanceContext
{
  /**
   * The environment.
   */
  private final Environment environment;
  
  /**
   * The composed listener.
   */
  private final ProcessStepListener listener;
  
  /**
   * Create the instance context.
   *
   * @param environment The environment.
   * @param metaData Meta data.
   */
  public ProcessInstanceContextImpl(Environment environment,
                                    ProcessMetaData metaData)
  {
    // Most getters below read through the environment on each call, so they reflect its current
    // state rather than a copy.
    this.environment = environment;
    
    // The listener is built once here from two sources: the process meta data and the
    // initialization context. Later changes to either source's listener are not picked up.
    this.listener = CompositeListenerFactory.newInstance(
      new ProcessStepListener[] {
        metaData.getProcessStepListener(),
        environment.getInitializationContext().getProcessStepListener() });
  }
  
  /**
   * Get the process reference.
   *
   * @return The process reference.
   */
  public ProcessReference getProcessReference()
  {
    return this.environment.getProcessReference();
  }
  
  /**
   * Get the id associated with this process instance.
   *
   * @return The ID associated with this process instance.
   */
  public String getID()
  {
    return this.environment.getInstanceID();
  }

  /**
   * Get the job queue for this process instance.
   *
   * @return The job queue for this process instance.
   */
  public JobQueue getJobQueue()
  {
    return this.environment.getJobQueue();
  }
  
  /**
   * Get the message exchange queue for this process instance.

   * @return The message exchange queue for this process instance.
   */
  public MessageExchangeQueue getMessagingQueue()
  {
    return this.environment.getMessagingQueue();
  }

  /**
   * Get the lock manager for this process instance.
   *
   * @return The lock manager for this process instance.
   */
  public LockManager getLockManager()
  {
    return this.environment.getLockManager();
  }

  /**
   * Terminate this process.
   */
  public void terminate()
  {
    this.environment.terminate();
  }
  
  /**
   * Returns whereas the instance has been terminated.
   *
   * @return <code>true</code> If the instance has been terminated.
   */
  public boolean isTerminated()
  {
    return this.environment.isTerminated();
  }

  /**
   * Returns the security context.
   *
   * @return The security context.
   */
  public SecurityContext getSecurityContext()
  {
    // The security context and the transaction both come from the environment's initialization
    // context. Neither is held by this object.
    return this.environment.getInitializationContext().getSecurityContext();
  }
  
  /**
   * Return the transaction context.
   *
   * @return The transaction context.
   */
  public Transaction getTransaction()
  {
    return this.environment.getInitializationContext().getTransaction();
  }

  /**
   * Get the process step listener.
   *
   * @return The process step listener.
   */
  public ProcessStepListener getProcessStepListener()
  {
    return this.listener;
  }
}
