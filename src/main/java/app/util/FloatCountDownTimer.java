/*
 * Counts down to a fixed moment on the elapsed-realtime clock, calling onTick about once per
 * interval with the time left and onFinish when time runs out. start sets the stop time and posts
 * the first message one interval later. The handler then measures the time left, calls a callback
 * and posts the next message, and cancel stops that chain. State changes and both callbacks run
 * while holding the timer's lock.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class FloatCountDownTimer {

    public final long countDownInterval;
    public long millisInFuture;
    public long stopTimeInMillis;
    public boolean cancelled = false;
    public Object tag;
    public boolean isRunning = false;


    public FloatCountDownTimer(long millisInFuture, long countDownInterval) {
        super();
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void  cancel() {
        this.cancelled = true;
        isRunning = false;
        handler.removeMessages(1);
    }

    public final synchronized FloatCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes at once, with no tick.
        if (millisInFuture <= 0L) {
            onFinish();
            return this;
        }
        // A second start while the timer runs is ignored and keeps the original stop time.
        if (isRunning) {
            return this;
        }
        handler.removeMessages(1);
        isRunning = true;
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessageDelayed(handler.obtainMessage(1), countDownInterval);

        return this;
    }

    public final synchronized void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
    }

    /**
     * The handler is bound to the looper of the thread that builds the timer, so ticks and
     * onFinish run on that thread, which must have a looper.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            synchronized (FloatCountDownTimer.this) {
                // Covers a message that was already dispatched when cancel removed the queued
                // ones.
                if (cancelled) {
                    isRunning = false;
                    return;
                }
                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    isRunning = false;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // The delay stays 0 when the tick itself ran past the end, so the final
                    // message is posted at once.
                    long delay = 0L;

                    // With interval 1000 and 3500 ms total, ticks come at about 2500 and 1500
                    // left. At 500 left, less than one interval remains, so the wait is 500 minus
                    // the tick's duration. If a tick takes 2300 ms, the loop moves the delay from
                    // -1300 to -300 to 700.
                    if (millisLeft < countDownInterval) {
                        // less than one interval left: wait only for the remaining time
                        long remaining = millisLeft - lastTickDuration;
                        if (remaining >= 0) {
                            delay = remaining;
                        }
                    } else {
                        // special case: onTick took longer than countDownInterval, skip to the next interval
                        for (delay = countDownInterval - lastTickDuration; delay < 0; delay += countDownInterval) {
                        }
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
