/*
 * Adapts an instruction context into the ExpressionContext that BPELExpressionFactory reads. The
 * scripting-language and function resolvers come from the engine context, the process comes from
 * the instruction context, and the variables in scope come from its declarations. Each getter
 * delegates on every call, so values follow the instruction context rather than being captured at
 * construction.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.VariableDefinition;

import java.util.Collections;
import java.util.Map;

public class ExpressionContextAdaptor implements ExpressionFactory.ExpressionContext
{

    private final Instruction.InstructionContext instructionContext;

    public ExpressionContextAdaptor(Instruction.InstructionContext instructionContext)
    {
        assert instructionContext != null;
        this.instructionContext = instructionContext;
    }

    public ScriptingLanguageResolver getScriptingLanguageResolver() {
        return instructionContext.getEngineContext().getScriptingLanguageResolver();
    }

    public FunctionResolver getFunctionResolver() {
        return instructionContext.getEngineContext().getFunctionResolver();
    }

    public BPELProcess getProcess() {
        return instructionContext.getProcess();
    }

    public Map<String, VariableDefinition> getVariablesInScope()
    {
        // Returned as an unmodifiable view, so expression code cannot add or remove declarations,
        // while changes made to the underlying declarations still show through.
        return Collections.unmodifiableMap(instructionContext.getDeclarations().getVariables());
    }

}
