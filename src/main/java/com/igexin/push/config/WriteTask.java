/*
 * Its step is ConfigStore.write, run in one open of the push database.
 */
package com.igexin.push.config;

/**
 * Writes PushConfig to the push database.
 */
public class WriteTask extends ConfigTask {
    public WriteTask(ConfigStore store) {
        super(store::write);
    }
}
