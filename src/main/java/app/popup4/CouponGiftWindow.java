/*
 * Shows a bottom-anchored overlay that lists the coupons and gifts from a RespCouponAndGift
 * payload, with a close button and actions to claim a gift or copy its code. onInit sizes the
 * layout params, and onContentAttached binds the views, connects the adapter to a
 * GiftActionHandler and records showStartTime; onClose reports how long the window was shown.
 * Claiming a gift runs a GiftReceiveTask on the shared executor, which posts a
 * GiftReceiveResultTask back to this window. Both tasks reach the window, its token and couponGift
 * through the handler's owner field.
 */
package app.popup4;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.gift.adapter.CouponGiftAdapter;
import app.core.sdk.client.event.EventDispatcher;
import app.core.sdk.client.event.EventListener;
import app.listener.ItemCallback;
import app.listener.OperateListener;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.overlay.LifecycleWindowView;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.servicepopupwindow.bean.RespCouponAndGift;

import java.util.HashMap;

public class CouponGiftWindow extends LifecycleWindowView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Source of the list rows; GiftReceiveResultTask writes a received CD key into its gift
     * entries.
     */
    public final RespCouponAndGift.CouponAndGift couponGift;
    /**
     * Sent as the Token header by GiftReceiveTask when a gift is claimed.
     */
    public final String token;
    public OperateListener jumpListener;
    /**
     * Stays 0 until onContentAttached sets it; onClose subtracts it from the close time.
     */
    public long showStartTime = 0L;

    public CouponGiftWindow(Context context, RespCouponAndGift.CouponAndGift data, String token) {
        super(context);
        this.couponGift = data;
        this.token = token;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "window_coupon_gift");
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public Point getSize() {
        return new Point(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClose() {
        // Tells the lifecycle callback, if any, that the window closed, then reports the shown
        // duration under the page path built from "login_pop".
        ItemCallback itemCallback = this.lifecycleCallback;
        if (itemCallback != null) {
            itemCallback.onItemResult(this, true, 0);
        }
        // Example: content attached at 10,000 ms and closed at 13,500 ms gives a total_duration of
        // 3,500.
        long currentTimeMillis = System.currentTimeMillis() - this.showStartTime;
        String joinPaths = SystemUtils.joinPaths("login_pop");
        HashMap hashMap = new HashMap();
        hashMap.put("total_duration", Long.valueOf(currentTimeMillis));
        hashMap.put("page", joinPaths);
        // The event is sent only when a listener is registered on the dispatcher singleton;
        // otherwise it is dropped.
        EventListener eventListener = EventDispatcher.DispatcherHolder.instance.listener;
        if (eventListener != null) {
            eventListener.onEvent(1710018L, hashMap);
        }
    }

    @Override
    public void onInit() {
        // Width is the shorter screen side, so in landscape the window is only as wide as the
        // screen is tall; e.g. 2400 by 1080 gives 1080.
        this.layoutParams.width = Math.min(getScreenWidth(getContext()), getScreenHeight(getContext()));
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = 131136;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public void onContentAttached(View view) {
        // The lifecycle callback hears that the content is attached before any view binding
        // happens.
        ItemCallback<LifecycleWindowView> callback = this.lifecycleCallback;
        if (callback != null) {
            callback.onItemUpdate(this, 0);
        }
        ImageView imageView = (ImageView) view.findViewById(SdkUtils.getIdId(getContext(), "coupon_gift_iv_close"));
        imageView.setAlpha(0.5f);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(SdkUtils.getIdId(getContext(), "coupon_gift_rv"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the close click, tells the jump listener that loading is true, then
                // closes the window.
                SdkUtils.reportPageEvent(1710019L, SystemUtils.joinPaths("login_pop", "close"));
                OperateListener operateListener = jumpListener;
                if (operateListener != null) {
                    operateListener.onLoadingChanged(true);
                }
                close();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CouponGiftAdapter adapter = new CouponGiftAdapter(couponGift);
        // The handler is an inner class bound to this window, so its receive tasks reach token and
        // couponGift through it.
        adapter.listener = new GiftActionHandler(adapter);
        recyclerView.setAdapter(adapter);
        showStartTime = System.currentTimeMillis();
    }

    /**
     * Optional; every place that notifies it checks for null first.
     */
    public void setJumpListener(OperateListener listener) {
        this.jumpListener = listener;
    }

    /** Handles the gift list actions; the receive tasks reach this window through {@link #owner}. */
    public class GiftActionHandler implements CouponGiftAdapter.GiftActionListener {
        public final CouponGiftWindow owner = CouponGiftWindow.this;
        private final CouponGiftAdapter adapter;

        GiftActionHandler(CouponGiftAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Looks up the gift by its index in couponGift's gift list and claims it off the calling
         * thread; the outcome comes back through GiftReceiveResultTask.
         */
        public void onGetGift(int position) {
            SdkUtils.reportPageEvent(1710019L, SystemUtils.joinPaths("login_pop", "get_gift"));
            GiftInfo gift = couponGift.getGifts().get(position);
            ThreadPoolUtil.getExecutor().submit(new GiftReceiveTask(this, gift, position, adapter));
        }

        /**
         * Copies the code to the clipboard, shows a confirmation toast for 2000 ms, then reports
         * the copy event.
         */
        public void onCopyCode(String code) {
            SystemUtils.copyToClipboard(getContext(), code);
            ToastUtils2.showToast(getContext(), SdkUtils.getStringByName(getContext(), "copy_exchange_id"), 2000);
            SdkUtils.reportPageEvent(1710019L, SystemUtils.joinPaths("login_pop", "copy"));
        }
    }
}
