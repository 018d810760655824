/*
 * Builds the two-tab coupon panel. It inflates the bottom-coupon layout into itself and places the
 * uncollected list (EnjoyCouponListFragment) and the collected list (CollectedCouponList) side by
 * side in one container. The two radio buttons are wired to listeners that slide one list in and
 * the other out. The four animations are loaded once here, and those listeners read them through
 * the public fields. Tapping the exchange text goes through CouponExchangeClick to whatever
 * callback was set with setExChangeListener.
 */
package app.coupon.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.sdk.floatwindow.R;

/**
 * 1. 未领券
 * 2. 已领券
 *
 * 此类仅提供此两种 tab 的展示，跟数据请求无关
 */
public class CouponPagerView extends LinearLayout {

    public View rootView;
    public Animation collectedEnterAnim;
    public Animation collectedExitAnim;
    public Animation uncollectedEnterAnim;
    public Animation uncollectedExitAnim;

    public RelativeLayout allCouponLayout;
    public EnjoyCouponListFragment uncollectedList;
    public CollectedCouponList collectedList;

    /**
     * Null until setExChangeListener is called; CouponExchangeClick ignores taps while it is null
     * and otherwise casts it to ClaimCallback.
     */
    public CouponExchangeCallback exchangeCallback;

    public int pagerType;

    public CouponPagerView(Context context, int type) {
        super(context);

        this.pagerType = type;

        collectedEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left);
        collectedExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left_in);
        uncollectedEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_right);
        uncollectedExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left);
        // With this view as root, inflate attaches the layout and returns this view, so rootView
        // is the pager itself.
        this.rootView = inflate(this.getContext(), R.layout.layout_bottom_coupon, this);

        RadioButton rbCollected = this.rootView.findViewById(R.id.rb_collected);
        RadioButton rbUncollected = this.rootView.findViewById(R.id.rb_uncollected);
        this.allCouponLayout = this.rootView.findViewById(R.id.rl_all_coupon);
        TextView tcCouponExchangeAlias = this.rootView.findViewById(R.id.tc_coupon_exchange);
        tcCouponExchangeAlias.setOnClickListener(new CouponExchangeClick(this));
        // -1 is MATCH_PARENT for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        uncollectedList = new EnjoyCouponListFragment(getContext());
        // The id must be set before the END_OF rule below refers to it.
        uncollectedList.setId(R.id.bs_uncollected_coupon);
        this.allCouponLayout.addView(this.uncollectedList, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        collectedList = new CollectedCouponList(this.getContext());
        collectedList.setId(R.id.bs_collected_coupon);
        layoutParams2.addRule(RelativeLayout.END_OF, R.id.bs_uncollected_coupon);
        this.allCouponLayout.addView(this.collectedList, layoutParams2);
        // The uncollected tab is checked before any listener is attached, so this initial state
        // starts no animation.
        rbUncollected.setChecked(true);
        rbCollected.setOnCheckedChangeListener(new CollectedPagerChecked(this));
        rbUncollected.setOnCheckedChangeListener(new UncollectedPagerChecked(this));

        // Type 3 opens on the collected tab: performClick checks that button, which runs
        // CollectedPagerChecked and swaps the lists.
        if(this.pagerType == 3) {
            rbCollected.performClick();
        }
    }

    public void setExChangeListener(CouponExchangeCallback listener) {
        this.exchangeCallback = listener;
    }

    /**
     * Declares no methods; the click handler only tests it for null and casts it.
     */
    public interface CouponExchangeCallback {
    }

}
