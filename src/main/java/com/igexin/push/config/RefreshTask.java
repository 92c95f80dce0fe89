package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Reloads PushConfig from the push database.
 */
public class RefreshTask extends f {
    private final ConfigStore store;

    public RefreshTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(store::read);
    }
}
