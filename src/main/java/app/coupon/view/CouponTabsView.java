/*
 * Builds the same two-tab coupon layout as CouponPagerView, with different list types. The
 * uncollected side is a CouponListFragment given the tabType string, and the collected side is a
 * CouponListPanel. The four slide animations are loaded once and read by CollectedTabChecked and
 * CouponCheckListener. The exchange text forwards taps to ExchangeTabClickListener, and initialTab
 * chooses which list is shown first.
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

public class CouponTabsView extends LinearLayout {

    public Animation collectedEnterAnim;
    public Animation collectedExitAnim;
    public Animation uncollectedEnterAnim;
    public Animation uncollectedExitAnim;
    /**
     * Holds the inflated root; because this view is passed as root, it is this view itself.
     */
    public View collectedButtonHolder;
    public RelativeLayout allCouponLayout;
    public CouponListFragment uncollectedList;
    public CouponListPanel collectedList;
    /**
     * Stays null until setExChangeListener is called.
     */
    public CouponExchangeListener exchangeListener;

    public String tabType;
    public int initialTab;

    public CouponTabsView(Context context,String tabType, int initialTab) {
        super(context);
        this.tabType = tabType;
        this.initialTab = initialTab;
        collectedEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left);
        collectedExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left_in);
        uncollectedEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_right);
        uncollectedExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left);
        collectedButtonHolder = View.inflate(this.getContext(), R.layout.layout_bottom_coupon, this);

        RadioButton rbCollected = this.collectedButtonHolder.findViewById(R.id.rb_collected);
        RadioButton rbUncollected = this.collectedButtonHolder.findViewById(R.id.rb_uncollected);
        this.allCouponLayout = this.collectedButtonHolder.findViewById(R.id.rl_all_coupon);
        TextView tcCouponExchangeAlias = this.collectedButtonHolder.findViewById(R.id.tc_coupon_exchange);
        tcCouponExchangeAlias.setOnClickListener(new ExchangeTabClickListener(this));
        // -1 means MATCH_PARENT in both directions; the collected list is later placed to the end
        // of the uncollected one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        uncollectedList = new CouponListFragment(getContext(), this.tabType);
        uncollectedList.setId(R.id.bs_uncollected_coupon);
        this.allCouponLayout.addView(this.uncollectedList, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        collectedList = new CouponListPanel(this.getContext());
        collectedList.setId(R.id.bs_collected_coupon);
        layoutParams2.addRule(RelativeLayout.END_OF, R.id.bs_uncollected_coupon);
        this.allCouponLayout.addView(this.collectedList, layoutParams2);
        // Checked before the listeners are set, so no switch runs for the initial tab.
        rbUncollected.setChecked(true);
        rbCollected.setOnCheckedChangeListener(new CollectedTabChecked(this));
        rbUncollected.setOnCheckedChangeListener(new CouponCheckListener(this));

        // initialTab 1 selects the collected tab by clicking its button, which fires
        // CollectedTabChecked; any other value keeps the uncollected tab.
        if(this.initialTab == 1) {
            rbCollected.performClick();
        }
    }

    public void setExChangeListener(CouponExchangeListener listener) {
        this.exchangeListener = listener;
    }

    public interface CouponExchangeListener {
    }

}
