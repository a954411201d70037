/*
 * Wraps a task and runs it in one of three ways set by mode. Mode 0 first resets the running
 * thread's priority to the platform default. Mode 1 runs the task unchanged. Any other value runs
 * it but logs any Exception instead of rethrowing it.
 */
package app.dalrarix.concurrent;

import android.os.Process;

import settings.SettingsStore;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public PriorityRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            this.task.run();
            return;
        }
        if (this.mode == 1) {
            this.task.run();
            return;
        }
        // Only Exception is caught here, so an Error still propagates to the thread.
        try {
            this.task.run();
        } catch (Exception e) {
            SettingsStore.logError("Executor", "Background execution failure.", e);
        }
    }

    @Override
    public String toString() {
        // Mode 1 reports itself as the wrapped task, while other modes keep the default Object
        // text.
        return this.mode == 1 ? this.task.toString() : super.toString();
    }
}
