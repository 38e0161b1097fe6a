/*
 * Holds a process reference and an instance ID, exposed only through getters, as the TimerData
 * handed to the timer service; TimerEvent later reads both back to address the fired event.
 */
package com.bea.bpel.interpreter.internal.timer;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.timer.TimerService;

public class TimerDataImpl implements TimerService.TimerData
{
    private ProcessReference _processRef = null;
    private String           _instanceID = null;

    public TimerDataImpl ( ProcessReference processRef, String instanceID )
    {
        _processRef = processRef;
        _instanceID = instanceID;
    }

    public ProcessReference getProcessReference()
    {
        return _processRef;
    }

    public String getInstanceID()
    {
        return _instanceID;
    }
}
