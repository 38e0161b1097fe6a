/*
 * On entry, locks every key reported by the exclusive-data resolvers in this node's process
 * subtree. After the tree is complete, a depth-first walk collects each node whose instruction is
 * an ExclusiveDataResolver, this node included. At lock time, each collected resolver is asked for
 * its keys against the current continuation, and each key is locked in the given transaction.
 */
package com.bea.bpel.interpreter.internal.instruction.concurrent;

import com.bea.bpel.interpreter.concurrent.LockTransaction;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.instruction.ExclusiveDataResolver;
import com.bea.bpel.interpreter.process.ProcessNode;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveDataHandler extends LockInstruction
{
    // Every exclusive-data resolver found in the subtree below this node.
    private final List<ExclusiveDataResolver> instructions =
            new ArrayList<ExclusiveDataResolver>();

    @Override
    public void onProcessTreeCompletion()
    {
        // This must run only after the tree is built, because it reads child nodes. A second call
        // would append the resolvers again as duplicates.
        loadInstructions(getProcessNode());
    }

    private void loadInstructions(ProcessNode startNode)
    {
        if (startNode.getInstruction() instanceof ExclusiveDataResolver)
        {
            instructions.add((ExclusiveDataResolver)startNode.getInstruction());
        }

        for (ProcessNode child : startNode.getChildren())
        {
            loadInstructions(child);
        }
    }

    @Override
    protected void lock(
            LockTransaction transaction,
            ExecutionContext context)
    {
        for (ExclusiveDataResolver instruction : instructions)
        {
            List<Object> keys = instruction.getExclusiveKeys(context.getContinuation());

            for (Object key : keys)
            {
                transaction.lock(key);
            }
        }
    }
}
