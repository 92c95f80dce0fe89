package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Writes PushConfig to the push database.
 */
public class WriteTask extends f {
    private final ConfigStore store;

    public WriteTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(store::write);
    }
}
