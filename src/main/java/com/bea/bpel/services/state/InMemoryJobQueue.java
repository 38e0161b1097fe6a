/*
 * Schedules process-instance threads as jobs in a priority queue, with at most one queued job per
 * thread ID. Four structures must stay consistent: the priority queue, job ID to entry, thread ID
 * to job ID, and dependency to job ID, where each dependency belongs to exactly one job. Every
 * method that reads or changes them synchronizes on the priority queue object. offer adds a job,
 * addDependency ties dependencies to it, updateDependency clears one dependency and marks its job
 * READY, and poll hands out the head job once it is READY, dropping all of its bookkeeping.
 * Ordering among jobs comes from Job's natural ordering as used by PriorityQueue.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.state.DuplicateDependencyException;
import com.bea.bpel.state.IDBuilder;
import com.bea.bpel.state.job.Dependency;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.utils.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * Simple in-memory implementation of the job queue used for thread scheduling for BPEL process instances.
 */
public class InMemoryJobQueue
    implements JobQueue
{
    /**
     * Pairs a job with the dependencies registered for it, so that poll and remove can delete
     * those dependencies from the reverse map.
     */
    private static class JobQueueEntry
    {
        private JobImpl job;
        private Set<Dependency> dependencies = new HashSet<Dependency>();

        private JobQueueEntry(JobImpl job)
        {
            this.job = job;
        }
    }

    private static final Logger LOGGER = Logger.getInstance(InMemoryJobQueue.class);

    private static final long serialVersionUID = 3257281439891273524L;

    /**
     * For transient IDs
     */
    private final IDBuilder idBuilder;

    /**
     * Priority queue to facilitate efficient polling based on priority.
     */
    private final Queue<Job> jobQueue = new PriorityQueue<Job>();

    /**
     * Reverse map of dependency to job ID.  This map does not survive serialization.
     */
    private transient Map<Dependency, String> dependencyToJobIdMap = new HashMap<Dependency, String>();

    /**
     * Map of jobs by their job ID.
     */
    private final Map<String, JobQueueEntry> jobsMap = new HashMap<String, JobQueueEntry>();

    /**
     * Map of job IDs by thread ID.
     */
    private final Map<String, String> threadIDtoJobIDMap = new HashMap<String, String>();

    public InMemoryJobQueue(IDBuilder idBuilder)
    {
        assert(idBuilder != null);
        this.idBuilder = idBuilder;
    }

    /**
     * Only the head of the priority queue is checked: if that job is not READY, null is returned
     * even when other queued jobs are READY.
     */
    public Job poll()
    {
        synchronized (jobQueue) {
            Job job = jobQueue.peek();
            if (job != null && job.getStatus() == Job.JobStatus.READY) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("JobQueue found ready job (" + job + ")");
                }

                Job readyJob = jobQueue.poll();
                assert(job.equals(readyJob)) : "Different job returned by poll than for peek";

                // The job leaves all three maps here, which lets the same thread offer a new job
                // right after this poll.
                String removedJobID = threadIDtoJobIDMap.remove(readyJob.getThreadID());
                assert(removedJobID != null) : readyJob.getThreadID() + " not in threadIDtoJobIDMap";
                assert(removedJobID.equals(readyJob.getJobID())) : "Wrong job removed from threadIDtoJobIDMap";

                JobQueueEntry entry = jobsMap.remove(readyJob.getJobID());
                assert(entry != null) : readyJob.getJobID() + " not in jobsMap map";
                // Each dependency still attached to the polled job is dropped from the reverse map
                // so it no longer points to a job that has left the queue.
                for (Dependency dependency : entry.dependencies) {
                    removedJobID = dependencyToJobIdMap.remove(dependency);
                    assert(removedJobID != null) : readyJob.getJobID() + " not in dependencyMap";
                    assert(removedJobID.equals(readyJob.getJobID())) :
                        "Dependency for Wrong job removed from dependencyMap";
                }
                return readyJob;
            } else {
                return null;
            }
        }
    }

    /**
     * A plain offer creates a READY job of type NORMAL, which poll can return as soon as it
     * reaches the head.
     */
    public Job offer(String threadID)
    {
        return offer(threadID, Job.JobStatus.READY, Job.JobType.NORMAL);
    }

    public Job offer(String threadID,
                     Job.JobStatus status,
                     Job.JobType type)
    {
        assert(status != Job.JobStatus.DONE) : "cannot offer job that is already DONE";
        JobImpl job;
        synchronized (jobQueue) {
            // Enforces one queued job per thread; a second offer for the same thread fails until
            // the first job is polled or removed.
            if (threadIDtoJobIDMap.containsKey(threadID)) {
                throw new IllegalStateException("Thread " + threadID + " already has a job in the job queue.");
            }

            // The ID comes from the IDBuilder passed to the constructor, so IDs are unique only as
            // far as that builder guarantees it.
            String jobID = idBuilder.generateID();
            job = new JobImpl(jobID, threadID, type, status);

            if (jobQueue.offer(job) == false) {
                throw new IllegalStateException("The job queue capacity has been reached.  No more jobs can be added.");
            }

            // Both maps are filled only after the priority queue accepted the job, so a rejected
            // offer leaves no bookkeeping behind.
            threadIDtoJobIDMap.put(job.getThreadID(), job.getJobID());
            jobsMap.put(job.getJobID(), new JobQueueEntry(job));

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("JobQueue added new job (" + job + ")");
            }
        }
        return job;
    }

    /**
     * Takes a job out by thread regardless of its status, clearing the same three maps as poll;
     * returns null if the thread has no job.
     */
    public Job remove(String threadID)
    {
        assert(threadID != null);
        synchronized (jobQueue) {
            String jobID = threadIDtoJobIDMap.remove(threadID);
            if (jobID != null) {
                JobQueueEntry entry = jobsMap.remove(jobID);
                assert(entry != null) : jobID + " not in jobsMap map";
                boolean removed = jobQueue.remove(entry.job);
                assert(removed) : entry.job + " not in priority queue";

                for (Dependency dependency : entry.dependencies) {
                    String removedJobID = dependencyToJobIdMap.remove(dependency);
                    assert(removedJobID != null) : entry.job.getJobID() + " not in dependencyMap";
                    assert(removedJobID.equals(entry.job.getJobID())) :
                        "Dependency for Wrong job removed from dependencyMap";
                }

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("JobQueue removed job (" + entry.job + ")");
                }
                return entry.job;
            } else {
                return null;
            }
        }
    }

    /**
     * Looks the job up through the thread map without removing or reordering anything; returns
     * null if the thread has no queued job.
     */
    public Job get(String threadID)
    {
        assert(threadID != null);
        synchronized (jobQueue) {
            String jobID = threadIDtoJobIDMap.get(threadID);
            if (jobID != null) {
                JobQueueEntry entry = jobsMap.get(jobID);
                assert(entry != null) : jobID + " not in jobsMap";
                return entry.job;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns false when the job ID is unknown; otherwise returns the result of reinserting the
     * job into the priority queue.
     */
    private boolean updateStatus(String jobID,
                              Job.JobStatus newStatus)
    {
        assert(jobID != null);
        assert(newStatus != null);
        boolean ret = false;
        synchronized (jobQueue) {
            JobQueueEntry entry = jobsMap.get(jobID);
            if (entry != null) {
                ret = heapifyJobQueue(entry, newStatus);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("JobQueue updated job status (" + entry.job + ")");
                }
            } else if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("JobQueue could not find job to update status (" + jobID + ")");
            }
        }
        return ret;
    }

    /**
     * PriorityQueue does not reorder an element whose fields change in place, so the job is
     * removed, its status changed, and then offered again to be placed by its new status.
     */
    private boolean heapifyJobQueue(JobQueueEntry entry, Job.JobStatus newStatus) {
        jobQueue.remove(entry.job);
        entry.job.setStatus(newStatus);
        return jobQueue.offer(entry.job);
    }

    /**
     * Holding the queue lock keeps the duplicate check and the two puts together. A dependency
     * already registered for any job, including this one, throws DuplicateDependencyException
     * before anything is changed.
     */
    public void addDependency(String jobID,
                              Dependency dependency)
    {
        synchronized (jobQueue) {
            String existingJobID = dependencyToJobIdMap.get(dependency);
            if (existingJobID != null) {
                throw new DuplicateDependencyException(dependency, jobID, existingJobID);
            }
            JobQueueEntry entry = jobsMap.get(jobID);
            assert(entry != null) : jobID + " not found in jobsMap";
            entry.dependencies.add(dependency);
            dependencyToJobIdMap.put(dependency, jobID);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("JobQueue add dependency (Job ID: " + jobID + ", Dependency: " + dependency + ")");
            }
        }
    }

    /**
     * Removing the dependency from the reverse map first means a second update for the same
     * dependency finds nothing and only logs. The owning job is then set to READY and placed again
     * in the priority queue through updateStatus.
     */
    public void updateDependency(Dependency dependency)
    {
        synchronized (jobQueue) {
            String jobID = dependencyToJobIdMap.remove(dependency);
            if (jobID != null) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("JobQueue updating dependency (Job ID: " + jobID + ", Dependency: " + dependency + ")");
                }
                JobQueueEntry entry = jobsMap.get(jobID);
                assert(entry != null) : jobID + " not found in jobsMap";
                entry.dependencies.remove(dependency);
                updateStatus(jobID, Job.JobStatus.READY);
            } else if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("JobQueue could not find dependency to update (Dependency: " + dependency + ")");
            }
        }
    }

    /**
     * Lists each job followed by its dependencies, read under the queue lock so the maps do not
     * change during iteration; the order follows jobsMap, not priority.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("JobQueue:\n");
        builder.append("\tJobs:\n");
        synchronized (jobQueue) {
            for (JobQueueEntry entry : jobsMap.values()) {
                builder.append("\t\t");
                builder.append(entry.job);
                builder.append("\n");

                for (Dependency dependency : entry.dependencies) {
                    builder.append("\t\tDependency: ");
                    builder.append(dependency);
                    builder.append("\n");
                }
            }
        }
        return builder.toString();
    }
}
