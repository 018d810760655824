/*
 * Shows a gift list response's result message as a toast on the gift panel.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.RespGiftList;
import com.mivarex.gamecenter.base.bean.HttpResult;

import app.overlay.ToastUtils2;

public final class ShowGiftErrorTask implements Runnable {

    public final GiftPanelView host;
    public final RespGiftList response;

    public ShowGiftErrorTask(GiftPanelView host, RespGiftList response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public final void run() {
        GiftPanelView host = this.host;
        RespGiftList response = this.response;

        // The message is read through HttpResult, so the response must be one, or this cast
        // throws.
        String message = ((HttpResult) response).getResultMessage();
        ToastUtils2.showToast(host.getContext(), message, 2000);
    }
}
