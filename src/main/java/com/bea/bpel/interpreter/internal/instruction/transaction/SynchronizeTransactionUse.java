/*
 * Makes the inherited synchronize instruction take part only when the activity's transaction
 * propagation is SUPPORTS and the process instance currently holds a transaction. In every other
 * case, enter and exit do nothing here and move on to the next instruction. The propagation is
 * read once in onInitialize. enter runs the inherited logic while holding the instance's guard
 * lock, and exit runs it without that lock.
 */
package com.bea.bpel.interpreter.internal.instruction.transaction;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.concurrent.Synchronize;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.transaction.TransactionUtils;

import org.apache.xmlbeans.XmlObject;

/**
 * A version of synchronize tailored to a transaction use.
 */
public class SynchronizeTransactionUse
    extends Synchronize
{

  private static final String TOKEN_NAME = "transaction";

  private TransactionPropagation txnPropagation;

  public SynchronizeTransactionUse()
  {
    // The fixed token name is registered with the inherited synchronize logic before it is
    // initialized.
    setTokenName(TOKEN_NAME);
  }

  @Override
  protected void onInitialize(XmlObject definition)
  {
    super.onInitialize(definition);

    // A definition with no propagation falls back to NOT_SUPPORTED, so usingTransaction is false
    // and the instruction becomes a pass-through.
    txnPropagation = TransactionUtils.getTransactionPropagation(
            definition, TransactionPropagation.NOT_SUPPORTED);
  }

  @Override
  public Transition enter(ExecutionContext context)
  {
    Transition transition = RelativeTransition.NEXT;
    if (usingTransaction(context))
    {
      // The lock is released in the finally block, so an exception from super.enter cannot leave
      // the guard lock held.
      context.getProcessInstance().getLockManager().acquireGuardLock();
      try
      {
        transition = super.enter(context);
      }
      finally
      {
        context.getProcessInstance().getLockManager().releaseGuardLock();
      }
    }
    return transition;
  }

  @Override
  public Transition exit(ExecutionContext context)
  {
    Transition transition = RelativeTransition.NEXT;
    if (usingTransaction(context))
    {
      transition = super.exit(context);    
    }
    return transition;
  }

  private boolean usingTransaction(ExecutionContext context)
  {
    // Both conditions must hold: SUPPORTS with a null transaction gives false, and so does a live
    // transaction under NOT_SUPPORTED.
    return ((txnPropagation == TransactionPropagation.SUPPORTS)
                   && (getTransaction(context) != null));
  }

  private Transaction getTransaction(ExecutionContext context)
  {
    return context.getProcessInstance().getTransaction();
  }

}
