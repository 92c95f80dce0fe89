/*
 * One shared instance keeps the values in memory. Each save sets one property and rewrites
 * push.prefs with every property set so far.
 */
package com.igexin.push.core.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import com.igexin.push.core.PushConstants;

/**
 * The SDK's small settings, kept in a file under PushConstants.fileDirectory.
 */
public class PushPrefs {
    private static final PushPrefs instance = new PushPrefs();
    private final Properties values = new Properties();

    public static PushPrefs getInstance() {
        return instance;
    }

    public void saveVersion(String version) {
        // Set before the file write, so memory holds the new version even if writing fails.
        PushConstants.savedVersion = version;
        save("version", version);
    }

    public void saveTimestamp(long timestamp) {
        save("timestamp", String.valueOf(timestamp));
    }

    /**
     * synchronized so two saves can't change and write the Properties at the same time.
     */
    private synchronized void save(String name, String value) {
        values.setProperty(name, value);
        try (OutputStream out = new FileOutputStream(new File(PushConstants.fileDirectory, "push.prefs"))) {
            values.store(out, null);
        } catch (IOException e) {
            // A write failure is only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
