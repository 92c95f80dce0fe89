/*
 * Tasks that d.a(long, TimeUnit) gave a delay reach a_() through submit. The scheduled ones all
 * share one daemon thread, so they never run in parallel with each other.
 */
package com.igexin.common.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.igexin.a.a.d.d;

/**
 * Runs the SDK's tasks, at once on the caller's thread or after their delay on one background thread.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    /**
     * Daemon so pending tasks don't keep the JVM alive; a single thread so due tasks run one at a
     * time.
     */
    private final ScheduledExecutorService background = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "push-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** Runs the task's a_() at once on the caller's thread (now), or on the background thread after its delay. */
    public void submit(d task, boolean now, boolean delayed) {
        // now takes precedence over delayed; with both flags false the task is dropped without
        // running.
        if (now) {
            task.a_();
        } else if (delayed) {
            background.schedule(task::a_, task.getDelayMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
