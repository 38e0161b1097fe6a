package com.bea.bpel.interpreter.internal.instruction.basic;

import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

/**
 * A box indicating that an undefined activity belongs here.
 *
 */
public class PlaceHolder
        extends InstructionImpl
{
}
