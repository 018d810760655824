/*
 * Handles a tap on a promotion banner. It finds the promotion dialog through the image adapter's
 * listener and turns the tapped image's game link into a jump request for SdkWindowManager. It
 * then dispatches a click event carrying the promotion's ID and type.
 */
package app.coupon.ui;

import android.view.View;

import com.mivarex.floatwindow.bean.Images;
import com.mivarex.floatwindow.view.BsBaseExitActivity;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.core.SdkWindowManager;
import app.floatwindow.exit.ExitMultipleItemListener;
import app.floatwindow.exit.ExitWindowCallback;
import app.floatwindow.ui.PromoteDialog;
import app.core.sdk.client.event.EventDispatcher;

import java.util.HashMap;

public final class BannerClickListener implements View.OnClickListener {
    public final int position;

    public final ImageAdapter.ImageViewHolder holder;

    @Override
    public final void onClick(View v) {
        PromoteDialog dialog = ((ExitMultipleItemListener) ((ImageAdapter) holder.getBindingAdapter()).listener).exitWindow;
        // The position indexes the promotion's image list, which must line up with the images the
        // adapter shows.
        Images images = (Images) dialog.promoteInfo.getImages().get(position);
        ExitWindowCallback exitCallback = dialog.callback;
        // The jump needs both a dialog callback and an image. The event below is dispatched even
        // when either one is missing.
        if (exitCallback != null && images != null) {
            OperateJumpBean bean = new OperateJumpBean(images.getGameLink(), images.getLinkType(), images.getGameLink(),
                    images.getGameLink(), "", 0, "");
            BsBaseExitActivity activity = (BsBaseExitActivity) exitCallback;
            SdkWindowManager.getInstance().handleOperateJump(bean);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("content_id", String.valueOf(dialog.promoteInfo.getID()));
        map.put("content_type", dialog.promoteInfo.getType());
        EventDispatcher.DispatcherHolder.instance.dispatch(1710021L, map);
    }

    public BannerClickListener(ImageAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
