/*
 * Creates threads in one of three ways, chosen by which constructor was used and recorded in mode.
 * In newThread, mode picks a branch, and delegate and prefix hold different types in each mode, so
 * their casts depend on that constructor. Mode 0 wraps each task in a PriorityRunnable that resets
 * thread priority, and gives every thread the same name. Mode 1 numbers threads from its own
 * counter. Mode 2 appends a caller-supplied counter to a prefix and wraps tasks so their
 * exceptions are logged.
 */
package app.dalrarix.concurrent;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    /**
     * A ThreadFactory in modes 0 and 1, but the caller's AtomicLong counter in mode 2.
     */
    public final Object delegate;
    /**
     * An AtomicInteger counter in mode 1, a String name or prefix in modes 0 and 2.
     */
    public final Serializable prefix;

    public NamedThreadFactory() {
        this.mode = 1;
        this.delegate = Executors.defaultThreadFactory();
        // Starts at 1, so the first thread gets number 1 and the next gets 2.
        this.prefix = new AtomicInteger(1);
    }

    public NamedThreadFactory(String str) {
        this.mode = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.prefix = str;
    }

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.mode = 2;
        this.prefix = str;
        // The AtomicLong reference is stored, so factories given the same counter share one number
        // sequence.
        this.delegate = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        if (this.mode == 0) {
            PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
            Thread thread = ((ThreadFactory) this.delegate).newThread(priorityRunnable);
            thread.setName((String) this.prefix);
            return thread;
        } else if (this.mode == 1) {
            AtomicInteger atomicInteger = (AtomicInteger) this.prefix;
            Thread thread = ((ThreadFactory) this.delegate).newThread(runnable);
            // getAndIncrement is atomic, so concurrent calls never share a number.
            thread.setName("gads-" + atomicInteger.getAndIncrement());
            return thread;
        } else {
            // Mode 2 does not use delegate as a factory and takes a default factory on each call.
            Thread thread = Executors.defaultThreadFactory().newThread(new PriorityRunnable(runnable, 2));
            // For example, prefix "worker-" with the counter at 5 names the thread "worker-5" and
            // leaves the counter at 6.
            thread.setName(((String) this.prefix) + ((AtomicLong) this.delegate).getAndIncrement());
            return thread;
        }
    }
}
