package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Drops the stored blobs, rows 20-22.
 */
public class PurgeTask extends f {
    private final ConfigStore store;

    public PurgeTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(database -> {
            for (int id = 20; id <= 22; id++) {
                store.deleteRow(database, id);
            }
        });
    }
}
