/*
 * Holds one lazily created, process-wide pair of a background thread pool and a main-thread
 * Handler for posting work.
 */
package com.mivarex.gamesdkapp.task

import android.os.Handler
import android.os.Looper
import app.analytics.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskDispatcher {
    companion object {
        private val lazyInstance = lazy { TaskDispatcher() }
        val instance: TaskDispatcher by lazyInstance
    }


    /**
     * A cached pool with no core threads, no thread limit and a SynchronousQueue that holds
     * nothing. Each task takes an idle thread or gets a new one, and idle threads exit after 60
     * seconds.
     */
    val executor: ExecutorService =
            ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), NamedThreadFactory("TaskDispatcher", false));
    val mainHandler: Handler = Handler(Looper.getMainLooper());


}
