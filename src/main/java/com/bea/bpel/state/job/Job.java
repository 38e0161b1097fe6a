package com.bea.bpel.state.job;

import java.io.Serializable;

/**
 * This interface represents a generic job entry, which can be associated with a
 * {@link JobQueue JobQueue}.
 */
public interface Job extends Serializable, Comparable<Job> {
    /**
     * This enumerates the potential types of jobs for the purpose of prioritization.
     */
    public enum JobType {
        /**
         * poll ranks jobs by JobType first. Enums compare by declaration order, so reordering
         * these may change which jobs run first.
         */
        TIMER,
        MESSAGING,
        NORMAL,
    }

    /**
     * This enumeration represents the valid values for the job status.
     */
    public enum JobStatus {
        /**
         * poll returns only READY jobs, while get also returns blocked ones.
         */
        READY,
        BLOCKED,
        BLOCKED_AND_CANCELLABLE,
        DONE
    }

    /**
     * @return The unique job ID associated with this Job, whose scope is totally defined
     *         by the execution environment.
     */
    public String getJobID();

    /**
     * @return The JobStatus associated with this job.
     */
    public JobStatus getStatus();

    /**
     * This returns the {@link JobType JobType} for
     * this {@link Job Job}, and is used to facilitate sorting and prioritizing jobs.
     *
     * @return The JobType associated with this Job.
     */
    public JobType getType();

    /**
     * This is the ID of the thread associated with this job.
     *
     * @return The thread id associated with this job.
     */
    public String getThreadID();
}
