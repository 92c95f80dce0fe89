/*
 * Every step gets a freshly opened database that is closed afterwards, so nothing stays open
 * between steps.
 */
package com.igexin.push.core.storage;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.function.Consumer;

import com.igexin.push.core.PushConstants;

/**
 * The push database: an SQLite file under PushConstants.fileDirectory.
 */
public class PushDatabase {
    /** Opens (and creates) the database, runs one step on it and closes it. */
    public static void run(Consumer<SQLiteDatabase> step) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(PushConstants.fileDirectory, "push.db"), null);
        try {
            // Ensured before each step, so a step can query config even on a new file; value has
            // no declared type, so it holds both text and blobs.
            database.execSQL("create table if not exists config (id integer primary key, value)");
            step.accept(database);
        } finally {
            // Closes even when the step throws; the exception still reaches the caller.
            database.close();
        }
    }
}
