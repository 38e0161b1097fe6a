/*
 * Event made from a JobData. It keeps the job id wrapped in a JobKey and exposes it as the job's
 * dependency, and it is tied to the same process reference and instance id.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.interpreter.internal.messaging.EventImpl;
import com.bea.bpel.state.job.Dependency;

public class JobEvent extends EventImpl {

    private static final long serialVersionUID = 1L;
    private final JobKey _jobKey;

    public JobEvent(JobData data) {
        super(data.getProcessRef());
        // JobKey equality uses only the id string, so this key equals any other JobKey built from
        // the same job id.
        _jobKey = new JobKey(data.getJobID());
        setInstanceID(data.getInstanceID());
    }

    public Dependency getJobDependency() {
        return _jobKey;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JobEvent: ");
        sb.append(_jobKey);
        return sb.toString();
    }

}
