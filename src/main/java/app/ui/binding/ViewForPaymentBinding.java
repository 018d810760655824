package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base of the cashier layout view_for_payment (GameLayoutBindingImpl, and
 * GameLayoutBindingAltImpl for the landscape variant). Keeps the views the cashier reads.
 */
public abstract class ViewForPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button btnConfirmPay;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final View contentBody;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout couponSelectLayout;

  @NonNull
  public final LinearLayout couponHint;

  @NonNull
  public final ConstraintLayout vipListContainer;

  @NonNull
  public final ListView channelList;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView discountedPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvVipDetail;

  /**
   * Arguments bind by position, in the order the Impl classes pass them; parameters not assigned
   * below may be null (the portrait layout has no coupon item row, the landscape one no
   * separators).
   */
  public ViewForPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirmCoupon, Button btnConfirmPay, FrameLayout flSumPrice, ImageView ivBackPay,
      ImageView ivBlackVip, ImageView ivClose, ImageView ivVipQuestion, View lineSeparate1,
      View lineSeparate2, View llContainerCoupon, LinearLayout llContainerPay,
      LinearLayout llCouponItem, LinearLayout llCouponSelect, LinearLayout llDescriptionContainer,
      LinearLayout llProductName, ConstraintLayout llVipContainer, ListView lvPayList,
      RecyclerView rvCouponList, RecyclerView rvVipList, TextView tvBlackVip,
      TextView tvDiscountedPrice, TextView tvMaxDiscount, TextView tvNoCoupon, TextView tvPrice,
      TextView tvPurchaseName, TextView tvVipDescription, TextView tvVipDetail,
      TextView tvWoolPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = btnConfirmCoupon;
    this.btnConfirmPay = btnConfirmPay;
    this.backButton = ivBackPay;
    this.closeButton = ivClose;
    this.helpButton = ivVipQuestion;
    this.contentBody = llContainerCoupon;
    this.contentLayout = llContainerPay;
    this.couponSelectLayout = llCouponSelect;
    this.couponHint = llDescriptionContainer;
    this.vipListContainer = llVipContainer;
    this.channelList = lvPayList;
    this.couponList = rvCouponList;
    this.vipList = rvVipList;
    this.discountedPriceText = tvDiscountedPrice;
    this.discountText = tvMaxDiscount;
    this.emptyText = tvNoCoupon;
    this.priceText = tvPrice;
    this.productNameText = tvPurchaseName;
    this.tvCouponDesc = tvVipDescription;
    this.tvVipDetail = tvVipDetail;
  }
}
