/*
 * Keeps the interpreter state of one process instance: a current execution thread whose stack of
 * frames carries the program counters, plus operations that push, pop, fork, join and raise faults
 * on it. Most operations take the instance's guard lock and release it in finally, and they call
 * one another while holding it (raise into findHandler into sync, pop, join and setThread), so the
 * lock must let the same caller acquire it again. setThread is where the current thread changes:
 * the outgoing thread drops to WAITING, the incoming one becomes RUNNING or rethrows a fault
 * parked on it. Raising a fault walks frames from the top down, popping unmatched frames and, at
 * the bottom of a forked thread, joining its parent and carrying on there. Child threads that
 * cannot yet terminate stop the walk: the parent's job gets a dependency on each child's
 * TERMINATED event and the fault is parked on the thread.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.internal.instruction.handler.CatchAll;
import com.bea.bpel.interpreter.internal.instruction.handler.FaultHandler;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.program.messages.ProgramLogLogger;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.location.VisitState;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.utils.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

class ProgramImpl implements Program {
	/**
	 * Statuses a thread may not have when setThread makes it current; any other status is
	 * accepted.
	 */
	private static final Set<ExecutionThread.Status> INVALID_THREAD_STATUS = new HashSet<ExecutionThread.Status>(Arrays.asList(ExecutionThread.Status.TERMINATED, ExecutionThread.Status.RUNNING));
	private static final String SEP = ",";
	private static final Logger LOGGER = Logger.getInstance(ProgramImpl.class);
	/**
	 * Node names that bound a fault's unwinding: findParentScope stops at the nearest enclosing
	 * scope or process node.
	 */
	private static final Set<QName> SCOPE_PARENTS = new HashSet<QName>(Arrays.asList(BPELConstants.NAME_SCOPE, BPELConstants.NAME_PROCESS));

	private final ProgramContext context;
	/**
	 * Current thread, or null after join or an emptying pop until push or setThread supplies one;
	 * typed as the implementation because its push, pop and interrupted-exception methods are
	 * used.
	 */
	private ExecutionThreadImpl thread = null;

	ProgramImpl(final ProgramContext context, final ProcessLocation code) {
		assert context != null;
		assert code != null;

		this.context = context;

		final String entryPoint = buildID("main");
		StackFrame stackFrame = new StackFrameImpl(context, entryPoint, code, null);
		// The main thread becomes current before onCreate runs, so a listener sees the program
		// with its entry frame in place.
		setThread(new ExecutionThreadImpl(context, stackFrame));
		context.getProcess().getProgramLifecycleListener().onCreate(this);
	}
	
	ProgramImpl(final ProgramContext context) {
		assert context != null;
		
		this.context = context;
		
		// No thread is current after this constructor; push or setThread must supply one, and
		// threads and frames are reached by ID through getExecutionThread and getStackFrame.
		setThread(null);
		context.getProcess().getProgramLifecycleListener().onCreate(this);
	}

	private String buildID(final String debugHint) {
		// A null hint becomes "activity"; for example hint "main" yields "main," followed by the
		// ID builder's next value, so the hint is only a readable prefix.
		return (debugHint == null ? "activity" : debugHint) + SEP + context.getEnvironment().getIDBuilder().generateID();
	}

	@Override
	public ExecutionThread newThread(final ProcessLocation code) {
		assert code != null;

		// Forks from the current thread's top frame, so a current thread is required.
		return newThread(code, getThread().getTopStackFrame());
	}

	@Override
	public ExecutionThread newThread(final ProcessLocation code, final StackFrame parent) {
		assert code != null;
		assert parent != null;
		
		// The "-link" suffix goes on the node's local name, for example a node named "flow" gives
		// "flow-link," plus a generated ID.
		final String entryPoint = buildID(code.getNode().getSource().getName().getLocalPart() + "-link");
		
		
		final StackFrameImpl newFrame = new StackFrameImpl(context, entryPoint, code, parent);
		// The parent frame is given to both the new frame and the new thread; join later uses the
		// thread's parent frame to find the thread to return to.
		return new ExecutionThreadImpl(context, newFrame, parent);
	}

	@Override
	public ExecutionThread join() {
		// Ends the current thread and returns the thread that owns its parent frame without making
		// it current; the caller decides what happens next, as joinParentThread does.
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			assert getThread() != null;
			final ExecutionThreadImpl terminatingThread = (ExecutionThreadImpl) getThread();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(new LogActivity(getThread(), "Joining parent (" + terminatingThread.getParentFrame() + ")"));
			}

			final StackFrame topFrame = terminatingThread.getTopStackFrame();
			// The joining thread must be down to a single frame with no child threads, which
			// findHandler reaches only after sync succeeds on the bottom frame.
			assert topFrame.getLowerFrame() == null;
			assert topFrame.getChildren().length == 0;

			final StackFrameImpl parent = (StackFrameImpl) terminatingThread.getParentFrame();
			// A thread with no parent frame, such as the root, has nowhere to return, so joining
			// it is an engine error.
			if (parent == null) {
				final Loggable message = ProgramLogLogger.raiseThreadHasNoParentLoggable(terminatingThread);
				throw new IllegalEngineStateException(message, getProcessInstance().getID());
			}

			final ExecutionThread parentThread = parent.getThread();
			if (parentThread == null) {
					final Loggable message = ProgramLogLogger.raiseParentFrameHasNoThreadLoggable(parent.getFrameID());
					throw new IllegalEngineStateException(message, getProcessInstance().getID(), parent.getFrameID());
			}

			// Finally remove this thread
			if (!terminatingThread.terminate()) {
				// join neither waits nor retries, so a false result from terminate is reported as
				// an engine error.
				final Loggable message = ProgramLogLogger.raiseThreadNotTerminatedLoggable(terminatingThread);
				throw new IllegalEngineStateException(message, getProcessInstance().getID(), parent.getFrameID());
			}

			// Cleared only after terminate succeeds; on any throw above, the joining thread stays
			// current.
			setThread(null);

			return parentThread;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public boolean sync() {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			// Tries to terminate every child thread of every frame on the current thread; true
			// only if all of them terminated.
			final ExecutionThread parent = getThread();
			assert parent != null;

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(new LogActivity(parent, "Syncing child threads"));
			}
			boolean synced = true;
			// No early exit, so every unfinished child gets its own dependency; for example
			// children A and B where only B's terminate returns false give one dependency on B's
			// TERMINATED event and a result of false.
			for (StackFrame stackFrame : parent.getStackFrames()) {
				for (final ExecutionThread child : stackFrame.getChildren()) {
					if (!child.terminate()) {
						addParentDependency(parent, child);
						synced = false;
					}
				}
			}

			return synced;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	private void addParentDependency(final ExecutionThread parent, final ExecutionThread child) {
		// Reuses the parent's job when one is queued under its thread ID, otherwise queues a new
		// BLOCKED one, so repeated syncs add dependencies to a single job.
		Job job = context.getProcessInstance().getJobQueue().get(parent.getThreadID());
		if (job == null) {
			job = context.getProcessInstance().getJobQueue().offer(parent.getThreadID(), Job.JobStatus.BLOCKED, Job.JobType.NORMAL);
		}

		context.getProcessInstance().getJobQueue().addDependency(job.getJobID(),
				new ExecutionThreadStatusEvent(child.getThreadID(), ExecutionThread.Status.TERMINATED));
	}

	private StackFrame getContinuationOrNull() {
		// Takes no lock and never throws; findHandler uses it as its loop test so an emptied
		// thread ends the walk.
		final ExecutionThread thread = getThread();
		return thread == null ? null : thread.getTopStackFrame();
	}

	@Override
	public StackFrame getContinuation() throws IllegalEngineStateException {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			final ExecutionThread thread = getThread();
			// Unlike getContinuationOrNull, a missing thread or top frame is an engine error here.
			if (thread == null) {
				final Loggable message = ProgramLogLogger.raiseNoThreadLoggable();
				throw new IllegalEngineStateException(message, getProcessInstance().getID());
			}

			final StackFrame continuation = thread.getTopStackFrame();
			if (continuation == null) {
				final Loggable message = ProgramLogLogger.raiseThreadHasNoTopStackFrameLoggable(thread);
				throw new IllegalEngineStateException(message, getProcessInstance().getID());
			}

			return continuation;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public ExecutionThread getThread() {
		return thread;
	}

	@Override
	public final void setThread(final ExecutionThread newThread) throws FaultException {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			final ExecutionThreadImpl oldThread = thread;
			// Only a thread whose status orders before FAULTED is parked as WAITING; a thread at
			// FAULTED or later keeps its status.
			if (oldThread != null && oldThread.getStatus().ordinal() < ExecutionThread.Status.FAULTED.ordinal()) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(new LogActivity(oldThread, "Suspending thread"));
				}
				oldThread.setStatus(ExecutionThread.Status.WAITING);
			}
			if (newThread == null) {
				thread = null;
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(new LogActivity(this, "Setting new thread to null"));
				}
			} else {
				// A RUNNING or TERMINATED thread cannot become current; thread is left unchanged
				// when this throws.
				if (INVALID_THREAD_STATUS.contains(newThread.getStatus())) {
					throw new IllegalEngineStateException(ProgramLogLogger.raiseThreadHasInvalidStatusLoggable(newThread), getProcessInstance().getID());
				}
				// The cast requires ExecutionThreadImpl; another implementation fails here with
				// ClassCastException.
				thread = (ExecutionThreadImpl) newThread;
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(new LogActivity(thread, "Starting thread"));
				}

				// XXX: Need to do something with the children on the stackframes
				// ... all that should have been done at suspend time.

				// XXX: Revisit this so that a thread can be running above a
				// faulted thread and be given control. This is the main
				// problem with fault/termination handlers as they should be
				// left attached to the waiting frame.
				final FaultException interruptedException = thread.getInterruptedException();
				// A fault parked by findHandler or joinParentThread is rethrown once the thread
				// becomes current again; thread already points to it, so it stays current with its
				// status unchanged.
				if (interruptedException != null) {
					throw interruptedException;
				}
				// Faulted or later threads become current without being marked RUNNING.
				if (thread.getStatus().ordinal() < ExecutionThread.Status.FAULTED.ordinal()) {
					thread.setStatus(ExecutionThread.Status.RUNNING);
				}
			}
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public StackFrame getStackFrame(final String frameID) {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {
			// Builds a new wrapper from the ID on every call, so two results for the same ID are
			// different objects.
			return new StackFrameImpl(context, frameID); 
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public ExecutionThread getExecutionThread(final String threadID) {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {
			return new ExecutionThreadImpl(context, threadID); 
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public ExecutionThread[] getAllExecutionThreads() {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {
			// Covers every thread the environment lists, not only those forked from the current
			// one.
			final String[] threadIDs = context.getEnvironment().getAllThreads();
			final ExecutionThread[] threads = new ExecutionThread[threadIDs.length];
	
			for (int i = 0; i < threadIDs.length; i++) {
				threads[i] = new ExecutionThreadImpl(context, threadIDs[i]);
			}
	
			return threads;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public void halt() {
		// Takes no guard lock; halts the current thread if there is one, then the environment.
		if (getThread() != null) {
			getThread().halt();
		}
		context.getEnvironment().halt();
	}

	@Override
	public void terminate() {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(new LogActivity(this, "Terminating program"));
			}
	
			// The listener runs first, while the program is unchanged; its exception is held and
			// thrown only after the thread and instance are terminated.
			final RuntimeException pendingException = context.getProcess().getProgramLifecycleListener().onTerminate(this);
	
			// Clearing the current thread drops it to WAITING if its status orders before FAULTED.
			setThread(null);

			// The instance is terminated when the root thread terminates or when no root thread is
			// found, and not again if it already is.
			if (terminateRootThread() && !context.getProcessInstance().isTerminated()) {
				context.getProcessInstance().terminate();
			}

			if (pendingException != null) {
				throw pendingException;
			}
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	private boolean terminateRootThread() {
		boolean terminated = true;
		final ExecutionThread rootThread = getRootThread();
		if (rootThread != null) {
			terminated = rootThread.terminate();
		}
		return terminated;
	}

	private ExecutionThread getRootThread() {
		// The first thread without a parent frame in the environment's order counts as the root;
		// null if none has one.
		for (final ExecutionThread thread : getAllExecutionThreads()) {
			if (thread.getParentFrame() == null) {
				return thread;
			}
		}
		return null;
	}

	@Override
	public StackFrame newClosure(final ProcessLocation code, final StackFrame lexicalEnvironment) {
		assert code != null;
		assert lexicalEnvironment != null;

		// The frame is named after the node's local name and linked to lexicalEnvironment but not
		// pushed; callers push it, as raise does with a handler.
		final String entryPoint = buildID(code.getNode().getSource().getName().getLocalPart());
		final StackFrameImpl closure = new StackFrameImpl(context, entryPoint, code, lexicalEnvironment);
		// Compensation handlers cannot be installed from inside a closure frame.
		closure.setCompensationInstallmentUnsupported();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(new LogActivity(closure, "Created new closure"));
		}
		return closure;
	}

	@Override
	public StackFrame pop() {
		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			final ExecutionThreadImpl thread = (ExecutionThreadImpl) getThread();
	
			assert thread != null;
	
			thread.pop();
	
			// Popping the last frame clears the current thread and returns null, so callers can
			// unwind a whole thread by popping until null.
			if (thread.isEmpty()) {
				setThread(null);
				return null;
			}
	
			return thread.getTopStackFrame();
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	@Override
	public StackFrame pushDup(final String debugHint) {
		context.getProcessInstance().getLockManager().acquireGuardLock(); 
		try {

			assert getThread() != null : "thread must exist";
	
			final StackFrame topStackFrame = getThread().getTopStackFrame();
	
			final String entryPoint = buildID(debugHint);
			// The copy starts at the same program counter and links to the old top frame, which is
			// then moved to the exit of its node so that once the copy is popped the old frame
			// does not enter that node again.
			final StackFrameImpl newFrame = new StackFrameImpl(context, entryPoint, topStackFrame.getPC(), topStackFrame);
	
			// Set the current TOS onto the stack in a terminated state, but do not mark the
			// thread as terminated.
			moveToExit(topStackFrame);
			push(newFrame);
	
			return newFrame;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	private void moveToExit(final StackFrame stackFrame) {
		// Keeps the node and changes only the visit state to EXIT.
		stackFrame.setPC(new ProcessLocationImpl(stackFrame.getPC().getNode(), VisitState.EXIT));
	}

	@Override
	public final void push(final StackFrame frame) {
		assert frame != null;

		context.getProcessInstance().getLockManager().acquireGuardLock();
		try {

			// With no current thread, the frame starts a new thread that becomes current, so it
			// must not already belong to a thread.
			if (getThread() == null) {
	
				assert frame.getThread() == null;
	
				final ExecutionThread newThread = new ExecutionThreadImpl(context, frame);
				setThread(newThread);
			} else {
				((ExecutionThreadImpl) getThread()).push(frame);
			}
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}

	}

	@Override
	public boolean raise(final FaultException faultException) {
		context.getProcessInstance().getLockManager().acquireGuardLock(); 
		try {

			// A handler carried on the exception is tried first and the stack walk only if it has
			// no matching catch; false means findHandler parked the fault or a parent thread took
			// it, while an unhandled fault throws from findHandler.
			StackFrame faultHandler = null;
			if (faultException.getFaultHandler() != null) {
				faultHandler = findInlinedHandler(faultException);
			}
			if (faultHandler == null) {
				faultHandler = findHandler(faultException);
			}
			if (faultHandler != null) {
				push(faultHandler);
			}
	
			return faultHandler != null;
		} finally {
			context.getProcessInstance().getLockManager().releaseGuardLock();
		}
	}

	private StackFrame findInlinedHandler(final FaultException faultException) {
		final StackFrame faultHandler = faultException.getFaultHandler();
		final Fault fault = faultException.getFault();

		final FaultHandler handler = new FaultHandler(faultHandler.getPC(), context.getProcessInstance().getJobQueue());
		// The carried handler's catches are matched against the fault in the current top frame;
		// with no match the handler frame is terminated and discarded.
		final ProcessLocation matchingCatch = handler.handle(fault, getContinuation());

		if (matchingCatch == null) {
			faultHandler.terminate();
			return null;
		}

		// On a match the handler starts at the matching catch and the faulting frame is moved to
		// its node's exit.
		faultHandler.getState().setFaultException(faultException);
		faultHandler.setPC(matchingCatch);
		moveToExit(getContinuation());

		return faultHandler;
	}

	private StackFrame findHandler(final FaultException faultException) {
		// Unfinished children stop the walk: sync has already added dependencies for them, and the
		// parked fault is rethrown by setThread when this thread becomes current again.
		if (!sync()) {
			thread.setInterruptedException(faultException);
			return null;
		}

		StackFrame faultHandler = null;
		ProcessLocation matchingCatch = null;

		final Fault fault = faultException.getFault();
		// Walks from the top frame down, crossing into parent threads, until a catch matches or no
		// frame remains.
		while (getContinuationOrNull() != null && matchingCatch == null) {
			faultHandler = getContinuation().getFaultHandler();
			if (faultHandler != null) {
				final FaultHandler handler = new FaultHandler(faultHandler.getPC(), context.getProcessInstance().getJobQueue());
				matchingCatch = handler.handle(fault, getContinuation());
			} else if (getContinuation().hasLocalInstalledCompensationHandlers()) {
				matchingCatch = new ProcessLocationImpl(CatchAll.IMPLICIT.getRoot());
				faultHandler = newClosure(matchingCatch, getContinuation());
			}

			if (matchingCatch == null) {
				// Each frame left without a match records the fault first.
				getContinuation().getState().setFaultException(faultException);

				// At the bottom frame of a forked thread the walk moves to the parent thread;
				// otherwise the frame is popped, and popping a root thread's last frame clears the
				// thread and ends the loop.
				if (getContinuation().getLowerFrame() == null
						&& getContinuation().getThread().getParentFrame() != null) {
					if (!joinParentThread(faultException)) {
						return null;
					}

					// The parent may have other children that have not terminated; they must
					// terminate before the walk continues there.
					if (!sync()) {
						thread.setInterruptedException(faultException);
						return null;
					}
				} else {
					pop();
				}

				// Reset so a frame whose handler had no matching catch does not count as found
				// when the loop ends.
				faultHandler = null;
			}
		}

		if (faultHandler == null) {
			// No reachable frame handled the fault, so it propagates to raise's caller.
			throw faultException;
		}

		faultHandler.getState().setFaultException(faultException);
		// The handler frame takes the faulting frame's transaction and starts at the matching
		// catch.
		faultHandler.inheritTransaction(getContinuation());
		faultHandler.setPC(matchingCatch);

		final StackFrame continuation = getContinuation();
		continuation.getState().setFaultException(faultException);
		// The faulting frame jumps to the exit of its enclosing scope or process and its fault
		// handler is removed before the handler frame is pushed above it.
		continuation.setPC(new ProcessLocationImpl(findParentScope(continuation.getPC().getNode()), VisitState.EXIT));
		continuation.removeFaultHandler();
		// Marks whichever thread holds the handler, possibly a parent reached through joins, as
		// RUNNING.
		thread.setStatus(ExecutionThread.Status.RUNNING);

		return faultHandler;
	}

	/**
	 * True only when the parent became current. A running parent gets the fault as its interrupted
	 * exception; a faulted parent, which holds a sibling's fault already, or a terminating or
	 * terminated parent drops it.
	 */
	private boolean joinParentThread(final FaultException faultException) {
		// join terminates the child and clears the current thread before the parent's status is
		// checked, so the fault never returns to the child.
		final ExecutionThread parentThread = join();

		if (parentThread.getStatus() == ExecutionThread.Status.RUNNING) {
			((ExecutionThreadImpl) parentThread).setInterruptedException(faultException);
			return false;
		} else if (parentThread.getStatus() == ExecutionThread.Status.FAULTED
				|| parentThread.getStatus() == ExecutionThread.Status.TERMINATING
				|| parentThread.getStatus() == ExecutionThread.Status.TERMINATED) {
			return false;
		} else {
			setThread(parentThread);
			return true;
		}
	}

	private static ProcessNode findParentScope(final ProcessNode current) {
		// Looks only at ancestors; for example an activity inside a sequence inside scope S skips
		// the sequence and returns S, and null is returned when no scope or process ancestor has a
		// different source.
		for (ProcessNode parent = current.getParent(); parent != null; parent = parent.getParent()) {
			if (SCOPE_PARENTS.contains(parent.getSource().getName()) 
					&& !parent.getSource().equals(current.getSource())) {
				return parent;
			}
		}

		return null;
	}

	@Override
	public ProcessInstanceContext getProcessInstance() {
		return context.getProcessInstance();
	}
}
