/*
 * Runs on a pool thread. It reads the game center app's version code, requests the exit promotion
 * with the owner's token, app id and key, and then posts an ExitWindowTask with the result.
 */
package app.core;

import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.util.CouponApi;

// 查询退出推广数据
public final class FetchPromoteTask implements Runnable {

    // 外部类 SdkWindowManager 对象的引用
    public final SdkWindowManager owner;

    // pid--进程id
    public final int pid;
    public final long sdkVersionCode;

    public FetchPromoteTask(SdkWindowManager owner, int pid, long sdkVersionCode) {
        this.owner = owner;
        this.pid = pid;
        this.sdkVersionCode = sdkVersionCode;
    }

    @Override
    public void run() {
        SdkWindowManager m = owner;
        int pid = this.pid;
        long sdkVersionCode = this.sdkVersionCode;
        int pkgVersionCode = SystemUtils.getBsAppVersionCode(m.context);
        // 使用 CouponApi 向服务器请求得到数据 data
        Result2<PromoteInfo> data = CouponApi.getExitPromote(m.context, m.getToken(),
                new ReqUserInfo(m.appId, m.appKey, pkgVersionCode));
        // 在主线程显示退出窗口
        m.mainHandler.post(new ExitWindowTask(m, data, pid, sdkVersionCode));
    }
}
