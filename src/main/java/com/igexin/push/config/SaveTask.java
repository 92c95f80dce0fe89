package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Saves PushConfig to the push database.
 */
public class SaveTask extends f {
    private final ConfigStore store;

    public SaveTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(store::write);
    }
}
