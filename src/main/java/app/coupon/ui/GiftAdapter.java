/*
 * Lists gifts in two row layouts, chosen by whether the gift already has a CD key. Keyed gifts use
 * GiftViewHolder; the rest use UncollectedViewHolder, which adds a VIP gate and a claimed-percent
 * bar. Both bind paths fill the title, validity and description views and restore the expanded
 * state from checkedIds. Each bind then attaches a checked listener and a click listener, which
 * reach back through the holder's adapter field to update checkedIds or call GiftActionListener.
 */
package app.coupon.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.core.SdkWindowManager;
import app.net.http.SystemUtils;
import app.util.SdkUtils;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = GiftAdapter.class.getSimpleName();

    public final List<GiftInfo> gifts;

    /**
     * Holds the IDs of gifts whose detail section the user expanded. It outlives recycled holders,
     * so each bind uses it to put the row back in the right state.
     */
    public final Set<Integer> checkedIds;

    /**
     * Receives taps on a row's action button: onGiftClick with the bound position when the gift
     * has no code, and onCodeCopy with the code otherwise.
     */
    public final GiftActionListener listener;

    public GiftAdapter(List<GiftInfo> gifts, GiftActionListener listener) {
        this.gifts = gifts;
        this.listener = listener;
        this.checkedIds = new HashSet<>();
    }

    /**
     * Recolors the first five characters of the view's current text with a fixed color and leaves
     * the rest unchanged. The text must be at least five characters long, or setSpan throws.
     * Callers apply it right after setting a formatted string, so the span lands on that string's
     * leading part.
     */
    public static void applyDimSpan(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#B2000000")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    @Override
    public int getItemViewType(int position) {
        GiftInfo giftInfo = gifts.get(position);
        SdkUtils.logDebugFloatWindow(TAG + " giftInfo: " + giftInfo.toString());
        if (TextUtils.isEmpty(giftInfo.getCDKey())) {
            return 10001;
        } else {
            return 10000;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 10001) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_uncollected_item, parent, false);
            return new UncollectedViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_item, parent, false);
            return new GiftViewHolder(itemView);
        }

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders arrive as the base type, so the branch follows the concrete holder class that
        // onCreateViewHolder created for the view type.
        if (holder instanceof GiftViewHolder) {
            GiftAdapter.GiftViewHolder viewHolder = (GiftAdapter.GiftViewHolder) holder;

            View rootView = viewHolder.rootView;
            TextView gameTitleTV = (TextView) rootView.findViewById(R.id.gift_tv_game);
            TextView countTv = (TextView) rootView.findViewById(R.id.gift_tv_count);
            ProgressBar pb_Count_percent = (ProgressBar) rootView.findViewById(R.id.pb_gift_count_percent);
            TextView contentTv = (TextView) rootView.findViewById(R.id.gift_tv_detail);
            ImageView operateTV = (ImageView) rootView.findViewById(R.id.gift_img_operate);
            TextView timeRangeTV = (TextView) rootView.findViewById(R.id.tv_gift_use_valid_period);
            LinearLayout descLayout = rootView.findViewById(R.id.ll_coupon_desc);
            TextView instructionTv = rootView.findViewById(R.id.tv_gift_desc_expand);
            TextView descTV = rootView.findViewById(R.id.gift_tv_detail_expand);
            ImageView iv_gift_vip = rootView.findViewById(R.id.iv_gift_vip);
            CheckBox expandCB = rootView.findViewById(R.id.gift_cb_expand);
            GiftInfo gift = viewHolder.adapter.gifts.get(position);
            //加载vip图标
            if (6 == gift.getGiftType()) {
                iv_gift_vip.setVisibility(View.VISIBLE);
                countTv.setTextColor(viewHolder.rootView.getContext().getColor(R.color.color_FFAD00));
                countTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                holder.itemView.setBackgroundResource(R.drawable.gift_item_vip_received_bg);
            } else {
                iv_gift_vip.setVisibility(View.INVISIBLE);
                countTv.setTextColor(viewHolder.rootView.getContext().getColor(R.color.color_00D766));
                countTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                holder.itemView.setBackgroundResource(R.drawable.gift_item_bg);
            }
            gameTitleTV.setText(gift.getTitle());
            // Expiry is stored in seconds. Multiplying by the long 1000L gives milliseconds in
            // long arithmetic before formatDate, so the product cannot overflow an int.
            timeRangeTV.setText(viewHolder.rootView.getContext().getString(R.string.use_time, SystemUtils.formatDate(gift.getExpiredEnd() * 1000L)));
            contentTv.setText(viewHolder.rootView.getContext().getString(R.string.gift_desc, gift.getContent()));
            GiftAdapter.applyDimSpan(contentTv);

            String cdKey = gift.getCDKey();
            // With no key, the count line shows the remaining limit and a claim icon. With a key,
            // it shows the code itself and the exchange icon, whose tap hands the code to
            // onCodeCopy.
            if (TextUtils.isEmpty(cdKey)) {
                countTv.setText(viewHolder.rootView.getContext().getString(R.string.gift_remain) + gift.getGiftLimit());
                operateTV.setImageResource(R.drawable.gift_get);
            } else {
                countTv.setText(viewHolder.rootView.getContext().getString(R.string.exchange_code) + cdKey);
                operateTV.setImageResource(R.drawable.gift_exchange);
            }

            // 重新调整列表，判断之前是否选中
            if (viewHolder.adapter.checkedIds.contains(gift.getID())) {
                expandCB.setChecked(true);
                descLayout.setVisibility(View.VISIBLE);
                viewHolder.rootView.requestLayout();
            } else {
                if (descLayout.getVisibility() == View.VISIBLE) {
                    expandCB.setChecked(false);
                    descLayout.setVisibility(View.GONE);
                    viewHolder.rootView.requestLayout();
                }
            }
            // Attached after the state restore, replacing the previous bind's listener, so it
            // carries this gift and this row's views.
            expandCB.setOnCheckedChangeListener(new GiftExpandCheckedListener(viewHolder, contentTv, descTV, gift, descLayout, instructionTv));

            //兑换码
            operateTV.setOnClickListener(new GiftCodeClickListener(viewHolder, cdKey, position));
        } else if (holder instanceof UncollectedViewHolder) {
            GiftAdapter.UncollectedViewHolder viewHolder = (GiftAdapter.UncollectedViewHolder) holder;

            View rootView = viewHolder.rootView;
            TextView gameTitleTV = (TextView) rootView.findViewById(R.id.gift_tv_game);
            TextView countTv = (TextView) rootView.findViewById(R.id.tv_gift_vip_percent);
            TextView contentTv = (TextView) rootView.findViewById(R.id.gift_tv_detail);
            ImageView operateTV = (ImageView) rootView.findViewById(R.id.gift_img_operate);
            TextView timeRangeTV = (TextView) rootView.findViewById(R.id.tv_gift_use_valid_period);
            LinearLayout descLayout = rootView.findViewById(R.id.ll_coupon_desc);
            TextView instructionTv = rootView.findViewById(R.id.tv_gift_desc_expand);
            TextView descTV = rootView.findViewById(R.id.gift_tv_detail_expand);
            ImageView iv_gift_vip = rootView.findViewById(R.id.iv_gift_vip);
            ProgressBar pb_Count_percent = (ProgressBar) rootView.findViewById(R.id.pb_gift_count_percent);
            ConstraintLayout vip_container = rootView.findViewById(R.id.cl_vip_container);
            ImageView iv_vip_bg = rootView.findViewById(R.id.iv_vip_bg);
            ConstraintLayout getVipGift = rootView.findViewById(R.id.cl_getGift);
            TextView tv_vip = rootView.findViewById(R.id.coupon_tv_vip);
            CheckBox expandCB = rootView.findViewById(R.id.gift_cb_expand);

            GiftInfo gift = viewHolder.adapter.gifts.get(position);
            //加载vip图标

            if (6 == gift.getGiftType()) {
                iv_gift_vip.setVisibility(View.VISIBLE);
                vip_container.setBackgroundResource(R.drawable.gift_item_left_bg);
                iv_vip_bg.setVisibility(View.VISIBLE);
                int vipLevel = SdkWindowManager.getInstance().getVipLevel();
                int giftFilterLevel = gift.getFilterLevel();
                int vipDiff = vipLevel - giftFilterLevel;
                if (vipDiff < 0) {
                    getVipGift.setVisibility(View.GONE);
                    tv_vip.setVisibility(View.VISIBLE);
                    tv_vip.setText(viewHolder.rootView.getContext().getString(R.string.upgrade_vip_receive, gift.getFilterLevel()));
                    tv_vip.setOnClickListener(VipUpgradeClickListener.INSTANCE);
                } else {
                    getVipGift.setVisibility(View.VISIBLE);
                    tv_vip.setVisibility(View.GONE);
                }

            } else {
                // Every view the VIP branch touches is reset here, because a recycled holder may
                // still show a previous VIP gift.
                iv_gift_vip.setVisibility(View.INVISIBLE);
                iv_vip_bg.setVisibility(View.GONE);
                // Color 0 is fully transparent, which clears the left-side background the VIP
                // branch sets.
                vip_container.setBackgroundColor(0);
                getVipGift.setVisibility(View.VISIBLE);
                tv_vip.setVisibility(View.GONE);
            }

            gameTitleTV.setText(gift.getTitle());
            timeRangeTV.setText(viewHolder.rootView.getContext().getString(R.string.use_time, SystemUtils.formatDate(gift.getExpiredEnd() * 1000L)));
            contentTv.setText(viewHolder.rootView.getContext().getString(R.string.gift_desc, gift.getContent()));
            GiftAdapter.applyDimSpan(contentTv);

            String cdKey = gift.getCDKey();
            if (TextUtils.isEmpty(cdKey)) {
                // A gift count of 0 falls back to the limit, which makes the claimed percent 0. If
                // both are 0, the claimed percent is also 0.
                float util = gift.getGiftCount();
                if (0.0f == util) {
                    util = gift.getGiftLimit();
                }
                // The claimed share is (count - remaining limit) / count * 100. Example: count 200
                // and limit 50 give 75, while count 1000 and limit 996 give 0.4.
                float percent = 0.0f == util ? 0.0f : (util - gift.getGiftLimit()) / util * 100;
                BigDecimal bigDecimal = new BigDecimal(percent);
                // Shares below 1 round up and the rest round down. A small claimed share such as
                // 0.4 therefore shows as 1 rather than 0, an exact 0 stays 0, and 99.6 shows as
                // 99.
                float giftCountPercent = bigDecimal.setScale(0, percent < 1.0f ? BigDecimal.ROUND_UP : BigDecimal.ROUND_DOWN).floatValue();

                SdkUtils.logDebugFloatWindow(viewHolder.adapter.TAG + " giftCountPercent: " + (viewHolder.rootView.getContext().getString(R.string.gift_count_percent)) + " , percent: " + giftCountPercent + " , tvCount: " + countTv);
                // The integer percent goes into a fixed label, and the percent sign is appended
                // after formatting, so format never parses it as a directive.
                countTv.setText((String.format("已抢%s", (int) giftCountPercent) + "%"));
                pb_Count_percent.setProgress((int) giftCountPercent);
                operateTV.setImageResource(R.drawable.gift_get);
            } else {
                operateTV.setImageResource(R.drawable.gift_exchange);
            }

            // 重新调整列表，判断之前是否选中
            if (viewHolder.adapter.checkedIds.contains(gift.getID())) {
                expandCB.setChecked(true);
                descLayout.setVisibility(View.VISIBLE);
                viewHolder.rootView.requestLayout();
            } else {
                if (descLayout.getVisibility() == View.VISIBLE) {
                    expandCB.setChecked(false);
                    descLayout.setVisibility(View.GONE);
                    viewHolder.rootView.requestLayout();
                }
            }
            expandCB.setOnCheckedChangeListener(new VipGiftCheckedListener(viewHolder, contentTv, descTV, gift, descLayout, instructionTv));

            //兑换码
            operateTV.setOnClickListener(new VipGiftClickListener(viewHolder, cdKey, position));
        }
    }

    public interface GiftActionListener {
        void onCodeCopy(String str);

        void onGiftClick(int position);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the item listeners
        public final GiftAdapter adapter = GiftAdapter.this;

        public final View rootView;

        public GiftViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

    /**
     * Row for gifts without a CD key, carrying the VIP gate and the claimed-percent bar.
     */
    public class UncollectedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read by VipUpgradeClickListener; it is always 0, set in the static block below.
         */
        public final static int INITIAL_INDEX;

        // Owning adapter, read by the item listeners
        public final GiftAdapter adapter = GiftAdapter.this;

        public final View rootView;

        public UncollectedViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        static {
            INITIAL_INDEX = 0;
        }
    }
}
