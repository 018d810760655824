/*
 * Passes each received push broadcast to PushMessageHandleService. The intent and this receiver
 * are wrapped in a task, the task is added to the service's shared static queue, and the service
 * is started.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.mivarex.push.library.client.PushMessageHandleService;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d("PushS.PushMessageR", ".onReceive()");
        final PushMessageHandleService.PushTask task = new PushMessageHandleService.PushTask(intent, this);

        ConcurrentLinkedQueue<PushMessageHandleService.PushTask> queue = PushMessageHandleService.taskQueue;
        queue.add(task);

        Intent service = new Intent(context, PushMessageHandleService.class);
        // From Android 8.0 (API 26), background service starts are restricted, so
        // startForegroundService is used. The started service must then call startForeground
        // promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
