/*
 * Runs queued Runnables one at a time through a process-wide singleton. enqueue adds tasks to the
 * blocking queue and calls executeNext, which starts the head task only when the static tasks list
 * is empty. That list holds the running task and serves as the busy mark. A task stays marked
 * after run returns, so the next one starts only when reset clears the mark; clearCache drops both
 * the queue and the mark.
 */
package sdk.taskqueue;

import app.util.SdkUtils;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {
    public static TaskQueue instance;
    public final String TAG = TaskQueue.class.getSimpleName();
    /**
     * Holds at most one entry, the task in progress, and doubles as the lock for checking and
     * setting that mark.
     */
    public static final ArrayList<Runnable> tasks = new ArrayList<>();

    public static TaskQueue getInstance() {
        if (instance == null) {
            synchronized (TaskQueue.class) {
                if (instance == null) {
                    instance = new TaskQueue();
                }
            }
        }
        return instance;
    }

    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    // Runs the next queued task only while no other task is in progress.
    public final void executeNext() {

        SdkUtils.logDebugPopUp(TAG.concat("execute1: ").concat(String.valueOf(tasks.size())) + " , " + Thread.currentThread().getName());

        final Runnable next;
        synchronized (tasks) {
            if(tasks.size()>0){
                return;
            }

            // poll returns null on an empty queue; the null is added and then cleared below, so an
            // idle queue leaves no mark.
            tasks.add(queue.poll());
            next = tasks.get(0);
            if (next == null) {
                tasks.clear();
            }
        }

        SdkUtils.logDebugPopUp(TAG.concat("execute2: ").concat(String.valueOf(next)) + " , "+ tasks.size());

        if (next != null) {
            // Runs outside the lock on the caller's thread; the mark stays set until reset or
            // clearCache.
            next.run();
            SdkUtils.logDebugPopUp(TAG.concat("execute3: ").concat(String.valueOf(queue.size())));
        }

    }

    // Drops the queued tasks and the in-progress mark.
    public void clearCache() {
        queue.clear();
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public int getQueueSize() {
        return queue.size();
    }
    public int getTaskCount() {
        return tasks.size();
    }

    public void enqueue(Runnable ... tasks) {
        for (Runnable task: tasks) {
            try {
                queue.put(task);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        executeNext();
    }

    // Marks the running task as finished and starts the next one.
    public void reset() {
        SdkUtils.logDebugPopUp(TAG.concat("execute0: ").concat(String.valueOf(tasks.size())));
        synchronized (tasks) {
            tasks.clear();
        }
        executeNext();
    }


}
