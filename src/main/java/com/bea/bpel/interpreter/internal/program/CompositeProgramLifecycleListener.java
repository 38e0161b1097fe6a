/*
 * Passes each lifecycle event to every registered listener, in the order they were added. Each
 * event method wraps its call in a ListenerInvoker and hands it to invoke. invoke catches
 * RuntimeExceptions so a failing listener does not stop the others, and it returns the first such
 * exception instead of throwing it. initialize loops directly, so an exception there propagates
 * and skips the later listeners.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.program.StateContainer;

import java.util.ArrayList;
import java.util.List;

public class CompositeProgramLifecycleListener implements ProgramLifecycleListener {

    /**
     * Holds one event call, so the loop and the exception handling live only once, in invoke.
     */
    private static interface ListenerInvoker { public void invoke(ProgramLifecycleListener listener); }

    /**
     * Allows duplicates, so a listener added twice receives each event twice.
     */
    private List<ProgramLifecycleListener> listeners = new ArrayList<ProgramLifecycleListener>();

    public void addListener(ProgramLifecycleListener listener) {
        listeners.add(listener);
    }

    public void initialize(ProgramLifecycleListener.ProgramLifecycleListenerContext context) {
        for (ProgramLifecycleListener listener : listeners) {
            listener.initialize(context);
        }
    }


    /**
     * Returns null when every listener completes; otherwise it returns the first exception, and
     * the caller decides whether to throw it.
     */
    public RuntimeException onCreate(final Program program) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) { listener.onCreate(program); }
        });
    }

    public RuntimeException onTerminate(final Program program) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) { listener.onTerminate(program); }
        });
    }


    public RuntimeException onCreate(final ExecutionThread thread) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) {
                listener.onCreate(thread);
            }
        });
    }

    public RuntimeException onTerminate(final ExecutionThread thread) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) {
                listener.onTerminate(thread);
            }
        });
    }


    public RuntimeException onCreate(final StackFrame frame) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) { listener.onCreate(frame); }
        });
    }

    public RuntimeException onTerminate(final StackFrame frame) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) { listener.onTerminate(frame); }
        });
    }


    public RuntimeException onCreate(final StateContainer container) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) {
                listener.onCreate(container);
            }
        });
    }

    public RuntimeException onTerminate(final StateContainer container) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) {
                listener.onTerminate(container);
            }
        });
    }

    public RuntimeException onFault(final StateContainer container) {
        return invoke(new ListenerInvoker() {
            public void invoke(ProgramLifecycleListener listener) {
                listener.onFault(container);
            }
        });
    }


    /**
     * Given listeners L1, L2 and L3 where L1 and L3 throw, all three still run, L1's exception is
     * returned and L3's is dropped. Only RuntimeException is caught, so an Error propagates and
     * ends the loop.
     */
    private RuntimeException invoke(ListenerInvoker invoker) {

        RuntimeException exception = null;

        for (ProgramLifecycleListener listener : listeners) {
            try {
                invoker.invoke(listener);
            } catch (RuntimeException ex) {
                // keep the first exception, let the remaining listeners still run
                if (exception == null) {
                    exception = ex;
                }
            }
        }

        return exception;
    }
}
