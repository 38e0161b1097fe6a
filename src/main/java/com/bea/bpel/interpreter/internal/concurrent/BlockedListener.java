/*
 * Lock listener that, when constructed, marks the execution thread current at that moment as
 * blocked, and later asks the scheduler to run that thread's job once the lock is released. It
 * finds the thread through ProgramManager. If it is created while no program is registered or no
 * thread is current, it records no job and unlocking does nothing.
 */
package com.bea.bpel.interpreter.internal.concurrent;

import com.bea.bpel.concurrent.Lock;
import com.bea.bpel.interpreter.internal.program.ProgramContext;
import com.bea.bpel.interpreter.internal.scheduler.JobData;
import com.bea.bpel.interpreter.internal.scheduler.JobKey;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.ProgramManager;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.job.Job;

public class BlockedListener implements Lock.Listener
{
    private final ProcessInstanceContext processInstance;
    private final SchedulerService schedulerService;
    /**
     * Read from the process metadata at construction and passed to every schedule call.
     */
    private final String schedulerPolicy;
    private final String jobID;
    
    public BlockedListener(ProgramContext context)
    {
        this(null, context);
    }
    
    /**
     * The job is queued during construction, so whichever thread is current at that moment is the
     * one treated as blocked.
     */
    public BlockedListener(Object owner, ProgramContext context)
    {
        assert context != null;
        
        this.processInstance = context.getProcessInstance();
        this.schedulerService = context.getSchedulerService();
        this.schedulerPolicy = context.getProcess()
            .getProcessMetaData().getSchedulerPolicy();
        this.jobID = queueBlockedJob();
    }
    
    private String queueBlockedJob()
    {
        // A null thread ID leaves jobID null, which later makes onUnlock a no-op.
        String threadID = getThreadID();
        if (threadID == null) return null;
        return addParentDependency(threadID);
    }
    
    private String addParentDependency(String threadID)
    {
        // Reuses the thread's existing job if one exists, otherwise offers a new BLOCKED job. In
        // both cases it adds a dependency on a JobKey built from that job's own ID.
        Job job = processInstance.getJobQueue().get(threadID);
        if (job == null)
        {
            job = processInstance.getJobQueue().offer(threadID,
                Job.JobStatus.BLOCKED, Job.JobType.NORMAL);
        }
        processInstance.getJobQueue().addDependency(job.getJobID(), new JobKey(job.getJobID()));
        return job.getJobID();
    }
    
    private String getThreadID()
    {
        Program program = ProgramManager.getProgram();
        if (program == null) return null;
        ExecutionThread thread = program.getThread();
        if (thread == null) return null;
        return thread.getThreadID();
    }

    public void onUnlock()
    {
        // Schedules a JobData that names the process reference, the instance ID and the job, under
        // the process's scheduler policy.
        if (jobID != null)
        {
            JobData schedulerData = new JobData(
                processInstance.getProcessReference(), 
                processInstance.getID(), jobID);
            schedulerService.schedule(schedulerPolicy, schedulerData);
        }
    }
}
