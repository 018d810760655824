/*
 * Reports the progress of one DownloadManager download to a Handler. Each content change triggers
 * a query for the id given at construction. The percentage goes out as an empty message whose what
 * is the value, and reporting stops once the status reads successful.
 */
package app.net.http;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public class DownloadProgressObserver extends ContentObserver {
    /**
     * Set to false after success; the observer stays registered but ignores further changes.
     */
    public boolean keepObserving = true;
    public final Handler handler;
    public final DownloadManager downloadManager;
    public final DownloadManager.Query query;

    @SuppressLint("NewApi")
    public DownloadProgressObserver(Handler handler, Context context, long id) {
        super(handler);
        this.handler = handler;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.query = new DownloadManager.Query().setFilterById(id);
    }

    @SuppressLint("NewApi")
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        if (keepObserving) {
            Cursor cursor = downloadManager.query(query);

            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            long downloadedSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (totalBytes!=0) {
                // Example: 512,000 of 2,048,000 bytes gives 25. The multiply happens in long, and
                // the check above keeps a size of zero from being divided by.
                int progress = (int) ((downloadedSoFar * 100) / totalBytes);
                handler.sendEmptyMessage(progress);
            }

            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                keepObserving = false;
            }
            cursor.close();
        }
    }
}
