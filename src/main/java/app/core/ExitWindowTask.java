/*
 * Built by FetchPromoteTask and posted to the owner's main handler. It turns the fetched promotion
 * result into an Intent and asks the owner to start the exit activity, passing two activity class
 * names.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import app.net.result.Result2;
import app.util.SdkUtils;

import com.mivarex.floatwindow.bean.PromoteInfo;

/**
 *  Handle displaying the exit window
 */
public final class ExitWindowTask implements Runnable {

    // 外部类 SdkWindowManager 对象的引用
    public final SdkWindowManager owner;

    // pid--进程id
    public final int pid;
    // 从服务器获得的 PromoteInfo 数据
    public final Result2 data;
    /**
     * The game's SDK version code, passed through to the exit activity.
     */
    public final long sdkVersionCode;

    public ExitWindowTask(SdkWindowManager owner, Result2 data, int pid, long sdkVersionCode) {
        this.owner = owner;
        this.data = data;
        this.pid = pid;
        this.sdkVersionCode = sdkVersionCode;
    }

    @Override
    public void run() {
        owner.startEntryActivity(createIntent(data, pid, sdkVersionCode), owner.appId,
                "com.mivarex.floatwindow.view.BsBaseExitActivity",
                "com.mivarex.floatwindow.view.ExitActivity");
    }

    // 将 data pid sdkVersionCode 放入 Intent
    private Intent createIntent(Result2 data, int pid, long sdkVersionCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        PromoteInfo info = null;
        // Only a success result fills the bundle. On an error or any other result, the Intent
        // still carries an empty bundle under "data", and the activity is started either way.
        if (data instanceof Result2.SuccessResult) {    // 获得的 PromoteInfo 数据
            // Unwraps twice: the success payload is a PromoteInfo whose getData() yields the
            // PromoteInfo that is parcelled as "info".
            info = ((PromoteInfo) ((Result2.SuccessResult) data).data).getData();
            bundle.putParcelable("info", info);
            bundle.putInt("pid", pid);
            bundle.putLong("sdkVersionCode", sdkVersionCode);

            SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG.concat(
                    app.sdk.util.SdkUtils.newBuilderFromString("Info :").append(info.toString()).toString()
            ) + " pid: " + pid + " sdkVersionCode: " + sdkVersionCode);
        } else if (data instanceof Result2.ErrorResult){
            // An error is only logged; its code and message do not reach the activity.
            Result2.ErrorResult errorResult = (Result2.ErrorResult) data;

            SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG.concat(
                    app.sdk.util.SdkUtils.newBuilderFromString("showExitWindow: ")
                            .append(errorResult.code)
                            .append("::").append(errorResult.message)
                            .toString()
            ));
        }
        // PromoteInfo 数据 进程号 sdk 版本号
        intent.putExtra("data", bundle);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        return intent;
    }
}
