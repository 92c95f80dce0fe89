/*
 * Works out a delay in milliseconds at construction and passes it to the inherited a(long,
 * TimeUnit). a_() runs the parent's a_() and then the subclass's a().
 */
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public abstract class f extends com.igexin.a.a.d.d {

	long delayMillis;
	
    public f(long delayTime) {
        this(0, delayTime);
    }
	
	public f(long startTime, long delayTime) {
        super(5);
        if (startTime > 0) {
            // The delay counts from the start time: start 1000, delay 500 and now 1200 give 300,
            // and the value turns negative once that point has passed.
            delayMillis = (delayTime + startTime) - System.currentTimeMillis();
        } else {
            delayMillis = delayTime;
        }
        a(delayMillis, TimeUnit.MILLISECONDS);
	}

	@Override
	protected void e() {
		
	}

	@Override
    public final void a_() {
        super.a_();
        a();
    }
	
	protected abstract void a();

}
