/*
 * Its step calls ConfigStore.deleteRow for id 20 only, inside one PushDatabase run.
 */
package com.igexin.push.config;

/**
 * Drops the file config (row 20) that read has dropped from PushConfig.
 */
public class CleanupTask extends ConfigTask {
    public CleanupTask(ConfigStore store) {
        super(database -> store.deleteRow(database, 20));
    }
}
