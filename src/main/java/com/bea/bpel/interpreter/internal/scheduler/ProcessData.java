/*
 * Base scheduler payload that names a process by its reference and one of its instances by id.
 * JobData and MessageSchedulerData extend it. Both values are fixed in the constructor.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.scheduler.SchedulerService;

/**
 * Data that is used by scheduler.
 */

public class ProcessData implements SchedulerService.SchedulerData {

    private static final long serialVersionUID = 1L;

    private ProcessReference _processRef;
    private String _instanceID;

    public ProcessData(ProcessReference processRef, String instanceID) {

        _processRef = processRef;
        _instanceID = instanceID;
    }

    public ProcessReference getProcessRef() {
        return _processRef;
    }

    public String getInstanceID() {
        return _instanceID;
    }
}
