/*
 * Install or update prompt with two panels, whose flow runs through a message Handler. The right
 * button hides the prompt panel, shows the progress panel and starts a download through
 * DownloadHelper, which reports back to the handler; the handler shows progress, retries failures
 * and closes the window when done. The left button closes the window and then cancels, ends the
 * process or runs nextAction, depending on forceInstall. With waitInstall set, completion instead
 * waits for the window to regain focus, then runs nextAction, hides and closes a second later.
 */
package app.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.floatview.listener.InstallCancelListener;
import app.sdk.util2.SdkLogger;
import app.model.ModelCache;
import app.net.http.DownloadHelper;
import app.net.http.SystemUtils;
import app.util.SdkUtils;

/**
 * Overlay that offers to install or update a package, then swaps to a download progress panel. It
 * adds itself to ModelCache.items in onInit, removes itself in onClose, and swallows the back
 * key.
 */
@SuppressLint("ViewConstructor")
public class InstallAppWindow extends BaseWindow {
    public Animation hideAnim;
    /**
     * Bound to Looper.myLooper(), so messages, including download progress, are handled on the
     * thread that constructed the window.
     */
    public final Handler handler;
    public Runnable nextAction;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public Animation showAnim;
    public TextView progressText;
    public InstallCancelListener cancelListener;
    public final String description;
    public LinearLayout installLayout;
    public final String pkgName;
    public final String appName;
    public final boolean forceInstall;
    public String tag = "BsInstallAppWindow";
    public long startTime = 0;
    public boolean downloadDone = false;
    public boolean waitInstall;
    public int retryCount = 0;

    public InstallAppWindow(Context context, String pkgName, String appName, String description, boolean forceInstall, Runnable runnable, InstallCancelListener cancelListener) {
        super(context);
        this.handler = new Handler(Looper.myLooper()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // onWindowFocusChanged posts -1001 to close the window after its delay.
                if (message.what == -1001) {
                    close();
                    return;
                }
                // Failure path: at retryCount 0, 1 and 2 the same download is re-enqueued with
                // this handler, so up to four attempts are made and the fourth failure closes the
                // window.
                if (message.what == -10404) {
                    if (retryCount < 3) {
                        SdkLogger.debug(tag + " download failed: " + retryCount + " times, retrying for: " + pkgName);
                        DownloadHelper.enqueueDownload(getContext(), pkgName, "", appName, handler);
                        retryCount++;
                        return;
                    }
                    SdkLogger.debug(tag + " retry failed for 3 times, install closed!");
                    // install failed, let's close the window
                    close();
                } else {
                    // Any other value is shown as a percentage. The completion value -1 also
                    // passes through here and is shown as a full bar.
                    progressText.setText(((-1 == message.what ? 100 : message.what) + "%"));
                    // Example: what 42 shows 42% and sets the bar to 42; what -1 shows 100% and
                    // fills the bar to its max.
                    progressBar.setProgress(-1 == message.what ? progressBar.getMax() : message.what);
                    // Without waitInstall the window closes as soon as the download finishes; with
                    // it, onWindowFocusChanged does the closing.
                    if (-1 == message.what) {
                        downloadDone = true;
                        if (!waitInstall) {
                            close();
                        }
                    }
                }

            }
        };
        this.pkgName = pkgName;
        this.appName = appName;
        this.description = description;
        this.forceInstall = forceInstall;
        // A null runnable leaves nextAction as it is; setRunnable follows the same rule, so null
        // never clears an earlier action.
        if (null != runnable) {
            this.nextAction = runnable;
        }
        this.cancelListener = cancelListener;
        SdkLogger.debug(tag + "@set action " + runnable + " for install command");


        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // The width is the shorter screen side, e.g. 1080 for a 1080x2340 screen in either
        // orientation.
        layoutParams.width = Math.min(getScreenWidth(context), getScreenHeight(context));
        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Flags 0 leaves the window focusable, which lets it take focus and receive the key events
        // filtered in dispatchKeyEvent.
        this.layoutParams.flags = 0;
    }

    @Override // app.overlay.WindowView
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override // app.overlay.WindowView
    public void onClose() {
        // Notifies the lifecycle callback first, then drops this window from the shared cache
        // under the same lock that onInit uses.
        super.onClose();
        ModelCache modelCache = ModelCache.InstanceHolder.instance;
        synchronized (modelCache) {
            modelCache.items.remove(this);
        }
        // The duration is measured from startTime, which onContentAttached sets once the prompt is
        // filled in.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        SdkLogger.reportPageDuration(1710018L, currentTimeMillis, "service_update_pop");
    }

    @Override // app.overlay.WindowView
    public Point getLocation() {
        return null;
    }

    @Override // app.overlay.WindowView
    public Point getSize() {
        return null;
    }

    @Override // app.overlay.WindowView
    public void onInit() {
        // The install button uses hideAnim and showAnim to swap the prompt panel for the progress
        // panel.
        hideAnim = AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "slide_left_to_left"));
        AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "slide_left_to_left_in"));
        AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "slide_left_to_right"));
        showAnim = AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "slide_right_to_left"));
        ModelCache modelCache = ModelCache.InstanceHolder.instance;
        synchronized (modelCache) {
            modelCache.items.add(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // swallow the back key so the window cannot be dismissed with it
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // app.overlay.WindowView
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_install_app");
    }

    // 设置窗口内容
    @SuppressLint("SetTextI18n")
    @Override // app.overlay.WindowView
    public void onContentAttached(View view) {
        // Overrides BaseWindow's version without calling super, so the lifecycle notification is
        // made here directly.
        if (null != lifeCycle) {
            lifeCycle.onItemUpdate(this, 1);
        }

        // Focus is taken so that key events, including the back key swallowed above, reach this
        // view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        installLayout = view.findViewById(SdkUtils.getIdId(getContext(), "cl_install"));
        progressLayout = view.findViewById(SdkUtils.getIdId(getContext(), "cl_download_progress"));
        progressText = view.findViewById(SdkUtils.getIdId(getContext(), "tv_progress"));
        progressBar = view.findViewById(SdkUtils.getIdId(getContext(), "progress_bar"));


        ScrollView scrollView = view.findViewById(SdkUtils.getIdId(getContext(), "sv_desc_container"));
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // description must be non-null. With more than four lines, e.g. five, the scroll container
        // height is fixed at 240 px; shorter text keeps the layout's own height.
        String[] lines = this.description.split("\n");
        if (lines.length > 4) {
            layoutParams.height = 240;
        }
        TextView titleTv = view.findViewById(SdkUtils.getIdId(getContext(), "tv_install_app_title"));
        TextView descriptionTv = view.findViewById(SdkUtils.getIdId(getContext(), "tv_install_app_desc"));
        Button leftBtn = view.findViewById(SdkUtils.getIdId(getContext(), "bt_install_app_left"));
        Button rightBtn = view.findViewById(SdkUtils.getIdId(getContext(), "bt_install_app_right"));
        // A version code of -1 selects the install title and button label, and any other value
        // selects the update ones; appName fills the title's format argument.
        int gameServiceVersionCode = SystemUtils.getGameServiceVersionCode(getContext());
        titleTv.setText(String.format(SdkUtils.getStringByName(getContext(), (gameServiceVersionCode == -1) ? "prompt_install_app_title" : "prompt_update_app_title"), this.appName));
        descriptionTv.setText(this.description);
        // Initialized with the application context before the right button can enqueue a download.
        DownloadHelper.initialize(getContext().getApplicationContext(), true);
        rightBtn.setText(gameServiceVersionCode == -1 ? "安装" : "立即更新");
        // The left label depends on forceInstall, which also decides what the click does after
        // closing.
        leftBtn.setText(forceInstall ? "离开" : "取消");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("service_update_pop", "close"));
                // The window closes before the follow-up runs. With forceInstall, a listener's
                // onCancel takes precedence; without a listener, the app's own process is killed.
                close();
                SdkLogger.debug(tag + "@install canceled~" + forceInstall + "~" + cancelListener);
                if (forceInstall) {
                    if (null != cancelListener) {
                        cancelListener.onCancel();
                    } else {
                        Process.killProcess(Process.myPid());
                    }
                } else if (null != nextAction) {
                    SdkLogger.debug(tag + "@proceed next action");
                    nextAction.run();
                } else {
                    SdkLogger.debug(tag + "@install canceled but no action to proceed");
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SdkLogger.debug(tag + "@install start");
                installLayout.startAnimation(hideAnim);
                installLayout.setVisibility(View.GONE);
                progressLayout.startAnimation(showAnim);
                progressLayout.setVisibility(View.VISIBLE);
                // The handler is passed so that progress and failure messages arrive at the
                // handler set up in the constructor.
                DownloadHelper.enqueueDownload(getContext(), pkgName, "", appName, handler);

                SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("service_update_pop", "update"));
            }
        });

        SdkLogger.reportEvent(1710001L, "service_update_pop");
        // Start of the period that onClose reports as page duration.
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Acts only when focus returns after the download has finished with waitInstall set.
        // nextAction is skipped when forceInstall is set, and the -1001 message closes the window
        // one second after it is hidden.
        if (z && downloadDone) {
            if (waitInstall) {
                if (null != nextAction && !forceInstall) {
                    handler.post(nextAction);
                }
                setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(-1001, 1000);
            }
        }
    }

    public void setPkgName(String packageName) {
        TextUtils.isEmpty(packageName);
    }

    /**
     * Null is ignored, so an earlier action stays in place.
     */
    public void setRunnable(Runnable runnable) {
        if (null != runnable) {
            this.nextAction = runnable;
        }
    }

    /**
     * Chooses whether completion closes the window at once or waits for focus to return.
     */
    public void setWaitInstall(boolean waitUntilInstalled) {
        this.waitInstall = waitUntilInstalled;
    }

}
