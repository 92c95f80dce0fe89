/*
 * A schedulable unit of work: a(long, TimeUnit) converts any delay to milliseconds and keeps it,
 * TaskExecutor reads it through getDelayMillis and later runs a_(), which subclasses override.
 */
package com.igexin.a.a.d;

import java.util.concurrent.TimeUnit;

/**
 * A task that TaskExecutor runs through a_(), after the delay that a(long, TimeUnit) sets.
 */
public abstract class d {
    private long delayMillis;

    public d(int type) {
    }

    public final void a(long delay, TimeUnit unit) {
        delayMillis = unit.toMillis(delay);
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    /** The run hook. */
    public void a_() {
    }

    protected abstract void e();
}
