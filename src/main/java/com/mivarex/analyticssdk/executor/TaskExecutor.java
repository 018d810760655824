/*
 * Runs Runnables either on one lazily built shared pool or on a new single-thread executor made
 * for each call.
 */
package com.mivarex.analyticssdk.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static volatile ThreadPoolExecutor threadPool;

    public static void executeOnPool(Runnable runnable) {
        if (threadPool == null) {
            synchronized (TaskExecutor.class) {
                // The second null check under the class lock, together with the volatile field,
                // stops racing first callers from building two pools.
                if (threadPool == null) {
                    // The pool has five core threads and at most ten, with a queue of five; once
                    // all are busy and the queue is full, the oldest queued task is dropped for
                    // the new one.
                    threadPool = new ThreadPoolExecutor(5, 10, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue(5), new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        threadPool.execute(runnable);
    }

    public static void executeOnSingleThread(Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(runnable);
        executor.shutdown();
    }
}
