package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.ProgramManager;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.utils.log.Logger;

/**
 * Holds no stack or status itself. Frames, status and parent link are read from the environment by
 * threadID on every call, so instances with the same id share state.
 */
class ExecutionThreadImpl implements ExecutionThread  {

    private static final Logger LOGGER = Logger.getInstance(ExecutionThreadImpl.class);

    private final String threadID;

    private final ProgramContext context;

    ExecutionThreadImpl(ProgramContext context, StackFrame bottomFrame) {
        this(context, bottomFrame, null);
    }
    
    ExecutionThreadImpl(ProgramContext context, StackFrame bottomFrame, StackFrame parentFrame) {
        assert context != null;
        assert bottomFrame != null;
        this.context = context;
        // Every thread built through this constructor gets a freshly generated id.
        this.threadID = context.getEnvironment().getIDBuilder().generateID();

        if (parentFrame != null) {
            // getParentFrame later reads this link; without it getParentFrame returns null.
            context.getEnvironment().connectChildThreadToParentFrame(threadID, parentFrame.getFrameID());
        }

        // Set before the first push. A thread with no stored status reads as TERMINATED.
        setStatus(ExecutionThread.Status.NEW);
        push(bottomFrame);
        // Listeners are notified once the thread has a status and a frame. Any exception they
        // report is not thrown from here.
        context.getProcess().getProgramLifecycleListener().onCreate(this);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogActivity(this, "Created new thread"));
        }
    }

    /**
     * Rebuilds a thread from an existing thread ID whose frames are already stored
     */ 
    ExecutionThreadImpl(ProgramContext context, String threadID) {
        assert context != null;
        assert threadID != null;
        this.context = context;
        this.threadID = threadID;

        // Sets no status and pushes nothing; frames must already be stored under threadID.
        assert !isEmpty() : "Thread has no frames";
        context.getProcess().getProgramLifecycleListener().onCreate(this);
    }
    
    StackFrame pop() {
    	// pop calls terminate while holding this lock, and terminate takes it again, so the lock
    	// must allow re-acquisition by its holder.
    	context.getEnvironment().getLockManager().acquireGuardLock();
    	try {
    		// the top frame is rebuilt from the stored frame IDs on every call
    		StackFrameImpl poppedFrame = (StackFrameImpl) getTopStackFrame();
    		assert poppedFrame != null : "Thread " + threadID + " has no frames to pop";
    		assert poppedFrame.getChildren().length == 0 :
    			"Thread " + threadID + " cannot pop frame " + poppedFrame.getFrameID() + " because it has child threads";
    		if (LOGGER.isDebugEnabled()) {
    			LOGGER.debug(new LogActivity(poppedFrame, "Popped frame"));
    		}
    		poppedFrame.terminate();
    		// Popping the last frame also terminates the thread.
    		if (isEmpty()) {
    			terminate();
    		}
    		return poppedFrame;
    	} finally {
    		context.getEnvironment().getLockManager().releaseGuardLock();
    	}
    }

	void push(StackFrame frame) {
		context.getEnvironment().getLockManager().acquireGuardLock();
		try {
			assert frame != null;
			StackFrame topStackFrame = getTopStackFrame();
			if (topStackFrame != null) {
				((StackFrameImpl) frame).setLowerFrame(topStackFrame);
			}
			context.getEnvironment().connectFrameToThread(frame.getFrameID(), threadID);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(new LogActivity(frame, "Pushed frame"));
			}
			assert frame.getThread() != null;
		} finally {
			context.getEnvironment().getLockManager().releaseGuardLock();
		}
	}

    public StackFrame getTopStackFrame() {
        String[] frameIDs = context.getEnvironment().getChildFramesForThread(getThreadID());
        // Index 0 is the top of the stack. A null or empty result means no frames.
        return (frameIDs != null && frameIDs.length != 0) ? new StackFrameImpl(context, frameIDs[0]) : null;
    }

    public String getThreadID() { return threadID; }

    public StackFrame[] getStackFrames() {
        String[] frameIDs = context.getEnvironment().getChildFramesForThread(threadID);
        assert frameIDs.length != 0 : "Thread " + threadID + " has no stack frames";
        StackFrame[] frames = new StackFrame[frameIDs.length];
        for (int i = 0; i < frameIDs.length; i++) {
            // Frames are returned top first, in stored order.
            frames[i] = new StackFrameImpl(context, frameIDs[i]);
        }
        return frames;
    }

    boolean isEmpty() {
        String[] frameIDs = context.getEnvironment().getChildFramesForThread(threadID);
        return frameIDs.length == 0;
    }

    public Status getStatus() {
        String status = context.getEnvironment().getThreadStatus(threadID);
        if (status == null) {
        	// No stored status is treated as a terminated thread
        	return ExecutionThread.Status.TERMINATED;
        } else {
        	// Round-trips only while Status.toString returns the constant name; an unknown string
        	// makes valueOf throw IllegalArgumentException.
        	return ExecutionThread.Status.valueOf(status);
        }
    }

    final void setStatus(ExecutionThread.Status status) {
        context.getEnvironment().insertThreadStatus(threadID, status.toString());
        // Each status change is also published to the job queue as a dependency event.
        context.getEnvironment().getJobQueue().updateDependency(
        		new ExecutionThreadStatusEvent(threadID, status));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogActivity(this, "Set thread status"));
        }
    }
    
    void setInterruptedException(FaultException ex) {
    	// The fault is kept on the top frame. getInterruptedException returns it only while the
    	// status is FAULTED.
    	getTopStackFrame().
    		getState().setFaultException(ex);
    	// The fault is stored before FAULTED is published, so anyone who sees FAULTED can read the
    	// exception.
    	setStatus(ExecutionThread.Status.FAULTED);
    }
    
    FaultException getInterruptedException() {
    	if (getStatus() == ExecutionThread.Status.FAULTED) {
    		return getTopStackFrame().getState().getFaultException();
    	}
    	return null;
    }

	public StackFrame getParentFrame() {
		String frameID = context.getEnvironment().getParentFrame(threadID);
		return (frameID != null) ? new StackFrameImpl(context, frameID) : null;
	}

    public void halt() {
        // no-op
    }

    /**
     * Determine whether this particular thread is terminatable 
     */
    private boolean isTerminatable(Status originalStatus) {
    	// This thread is terminatable if either:
    	// 1) It's not currently running or being terminated, or
    	// 2) It is the thread used for the current process invocation context
    	if ((originalStatus == Status.RUNNING) ||
    			(originalStatus == Status.TERMINATING)) {
    		// With no current program or thread, a RUNNING or TERMINATING thread is never
    		// terminatable.
    		Program program = ProgramManager.getProgram();
    		if (program == null) {
    			return false;
    		}
    		ExecutionThread thread = program.getThread();
    		if (thread == null) {
    			return false;
    		}
    		return thread.getThreadID().equals(threadID);
    	}
    	return true;
    }
	
	/**
	 * Terminate the thread
	 * Terminate the whole thread and its children.
	 * First set the status of the root thread to TERMINATING. This will
	 * prevent other threads from running and allow the propagation of this
	 * status. Then create a thread status event for notification. Then call
	 * down to its children and start the same process.
	 * 
	 * In the end, remove the thread status and write a TERMINATED event.
	 */
    public boolean terminate() {
    	context.getEnvironment().getLockManager().acquireGuardLock();
    	try {
    		if (LOGGER.isDebugEnabled()) {
    			LOGGER.debug(new LogActivity(this, "Terminating execution thread"));
    		}
    		// Listeners are notified even if the thread is already TERMINATED. Their first
    		// exception is thrown only after the bookkeeping below.
    		RuntimeException pendingException = context.getProcess().
    			getProgramLifecycleListener().onTerminate(this);    	
    		Status originalStatus = getStatus();
    		// Returns without touching frames, so an exception reported by the listeners is not
    		// thrown.
    		if (originalStatus == Status.TERMINATED) {
    			return true;
    		}
    		// Must be set before frames are terminated. A child that cannot finish checks for
    		// TERMINATING on this parent to register its dependency.
    		setStatus(Status.TERMINATING);
    		// Get a reference to its parent frame
    		StackFrame parentFrame = getParentFrame();
    		// Decide whether we should terminate the thread. Do so when:
    		// 1) The thread is not running or being terminated;
    		// 2) Or it is the thread used for the current process invocation
    		//    context.
    		boolean terminatable = isTerminatable(originalStatus);
    		// Remove all jobs for thread
    		context.getEnvironment().getJobQueue().remove(getThreadID());
    		// Terminate all the stack frames within the thread
    		boolean terminated = terminateStackFrames(terminatable);
    		// If already all terminated, then remove the status since it will
    		// only leaks resources
    		if (terminated) {
    			// Remove child mapping
    			context.getEnvironment().disconnectChildThreadFromParentFrame(threadID);
    			// Remove the status
    			context.getEnvironment().removeThreadStatus(threadID);
    			// Write out a TERMINATED status change
    			context.getEnvironment().getJobQueue().updateDependency(
    		    		new ExecutionThreadStatusEvent(getThreadID(), Status.TERMINATED));
    		} else {
    			// Not yet terminated
    			// Make sure we set up the parent dependency if any
    			addParentDependency(parentFrame);
    		}
    		if (pendingException != null) {
    			throw pendingException;
    		}
    		// false means termination is deferred: frames remain, and the parent's job now waits
    		// for this thread's TERMINATED event.
    		return terminated;
    	} finally {
    		context.getEnvironment().getLockManager().releaseGuardLock();
    	}
    }
    
    /**
     * Add a dependency on the parent thread
     *
     */
    private void addParentDependency(StackFrame parentFrame) {
    	// If we have a parent frame
    	if (parentFrame != null) {
    		ExecutionThread parent = parentFrame.getThread();
    		// If the parent is being terminated, we add a dependency
    		if (parent.getStatus() == ExecutionThread.Status.TERMINATING) {
    			// Reuses the parent's job if one exists. Otherwise a BLOCKED job is offered so the
    			// dependency has somewhere to attach.
    			Job job = context.getEnvironment().getJobQueue().get(parent.getThreadID());
    			if (job == null) {
    				// Offer a blocked one so that event can be written
    				job =context.getEnvironment().getJobQueue().offer(
    		        		parent.getThreadID(), Job.JobStatus.BLOCKED, Job.JobType.NORMAL);
    			}
    			// terminate writes this event only once all frames are gone, which releases the
    			// parent's job.
    			context.getEnvironment().getJobQueue().addDependency(job.getJobID(),
    					new ExecutionThreadStatusEvent(getThreadID(), Status.TERMINATED));
    		}
    	}
    }
    
    /**
     * Terminate the stack frames
     */
    private boolean terminateStackFrames(boolean threadTerminatable) {
    	// Assume the thread has all terminated
    	boolean terminated = threadTerminatable;
    	// Check to make sure the thread has not empty
		if (!isEmpty()) {
			// Get all the stack frames
			for (StackFrame frameToTerminate : getStackFrames()) {
				// Terminate all the children executing
	    		for (ExecutionThread child : frameToTerminate.getChildren()) {
	    			// Once any child cannot finish, no later frame of this thread is terminated
	    			// either. Children of later frames are still terminated.
	    			if (!child.terminate()) {
	    				terminated = false;
	    			}
	    		}
	    		// And only terminate the frame if all the children threads
	    		// has been terminated (only do this when this thread is also
	    		// terminatable, terminated is not just inherited
	    		if (terminated && threadTerminatable) {
	    			// A non-terminatable thread still terminates its children but keeps its own
	    			// frames.
	    			frameToTerminate.terminate();
	    		}
			}
		}
		return terminated;
    }

	public ProcessInstanceContext getProcessInstance() {
		return context.getProcessInstance();
	}

	/**
	 * Hashing and equality use the thread id, matching any ExecutionThread with the same id.
	 */
	public int hashCode() { return threadID.hashCode(); }

	public boolean equals(Object obj) {
		if (obj == this) { return true; }
		if (!(obj instanceof ExecutionThread)) { return false; }
		
		ExecutionThread that = (ExecutionThread) obj;
		return this.getThreadID().equals(that.getThreadID());
	}

    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Thread ");
		builder.append(threadID);
		builder.append(" (");
		// Reads the status from the environment, so a thread with no stored status prints as
		// TERMINATED.
		builder.append(getStatus());
		builder.append(")");
        return builder.toString();
    }
    
}
