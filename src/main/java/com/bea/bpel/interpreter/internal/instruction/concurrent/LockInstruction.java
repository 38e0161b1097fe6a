package com.bea.bpel.interpreter.internal.instruction.concurrent;

import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.interpreter.concurrent.LockTransaction;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

/**
 * Base for instructions that take locks before entering; on a lock conflict the entry is undone
 * and the conflict propagates.
 */
public abstract class LockInstruction extends InstructionImpl
{
    @Override
    public Transition enter(ExecutionContext context)
    {
        // Places itself at the top of the stack; popped again on exit.
        context.getProgram().pushDup("lockHandler");

        // The guard lock is held only while locks are taken and is released in finally, on success
        // and on conflict alike.
        context.getProcessInstance().getLockManager().acquireGuardLock();
        try
        {
            LockTransaction transaction =
                context.getContinuation().getContextTransaction();
            // An existing transaction on the continuation is reused; a new one is started only
            // when none exists.
            if (transaction == null)
            {
                transaction =
                    context.getContinuation().startTransaction();
            }

            // If any of the locking fails, this will throw a Conflict exception
            lock(transaction, context);
        }
        catch (LockConflictException ex)
        {
            // Pop the current activity to return the stack to its pre-entered
            // state.
            context.getProgram().pop();

            // The START transition is applied before the conflict is rethrown.
            RelativeTransition.START.execute(context);

            throw ex;
        }
        finally
        {
            context.getProcessInstance().getLockManager().releaseGuardLock();
        }

        // Normal entry goes ahead only after every lock was acquired.
        return super.enter(context);
    }

    /**
     * Requires the implementation of derivatives to identify which locks should
     * be acquired (with the provided transaction).
     *
     * @param transaction The transaction in which locks should be acquired.
     * @param context The current execution context.
     * @throws LockConflictException Aborts the entry.
     */
    protected abstract void lock(
            LockTransaction transaction,
            ExecutionContext context);

    @Override
    public Transition exit(ExecutionContext context)
    {
        // super.exit runs before the pop, while the lockHandler entry is still on the stack.
        Transition transition = super.exit(context);

        // Undo the push from enter
        context.getProgram().pop();

        return transition;
    }
}
