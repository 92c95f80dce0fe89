package com.igexin.push.config;

import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

/**
 * Drops every row, ids 1-23.
 */
public class ResetTask extends f {
    private final ConfigStore store;

    public ResetTask(ConfigStore store) {
        super(0);
        this.store = store;
    }

    @Override
    protected void a() {
        PushDatabase.run(database -> {
            for (int id = 1; id <= 23; id++) {
                store.deleteRow(database, id);
            }
        });
    }
}
