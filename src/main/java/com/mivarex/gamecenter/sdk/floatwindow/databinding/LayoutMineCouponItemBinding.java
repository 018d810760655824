// Generated-style view binding for layout layout_mine_coupon_item (the build runs no binding compiler).
package com.mivarex.gamecenter.sdk.floatwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivarex.gamecenter.sdk.floatwindow.R;

/**
 * Row of the my-coupons list (BsMineCouponRvAdapter).
 */
public final class LayoutMineCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponBg;

  @NonNull
  public final CheckBox couponCb;

  @NonNull
  public final TextView couponTvRmbCount;

  @NonNull
  public final TextView couponTvType;

  @NonNull
  public final TextView couponTvUseRange;

  @NonNull
  public final TextView couponTvValidPeriod;

  @NonNull
  public final ImageView ivCouponVip;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponDescExpand;

  @NonNull
  public final View vClickCouponCb;

  private LayoutMineCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCouponBg,
      @NonNull CheckBox couponCb,
      @NonNull TextView couponTvRmbCount,
      @NonNull TextView couponTvType,
      @NonNull TextView couponTvUseRange,
      @NonNull TextView couponTvValidPeriod,
      @NonNull ImageView ivCouponVip,
      @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponDescExpand,
      @NonNull View vClickCouponCb) {
    this.rootView = rootView;
    this.clCouponBg = clCouponBg;
    this.couponCb = couponCb;
    this.couponTvRmbCount = couponTvRmbCount;
    this.couponTvType = couponTvType;
    this.couponTvUseRange = couponTvUseRange;
    this.couponTvValidPeriod = couponTvValidPeriod;
    this.ivCouponVip = ivCouponVip;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponDescExpand = tvCouponDescExpand;
    this.vClickCouponCb = vClickCouponCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_coupon_bg;
      ConstraintLayout clCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (clCouponBg == null) {
        break missingId;
      }

      id = R.id.coupon_cb;
      CheckBox couponCb = ViewBindings.findChildViewById(rootView, id);
      if (couponCb == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rmb_count;
      TextView couponTvRmbCount = ViewBindings.findChildViewById(rootView, id);
      if (couponTvRmbCount == null) {
        break missingId;
      }

      id = R.id.coupon_tv_type;
      TextView couponTvType = ViewBindings.findChildViewById(rootView, id);
      if (couponTvType == null) {
        break missingId;
      }

      id = R.id.coupon_tv_use_range;
      TextView couponTvUseRange = ViewBindings.findChildViewById(rootView, id);
      if (couponTvUseRange == null) {
        break missingId;
      }

      id = R.id.coupon_tv_valid_period;
      TextView couponTvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (couponTvValidPeriod == null) {
        break missingId;
      }

      id = R.id.iv_coupon_vip;
      ImageView ivCouponVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponVip == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc_expand;
      TextView tvCouponDescExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescExpand == null) {
        break missingId;
      }

      id = R.id.v_click_coupon_cb;
      View vClickCouponCb = ViewBindings.findChildViewById(rootView, id);
      if (vClickCouponCb == null) {
        break missingId;
      }

      return new LayoutMineCouponItemBinding((LinearLayout) rootView, clCouponBg, couponCb, couponTvRmbCount, couponTvType, couponTvUseRange, couponTvValidPeriod, ivCouponVip, tvCouponDesc, tvCouponDescExpand, vClickCouponCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
