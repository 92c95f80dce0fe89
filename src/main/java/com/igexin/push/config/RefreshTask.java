/*
 * Its step is ConfigStore.read, run in one open of the push database.
 */
package com.igexin.push.config;

/**
 * Reloads PushConfig from the push database.
 */
public class RefreshTask extends ConfigTask {
    public RefreshTask(ConfigStore store) {
        super(store::read);
    }
}
