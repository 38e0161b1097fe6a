package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.state.job.Dependency;

/** 
 * 
 * This class wraps a job ID to make it available as a dependency.
 * Saved as part of the state of the host job queue.
 */
public class JobKey implements Dependency {

    private static final long serialVersionUID = -4916860532131961013L;
    private final String jobID;

    public JobKey(String jobID) {
        // Checked only when assertions are enabled. With them off, a null ID fails later with a
        // NullPointerException in hashCode or equals.
        assert jobID != null;
        this.jobID = jobID;
    }

    public String getJobID() {
        return jobID;
    }

    public int hashCode() {
        return jobID.hashCode();
    }

    /**
     * Equality depends only on the job ID, matching hashCode, so a key rebuilt from a stored ID
     * equals the original.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JobKey)) {
            return false;
        }

        JobKey that = (JobKey) obj;

        return getJobID().equals(that.getJobID());
    }

    public String toString() {
        return "Job Key [" + jobID + "]";
    }
}
