/*
 * Requests the exit-promotion data ahead of time to warm the image cache. Only on a success result
 * is each image URL posted to the main handler as its own PreloadImageTask.
 */
package app.core;

import com.mivarex.floatwindow.bean.Images;
import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import app.net.result.Result2;
import app.util.CouponApi;

public final class LoadImagesTask implements Runnable {

    public final SdkWindowManager manager; // 外部类 SdkWindowManager 的引用
    public final int pkgVersionCode;

    public LoadImagesTask(SdkWindowManager manager, int pkgVersionCode) {
        this.manager = manager;
        this.pkgVersionCode = pkgVersionCode;
    }

    @Override
    public void run() {
        SdkWindowManager m = manager;
        // 使用 CouponApi 向服务器请求得到数据 PromoteInfo
        Result2<PromoteInfo> promoteInfo = CouponApi.getExitPromote(m.context, m.getToken(),
                new ReqUserInfo(m.appId, m.appKey, pkgVersionCode));
        // 预下载图片
        if (promoteInfo instanceof Result2.SuccessResult) {
            PromoteInfo data = ((PromoteInfo) ((Result2.SuccessResult) promoteInfo).data).getData();
            for (Images image : data.getImages()) {
                m.mainHandler.post(new PreloadImageTask(m.context, image.getImage()));
            }
        }
    }
}
