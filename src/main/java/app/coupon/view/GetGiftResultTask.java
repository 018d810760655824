/*
 * Handles a gift claim result on the gift panel. Whatever the outcome, it first hides loading and
 * clears the requesting flag. A success result with code 0 fires a gift event, shows a toast,
 * stores the returned CD key on the gift at the given position and refreshes the list. An error
 * result shows its message.
 */
package app.coupon.view;

import java.util.HashMap;
import java.util.List;

import app.core.sdk.client.event.EventListener;
import app.core.sdk.client.event.EventDispatcher;
import app.net.result.Result2;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.bean.RespGetGift;
import com.mivarex.gamecenter.sdk.floatwindow.R;

public final class GetGiftResultTask implements Runnable {

    public final GiftPanelView host;
    public final Result2 result;
    public final int giftId;
    public final List gifts;
    public final int position;

    public GetGiftResultTask(GiftPanelView host, Result2 result, int giftId, List gifts, int position) {
        this.host = host;
        this.result = result;
        this.giftId = giftId;
        this.gifts = gifts;
        this.position = position;
    }

    @Override
    public final void run() {
        host.hideLoading();
        // The flag is cleared before the outcome is checked, so a new claim can start after a
        // failure too.
        host.isRequesting = false;

        if (result instanceof Result2.SuccessResult) {
            RespGetGift response = (RespGetGift) ((Result2.SuccessResult) result).data;
            SdkUtils.logInfoFloatWindow(host.logTag.concat(String.format(
                    " RespGetGift: %s , %s , %s",
                    response.getResultCode(),
                    response.getResultMessage(),
                    response.getData())));

            // A success result with a nonzero code does nothing beyond the log above.
            if (response.getResultCode() == 0) {
                // Report event
                HashMap<String, Object> params = new HashMap<>();
                // The gift id is sent as a string under gift_id.
                params.put("gift_id", String.valueOf(giftId));
                // The event is sent only when a listener is registered.
                EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
                if (listener != null) {
                    listener.onEvent(1710006L, params);
                }

                // Show success toast
                ToastUtils2.showToast(host.getContext(),
                        host.getContext().getString(R.string.get_gift_success),
                        2000);

                // Save CDKey
                if (position >= 0) {
                    ((GiftInfo) gifts.get(position))
                            .setCDKey(((RespGetGift.GetGift) response.getData()).getCDKey());
                }

                // Refresh UI
                if (position < 0) {
                    // A negative position means there is no row to update, so no CD key is stored
                    // and the whole list is redrawn.
                    host.adapter.notifyDataSetChanged();
                } else {
                    // With a valid position, only the changed row is redrawn.
                    host.adapter.notifyItemChanged(position);
                }
            }
        } else if (result instanceof Result2.ErrorResult) {
            // Results of any other kind fall through without a toast.
            ToastUtils2.showToast(host.getContext(),
                    ((Result2.ErrorResult) result).message,
                    2000);
        }
    }
}
