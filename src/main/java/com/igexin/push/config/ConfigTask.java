/*
 * Subclasses supply one database step. When the task runs, a() passes the step to
 * PushDatabase.run, which opens the file, makes sure the config table exists, runs the step and
 * closes.
 */
package com.igexin.push.config;

import android.database.sqlite.SQLiteDatabase;

import java.util.function.Consumer;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * A task that ConfigStore schedules: one step run on the push database.
 */
abstract class ConfigTask extends f {
    private final Consumer<SQLiteDatabase> step;

    ConfigTask(Consumer<SQLiteDatabase> step) {
        super(0);
        this.step = step;
    }

    @Override
    protected final void a() {
        PushDatabase.run(step);
    }
}
