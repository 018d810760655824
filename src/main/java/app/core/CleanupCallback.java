/*
 * Handles the answer of the clear-data confirm dialog. On confirm, it asks the current game entry
 * to clear its data and exit, then clears this app's own user data and kills its own process.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import app.overlay.ConfirmDialog;
import app.util.SdkUtils;

import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamesdkapp.CodeCallbackInterface;

/** 执行清理用户数据和退出进程 */
public final class CleanupCallback implements ConfirmDialog.ConfirmListener {
    public final SdkWindowManager owner; // 外部类 SdkWindowManager 的引用

    public CleanupCallback(SdkWindowManager owner) {
        this.owner = owner;
    }

    // 只有点击确定按钮才会执行清除用户数据的操作; 由 ConfirmDialog 调用
    @Override
    public void onResult(ConfirmDialog dialog, boolean ok) {
        final Context context;
        // A cancel, or an owner without a context, does nothing at all.
        if (ok && (context = owner.context) != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 退出这个游戏
            SharkGameEntry gameEntry = owner.getAppEntry(); // 获取游戏信息
            // With no game entry, the code goes straight to clearing this app's data and killing
            // the process.
            if (gameEntry != null) {
                SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG.concat(
                        app.sdk.util.SdkUtils.newBuilderFromString("cleanServiceData gameEntry: ")
                                .append(gameEntry.getPkgName()).append(" : ")
                                .append(gameEntry.getPid()).toString()
                ));
                try {
                    IServiceCallback service = gameEntry.getServiceCallback();
                    if (service != null) {
                        // 由游戏一方清理并退出, 不再清理本应用数据
                        service.clearDataAndExit(gameEntry.getPkgName(), gameEntry.getPid());
                        // This return also skips killing this process, not only clearing its data.
                        return;
                    }
                    // Fallback when the game has no service callback. Unlike that path, execution
                    // continues to the local clear and kill.
                    CodeCallbackInterface code = gameEntry.getCallback();
                    if (code != null) {
                        code.clearDataAndExit(gameEntry.getPkgName(), gameEntry.getPid());
                    }
                } catch (Exception e) {
                    SdkUtils.logErrorFloatWindow(SdkWindowManager.TAG.concat(
                            app.sdk.util.SdkUtils.newBuilderFromString("cleanServiceData exception: ")
                                    .append(e.getLocalizedMessage()).toString()
                    ));
                }
            }
            SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG.concat("cleanServiceAppUserData"));
            am.clearApplicationUserData();

            // Ends this app's own process once its data has been cleared.
            Process.killProcess(Process.myPid());
        }
    }

}
