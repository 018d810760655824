package com.mivarex.gamesdkapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import app.data.local2.ExitRecord;
import app.data.local2.HugeAdvertiseRecord;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    @Test
    public void recordsStoredThroughTheDaosReadBackByAppId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Room refuses the main thread; the windows write from coroutines, the test from a worker.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            GameDatabase db = GameDatabase.Companion.getDatabase(context);
            assertSame(db, GameDatabase.Companion.getDatabase(context));

            HugeAdvertiseRecord huge = io.submit(() -> {
                db.getAccountDao().put(new HugeAdvertiseRecord("10086", 1700000000L, true));
                db.getAccountDao().put(new HugeAdvertiseRecord("10086", 1700000500L, false));
                return db.getAccountDao().getHugeRecord("10086");
            }).get();
            assertEquals(new HugeAdvertiseRecord("10086", 1700000500L, false), huge);
            assertFalse(huge.isIgnore());

            ExitRecord exit = io.submit(() -> {
                db.getDownloadDao().insert(new ExitRecord("10086", 1700000123L));
                return db.getDownloadDao().getExitRecord("10086");
            }).get();
            assertEquals(1700000123L, exit.getLastTimeSeconds());
            assertNull(io.submit(() -> db.getDownloadDao().getExitRecord("20000")).get());
        } finally {
            io.shutdown();
        }
    }
}
