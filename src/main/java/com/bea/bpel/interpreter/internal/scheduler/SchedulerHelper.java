/*
 * Turns execution threads of a process instance into jobs on that instance's job queue. Each job
 * is then handed to the scheduler service under the scheduler policy from the process's metadata.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.job.Job;

import java.util.List;

public class SchedulerHelper {
    
    private final SchedulerService schedulerService;
    private final BPELProcess process;

    public SchedulerHelper(SchedulerService schedulerService, BPELProcess process) {
        assert schedulerService != null;
        assert process != null;
        this.schedulerService = schedulerService;
        this.process = process;
    }

    public void schedule(ExecutionThread thread, ProcessInstanceContext processInstance) {
        // The job is queued as BLOCKED with type NORMAL, and the thread's id is passed to the
        // queue's offer call.
        Job job = processInstance.getJobQueue().offer(thread.getThreadID(), Job.JobStatus.BLOCKED, Job.JobType.NORMAL);

        // The job stays blocked until the scheduler delivers the event for its own key.
        processInstance.getJobQueue().addDependency(job.getJobID(), new JobKey(job.getJobID()));

        // The job id sent with the payload is the same id the dependency was built from. A
        // JobEvent made from this data therefore yields an equal JobKey.
        JobData schedulerData = new JobData(process.getProcessReference(), processInstance.getID(), job.getJobID());
        schedulerService.schedule(process.getProcessMetaData().getSchedulerPolicy(), schedulerData);
    }

    /**
     * Schedules the threads in list order, one job each. An empty list does nothing, and a failure
     * partway through leaves the earlier threads already scheduled.
     */
    public void schedule(List<ExecutionThread> threads, ProcessInstanceContext processInstance) {
        for (ExecutionThread thread : threads) {
            schedule(thread, processInstance);
        }
    }
}
