// Generated-style view binding for layout layout_get_coupon_item (the build runs no binding compiler).
package com.mivarex.gamecenter.sdk.floatwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivarex.gamecenter.sdk.floatwindow.R;

/**
 * Row of the coupon centre list (BsCouponRvAdapter).
 */
public final class LayoutGetCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final ConstraintLayout clCouponBg;

  @NonNull
  public final View clickContent;

  @NonNull
  public final ImageView ivReceived;

  @NonNull
  public final ProgressBar pbReceived;

  @NonNull
  public final LinearLayout robTimeLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvRmbCount;

  @NonNull
  public final TextView tvRobTime;

  @NonNull
  public final TextView tvRobTimeDes;

  @NonNull
  public final TextView tvRobTimeRun;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvUseRange;

  @NonNull
  public final TextView tvValidPeriod;

  @NonNull
  public final TextView tvVip;

  private LayoutGetCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReceive,
      @NonNull ConstraintLayout clCouponBg,
      @NonNull View clickContent,
      @NonNull ImageView ivReceived,
      @NonNull ProgressBar pbReceived,
      @NonNull LinearLayout robTimeLayout,
      @NonNull TextView tvDesc,
      @NonNull TextView tvReceived,
      @NonNull TextView tvRmbCount,
      @NonNull TextView tvRobTime,
      @NonNull TextView tvRobTimeDes,
      @NonNull TextView tvRobTimeRun,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUpgradeVip,
      @NonNull TextView tvUseRange,
      @NonNull TextView tvValidPeriod,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.clCouponBg = clCouponBg;
    this.clickContent = clickContent;
    this.ivReceived = ivReceived;
    this.pbReceived = pbReceived;
    this.robTimeLayout = robTimeLayout;
    this.tvDesc = tvDesc;
    this.tvReceived = tvReceived;
    this.tvRmbCount = tvRmbCount;
    this.tvRobTime = tvRobTime;
    this.tvRobTimeDes = tvRobTimeDes;
    this.tvRobTimeRun = tvRobTimeRun;
    this.tvTitle = tvTitle;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvUseRange = tvUseRange;
    this.tvValidPeriod = tvValidPeriod;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_get_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_bt_receive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.cl_coupon_bg;
      ConstraintLayout clCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (clCouponBg == null) {
        break missingId;
      }

      id = R.id.click_content_air;
      View clickContent = ViewBindings.findChildViewById(rootView, id);
      if (clickContent == null) {
        break missingId;
      }

      id = R.id.coupon_iv_received;
      ImageView ivReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivReceived == null) {
        break missingId;
      }

      id = R.id.coupon_pb_received;
      ProgressBar pbReceived = ViewBindings.findChildViewById(rootView, id);
      if (pbReceived == null) {
        break missingId;
      }

      id = R.id.rob_time_layout;
      LinearLayout robTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (robTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc_expand;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.coupon_tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rmb_count;
      TextView tvRmbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbCount == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time;
      TextView tvRobTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRobTime == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time_des;
      TextView tvRobTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRobTimeDes == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time_run;
      TextView tvRobTimeRun = ViewBindings.findChildViewById(rootView, id);
      if (tvRobTimeRun == null) {
        break missingId;
      }

      // The bold first line, coupon_tv_use_range, holds the title and coupon_tv_type the rule
      // text below it, as CouponGiftAdapter fills the same two views.
      id = R.id.coupon_tv_use_range;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.coupon_tv_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.coupon_tv_type;
      TextView tvUseRange = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRange == null) {
        break missingId;
      }

      id = R.id.coupon_tv_valid_period;
      TextView tvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new LayoutGetCouponItemBinding((LinearLayout) rootView, btnReceive, clCouponBg, clickContent, ivReceived, pbReceived, robTimeLayout, tvDesc, tvReceived, tvRmbCount, tvRobTime, tvRobTimeDes, tvRobTimeRun, tvTitle, tvUpgradeVip, tvUseRange, tvValidPeriod, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
