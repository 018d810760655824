/*
 * Shows the gift panel's loading state, then starts a ReceiveGiftTask on the shared executor with
 * the same page, items and position.
 */
package app.coupon.view;

import java.util.List;

import app.net.http.ThreadPoolUtil;

public final class RefreshAndLoadTask implements Runnable {

    public final GiftPanelView host;
    public final int page;
    public final List items;
    public final int position;

    public RefreshAndLoadTask(GiftPanelView host, int page, List items, int position) {
        this.host = host;
        this.page = page;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void run() {
        GiftPanelView host = this.host;
        int page = this.page;
        List items = this.items;
        int position = this.position;

        // Loading is shown on the current thread before the background request starts.
        host.showLoading();
        // Submit follow-up task to background executor
        ThreadPoolUtil.getExecutor().submit(new ReceiveGiftTask(host, page, items, position));
    }
}
