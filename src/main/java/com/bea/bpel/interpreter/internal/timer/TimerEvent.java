/*
 * Turns fired timer data into an event. The process reference goes to the base EventImpl and the
 * instance ID is set on the event. The timer ID is wrapped in a TimerKey, which also serves as the
 * event's job dependency.
 */
package com.bea.bpel.interpreter.internal.timer;

import com.bea.bpel.interpreter.internal.messaging.EventImpl;
import com.bea.bpel.state.job.Dependency;

public class TimerEvent extends EventImpl
{
    private static final long serialVersionUID = 1L;

    private TimerKey _timerKey = null;

    public TimerEvent ( String timerID, TimerDataImpl data )
    {
        super(data.getProcessReference());
        _timerKey = new TimerKey(timerID);
        setInstanceID(data.getInstanceID());
    }

    public String getTimerID()
    {
        return _timerKey.getTimerID();
    }

    /**
     * Returns the same TimerKey on each call, so two timer events built with equal timer IDs
     * report equal dependencies.
     */
    public Dependency getJobDependency()
    {
        return _timerKey;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("\nTimerKey:");
        sb.append(_timerKey);
        return sb.toString();
    }
}
