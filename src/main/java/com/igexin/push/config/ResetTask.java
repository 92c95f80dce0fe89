/*
 * Calls deleteRow for every id from 1 to 23 inclusive, within a single database open.
 */
package com.igexin.push.config;

/**
 * Drops every row, ids 1-23.
 */
public class ResetTask extends ConfigTask {
    public ResetTask(ConfigStore store) {
        super(database -> {
            for (int id = 1; id <= 23; id++) {
                store.deleteRow(database, id);
            }
        });
    }
}
