// Generated-style view binding for layout layout_coupon_item (the build runs no binding compiler).
package app.databinding;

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
 * Row of the uncollected partner ("enjoy") coupon list (BsEnjoyCouponUnCollectedRvAdapter).
 */
public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponBg;

  @NonNull
  public final View clickContentAir;

  @NonNull
  public final Button couponBtReceive;

  @NonNull
  public final ImageView couponIvReceived;

  @NonNull
  public final ProgressBar couponPbReceived;

  @NonNull
  public final TextView couponTvReceived;

  @NonNull
  public final TextView couponTvRmbCount;

  @NonNull
  public final TextView couponTvRobTime;

  @NonNull
  public final TextView couponTvRobTimeDes;

  @NonNull
  public final TextView couponTvRobTimeRun;

  @NonNull
  public final TextView couponTvType;

  @NonNull
  public final TextView couponTvValidPeriod;

  @NonNull
  public final TextView couponTvVip;

  @NonNull
  public final ImageView ivCouponVip;

  @NonNull
  public final View lineContentEnd;

  @NonNull
  public final TextView tvCouponDescExpand;

  private CouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCouponBg,
      @NonNull View clickContentAir,
      @NonNull Button couponBtReceive,
      @NonNull ImageView couponIvReceived,
      @NonNull ProgressBar couponPbReceived,
      @NonNull TextView couponTvReceived,
      @NonNull TextView couponTvRmbCount,
      @NonNull TextView couponTvRobTime,
      @NonNull TextView couponTvRobTimeDes,
      @NonNull TextView couponTvRobTimeRun,
      @NonNull TextView couponTvType,
      @NonNull TextView couponTvValidPeriod,
      @NonNull TextView couponTvVip,
      @NonNull ImageView ivCouponVip,
      @NonNull View lineContentEnd,
      @NonNull TextView tvCouponDescExpand) {
    this.rootView = rootView;
    this.clCouponBg = clCouponBg;
    this.clickContentAir = clickContentAir;
    this.couponBtReceive = couponBtReceive;
    this.couponIvReceived = couponIvReceived;
    this.couponPbReceived = couponPbReceived;
    this.couponTvReceived = couponTvReceived;
    this.couponTvRmbCount = couponTvRmbCount;
    this.couponTvRobTime = couponTvRobTime;
    this.couponTvRobTimeDes = couponTvRobTimeDes;
    this.couponTvRobTimeRun = couponTvRobTimeRun;
    this.couponTvType = couponTvType;
    this.couponTvValidPeriod = couponTvValidPeriod;
    this.couponTvVip = couponTvVip;
    this.ivCouponVip = ivCouponVip;
    this.lineContentEnd = lineContentEnd;
    this.tvCouponDescExpand = tvCouponDescExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_coupon_bg;
      ConstraintLayout clCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (clCouponBg == null) {
        break missingId;
      }

      id = R.id.click_content_air;
      View clickContentAir = ViewBindings.findChildViewById(rootView, id);
      if (clickContentAir == null) {
        break missingId;
      }

      id = R.id.coupon_bt_receive;
      Button couponBtReceive = ViewBindings.findChildViewById(rootView, id);
      if (couponBtReceive == null) {
        break missingId;
      }

      id = R.id.coupon_iv_received;
      ImageView couponIvReceived = ViewBindings.findChildViewById(rootView, id);
      if (couponIvReceived == null) {
        break missingId;
      }

      id = R.id.coupon_pb_received;
      ProgressBar couponPbReceived = ViewBindings.findChildViewById(rootView, id);
      if (couponPbReceived == null) {
        break missingId;
      }

      id = R.id.coupon_tv_received;
      TextView couponTvReceived = ViewBindings.findChildViewById(rootView, id);
      if (couponTvReceived == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rmb_count;
      TextView couponTvRmbCount = ViewBindings.findChildViewById(rootView, id);
      if (couponTvRmbCount == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time;
      TextView couponTvRobTime = ViewBindings.findChildViewById(rootView, id);
      if (couponTvRobTime == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time_des;
      TextView couponTvRobTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (couponTvRobTimeDes == null) {
        break missingId;
      }

      id = R.id.coupon_tv_rob_time_run;
      TextView couponTvRobTimeRun = ViewBindings.findChildViewById(rootView, id);
      if (couponTvRobTimeRun == null) {
        break missingId;
      }

      id = R.id.coupon_tv_type;
      TextView couponTvType = ViewBindings.findChildViewById(rootView, id);
      if (couponTvType == null) {
        break missingId;
      }

      id = R.id.coupon_tv_valid_period;
      TextView couponTvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (couponTvValidPeriod == null) {
        break missingId;
      }

      id = R.id.coupon_tv_vip;
      TextView couponTvVip = ViewBindings.findChildViewById(rootView, id);
      if (couponTvVip == null) {
        break missingId;
      }

      id = R.id.iv_coupon_vip;
      ImageView ivCouponVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponVip == null) {
        break missingId;
      }

      id = R.id.line_content_end;
      View lineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineContentEnd == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc_expand;
      TextView tvCouponDescExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescExpand == null) {
        break missingId;
      }

      return new CouponItemBinding((LinearLayout) rootView, clCouponBg, clickContentAir, couponBtReceive, couponIvReceived, couponPbReceived, couponTvReceived, couponTvRmbCount, couponTvRobTime, couponTvRobTimeDes, couponTvRobTimeRun, couponTvType, couponTvValidPeriod, couponTvVip, ivCouponVip, lineContentEnd, tvCouponDescExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
