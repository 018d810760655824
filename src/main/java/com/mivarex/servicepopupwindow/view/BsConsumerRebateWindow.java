/*
 * Overlay window that shows a consumer rebate activity: a title, an optional scrollable
 * description, the remaining time and a three-column grid of coupons. onInit sets the window flags
 * and bottom-center gravity. onContentAttached takes the root view, notifies lifecycleCallback,
 * and looks up each view by its resource name through SdkUtils. It then fills the views from
 * rebateBean and wires the close button. The selectable flag only switches the coupon adapter's
 * layout.
 */
package com.mivarex.servicepopupwindow.view;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.ConsumerRebateBean;

import app.util.SdkUtils;
import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.coupon.gift.adapter.CouponAdapter;
import app.popup4.RebateCheckListener;

public class BsConsumerRebateWindow extends LifecycleWindowView {
    /**
     * Must be non-null, because onContentAttached dereferences it without a check.
     */
    public final ConsumerRebateBean rebateBean;
    public boolean selectable;
    public OperateListener listener;

    public BsConsumerRebateWindow(Context context, ConsumerRebateBean rebateBean, boolean selectable, OperateListener listener) {
        super(context);
        this.listener = listener;
        this.rebateBean = rebateBean;
        this.selectable = selectable;
    }

    @Override
    public void onInit() {
        // Plain assignment, so any flags already on layoutParams are replaced rather than
        // combined.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public Point getSize() {
        return null;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        // The layout is resolved from a string name instead of a generated R constant.
        return SdkUtils.getLayoutId(getContext(), "window_consumer_rebate");
    }

    @Override
    public void onContentAttached(View root) {
        // The callback is told about this window with index 0 before any view is filled.
        if (null != lifecycleCallback) {
            lifecycleCallback.onItemUpdate(this, 0);
        }
        LinearLayout llDesc = root.findViewById(SdkUtils.getIdId(getContext(), "consumer_rebate_desc_container"));
        TextView tvTitle = root.findViewById(SdkUtils.getIdId(getContext(), "consumer_rebate_tv_title"));
        TextView tvDesc = root.findViewById(SdkUtils.getIdId(getContext(), "consumer_rebate_tv_desc"));
        ImageView ivClose = root.findViewById(SdkUtils.getIdId(getContext(), "consumer_rebate_iv_close"));
        RecyclerView rvRebate = root.findViewById(SdkUtils.getIdId(getContext(), "consumer_rebate_rv"));
        CheckBox cbNotRemind = root.findViewById(SdkUtils.getIdId(getContext(), "cb_consumer_rebate"));
        TextView tvDay = root.findViewById(SdkUtils.getIdId(getContext(), "tv_consumer_rebate_day"));
        TextView tvHour = root.findViewById(SdkUtils.getIdId(getContext(), "tv_consumer_rebate_hour"));
        LinearLayout llHour = root.findViewById(SdkUtils.getIdId(getContext(), "consumber_rebate_ll_hour"));
        LinearLayout llMinute = root.findViewById(SdkUtils.getIdId(getContext(), "consumber_rebate_ll_minute"));
        TextView tvMinute = root.findViewById(SdkUtils.getIdId(getContext(), "tv_consumer_rebate_minute"));
        String actName = rebateBean.getActName();
        String actDesc = rebateBean.getActDesc();
        // An empty name leaves whatever text the title view already has.
        if (!TextUtils.isEmpty(actName)) {
            tvTitle.setText(rebateBean.getActName());
        }
        if (!TextUtils.isEmpty(actDesc)) {
            tvDesc.setText(actDesc);
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            // With no description, the whole container is hidden, not just the text view.
            llDesc.setVisibility(View.GONE);
        }
        // The close button's listener is given this window and the not-remind checkbox.
        ivClose.setOnClickListener(new RebateCheckListener(this, cbNotRemind));
        long leftTime = rebateBean.getLeftTime();
        // leftTime is treated as seconds. For example, 93,600 gives hour 26.0, then day 1 and
        // leftHours 2.0, shown as 1 day 2 hours.
        double hour = leftTime / 60.00 / 60.00;
        int day = (int) (hour / 24);
        double leftHours = hour - 24 * day;
        //不到一小时显示分钟
        if (0 == day && leftHours < 1.00) {
            llHour.setVisibility(View.GONE);
            llMinute.setVisibility(View.VISIBLE);
            tvMinute.setText(String.valueOf((int) Math.max(1, leftHours * 60)));
        } else {
            llHour.setVisibility(View.VISIBLE);
            llMinute.setVisibility(View.GONE);
            tvDay.setText(String.valueOf(day));
            // Hours are truncated, so 2.9 shows as 2, and leftover minutes are not shown in this
            // branch.
            tvHour.setText(String.valueOf((int) leftHours));
        }
        // Coupons are laid out three per row, and vertical scrolling is turned off for the grid.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(getContext(), 3);
        layoutManager.isScrollEnabled = false;
        rvRebate.setLayoutManager(layoutManager);
        CouponAdapter adapter = new CouponAdapter(rebateBean.getCoupons());
        // This only picks the adapter's item layout; no selection handling is attached here.
        adapter.useNewLayout = selectable;
        rvRebate.setAdapter(adapter);

    }

    /**
     * GridLayoutManager whose vertical scrolling can be switched off. The flag is read on every
     * canScrollVertically call, so changing it takes effect without recreating the manager.
     */
    public static class ScrollGridLayoutManager extends GridLayoutManager {
        // 是否可以滚动
        public boolean isScrollEnabled = true;

        public ScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        // 重写以限制垂直滚动
        @Override
        public boolean canScrollVertically() {
            // Scrolling needs both the flag and the superclass's own orientation check to allow
            // it.
            return isScrollEnabled && super.canScrollVertically();
        }

    }

}
