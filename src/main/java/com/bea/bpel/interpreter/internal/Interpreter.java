/*
 * Drives one process instance's program until it finishes or has no ready work. invoke registers
 * the program with ProgramManager and runs interpret, terminating the instance when no execution
 * threads remain, on immediate termination, or when a runtime error escapes. Each loop pass makes
 * sure a thread is current, polling the job queue under the lock manager's guard lock when none
 * is. It then calls enter or exit on the node at that thread's continuation location and executes
 * the returned transition. Lock conflicts become a WAIT transition and faults become a
 * FaultTransition, so both are handled inside the loop. addEvent feeds message exchanges and job
 * dependencies in from outside.
 */
package com.bea.bpel.interpreter.internal;

import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.interpreter.Engine;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.UnconsumedExchangeException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.exception.ImmediateTerminationException;
import com.bea.bpel.interpreter.internal.execution.ExecutionContextImpl;
import com.bea.bpel.interpreter.internal.execution.transition.FaultTransition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.program.ExecutionThreadStatusEvent;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.ProgramManager;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.location.VisitState;
import com.bea.bpel.state.messaging.Event;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.utils.log.Logger;

/**
 * 
 * <p/>
 * This class is instantiated by the 'InterpreterFactory' to create an instance 
 * of the BPEL interpretor.
 */
public class Interpreter implements Engine
{
    private static final Logger LOGGER = Logger.getInstance(Interpreter.class);
    
    private final Program program;
    private final CorrelationService correlationService;
    /**
     * Built once from the program and passed to every node enter/exit call and every transition
     * execute call.
     */
    private final ExecutionContext executionContext;

    /**
     * Construct an Interpreter for the specified program.
     * @param program     a non-null program to execute
     */
    Interpreter(Program program, CorrelationService correlationService)
    {
        assert program != null;
        assert correlationService != null;
        
        this.program = program;
        this.correlationService = correlationService;
        executionContext = new ExecutionContextImpl(program);
    }
    
    public void terminate()
    {
        // Drops this instance from the correlation service, keyed by process reference and
        // instance ID, before terminating the program itself.
        correlationService.remove(program.getProcessInstance()
            .getProcessReference(), program.getProcessInstance().getID());
        program.terminate();
    }
    
    public String getInstanceID()
    {
        return program.getProcessInstance().getID();
    }
    
    /**
     * Returns true when the instance finished and has been terminated. Returns false when the loop
     * stopped only because no job was ready, which leaves the instance alive for a later call.
     * While it runs, the program is registered with ProgramManager so code that calls
     * ProgramManager.getProgram, such as BlockedListener, can see the current thread; the finally
     * block unregisters it on every exit path.
     */
    public boolean invoke()
    {
        ProgramManager.setProgram(program);
        try
        {
            boolean completed;
            try
            {
                completed = interpret();
            }
            catch (ImmediateTerminationException term)
            {
                // Immediate termination counts as completion, so the instance is terminated below
                // just like a normal finish.
                completed = true;
            }
            catch (RuntimeException rte)
            {
                // Any other runtime error terminates the instance, including its correlation
                // entry, before being rethrown to the caller.
                LOGGER.debug("Unhandled exception: " + rte);
                terminate();
                throw rte;
            }
            if (completed)
                terminate();
            
            return completed;
        }
        finally
        {
            ProgramManager.remove(program);
        }
    }
    
    public void addEvent(Event event)
    {
        if (event == null)
            throw new NullPointerException("event");
        // Only message exchanges go to the messaging queue; a refused exchange throws
        // UnconsumedExchangeException and skips the dependency update below.
        if (event instanceof MessageExchange)
        {
            MessageExchange inboundExchange = (MessageExchange)event;
            if (!program.getProcessInstance().getMessagingQueue().addExchange(
                inboundExchange))
            {
                throw new UnconsumedExchangeException(inboundExchange);
            }
        }

        // Every event, message or not, hands its job dependency to the job queue.
        executionContext.getProcessInstance().getJobQueue().updateDependency(
            event.getJobDependency());
    }

    /**
     * Loops until preProcess reports that no job is ready. The return value is computed before
     * halt, so it reflects whether any execution threads still exist at the moment the queue ran
     * dry.
     */
    private boolean interpret()
    {
        while (true)
        {
            // Reset on each pass; it stays NEXT when the location's state is neither ENTER nor
            // EXIT.
            Transition nextNode = RelativeTransition.NEXT;
            
            try
            {
                if (!preProcess())
                    break;
                StackFrame continuation = program.getContinuation();
                
                ProcessLocation pc = continuation.getPC();
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug(new LogActivity(continuation, 
                        "Executing " + pc));
                }
                
                if (pc.getState() == VisitState.ENTER)
                {
                    nextNode = pc.getNode().enter(executionContext);
                }
                else if (pc.getState() == VisitState.EXIT)
                {
                    nextNode = pc.getNode().exit(executionContext);
                }
            }
            catch (LockConflictException le)
            {
                // A lock held by another owner is not an error: the thread takes a WAIT
                // transition, and the BlockedListener attached in LockTransactionImpl.lock
                // schedules its job again once the lock is released.
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug(new LogActivity(le.getKey(),
                        "Cannot acquire lock on object"));
                }
                
                nextNode = StandardTransition.WAIT;
            }
            catch (FaultException fe)
            {
                // A fault from enter or exit becomes a FaultTransition for this program, which
                // postProcess executes like any other transition.
                nextNode = new FaultTransition(
                    executionContext.getProgram(), fe);
            }
            
            // Runs after a lock conflict or fault too, so every pass that reached a thread applies
            // exactly one transition.
            postProcess(nextNode, executionContext);
        }

        boolean end = isFinished();
        executionContext.getProgram().halt();
        return end;
    }

    private boolean isFinished()
    {
        // Finished means zero execution threads remain, not merely that the job queue is empty.
        return program.getAllExecutionThreads().length == 0; 
    }

    /**
     * First drops a current thread that has become terminating or terminated, then picks a new
     * thread only if none is current. A false result means the queue had no usable job, which ends
     * the interpret loop.
     */
    private boolean preProcess()
    {
        validateCurrentThread();

        // If a current thread is not available, then switch thread.
        boolean processing = true;
        if (program.getThread() == null)
            processing = switchThread();

        return processing;
    }

    private void postProcess(Transition transition, ExecutionContext context)
    {
        // Checked again because enter or exit may have terminated the thread; if it has, the
        // transition is not executed.
        validateCurrentThread();
        // If a current thread is available
        if (program.getThread() != null)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(new LogActivity(transition, "Executing transition"));
            }
            try
            {
                boolean continueProcessing = transition.execute(context);
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug(new LogActivity(transition,
                        "Transition returned " + continueProcessing + " directive"));
                }
                // A false directive clears the current thread, so the next pass goes through
                // switchThread and the job queue.
                if (!continueProcessing)
                    program.setThread(null);
            }
            catch (FaultException e)
            {
                // A fault raised by a FaultTransition is rethrown instead of being wrapped again,
                // so fault handling cannot recurse without end. A fault from any other transition
                // is retried once as a FaultTransition on the same thread.
                if (transition instanceof FaultTransition)
                    throw e;
                Transition nextNode = new FaultTransition(
                    executionContext.getProgram(), e);
                postProcess(nextNode, context);
            }
        }
    }

    /**
     * Polls jobs under the guard lock until one names a usable thread. A TERMINATING thread is
     * terminated and skipped, and a TERMINATED one is skipped. A RUNNING thread gets a fresh
     * BLOCKED job that waits for it to reach WAITING or TERMINATED. Any other status is selected.
     * Returns false as soon as poll yields null, leaving no thread current.
     */
    private boolean switchThread()
    {
        // Get exclusive access to all locks, preventing
        // any new objects from modifying the locks.
        program.getProcessInstance().getLockManager().acquireGuardLock();
        try
        {
            JobQueue jobQueue = executionContext.getProcessInstance().getJobQueue();

            ExecutionThread thread = null;
            while (thread == null)
            {
                Job readyJob = jobQueue.poll();
                if (readyJob == null) return false;
                
                ExecutionThread check = program.getExecutionThread(
                    readyJob.getThreadID());
                
                if (check.getStatus() == ExecutionThread.Status.TERMINATING)
                {
                    check.terminate();
                }
                else if(check.getStatus() == ExecutionThread.Status.TERMINATED)
                {
                    // do nothing
                }
                else if(check.getStatus() == ExecutionThread.Status.RUNNING)
                {
                    // Remember, the 'PREVIOUS' job has been polled 
                    // but isn't ready yet.
                    Job job = jobQueue.offer(readyJob.getThreadID(),
                        Job.JobStatus.BLOCKED, Job.JobType.NORMAL);
                    // Either status event satisfies the re-queued job, so it becomes ready once
                    // the running thread pauses or ends.
                    jobQueue.addDependency(job.getJobID(), new ExecutionThreadStatusEvent(
                        readyJob.getThreadID(), ExecutionThread.Status.WAITING));
                    jobQueue.addDependency(job.getJobID(), new ExecutionThreadStatusEvent(
                        readyJob.getThreadID(), ExecutionThread.Status.TERMINATED));
                }
                else
                {
                    thread = check;
                }
            }

            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(new LogActivity(thread, "Switching context"));
            }
            
            // The thread is made current only *after* the queue is processed.
            program.setThread(thread);

            return true;
        }
        finally
        {
            // Released in finally, so an exception from the queue or from terminate still frees
            // the guard lock.
            program.getProcessInstance().getLockManager().releaseGuardLock();
        }
    }
    
    /**
     * Under the guard lock, a TERMINATING current thread is terminated and then dropped, and a
     * TERMINATED one is only dropped. Any other status leaves the thread current.
     */
    private void validateCurrentThread()
    {
        program.getProcessInstance().getLockManager().acquireGuardLock();
        try
        {
            if (program.getThread() != null)
            {
                if (program.getThread().getStatus() == ExecutionThread.Status.TERMINATING)
                {
                    program.getThread().terminate();
                    program.setThread(null);
                }
                else if (program.getThread().getStatus() == ExecutionThread.Status.TERMINATED)
                {
                    program.setThread(null);
                }
            }
        }
        finally
        {
            program.getProcessInstance().getLockManager().releaseGuardLock();
        }
    }
}
