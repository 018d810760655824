/*
 * Shows a bottom-centered prompt asking to install an app, then tracks its download. The content
 * binds title and description text built from the app name and hands the two buttons to
 * CloseButtonListener and UpdateButtonListener. Download progress and failure codes arrive as
 * messages on the window's handler, which updates the progress bar, retries a failed download up
 * to three times or closes the window. Showing the prompt sends a tracking event, and closing it
 * sends another with how long the window was open.
 */
package app.floatwindow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.http.DownloadHelper;
import app.core.sdk.client.event.EventDispatcher;
import app.util.SdkUtils;
import app.sdk.util2.SdkLogger;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class AppInstallWindow extends BaseExitWindow2 {

    public ConstraintLayout installContainer;
    public ConstraintLayout progressContainer;
    public TextView progressText;
    public ProgressBar progressBar;

    /**
     * apkUrl and appName are reused on every download retry.
     */
    public final String apkUrl;
    public final String appName;
    public final boolean autoInstall;

    public Animation slideInAnimation ;
    public Animation slideOutAnimation;

    /**
     * Must run on a thread that has a Looper, because the handler field is created with
     * Looper.myLooper() during construction.
     */
    public AppInstallWindow(@NonNull Context context, String apkUrl, String posId, String appName, boolean autoInstall) {
        super(context);
        
        this.apkUrl = apkUrl;
        this.appName = appName;
        this.autoInstall = autoInstall;
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left_in);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_right);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left);


        if (SdkUtils.isLogLoggable("BsGame", 4)) {
            Log.i("BsGame", "do in " + apkUrl);
        }

        // Width is the shorter screen side, so it stays the same in either orientation; on a
        // 1080×2340 screen it is 1080 both ways.
        layoutParams.width = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void onInit() {
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Nullable
    @Override
    public Point getLocation() {
        return null;
    }

    @Nullable
    @Override
    public Point getSize() {
        return new Point(-2,-2);    // wrap_content
    }

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_install_app_service;
    }

    /**
     * 拦截 back 键的默认行为
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Both the down and up events of the back key are consumed, so back cannot dismiss the
        // prompt.
        if(KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onContentAttached(View contentView) {
        super.onContentAttached(contentView);

        installContainer = contentView.findViewById(R.id.cl_install);
        progressContainer = contentView.findViewById(R.id.cl_download_progress);
        progressText = contentView.findViewById(R.id.tv_progress);
        progressBar = contentView.findViewById(R.id.progress_bar);

        TextView tvTitle = contentView.findViewById(R.id.tv_install_app_title);
        TextView tvDesc = contentView.findViewById(R.id.tv_install_app_desc);
        Button leftBtn = contentView.findViewById(R.id.bt_install_app_left);
        Button rightBtn = contentView.findViewById(R.id.bt_install_app_right);
        tvTitle.setText(getContext().getString(R.string.prompt_install_app_title, this.appName));
        tvDesc.setText(getContext().getString(R.string.prompt_install_app_desc, this.appName));

        // Initializes DownloadHelper with the application context rather than the window's
        // context.
        DownloadHelper.initialize(getContext().getApplicationContext(), true);
        leftBtn.setOnClickListener(new CloseButtonListener(AppInstallWindow.this));
        rightBtn.setOnClickListener(new UpdateButtonListener(this));

        // Reports that the install prompt was shown.
        SdkLogger.reportEvent(1710001L, "service_update_pop");

        // Start of the visible period that onClose measures.
        startTime = System.currentTimeMillis();
    }

    /**
     * Stays 0 if onContentAttached never ran; onClose then reports the full current epoch time in
     * milliseconds as the duration.
     */
    public long startTime = 0;

    @Override
    public void onClose() {
        super.onClose();

        // Milliseconds between onContentAttached and close.
        long totalDuration = System.currentTimeMillis() - startTime;
        HashMap<String, Object> params = new HashMap<>();
        params.put("total_duration", totalDuration);
        params.put("page", "service_update_pop");
        EventDispatcher tracker = EventDispatcher.DispatcherHolder.instance;
        // Without a dispatcher instance the close event is dropped.
        if (tracker != null) {
            tracker.dispatch(1710018L, params);
        }
    }

    /**
     * Counts retries already started; only the handler reads and updates it.
     */
    public int retryCount = 0;

    /**
     * Each message carries a status in what: -1 closes the window, -10404 marks a failed download,
     * and any other value is shown as a percentage.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == -1) {
                close();
            } else if (msg.what == -10404) {

                // 下载失败，开始重试：3次
                if(retryCount < 3) {
                    // With retryCount at 0, 1 and 2, each failure starts a new download of the
                    // same URL with this handler as the receiver; the failure after the third
                    // retry closes the window instead.
                    if (SdkUtils.isLogLoggable("BsGame", 4)) {
                        Log.i("BsGame", "download failed: " + retryCount + " times, retrying for: " + apkUrl);
                    }
                    DownloadHelper.enqueueDownload(getContext(), apkUrl, "", AppInstallWindow.this.appName, this);
                    // Incremented after enqueueing, so the log above shows how many retries had
                    // run before this one.
                    retryCount++;
                } else {
                    if (SdkUtils.isLogLoggable("BsGame", 4)) {
                        Log.i("BsGame", " retry failed for 3 times, install closed!");
                    }
                    close();
                }
            } else {
                // For example, what = 42 shows "42%" and sets the bar to 42.
                progressText.setText(msg.what + "%");
                progressBar.setProgress(msg.what);

                if (-1 == msg.what) {
                    close();
                }
            }
        }
    };
}
