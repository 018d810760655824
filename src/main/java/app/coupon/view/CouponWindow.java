/*
 * Builds the coupon window: a TabLayout bound to a ViewPager with two pages, a CouponTabsView and
 * a CouponPagerView, plus a separate exchange panel for entering redemption codes.
 * onContentAttached must run before showExchangePanel, because it loads the slide animations and
 * finds the layouts that showExchangePanel animates. Each page reaches this window through a
 * callback object built around it. The exchange button passes the typed code to
 * submitExchangeCode, which hands the work to the shared executor. Tab changes, the starting tab
 * and closing are reported through SdkLogger.trackEvent under reportPage.
 */
package app.coupon.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import app.sdk.util2.SdkLogger;
import app.coupon.ui.BannerPagerAdapter;
import app.floatwindow.ui.BaseExitWindow2;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

/**
 * 福利窗口
 */
public class CouponWindow extends BaseExitWindow2 {

    @Override
    public String getTitle() {
        return null;
    }

    public static final int DEFAULT_INDEX = 0;

    public int pageIndex = DEFAULT_INDEX;

    /**
     * Set by the caller; it picks the starting page in onContentAttached and is passed on to both
     * pages.
     */
    public final int couponType;
    public String reportPage;

    public ConstraintLayout couponLayout;

    public RelativeLayout exchangeLayout;

    public EditText codeInput;

    public TextView exchangeTitle;
    /**
     * All four animations stay null until onContentAttached loads them.
     */
    public Animation leftToLeftAnim;
    public Animation rightToLeftAnim;
    public Animation leftToLeftInAnim;
    public Animation leftToRightAnim;

    public CouponWindow(Context context, int couponType, String reportPage) {
        super(context);
        this.couponType = couponType;
        this.reportPage = reportPage;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public void onInit() {


    }

    @Override
    public void onClose() {
        super.onClose();
        // Reports the close after the base class has handled it, passing reportPage, coupon and
        // return to joinPaths for the event path.
        SdkLogger.trackEvent(1710019L, SystemUtils.joinPaths(reportPage, "coupon", "return"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_coupon;
    }

    @Override
    public void onContentAttached(View root) {
        super.onContentAttached(root);
        leftToLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left);
        leftToLeftInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left_in);
        leftToRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_right);
        rightToLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left);
        couponLayout = root.findViewById(R.id.ll_coupon);
        CheckBox ckDesc = root.findViewById(R.id.cb_enjoy_coupon_desc);
        exchangeLayout = root.findViewById(R.id.rl_coupon_exchange);
        TabLayout tabLayout = root.findViewById(R.id.coupon_tab_layout);
        ViewPager viewPager = root.findViewById(R.id.coupon_view_pager);
        ImageView imgBack = root.findViewById(R.id.coupon_img_back);
        ImageView imgBackCM = root.findViewById(R.id.coupon_exchange_img_back);
        exchangeTitle = root.findViewById(R.id.tv_exchange_title);
        codeInput = root.findViewById(R.id.my_coupon_edit);

        LinearLayout descLayout = root.findViewById(R.id.ll_enjoy_coupon_desc);
        ckDesc.setOnCheckedChangeListener(new ToggleVisibilityListener(descLayout));
        // The listener fires only on later changes, so the description is shown or hidden here to
        // match the box's current state.
        descLayout.setVisibility(ckDesc.isChecked() ? VISIBLE : GONE);
        imgBack.setOnClickListener(new CloseClickListener(this));
        imgBackCM.setOnClickListener(new CouponRevealClick(this));

        // Titles and pages share the same order: index 0 is the CouponTabsView and index 1 is the
        // CouponPagerView.
        String[] titles = {getContext().getString(R.string.my_sale), "鲨享金"};
        CouponTabsView view1 = new CouponTabsView(getContext(), reportPage, couponType);
        // Through WindowHostCallback the first page can ask this window to open the exchange
        // panel; ExchangeTabClickListener uses it for type 1.
        view1.setExChangeListener(new WindowHostCallback(this));
        CouponPagerView view2 = new CouponPagerView(getContext(), couponType);
        view2.setExChangeListener(new ClaimCallback(this));
        View[] tabViews = {view1, view2};
        viewPager.setAdapter(new BannerPagerAdapter(Arrays.asList(titles), Arrays.asList(tabViews)));
        // A couponType of 0 or 1, or any negative value, opens the first page; 2 and above open
        // the second.
        if (couponType < 2) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        // Setup comes after setCurrentItem and before the listener is added, so onTabSelected does
        // not report the starting tab; the event at the end of this method covers it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                SdkUtils.logDebugFloatWindow(logTag + " onTabSelected: " + tab.getPosition());
                // Position 0 reports tab/coupon, and any other position reports tab/my_coupon.
                SdkLogger.trackEvent(1710001L, SystemUtils.joinPaths(reportPage, tab.getPosition() == 0 ? "tab/coupon" : "tab/my_coupon"));

            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                SdkUtils.logDebugFloatWindow(logTag + " onTabUnselected: " + tab.getPosition());

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                SdkUtils.logDebugFloatWindow(logTag + " onTabReselected: " + tab.getPosition());

            }
        });
        EditText input = root.findViewById(R.id.my_coupon_edit);
        TextView tvExchange = root.findViewById(R.id.my_coupon_tv_exchange);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection only changes how the button looks. An empty code can still be clicked
                // and is rejected in submitExchangeCode.
                tvExchange.setSelected(!s.toString().isEmpty());
            }
        });
        tvExchange.setOnClickListener(new CouponCodeClickListener(this, input));
        // Only couponType 0 maps to tab/coupon here; every other type reports tab/my_coupon,
        // including type 1, which opens page 0.
        SdkLogger.trackEvent(1710001L, SystemUtils.joinPaths(reportPage, couponType == 0 ? "tab/coupon" : "tab/my_coupon"));
        getViewTreeObserver().addOnGlobalLayoutListener(new WindowResizeListener(this));
    }


    /**
     * A null or empty code shows a 2000 ms toast and sends nothing. Any other text, including only
     * spaces, is submitted unchanged in an ExchangeCouponTask, and the method returns at once.
     */
    public final void submitExchangeCode(final String exchangeCode) {
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtils2.showToast(getContext(), "兑换码不能为空", 2000);
            return;
        }
        ThreadPoolUtil.getExecutor().submit(new ExchangeCouponTask(this, exchangeCode));

    }

    /**
     * Slides the coupon layout out and the exchange panel in, then clears the input. Type 1 sets
     * the coupon title and hint, and type 2 sets the 鲨享金 title and hint; each stores its type as a
     * tag on exchangeTitle. Any other type keeps the previous title, hint and tag.
     */
    public final void showExchangePanel(int type) {
        couponLayout.startAnimation(leftToLeftAnim);
        couponLayout.setVisibility(GONE);
        exchangeLayout.startAnimation(rightToLeftAnim);
        exchangeLayout.setVisibility(VISIBLE);
        codeInput.setText("");
        switch (type) {
            case 1: {
                exchangeTitle.setText("兑换优惠券");
                codeInput.setHint("请输入优惠券兑换码");
                exchangeTitle.setTag(1);
            }
            break;
            case 2: {
                exchangeTitle.setText("兑换鲨享金");
                codeInput.setHint("请输入鲨享金兑换码");
                exchangeTitle.setTag(2);
            }
            break;
        }
    }
}
