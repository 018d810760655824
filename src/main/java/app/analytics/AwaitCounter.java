/*
 * Runs a stored action once countDown has been called the expected number of times, posting it to
 * the main looper or submitting it to the ThreadPoolUtil executor. countDown is synchronized, so
 * concurrent callers decrement one at a time.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.net.http.ThreadPoolUtil;

public class AwaitCounter {
    public final String logTag = AwaitCounter.class.getName();

    public volatile int remaining;
    public volatile boolean canceled;

    public boolean runOnMainThread;
    public Handler handler;
    public Runnable action;

    public AwaitCounter(int expected, Runnable action) {
        this.remaining = expected;
        this.action = action;
        this.runOnMainThread = false;
    }

    public synchronized void countDown() {
        boolean quitWait = canceled;
        if (quitWait) {
            Log.i(logTag, "await action canceled[" + remaining + "]");
            return;
        }

        remaining--;
        // With expected 2, the first call leaves 1 and only logs; the second reaches 0 and
        // dispatches the action. Later calls go below 0 and never dispatch again.
        quitWait = remaining == 0;

        if (quitWait) {
            // runOnMainThread must be set before the final countDown; the main-looper Handler is
            // created on first use.
            if (runOnMainThread) {
                if(handler == null ) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(action);
            } else {
                ThreadPoolUtil.getExecutor().submit(action);
            }
        } else {
            Log.i(logTag, "await not meet[" + remaining + "]");
        }
    }
}
