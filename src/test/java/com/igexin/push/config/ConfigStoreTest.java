/*
 * Tests ConfigStore against a real push.db in a temporary folder. It covers a write-then-read
 * round trip and how read treats "null" text and ByteCodec-encoded blobs. It also covers the
 * cleanup after the stored version changes, and checks that scheduled tasks reach the database and
 * wait for their time.
 */
package com.igexin.push.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.igexin.common.util.codec.ByteCodec;
import com.igexin.common.util.task.TaskExecutor;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.storage.PushDatabase;
import com.igexin.push.f.b.f;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
	/**
	 * Set as the saved version before each test. read leaves it in place, while a differing saved
	 * version is replaced by it.
	 */
	private static final String VERSION = "2.3.0.1.apicloud";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ConfigStore store = ConfigStore.getInstance();

	@Before
	public void pointAtAFolder() {
		// Each test points at its own empty folder, so push.db starts with no rows.
		PushConstants.fileDirectory = folder.getRoot().getPath();
		PushConstants.savedVersion = VERSION;
	}

	/**
	 * replace inserts the row or overwrites the one with the same id; byte arrays go in as blobs
	 * and anything else as text.
	 */
	private static void putRow(int id, Object value) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		if (value instanceof byte[]) {
			values.put("value", (byte[]) value);
		} else {
			values.put("value", (String) value);
		}
		PushDatabase.run(database -> database.replace("config", null, values));
	}

	private static long rows() {
		// A one-slot array because the lambda cannot assign to a local variable.
		long[] count = new long[1];
		PushDatabase.run(database -> count[0] = DatabaseUtils.queryNumEntries(database, "config"));
		return count[0];
	}

	/**
	 * A zero-delay task on the single background thread; its countdown shows that earlier due
	 * tasks have run, and 10 s bounds the wait.
	 */
	private static void awaitBackgroundTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		TaskExecutor.getInstance().submit(counting(0, 0, done), false, true);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void writeThenReadGivesTheFieldsBack() {
		PushConfig.intRow1 = 7;
		PushConfig.longRow3 = 9L;
		PushConfig.flagRow19 = true;
		// Runs write and read directly, in one database open each, without the executor.
		PushDatabase.run(store::write);
		PushConfig.intRow1 = null;
		PushConfig.longRow3 = null;
		PushConfig.flagRow19 = null;
		PushDatabase.run(store::read);
		assertEquals(Integer.valueOf(7), PushConfig.intRow1);
		assertEquals(Long.valueOf(9), PushConfig.longRow3);
		assertEquals(Boolean.TRUE, PushConfig.flagRow19);
	}

	@Test
	public void nullTextClearsRowsOneToThreeOnly() {
		PushConfig.intRow1 = 7;
		PushConfig.flagRow4 = true;
		// The text "null" in row 1 sets intRow1 to null, while the same text in row 4 leaves
		// flagRow4 true.
		putRow(1, "null");
		putRow(4, "null");
		PushDatabase.run(store::read);
		assertNull(PushConfig.intRow1);
		assertEquals(Boolean.TRUE, PushConfig.flagRow4);
	}

	@Test
	public void encodedBlobsLoad() {
		// ByteCodec is its own inverse, so decode here produces the encoded bytes that read
		// expects in rows 20 and 21.
		putRow(20, ByteCodec.decode("{\"files\":{\"a\":\"a.dat\"}}".getBytes(), PushConstants.codecKey));
		putRow(21, ByteCodec.decode("text".getBytes(), PushConstants.codecKey));
		PushDatabase.run(store::read);
		assertEquals("a.dat", PushConfig.fileConfig.getFileMap().get("a").getFileName());
		assertEquals("text", PushConfig.textRow21);
	}

	@Test
	public void aNewVersionDropsTheStoredFilesOnce() throws Exception {
		// With an older saved version, read deletes the file named in row 20, clears fileConfig
		// and every row, saves the current version and writes timestamp 0 to push.prefs.
		PushConstants.savedVersion = "older";
		File stored = folder.newFile("a.dat");
		byte[] fileConfig = ByteCodec.decode("{\"files\":{\"a\":\"a.dat\"}}".getBytes(), PushConstants.codecKey);
		putRow(20, fileConfig);
		PushDatabase.run(store::read);
		assertFalse(stored.exists());
		assertNull(PushConfig.fileConfig);
		assertEquals(0, rows());
		assertEquals(VERSION, PushConstants.savedVersion);
		String prefs = new String(Files.readAllBytes(new File(folder.getRoot(), "push.prefs").toPath()));
		assertTrue(prefs.contains("timestamp=0"));

		// With the version now current, the same row survives a second read.
		putRow(20, fileConfig);
		PushDatabase.run(store::read);
		assertNotNull(PushConfig.fileConfig);
	}

	@Test
	public void scheduledTasksRunOnThePushDatabase() throws Exception {
		store.scheduleWrite();
		// 19 rows exist without any waiting, so scheduleWrite wrote on the calling thread.
		assertEquals(19, rows());
		store.scheduleReset();
		// Reset runs on the background thread, so the count is taken after it finishes.
		awaitBackgroundTasks();
		assertEquals(0, rows());
	}

	private static f counting(long startTime, long delay, CountDownLatch ran) {
		return new f(startTime, delay) {
			@Override
			protected void a() {
				ran.countDown();
			}
		};
	}

	@Test
	public void aTaskRunsOnlyOnceItsTimeHasPassed() throws Exception {
		CountDownLatch delayedRan = new CountDownLatch(1);
		CountDownLatch fromStartRan = new CountDownLatch(1);
		long start = System.currentTimeMillis();
		// With start time 0 the delay counts from submission, so this task falls due about start +
		// 1000 ms.
		TaskExecutor.getInstance().submit(counting(0, 1000, delayedRan), false, true);
		// Counted from start - 500: start - 500 + 1500 = start + 1000, so it falls due at the same
		// moment, not 1500 ms after submission.
		TaskExecutor.getInstance().submit(counting(start - 500, 1500, fromStartRan), false, true);
		Thread.sleep(500);
		assertEquals(1, delayedRan.getCount());
		assertEquals(1, fromStartRan.getCount());
		assertTrue(delayedRan.await(10, TimeUnit.SECONDS));
		assertTrue(fromStartRan.await(10, TimeUnit.SECONDS));
		// At least 1000 ms have passed, so neither task ran early.
		assertTrue(System.currentTimeMillis() - start >= 1000);
	}
}
