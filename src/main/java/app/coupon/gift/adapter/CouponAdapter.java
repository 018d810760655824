/*
 * Shows one row per coupon, with the discount written as a discount rate or as an amount off. Each
 * row holds both a new and an old container. useNewLayout decides, at bind time, which discount
 * text is filled and which container is visible. Views are looked up by resource name, not by
 * generated IDs.
 */
package app.coupon.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.CouponInfo;


import java.util.List;

/**
 * It has a single view type, so every row is created from the same layout and cast back to
 * CouponViewHolder when bound.
 */
public class CouponAdapter extends RecyclerView.Adapter{

    /**
     * The constructor keeps the given list itself. getItemCount and onBindViewHolder read it on
     * every call, so changes show once the adapter is notified.
     */
    public final List<CouponInfo> coupons;
    /**
     * This is read only in onBindViewHolder. Rows that are already bound keep their layout until
     * they are bound again.
     */
    public boolean useNewLayout = true;

    public CouponAdapter(List<CouponInfo> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CouponInfo couponInfo = coupons.get(position);
        // The discount goes into the text of the layout that is made visible at the end of this
        // method.
        TextView discountTextView = useNewLayout
                ? couponViewHolder.discountView
                : couponViewHolder.oldDiscountView;
        switch (couponInfo.getCouponUseType()) {
            // Use type 1 is a rate: the stored discount is divided by ten, e.g. 85 becomes 8.5
            // before formatting and the suffix is appended. Any use type other than 1 or 2 sets no
            // discount text.
            case 1:
                discountTextView.setText(SdkUtils.formatPriceTrimmed((float) couponInfo.getCouponDiscount() / 10f).concat("折"));
                break;
            case 2:
                String text;
                // Use type 2 is an amount off in hundredths. A zero threshold gives only the
                // reduction. Otherwise the threshold uses integer division, e.g. 10000 and 1500
                // give 100 and 15, and 9950 gives 99.
                if (couponInfo.getCouponAmount() == 0) {
                    text = String.format(
                            "减%s",
                            SdkUtils.formatPriceStripped((float) couponInfo.getCouponDiscount() / 100f)
                    );
                } else {
                    text = String.format(
                            "满%s减%s",
                            couponInfo.getCouponAmount() / 100,
                            SdkUtils.formatPriceStripped((float) couponInfo.getCouponDiscount() / 100f)
                    );
                }
                discountTextView.setText(text);
                break;
        }
        couponViewHolder.titleView.setText(couponInfo.getCondition());
        couponViewHolder.availableCountView.setText(String.format("还可参与%s次", couponInfo.getAvailableCount()));
        couponViewHolder.newContainer.setVisibility(useNewLayout ? View.VISIBLE : View.GONE);
        couponViewHolder.oldContainer.setVisibility(useNewLayout ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is resolved by name at runtime. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new CouponViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(
                        SdkUtils.getLayoutId(parent.getContext(), "layout_consumer_rebate"),
                        parent,
                        false
                ));
    }

    /**
     * Every row keeps both the new and the old discount views and containers, so switching layouts
     * needs no new inflate.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView discountView;
        public final TextView oldDiscountView;
        public final TextView availableCountView;
        public final LinearLayout oldContainer;
        public final LinearLayout newContainer;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "tv_consumer_rebate_coupon_title");
            discountView = (TextView) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "tv_consumer_rebate_coupon_discount");
            oldDiscountView = (TextView) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "tv_consumer_rebate_coupon_discount_old");
            availableCountView = (TextView) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "tv_consumer_rebate_coupon_available_count");
            newContainer = (LinearLayout) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "ll_consumer_rebate_container_new");
            oldContainer = (LinearLayout) app.sdk.util.SdkUtils.findViewByName(
                    itemView, "ll_consumer_rebate_container_old");
        }
    }
}
