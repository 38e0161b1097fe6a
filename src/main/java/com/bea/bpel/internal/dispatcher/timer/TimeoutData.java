/*
 * Carries what a timer needs when it fires: a process reference and instance ID, fixed at
 * construction, plus a cache key and a short timeout value that callers may replace through the
 * setters. Instances are handed to a timer through the TimerService.TimerData interface.
 */
package com.bea.bpel.internal.dispatcher.timer;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.timer.TimerService;

public class TimeoutData implements TimerService.TimerData
{
  private static final long serialVersionUID = 1L;
  private ProcessReference _processRef;
  private String _instanceID;
  private String _cacheKey;
  /**
   * Held as a short, so the value range is -32768 to 32767.
   */
  private short _timeout;

  public TimeoutData(ProcessReference processRef, String instanceID,
      String cacheKey, short timeout)
  {
    this._processRef = processRef;
    this._instanceID = instanceID;
    this._cacheKey = cacheKey;
    this._timeout = timeout;
  }

  public ProcessReference getProcessRef()
  {
    return this._processRef;
  }

  public String getInstanceID()
  {
    return this._instanceID;
  }

  public void setCacheKey(String cacheKey)
  {
    this._cacheKey = cacheKey;
  }

  public String getCacheKey()
  {
    return this._cacheKey;
  }

  public void setTimeout(short timeout)
  {
    this._timeout = timeout;
  }

  public short getTimeout()
  {
    return this._timeout;
  }

  @Override
  public String toString()
  {
    // Prints cache key, instance ID, process reference and timeout in that order; a null field
    // appears as "null".
    StringBuilder str = new StringBuilder();
    str.append("TimeoutData [ ");
    str.append(" Cache Key: ").append(_cacheKey);
    str.append(" Instance ID: ").append(_instanceID);
    str.append(" Process Ref: ").append(_processRef);
    str.append(" Timeout: ").append(_timeout).append("]");
    return str.toString();
  }
}
