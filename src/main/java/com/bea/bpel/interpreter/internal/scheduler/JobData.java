/*
 * Scheduler payload for a single job: it adds the job id to the process reference and instance id
 * held by ProcessData. JobEvent later turns this id into a JobKey.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.scheduler.SchedulerService;

public class JobData extends ProcessData implements SchedulerService.SchedulerData {
    
    private static final long serialVersionUID = 1L;
    
    private String _jobId;

    public JobData(ProcessReference processRef, String instanceID, String jobId) {
        super(processRef, instanceID);
        _jobId = jobId;
    }

    public String getJobID() {
        return _jobId;
    }

}
