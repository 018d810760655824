/*
 * Posted to the coupon gift window by GiftReceiveTask; it applies the outcome of claiming one
 * gift. On success it reports the gift id and logs the response. When the result code is also 0,
 * it shows a success toast, stores the returned CD key on the gift in couponGift and refreshes
 * that row. An error result shows its message as a toast. Any other result, or a success with a
 * nonzero code, leaves the screen unchanged.
 */
package app.popup4;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon.gift.adapter.CouponGiftAdapter;
import app.core.sdk.client.event.EventDispatcher;
import app.core.sdk.client.event.EventListener;
import app.net.result.Result2;
import app.overlay.ToastUtils2;
import app.overlay.WindowView;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.RespGetGift;

import java.util.HashMap;
import java.util.Objects;

public final class GiftReceiveResultTask implements Runnable {
    public final CouponGiftWindow.GiftActionHandler holder;
    public final Result2 result;
    public final GiftInfo gift;
    public final int position;
    public final CouponGiftAdapter adapter;

    public GiftReceiveResultTask(CouponGiftWindow.GiftActionHandler holder, Result2 result, GiftInfo gift, int position, CouponGiftAdapter adapter) {
        this.holder = holder;
        this.result = result;
        this.gift = gift;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        CouponGiftWindow.GiftActionHandler holder = this.holder;
        Result2 result = this.result;
        GiftInfo gift = this.gift;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        Objects.requireNonNull(holder);
        // The gift-received event goes out for any successful transport result, before the result
        // code is checked.
        if (result instanceof Result2.SuccessResult) {
            int id = gift.getID();
            HashMap hashMap = new HashMap();
            hashMap.put("gift_id", String.valueOf(id));
            EventListener eventListener = EventDispatcher.DispatcherHolder.instance.listener;
            if (eventListener != null) {
                eventListener.onEvent(1710006L, hashMap);
            }
            Object obj = ((Result2.SuccessResult) result).data;
            // The cast relies on the success data being the RespGetGift type that GiftReceiveTask
            // asked the client to parse.
            HttpResult data = (RespGetGift) obj;
            WindowView owner = holder.owner;
            String logTag = owner.logTag;
            SdkUtils.logInfoPopUp(logTag.concat(String.format(" RespGetGift: %s , %s , %s", data.getResultCode(), data.getResultMessage(), (RespGetGift.GetGift) data.getData())));
            if (data.getResultCode() == 0) {
                ToastUtils2.showToast(holder.owner.getContext(), SdkUtils.getStringByName(holder.owner.getContext(), "get_gift_success"), 2000);
                // Position indexes the gift list itself, so the key lands on the gift that was
                // tapped. Example: with 3 coupons and position 1, gift 1 gets the key and adapter
                // row 4 is refreshed; null coupons count as 0.
                holder.owner.couponGift.getGifts().get(position).setCDKey(((RespGetGift.GetGift) data.getData()).getCDKey());
                // Gift rows follow the coupon rows in the adapter.
                adapter.notifyItemChanged(position + (holder.owner.couponGift.getCoupons() != null ? holder.owner.couponGift.getCoupons().size() : 0));
            }
        } else if (result instanceof Result2.ErrorResult) {
            // The error message is shown as is for 2000 ms.
            ToastUtils2.showToast(holder.owner.getContext(), ((Result2.ErrorResult) result).message, 2000);
        }
    }
}
