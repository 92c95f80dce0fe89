/*
 * Runs ConfigStore through TaskExecutor for real. Fields are saved, cleared and then loaded, so
 * the printed values can only come from push.db. Then an alias bind request's body is decoded back
 * to its JSON.
 */
package com.igexin;

import com.igexin.a.b.a;
import com.igexin.common.util.task.TaskExecutor;
import com.igexin.push.config.ConfigStore;
import com.igexin.push.config.PushConfig;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.g;
import com.igexin.push.f.b.f;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push SDK example: saves a few config fields, loads them back and prints them, then prints the
 * decoded body of an alias bind request. Run: mvn test -Dtest=PushExample
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void run() throws Exception {
        // A fresh temporary folder, so push.db and push.prefs start empty.
        PushConstants.fileDirectory = Files.createTempDirectory("push").toString();
        PushConfig.intRow1 = 30;
        PushConfig.longRow3 = 1800000L;
        PushConfig.flagRow4 = true;
        ConfigStore.getInstance().scheduleSave();
        // awaitTasks covers the case where the save runs on the background thread.
        awaitTasks();
        System.out.println("saved: " + PushConfig.intRow1 + ", " + PushConfig.longRow3 + ", " + PushConfig.flagRow4);
        // Cleared so the loaded line proves that the values came from the database.
        PushConfig.intRow1 = null;
        PushConfig.longRow3 = null;
        PushConfig.flagRow4 = null;
        ConfigStore.getInstance().scheduleLoad();
        awaitTasks();
        System.out.println("loaded: " + PushConfig.intRow1 + ", " + PushConfig.longRow3 + ", " + PushConfig.flagRow4);

        // The request body takes its appid and cid from g.c and g.u.
        g.c = "demo-app-id";
        g.u = "demo-client-id";
        com.igexin.push.core.d.b bind = new com.igexin.push.core.d.b("http://localhost/alias", "shop-42");
        // a.c undoes the codec, showing the JSON as plain text.
        System.out.println("bind request body: " + new String(a.c(bind.body)));
    }

    /** Waits until the background thread has run every task submitted before. */
    private static void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task goes to the same single background thread, so it runs after the tasks
        // that are already due there.
        TaskExecutor.getInstance().submit(new f(0) {
            @Override
            protected void a() {
                done.countDown();
            }
        }, false, true);
        done.await();
    }
}
