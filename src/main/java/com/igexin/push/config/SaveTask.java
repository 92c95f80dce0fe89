/*
 * Its step is ConfigStore.write, run inside one PushDatabase open.
 */
package com.igexin.push.config;

/**
 * Saves PushConfig to the push database.
 */
public class SaveTask extends ConfigTask {
    public SaveTask(ConfigStore store) {
        super(store::write);
    }
}
