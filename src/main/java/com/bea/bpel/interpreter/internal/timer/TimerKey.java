/*
 * Value key for a timer, used as a job Dependency. Equality and hashing depend only on the timer
 * ID string, so keys built separately from the same ID match in hash-based collections.
 */
package com.bea.bpel.interpreter.internal.timer;

import com.bea.bpel.state.job.Dependency;

public class TimerKey implements Dependency
{
    private static final long serialVersionUID = -4916860532131961013L;

    private final String timerID;

    public TimerKey ( String timerID )
    {
        // Checked only when assertions are enabled; a null ID would otherwise surface later as a
        // NullPointerException in hashCode or equals.
        assert timerID != null;
        this.timerID = timerID;
    }

    public String getTimerID()
    {
        return timerID;
    }

    @Override
    public int hashCode()
    {
        return timerID.hashCode();
    }

    @Override
    public boolean equals ( Object obj )
    {
        if (obj == this)
        {
            return true;
        }
        if (! (obj instanceof TimerKey))
        {
            return false;
        }
        TimerKey that = (TimerKey) obj;
        return getTimerID().equals(that.getTimerID());
    }

    @Override
    public String toString()
    {
        return "Timer Key [" + timerID + "]";
    }
}
