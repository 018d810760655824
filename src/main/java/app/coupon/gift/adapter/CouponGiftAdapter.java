/*
 * Fills a RecyclerView with one flat list built from three lists held by a single response object:
 * coupons first, then gifts, then offline gifts. getItemViewType maps an adapter position to one
 * of those lists. For gifts it also picks a collected or uncollected type, depending on whether
 * the gift's CD key is empty. onCreateViewHolder inflates a matching layout, and onBindViewHolder
 * turns the position back into an index within its own list before calling the holder's bind. The
 * set of expanded item IDs lives on the adapter and every holder reads it, and the row listeners
 * are handed the adapter itself.
 */
package app.coupon.gift.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.servicepopupwindow.bean.RespCouponAndGift;

import app.net.http.SystemUtils;
import app.popup2.PopupManager;
import app.sdk.util.SdkUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CouponGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on by onCreateViewHolder; the
     * collected and uncollected gift types differ only by whether the gift already has a CD key.
     */
    private static final int VIEW_TYPE_COUPON = 1001;
    private static final int VIEW_TYPE_GIFT = 1002;
    private static final int VIEW_TYPE_GIFT_OFFLINE = 1003;
    private static final int VIEW_TYPE_GIFT_COLLECTED = 1004;
    private static final int VIEW_TYPE_GIFT_OFFLINE_COLLECTED = 1005;

    /**
     * Positions are laid out as coupons from 0, then gifts, then offline gifts, so any change to
     * one list's size shifts the positions of every later section.
     */
    public final RespCouponAndGift.CouponAndGift couponAndGift;

    /**
     * IDs of items whose description panel is expanded; each bind reads it to restore the expanded
     * or collapsed state on a possibly recycled view. Coupon IDs and gift IDs are both looked up
     * in this one set.
     */
    public final Set<Integer> checkedIds;
    public GiftActionListener listener;

    /**
     * Replaces any null list on the passed object with an empty ArrayList, writing back through
     * its setters, so getItemCount and the position arithmetic can call size() without null
     * checks.
     */
    public CouponGiftAdapter(RespCouponAndGift.CouponAndGift couponAndGift) {
        this.couponAndGift = couponAndGift;
        if (this.couponAndGift.getCoupons() == null) {
            this.couponAndGift.setCoupons(new ArrayList<>());
        }
        if (this.couponAndGift.getGifts() == null) {
            this.couponAndGift.setGifts(new ArrayList<>());
        }
        if (this.couponAndGift.getOfflineGifts() == null) {
            this.couponAndGift.setOfflineGifts(new ArrayList<>());
        }
        checkedIds = new HashSet<>();
    }

    /**
     * Locale.ROOT fixes the decimal separator to a dot, which formatDiscount relies on because
     * BigDecimal's string constructor would reject a comma produced under some locales.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * Rounds to two decimals, then drops trailing zeros: 8.5f gives "8.50" and then "8.5"; 10f
     * gives "10.00", which stripTrailingZeros turns into 1E+1 and toPlainString prints as "10".
     */
    public String formatDiscount(float source) {
        return new BigDecimal(priceFormat.format(source)).stripTrailingZeros().toPlainString();
    }

    /**
     * Recolors the first five characters of the view's current text with a semi-transparent black,
     * leaving the rest in the view's own color; the text must be at least five characters long, or
     * setSpan throws.
     */
    public static void dimPrefix(TextView tvDetail) {
        // Built from the plain string, so any spans already on the text are dropped before the new
        // one is applied.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvDetail.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#B2000000"));
        builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDetail.setText(builder);
    }

    /**
     * The total is the sum of the three list sizes, matching the three ranges getItemViewType
     * splits positions into.
     */
    @Override
    public int getItemCount() {
        return couponAndGift.getCoupons().size() + couponAndGift.getGifts().size() + couponAndGift.getOfflineGifts().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 coupons, 3 gifts and 1 offline gift: positions 0 and 1 are coupons, 2 to
        // 4 are gifts at indexes 0 to 2, and 5 is the offline gift.
        if (position < couponAndGift.getCoupons().size()) {
            return VIEW_TYPE_COUPON;
        } else if (position >= couponAndGift.getCoupons().size() && position < couponAndGift.getCoupons().size() + couponAndGift.getGifts().size()) {
            int itemPosition = position - couponAndGift.getCoupons().size();
            GiftInfo gift = couponAndGift.getGifts().get(itemPosition);
            // A gift with no CD key yet is shown as uncollected; once it has a key it gets the
            // collected type.
            if (android.text.TextUtils.isEmpty(gift.getCDKey())) {
                return VIEW_TYPE_GIFT;
            } else {
                return VIEW_TYPE_GIFT_COLLECTED;
            }
        } else {
            // Everything past the coupons and gifts is an offline gift; in the example above,
            // position 5 minus (2 + 3) gives index 0.
            int itemPosition = position - (couponAndGift.getCoupons().size() + couponAndGift.getGifts().size());
            GiftInfo offlineGift = couponAndGift.getOfflineGifts().get(itemPosition);
            if (android.text.TextUtils.isEmpty(offlineGift.getCDKey())) {
                return VIEW_TYPE_GIFT_OFFLINE;
            } else {
                return VIEW_TYPE_GIFT_OFFLINE_COLLECTED;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // subclasses are checked before their base holders
        if (holder instanceof UncollectedOfflineViewHolder) {
            UncollectedOfflineViewHolder offlineGiftViewHolder = (UncollectedOfflineViewHolder) holder;
            int itemPosition = position - (couponAndGift.getCoupons().size() + couponAndGift.getGifts().size());
            // Passing VIEW_TYPE_GIFT_OFFLINE makes bind read from the offline list; the type
            // argument only chooses which list the index refers to.
            offlineGiftViewHolder.bind(VIEW_TYPE_GIFT_OFFLINE, itemPosition);
        } else if (holder instanceof UncollectedGiftViewHolder) {
            UncollectedGiftViewHolder giftViewHolder = (UncollectedGiftViewHolder) holder;
            // The gift index is the position minus the coupon count, e.g. position 3 with 2
            // coupons gives index 1.
            giftViewHolder.bind(VIEW_TYPE_GIFT, position - couponAndGift.getCoupons().size());
        } else if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            CouponInfo coupon = couponAndGift.getCoupons().get(position);
            // A null coupon entry skips binding, so the row keeps the content of its previous
            // binding.
            if (coupon != null) {
                couponViewHolder.bind(position);
            }
        } else if (holder instanceof OfflineGiftViewHolder) {
            OfflineGiftViewHolder collectedOfflineGiftViewHolder = (OfflineGiftViewHolder) holder;
            int itemPosition = position - (couponAndGift.getCoupons().size() + couponAndGift.getGifts().size());
            // The collected offline holder is told its type explicitly, so its bind reads the
            // offline list with this index.
            collectedOfflineGiftViewHolder.bind(VIEW_TYPE_GIFT_OFFLINE_COLLECTED, itemPosition);
        } else if (holder instanceof GiftViewHolder) {
            GiftViewHolder collectedGiftViewHolder = (GiftViewHolder) holder;
            collectedGiftViewHolder.bind(VIEW_TYPE_GIFT_COLLECTED, position - couponAndGift.getCoupons().size());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both uncollected gift types share one layout and both collected types share another;
        // only the holder class tells online and offline apart later in onBindViewHolder.
        if (viewType == VIEW_TYPE_COUPON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_coupon_item"), parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == VIEW_TYPE_GIFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_gift_uncollected_item"), parent, false);
            return new UncollectedGiftViewHolder(view);
        } else if (viewType == VIEW_TYPE_GIFT_OFFLINE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_gift_uncollected_item"), parent, false);
            return new UncollectedOfflineViewHolder(view);
        } else if (viewType == VIEW_TYPE_GIFT_COLLECTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_gift_item"), parent, false);
            return new GiftViewHolder(view);
        } else if (viewType == VIEW_TYPE_GIFT_OFFLINE_COLLECTED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_gift_item"), parent, false);
            return new OfflineGiftViewHolder(view);
        }
        // Any unrecognised type code falls back to the collected offline holder with the collected
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(app.util.SdkUtils.getLayoutId(parent.getContext(), "layout_gift_item"), parent, false);
        return new OfflineGiftViewHolder(view);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * The coupon index equals the adapter position because coupons come first; every child
         * view is looked up by resource name on each bind rather than cached in the holder.
         */
        public void bind(int position) {
            CouponInfo coupon = couponAndGift.getCoupons().get(position);
            if (coupon == null) {
                return;
            }
            ConstraintLayout couponBgCl = SdkUtils.findViewByName(rootView, "cl_coupon_bg");

            TextView tvRmb = SdkUtils.findViewByName(rootView, "coupon_tv_rmb");
            TextView tvValue = SdkUtils.findViewByName(rootView, "coupon_tv_rmb_count");
            TextView tvDicount = SdkUtils.findViewByName(rootView, "coupon_tv_discount");

            //使用类型
            TextView tvType = SdkUtils.findViewByName(rootView, "coupon_tv_type");

            //使用范围
            TextView tvUseRange = SdkUtils.findViewByName(rootView, "coupon_tv_use_range");

            //使用有效期
            TextView tvValidPeriod = SdkUtils.findViewByName(rootView, "coupon_tv_valid_period");

            Button receiveBt = SdkUtils.findViewByName(rootView, "coupon_bt_receive");

            Button receiveVipBt = SdkUtils.findViewByName(rootView, "coupon_bt_receive_vip");

            ImageView receivedIv = SdkUtils.findViewByName(rootView, "coupon_iv_received");

            ImageView vipIv = SdkUtils.findViewByName(rootView, "iv_coupon_vip");
            tvUseRange.setText(coupon.getCouponTitle());
            TextView tvDesc = SdkUtils.findViewByName(rootView, "tv_coupon_desc");
            final int limit = 16;
            CheckBox checkBox = SdkUtils.findViewByName(rootView, "coupon_cb");
            LinearLayout llCouponDesc = SdkUtils.findViewByName(rootView, "ll_coupon_desc");
            TextView tvExpand = SdkUtils.findViewByName(rootView, "tv_coupon_desc_expand");
            View line_content_end = SdkUtils.findViewByName(rootView, "line_content_end");
            tvUseRange.setText(coupon.getCouponTitle());
            tvDesc.setText(coupon.getCouponDesc());
            // Descriptions longer than 16 characters get the expand checkbox and have their full
            // text copied into tvExpand; shorter ones hide the checkbox with INVISIBLE, which
            // keeps its space in the layout.
            if (coupon.getCouponDesc().length() > limit) {
                checkBox.setVisibility(View.VISIBLE);
                tvExpand.setText(tvDesc.getText());
            } else {
                checkBox.setVisibility(View.INVISIBLE);
            }
            // The old listener is removed first so the setChecked calls below restore state
            // without firing a listener left over from whatever item this recycled view showed
            // before.
            checkBox.setOnCheckedChangeListener(null);
            // An ID in checkedIds expands the panel; otherwise the panel is collapsed only if it
            // is currently visible, so an already collapsed row is left as it is.
            if (checkedIds.contains(coupon.getID())) {
                checkBox.setChecked(true);
                llCouponDesc.setVisibility(View.VISIBLE);
                rootView.requestLayout();
            } else if (llCouponDesc.getVisibility() == View.VISIBLE) {
                checkBox.setChecked(false);
                llCouponDesc.setVisibility(View.GONE);
                rootView.requestLayout();
            }
            // Attached only after the saved state is restored, with the adapter, the panel and
            // this coupon.
            checkBox.setOnCheckedChangeListener(new CouponCheckListener(CouponGiftAdapter.this, llCouponDesc, coupon));
            TypedValue typedValue = new TypedValue();
            // Scope type 3 uses the coupon_bg_single_fw theme attribute and any other value uses
            // coupon_bg_fw; if the attribute does not resolve in the current theme, the background
            // is left unchanged.
            if (coupon.getCouponScopeType() == 3) {
                boolean result = rootView.getContext().getTheme().resolveAttribute(app.util.SdkUtils.getAttrId(rootView.getContext(), "coupon_bg_single_fw"), typedValue, true);
                Log.d("TAG", "1 setPosition: " + app.util.SdkUtils.getAttrId(rootView.getContext(), "coupon_bg_single_fw"));
                if (result) {
                    int bgResId = typedValue.resourceId;
                    //设置布局的背景
                    couponBgCl.setBackground(rootView.getContext().getDrawable(bgResId));
                }
            } else {
                boolean result = rootView.getContext().getTheme().resolveAttribute(app.util.SdkUtils.getAttrId(rootView.getContext(), "coupon_bg_fw"), typedValue, true);
                Log.d("TAG", "2 setPosition: " + app.util.SdkUtils.getAttrId(rootView.getContext(), "coupon_bg_fw"));
                if (result) {
                    int bgResId = typedValue.resourceId;
                    //设置布局的背景
                    couponBgCl.setBackground(rootView.getContext().getDrawable(bgResId));
                }
            }
            // Use type 1 shows a discount, dividing the stored value by 10, so 85 becomes "8.5";
            // use type 2 shows an amount, dividing by 100, so 1050 becomes "10.5". Any other use
            // type leaves these views as they were.
            switch (coupon.getCouponUseType()) {
                //折扣券
                case 1: {
                    tvRmb.setVisibility(View.GONE);
                    tvDicount.setVisibility(View.VISIBLE);
                    if (tvValue != null) {
                        tvValue.setText(formatDiscount(coupon.getCouponDiscount() / 10f));
                    }
                    break;
                }
                //金额券
                case 2: {
                    tvRmb.setVisibility(View.VISIBLE);
                    tvDicount.setVisibility(View.GONE);
                    tvValue.setText(formatDiscount(coupon.getCouponDiscount() / 100f));
                    break;
                }
            }


            // Rule type 1 fills the full-reduction format string with the coupon amount divided by
            // 100; rule type 2 sets the fixed coupon_use_type_any string; other values leave
            // tvType unchanged.
            switch (coupon.getCouponRuleType()) {
                case 1: {
                    tvType.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "coupon_use_type_full_reduction"), coupon.getCouponAmount() / 100));
                    break;
                }
                case 2: {
                    tvType.setText(app.util.SdkUtils.getStringByName(rootView.getContext(), "coupon_use_type_any"));
                    break;
                }
            }

            // The expiry value is multiplied by 1000L, so the product is computed in long
            // arithmetic before it is formatted.
            tvValidPeriod.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "use_time"), SystemUtils.formatDateTime(coupon.getExpiredEnd() * 1000L)));
            // A received coupon hides the receive button with INVISIBLE, keeping its space, and
            // shows the received mark in its place.
            if (coupon.isReceived()) {
                receiveBt.setVisibility(View.INVISIBLE);
                receivedIv.setVisibility(View.VISIBLE);
            } else {
                receiveBt.setVisibility(View.VISIBLE);
                receivedIv.setVisibility(View.INVISIBLE);
            }
            // The VIP button is hidden here and brought back only for rx types 6 and 9 below, so
            // other rows never show it after recycling.
            receiveVipBt.setVisibility(View.GONE);
            // For rx types 6 and 9, an unreceived coupon swaps the plain receive button for the
            // VIP one, while a received one keeps the received mark. The VIP background set here
            // replaces the theme background chosen above, so this step must stay after it.
            if (6 == coupon.getRxType() ||
                    9 == coupon.getRxType()) {
                vipIv.setVisibility(View.VISIBLE);
                line_content_end.setVisibility(View.VISIBLE);
                if (!coupon.isReceived()) {
                    receiveBt.setVisibility(View.GONE);
                    receiveVipBt.setVisibility(View.VISIBLE);
                }
                couponBgCl.setBackground(itemView.getContext().getDrawable(app.util.SdkUtils.getMipmapId(itemView.getContext(), "coupon_bg_vip")));
            } else {
                vipIv.setVisibility(View.GONE);
                line_content_end.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a gift that has no CD key yet, showing a claimed-percentage bar and a VIP level gate;
     * the offline variant reuses this holder unchanged.
     */
    public class UncollectedGiftViewHolder extends RecyclerView.ViewHolder {
        /**
         * Zero, used as the no-count marker when computing the claimed percentage.
         */
        public static final int FLAG_NONE = 0;
        public final View rootView;

        public UncollectedGiftViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * VIEW_TYPE_GIFT or VIEW_TYPE_GIFT_COLLECTED makes bind read the gift list, and any other
         * value the offline list; a null entry returns without binding.
         */
        @SuppressLint("StringFormatInvalid")
        public void bind(int viewType, int position) {
            GiftInfo gift;
            if (viewType == VIEW_TYPE_GIFT || viewType == VIEW_TYPE_GIFT_COLLECTED) {
                if (couponAndGift.getGifts().get(position) == null) {
                    return;
                }
                gift = couponAndGift.getGifts().get(position);
            } else {
                if (couponAndGift.getOfflineGifts().get(position) == null) {
                    return;
                }
                gift = couponAndGift.getOfflineGifts().get(position);
            }
            TextView tvGameName = SdkUtils.findViewByName(rootView, "gift_tv_game");
            TextView tvCount = SdkUtils.findViewByName(rootView, "tv_gift_vip_percent");
            TextView tvDetail = SdkUtils.findViewByName(rootView, "gift_tv_detail");
            ImageView ivOption = SdkUtils.findViewByName(rootView, "gift_img_operate");
            TextView tvValidPeriod = SdkUtils.findViewByName(rootView, "tv_gift_use_valid_period");
            LinearLayout llGiftDesc = SdkUtils.findViewByName(rootView, "ll_coupon_desc");
            TextView tvExpand = SdkUtils.findViewByName(rootView, "tv_gift_desc_expand");
            TextView tvDetailExpand = SdkUtils.findViewByName(rootView, "gift_tv_detail_expand");
            ImageView ivVip = SdkUtils.findViewByName(rootView, "iv_gift_vip");
            CheckBox cbExpand = SdkUtils.findViewByName(rootView, "gift_cb_expand");
            ProgressBar pbGiftCount = SdkUtils.findViewByName(rootView, "pb_gift_count_percent");
            ConstraintLayout clVip = SdkUtils.findViewByName(rootView, "cl_vip_container");
            ImageView ivVipBg = SdkUtils.findViewByName(rootView, "iv_vip_bg");
            ConstraintLayout clGetGift = SdkUtils.findViewByName(rootView, "cl_getGift");
            TextView tvVip = SdkUtils.findViewByName(rootView, "coupon_tv_vip");
            // Gift type 6 is handled as a VIP gift. When the token's VIP level is below the gift's
            // filter level, the claim area is hidden and an upgrade prompt naming the required
            // level takes its place.
            if (6 == gift.getGiftType()) {
                //vip礼包
                ivVip.setVisibility(View.VISIBLE);
                clVip.setBackgroundResource(app.util.SdkUtils.getDrawableId(rootView.getContext(), "gift_item_left_bg"));
                ivVipBg.setVisibility(View.VISIBLE);
                // Example: VIP level 2 against filter level 3 gives -1, so the prompt is shown; at
                // level 3 or above the claim area appears.
                if (PopupManager.getInstance().getToken().getVipLevel() - gift.getFilterLevel() < 0) {
                    clGetGift.setVisibility(View.GONE);
                    tvVip.setVisibility(View.VISIBLE);
                    tvVip.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "upgrade_vip_receive"), gift.getFilterLevel()));
                    tvVip.setOnClickListener(VipClickListener.INSTANCE);
                } else {
                    clGetGift.setVisibility(View.VISIBLE);
                    tvVip.setVisibility(View.GONE);
                }
            } else {
                //普通礼包
                ivVip.setVisibility(View.INVISIBLE);
                // Each view changed in the VIP branch is reset here, since a recycled row may have
                // shown a VIP gift before.
                ivVipBg.setVisibility(View.GONE);
                clVip.setBackgroundColor(Color.TRANSPARENT);
                clGetGift.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.GONE);
            }
            tvGameName.setText(gift.getTitle());

            tvValidPeriod.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "use_time"), SystemUtils.formatDateTime(gift.getExpiredEnd() * 1000L)));

            tvDetail.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "gift_desc"), gift.getContent()));
            // Runs after the formatted text is set, because dimPrefix rebuilds the span from the
            // view's current text.
            dimPrefix(tvDetail);
            final String cdkey = gift.getCDKey();
            // As in the coupon row, the expand listener is removed before its checked state is
            // restored further down.
            cbExpand.setOnCheckedChangeListener(null);
            // With a key present, only the option icon changes to the exchange image, and the
            // percentage views keep whatever they showed before.
            if (TextUtils.isEmpty(cdkey)) {
                // A zero gift count falls back to the limit, and the percent is (count - limit) /
                // count * 100. Count 200 with limit 150 gives 25; count 0 with limit 40 makes
                // count 40 and gives 0. Both zero give 0 through the FLAG_NONE check, so there is
                // no division by zero.
                float count = gift.getGiftCount();
                if (count == FLAG_NONE) {
                    count = gift.getGiftLimit();
                }
                // The rounding after this line turns 0.4 into 1 and 37.8 into 37, while an exact 0
                // stays 0.
                float percent = count == FLAG_NONE ? 0f : (count - gift.getGiftLimit()) / count * 100f;

                // below 1% rounds up, otherwise truncates
                float giftCountPercent = new BigDecimal(percent).setScale(0, percent < 1 ? BigDecimal.ROUND_UP : BigDecimal.ROUND_DOWN).floatValue();
                app.util.SdkUtils.logDebugPopUp(CouponGiftAdapter.class.getSimpleName() + " giftCountPercent: " + rootView.getContext().getString(app.util.SdkUtils.getStringId(rootView.getContext(), "gift_count_percent")) + " , percent: " + giftCountPercent + " , tvCount: " + tvCount);
                // The percent sign is appended outside String.format so it is not read as a format
                // specifier; the int cast drops nothing, since the value was already rounded to a
                // whole number.
                tvCount.setText(String.format("已抢%s", (int) giftCountPercent) + "%");
                pbGiftCount.setProgress((int) giftCountPercent);
                ivOption.setImageResource(app.util.SdkUtils.getDrawableId(rootView.getContext(), "gift_get"));
            } else {
                ivOption.setImageResource(app.util.SdkUtils.getDrawableId(rootView.getContext(), "gift_exchange"));
            }

            if (checkedIds.contains(gift.getID())) {
                cbExpand.setChecked(true);
                llGiftDesc.setVisibility(View.VISIBLE);
                rootView.requestLayout();
            } else if (llGiftDesc.getVisibility() == View.VISIBLE) {
                cbExpand.setChecked(false);
                llGiftDesc.setVisibility(View.GONE);
                rootView.requestLayout();
            }
            cbExpand.setOnCheckedChangeListener(new GiftExpandListener(CouponGiftAdapter.this, tvDetail, tvDetailExpand, gift, llGiftDesc, tvExpand));
            // The click listener gets the CD key and the index within the gift or offline list,
            // not the adapter position.
            ivOption.setOnClickListener(new ItemClickListener(CouponGiftAdapter.this, cdkey, position));
        }
    }

    /**
     * Binds exactly like the online uncollected holder; onBindViewHolder tells the two apart by
     * class and passes VIEW_TYPE_GIFT_OFFLINE, so bind reads the offline list.
     */
    public class UncollectedOfflineViewHolder extends UncollectedGiftViewHolder {
        public UncollectedOfflineViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Binds a gift row with the collected layout, where a single text view shows either the
     * remaining count or the exchange code.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * The list is chosen from viewType the same way as in the uncollected holder, and a null
         * entry likewise returns early.
         */
        public void bind(int viewType, int position) {
            GiftInfo gift;
            if (viewType == VIEW_TYPE_GIFT || viewType == VIEW_TYPE_GIFT_COLLECTED) {
                if (couponAndGift.getGifts().get(position) == null) {
                    return;
                }
                gift = couponAndGift.getGifts().get(position);
            } else {
                if (couponAndGift.getOfflineGifts().get(position) == null) {
                    return;
                }
                gift = couponAndGift.getOfflineGifts().get(position);
            }
            TextView tvGameName = SdkUtils.findViewByName(rootView, "gift_tv_game");
            TextView tvCount = SdkUtils.findViewByName(rootView, "gift_tv_count");
            TextView tvDetail = SdkUtils.findViewByName(rootView, "gift_tv_detail");
            ImageView ivOption = SdkUtils.findViewByName(rootView, "gift_img_operate");
            TextView tvValidPeriod = SdkUtils.findViewByName(rootView, "tv_gift_use_valid_period");
            LinearLayout llGiftDesc = SdkUtils.findViewByName(rootView, "ll_coupon_desc");
            TextView tvExpand = SdkUtils.findViewByName(rootView, "tv_gift_desc_expand");
            TextView tvDetailExpand = SdkUtils.findViewByName(rootView, "gift_tv_detail_expand");
            ImageView ivVip = SdkUtils.findViewByName(rootView, "iv_gift_vip");
            CheckBox cbExpand = SdkUtils.findViewByName(rootView, "gift_cb_expand");
            // VIP gifts get their own count color, 13dp text and the VIP received background;
            // other gifts get another color, 11dp text and the plain background. Both branches set
            // all three, so recycled rows are reset.
            if (6 == gift.getGiftType()) {
                //vip礼包
                ivVip.setVisibility(View.VISIBLE);
                tvCount.setTextColor(Color.parseColor("#FFAD00"));
                tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                itemView.setBackgroundResource(app.util.SdkUtils.getDrawableId(itemView.getContext(), "gift_item_vip_received_bg"));
            } else {
                //普通礼包
                ivVip.setVisibility(View.INVISIBLE);
                tvCount.setTextColor(Color.parseColor("#00D766"));
                tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                itemView.setBackgroundResource(app.util.SdkUtils.getDrawableId(itemView.getContext(), "gift_item_bg"));
            }
            tvGameName.setText(gift.getTitle());

            tvValidPeriod.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "use_time"), SystemUtils.formatDateTime(gift.getExpiredEnd() * 1000L)));
            // Unlike the uncollected holder, the detail text here is not passed through dimPrefix.
            tvDetail.setText(String.format(app.util.SdkUtils.getStringByName(rootView.getContext(), "gift_desc"), gift.getContent()));

            final String cdkey = gift.getCDKey();
            cbExpand.setOnCheckedChangeListener(null);
            // Without a key, the count text is the gift_remain string followed by the gift limit;
            // with a key, it is the exchange_code string followed by the key itself.
            if (TextUtils.isEmpty(cdkey)) {
                tvCount.setText(app.util.SdkUtils.getStringByName(rootView.getContext(), "gift_remain").concat(String.valueOf(gift.getGiftLimit())));
                ivOption.setImageResource(app.util.SdkUtils.getDrawableId(rootView.getContext(), "gift_get"));
            } else {
                tvCount.setText(app.util.SdkUtils.getStringByName(rootView.getContext(), "exchange_code").concat(cdkey));
                ivOption.setImageResource(app.util.SdkUtils.getDrawableId(rootView.getContext(), "gift_exchange"));
            }

            if (checkedIds.contains(gift.getID())) {
                cbExpand.setChecked(true);
                llGiftDesc.setVisibility(View.VISIBLE);
                rootView.requestLayout();
            } else if (llGiftDesc.getVisibility() == View.VISIBLE) {
                cbExpand.setChecked(false);
                llGiftDesc.setVisibility(View.GONE);
                rootView.requestLayout();
            }
            // Attached after the expand state is restored, with the same arguments as the
            // uncollected holder's listener but a different listener class.
            cbExpand.setOnCheckedChangeListener(new GiftToggleListener(CouponGiftAdapter.this, tvDetail, tvDetailExpand, gift, llGiftDesc, tvExpand));
            // Like the uncollected holder, this passes the key and the index within its own list
            // rather than the adapter position.
            ivOption.setOnClickListener(new OptionClickListener(CouponGiftAdapter.this, cdkey, position));
        }
    }

    /**
     * Only its class differs from GiftViewHolder, which lets onBindViewHolder pass
     * VIEW_TYPE_GIFT_OFFLINE_COLLECTED and so read the offline list.
     */
    public class OfflineGiftViewHolder extends GiftViewHolder {
        public OfflineGiftViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for a row's two actions, claiming a gift by an int position and copying an
     * exchange code string; an instance is kept in the public listener field.
     */
    public interface GiftActionListener {
        void onGetGift(int position);

        void onCopyCode(String code);
    }

}
