/*
 * Three hooks, each given an open database: initialize, read its state and write its state.
 */
package com.igexin.push.core.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * A part of the SDK that keeps its state in the push database.
 */
public interface DatabaseCallback {
    void initialize(SQLiteDatabase database);

    void read(SQLiteDatabase database);

    void write(SQLiteDatabase database);
}
