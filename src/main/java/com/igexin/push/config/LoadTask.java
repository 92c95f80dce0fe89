package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Loads PushConfig from the push database.
 */
public class LoadTask extends f {
    private final ConfigStore store;

    public LoadTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(store::read);
    }
}
