package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Drops the file config (row 20) that read has dropped from PushConfig.
 */
public class CleanupTask extends f {
    private final ConfigStore store;

    public CleanupTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(database -> store.deleteRow(database, 20));
    }
}
