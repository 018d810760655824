/*
 * Listens to the banner popup. A jump reports a click event for the banner's id, lets the task
 * perform the jump and then skips.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.BannerAdvertiseInfo;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

import java.util.HashMap;

    public class BannerJumpCallback implements OperateListener {
        public final BannerAdvertiseTask owner;
        public final BannerAdvertiseInfo body;

        public BannerJumpCallback(BannerAdvertiseTask owner, BannerAdvertiseInfo body) {
            this.owner = owner;
            this.body = body;
        }

        @Override
        public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("content_type", 0);
            hashMap.put("content_id", body.getID());
            SdkUtils.reportEvent(1710012L, hashMap);
            owner.jump(view, bean);
            owner.skip();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Skips on every loading change, whether isLoading is true or false.
            owner.skip();
        }
    }
