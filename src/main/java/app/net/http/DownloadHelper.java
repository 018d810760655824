/*
 * Downloads a file with the system DownloadManager and, once it finishes, opens an install screen
 * for it. Calls must come in order. initialize sets downloadManager, clears the id-to-path map
 * and, for app updates, registers DownloadCompleteReceiver. enqueueDownload then starts a
 * download, records its path and replaces the progress observer. On the completion broadcast the
 * receiver posts to the shared Handler and calls startInstall. All state is static, so the URL,
 * title, handler and observer describe only the latest download.
 */
package app.net.http;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;

import java.io.File;

/**
 * 负责下载更新，收到下载完成结果后，唤起安装页面。
 */
public class DownloadHelper {
    public static DownloadManager downloadManager;
    public static DownloadCompleteReceiver receiver;

    /**
     * Maps each DownloadManager id to the absolute path of its destination file; startInstall
     * ignores ids not found here.
     */
    public static final LongSparseArray<String> downloadPaths = new LongSparseArray<>();

    public static class DownloadCompleteReceiver extends BroadcastReceiver {


        /**
         * 安装程序
         */
        public static void startInstall(Context context, Intent intent){
            String packageName = context.getPackageName();
            // An id not enqueued here, or -1 when the extra is missing, finds no path and stops at
            // the check below.
            final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
            String name = downloadPaths.get(downloadId);
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(downloadUrl)){
                return;
            }
            try {
                // The receiver and observer are removed before installing, so following a later
                // download needs initialize and enqueueDownload again.
                context.unregisterReceiver(receiver);
                receiver= null;
            }catch (Exception ex){
                ex.printStackTrace();
            }
            if(progressObserver!=null){
                context.getContentResolver().unregisterContentObserver(progressObserver);
            }
            Intent installIntent = new Intent();
            installIntent.setAction(packageName+".shark.InstallAppTransitionActivity");
            installIntent.putExtra("path", name);
            installIntent.putExtra("downloadUrl", downloadUrl);
            installIntent.putExtra("title", downloadTitle);
            // Required because the context comes from a broadcast receiver, not from an Activity.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                try {
                    Message message=new Message();
                    // The Handler gets what -1 with the completion intent as obj before
                    // startInstall runs, even when startInstall then returns early.
                    message.what=-1;
                    message.obj=intent;
                    handler.sendMessage(message);
                    startInstall(context, intent);
                }catch (Exception ex){
                    ex.printStackTrace();
                    // An absolute uptime of 1000 ms is already past, so the message with code
                    // -10404 is delivered without delay.
                    handler.sendEmptyMessageAtTime(-10404,1000);
                }
            }
        }
    }


    public static DownloadProgressObserver progressObserver;

    public static String downloadUrl = "";
    public static String downloadTitle="";
    public static Handler handler;
    public static long enqueueDownload(Context context, String  url, String title, String desc, Handler handler){
        downloadUrl =url;
        // downloadTitle takes desc, which startInstall later sends as the "title" extra, while
        // title becomes the notification description.
        downloadTitle=desc;
        DownloadHelper.handler=handler;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //下载中及下载完成后都在状态栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载后的显示在状态栏title
        request.setTitle(url.substring(url.lastIndexOf("/")+1));
        //设置下载后的简短说明
        request.setDescription(title);
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);
        //设置下载路径
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf("/")+1));
        // 这里为私有目录中
        request.setDestinationUri(Uri.fromFile(file));

        // downloadManager must already be set by initialize. The saved name is the text after the
        // last "/", so a/b/app.apk saves as app.apk, and a URL ending in "/" gives an empty name.
        long id = downloadManager.enqueue(request);
        downloadPaths.append(id,file.getAbsolutePath());
        if(progressObserver!=null){
            context.getContentResolver().unregisterContentObserver(progressObserver);
        }
        // The old observer is unregistered before it is replaced, so progress messages follow only
        // the newest id.
        progressObserver = new DownloadProgressObserver(handler, context, id);
        // With descendants included, a change to any download row wakes the observer, which then
        // queries only its own id.
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, progressObserver);
        return id;
    }
    public static void initialize(Context context, boolean isUpdateApp){
        downloadPaths.clear();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if(isUpdateApp){
            if(receiver!=null){
                try {
                    context.unregisterReceiver(receiver);
                    receiver=null;
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            //注册广播
            receiver = new DownloadCompleteReceiver();
            // Any earlier receiver is dropped first, so one completion broadcast does not start
            // two installs.
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(receiver, intentFilter);
        }
    }
}
