/*
 * Its step is ConfigStore.read, run inside one PushDatabase open.
 */
package com.igexin.push.config;

/**
 * Loads PushConfig from the push database.
 */
public class LoadTask extends ConfigTask {
    public LoadTask(ConfigStore store) {
        super(store::read);
    }
}
