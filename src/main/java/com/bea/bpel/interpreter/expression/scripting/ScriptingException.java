/*
 * Unchecked exception that carries the text of the expression that failed, and uses that same text
 * as its message.
 */
package com.bea.bpel.interpreter.expression.scripting;

public class ScriptingException extends RuntimeException
{
    private final String expression;
    
    public ScriptingException( final String expression )
    {
        super( expression );
        this.expression = expression;
    }
    
    /**
     * Keeps the expression text while recording the underlying failure as the cause.
     */
    public ScriptingException( final String expression, final Throwable cause )
    {
        super( expression, cause );
        this.expression = expression;
    }
    
    public String getExpression()
    {
        return expression;
    }
}
