/*
 * Serializes entry on a named token. Each entry locks one SynchronizeToken in the transaction, so
 * all instances built with the same name contend for one lock. Instances without a name share the
 * default token.
 */
package com.bea.bpel.interpreter.internal.instruction.concurrent;

import com.bea.bpel.interpreter.concurrent.LockTransaction;
import com.bea.bpel.interpreter.execution.ExecutionContext;

public class Synchronize
        extends LockInstruction
{
    private static final SynchronizeToken DEFAULT_TOKEN =
            new SynchronizeToken("default");

    private SynchronizeToken token;

    public Synchronize()
    {
        this.token = DEFAULT_TOKEN;
    }

    public void setTokenName(String tokenName)
    {
        assert tokenName != null;
        // Tokens compare by name, so this new instance still matches any other token created with
        // the same name.
        this.token = new SynchronizeToken(tokenName);
    }

    @Override
    protected void lock(
            LockTransaction transaction,
            ExecutionContext context)
    {
        transaction.lock(token);
    }

    protected SynchronizeToken getToken()
    {
        return token;
    }
}
