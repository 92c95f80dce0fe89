/*
 * Calls ConfigStore.deleteRow for ids 20, 21 and 22 in turn, all in one database open.
 */
package com.igexin.push.config;

/**
 * Drops the stored blobs, rows 20-22.
 */
public class PurgeTask extends ConfigTask {
    public PurgeTask(ConfigStore store) {
        super(database -> {
            for (int id = 20; id <= 22; id++) {
                store.deleteRow(database, id);
            }
        });
    }
}
