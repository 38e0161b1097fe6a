package com.bea.bpel.state.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.state.job.Dependency;

import java.io.Serializable;

/**
 * An event addressed to a process instance. It extends Serializable, so every implementation and
 * every value it holds must serialize as well.
 */
public interface Event extends Serializable {

  ProcessReference getProcessReference();

  /**
   * Retrieves the instance ID
   * @return the instance ID
   */
  String getInstanceID();

  /**
   * Sets the instance ID
   * @param instanceID
   */
  void setInstanceID(String instanceID);

  /**
   * Determines whether this event should cause a process instance to start.
   * In most cases, this should return <code>false</code>; however, some
   * processes may define receive activities that can start a new instance
   * of the process.
   * @return <code>true</code> if this event should cause a new instance to start
   */
  boolean isProcessStart();

  /**
   * Sets whether this event should cause a process instance to start.
   * @param processStart <code>true</code> if this event should cause a new instance to start
   */
  void setProcessStart(boolean processStart);

  /**
   * Properties are untyped, so callers must cast to whatever type was stored under the same name.
   */
  Object getProperty(String name);

  void setProperty(String name, Object value);

  /**
   * Returns the job dependency information for this event.
   * @return the job dependency information
   */
  Dependency getJobDependency();

}
