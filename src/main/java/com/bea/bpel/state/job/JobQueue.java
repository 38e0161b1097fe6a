package com.bea.bpel.state.job;

import com.bea.bpel.state.DuplicateDependencyException;

import java.io.Serializable;

/**
 * This represents the JobQueue which is to be used by this particular process instance to
 * manage all of it's jobs.  Job's may be placed on different queue's, according to their
 * {@link Job.JobType JobType}.
 */
public interface JobQueue extends Serializable {
    /**
     * This will poll the JobQueue for a job which is in state READY.
     * <p>
     * Jobs are prioritized according to their JobType, then the time the job was
     * created, and type then the time the job was added to the running list.
     *
     * @return A Job that is ready to be executed.
     */
    public Job poll();

    /**
     * @return the Job by the given job identifier, or null if none was found.  This
     * can be used to retrieve both blocked and ready <tt>Job</tt> instances.
     */
    public Job get(String jobID);

    /**
     * This will take an existing Job instance that is associated with the given <code>jobId</code>
     * and will migrate it to the running queue if it is currently waiting.
     *
     * @param jobID The ID for an existing job which should be migrated to the running queue.
     */
    public Job offer(String jobID);

    /**
     * offer will create a job for the specified job Id with the given status and type.
     *
     * @param jobID The ID for the newly created job.
     *
     * @return The newly created Job.
     */
    public Job offer(String jobID, Job.JobStatus jobStatus, Job.JobType jobType);

    /**
     * Removes a job by its ID, like get and offer. A dependency belongs to at most one job in the
     * queue at a time. Adding one already held by another job throws DuplicateDependencyException,
     * which names both job IDs.
     */
    public Job remove(String jobID);

    /**
     * This will add the specified dependency to the specified job Id.
     *
     * @param jobID The ID for an existing job associated with a newly created job.
     *
     * @param dependency The dependency to be added for the specified job.
     *
     * @exception DuplicateDependencyException if the specified dependency is already
     *                                         associated with a job.
     */
    public void addDependency(String jobID, Dependency dependency) throws DuplicateDependencyException;

    /**
     * This will trigger an update to the store, allowing it to subscribe to changes.
     *
     * @param dependency The dependency that has changed.
     */
    public void updateDependency(Dependency dependency);
}
