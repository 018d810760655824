/*
 * Floating menu window opened beside the service float button. The constructor first pins the
 * button to a screen edge and redraws its frame once, then places this window next to the button.
 * When content is attached and a service token exists for the app id, it fills in the avatar,
 * nickname and VIP level. It renders any topics TopicsManager already holds, asks TopicsManager to
 * load fresh topics (posted back as a MenuLayoutTask), and, when VIP upgrade display is on,
 * submits a ProfileFetchTask to the thread pool. Back presses and outside taps restore the float
 * button while its status is DISABLE.
 */
package app.floatview.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivarex.floatview.bean.RespMenuTopicInfo;
import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.base.view.BsVipLevelView;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.servicefloatview.R;
import com.mivarex.servicefloatview.anim.BsFloatFrameView;
import com.mivarex.servicefloatview.view.BsServiceFloatView;
import com.bumptech.glide.Glide;

import android.util.Pair;
import app.config.cache.ServiceConfigCache;
import app.core.CallbackWrapper;
import app.core.ManagerHolder;
import app.floatview.FloatViewManager;
import app.floatview.SelectionListener;
import app.floatview.topics.TopicsManager;
import app.main.floatview.menu.TopicMenuBuilder;
import app.listener.ViewStateListener;
import app.net.http.RoundedRectTransformation;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.overlay.WindowView;
import app.util.SdkUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class FloatMenuWindow extends WindowView {

    public final Context context;
    /**
     * Supplies the app id used to look up the service token and the cached system config in
     * onContentAttached.
     */
    public final ReqUserInfo reqUserInfo;
    /**
     * Starts true and changes only when a config exists for the app id. It decides whether the
     * profile fetch task is submitted.
     */
    public boolean showVipUpgrade = true;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The side is chosen by comparing left with half the screen width. With screenWidth 1080 and
     * left 300, 300 is not above 540, so the left branches run. In portrait the button moves to x
     * 0 and the menu starts 5dp right of the button's right edge.
     */
    public FloatMenuWindow(Context context, int left, int top, BsFloatLayoutParams screenParams, ReqUserInfo reqInfo) {
        super(context);
        // Overwrites uiMode on the configuration object the resources return, clearing the night
        // flag before any layout is inflated.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
        this.context = context;
        reqUserInfo = reqInfo;
        int screenWidth = screenParams.screenWidth;
        // Only the width is set here; updateTopicHeight sets the window height once topics are
        // known.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        int leftDp = SystemUtils.dpToPx(context, 284);

        // 1 is Configuration.ORIENTATION_PORTRAIT; every other orientation takes the landscape
        // branches.
        boolean isPortrait = 1 == getResources().getConfiguration().orientation;
        // y is pre-set only for the compiler; x and y are both assigned in each of the four
        // branches below.
        int y = 0, x;
        if (left > screenWidth / 2) {
            if (isPortrait) {
                BsServiceFloatView floatView = FloatViewManager.InstanceHolder.INSTANCE.floatView;
                BsFloatFrameView frameView = floatView.frameView;
                if (frameView != null) {
                    frameView.drawOnce(R.drawable.sdk_66);
                }
                // Portrait, right half: the button is pinned to the right edge at its current
                // height, and the menu takes the button's top, 284dp plus a 5dp gap to its left.
                floatView.moveTo(floatView.floatLayoutParams.screenWidth, floatView.locationY, false);
                y = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewTop();
                x = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewLeft() - leftDp - SystemUtils.dpToPx(context, 5);
            } else {
                BsServiceFloatView floatView = FloatViewManager.InstanceHolder.INSTANCE.floatView;
                BsFloatFrameView frameView = floatView.frameView;
                if (frameView != null) {
                    frameView.drawOnce(R.drawable.sdk_66);
                }
                // Landscape, right half: the button moves to the top edge keeping its x, and the
                // menu sits 5dp below it, shifted left by 284dp minus 15dp.
                floatView.moveTo(floatView.locationX, 0, false);
                y = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewBottom() + SystemUtils.dpToPx(context, 5);
                x = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewLeft() - leftDp + SystemUtils.dpToPx(context, 15);
            }
        } else {
            if (isPortrait) {
                BsServiceFloatView floatView = FloatViewManager.InstanceHolder.INSTANCE.floatView;
                BsFloatFrameView frameView = floatView.frameView;
                if (frameView != null) {
                    frameView.drawOnce(R.drawable.sdk_66);
                }
                // Portrait, left half: the button is pinned to the left edge at its current
                // height.
                floatView.moveTo(0, floatView.locationY, false);
                y = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewTop();
                x = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewRight() + SystemUtils.dpToPx(context, 5);
            } else {
                BsServiceFloatView floatView = FloatViewManager.InstanceHolder.INSTANCE.floatView;
                BsFloatFrameView frameView = floatView.frameView;
                if (frameView != null) {
                    frameView.drawOnce(R.drawable.sdk_66);
                }
                // Landscape, left half: the button moves to the top edge, and the menu sits 5dp
                // below it, starting 15dp inside the button's right edge.
                floatView.moveTo(floatView.locationX, 0, false);
                y = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewBottom() + SystemUtils.dpToPx(context, 5);
                x = FloatViewManager.InstanceHolder.INSTANCE.floatView.getFloatViewRight() - SystemUtils.dpToPx(context, 15);
            }
        }
        layoutParams.x = x;
        layoutParams.y = y;
        // FLAG_WATCH_OUTSIDE_TOUCH is what delivers ACTION_OUTSIDE to onTouchEvent below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    public void onInit() {
        Log.d(tag, "initWindow:runShowAnimation ");
        // The animation is looked up by resource name at run time, so the name must exist in the
        // host package.
        startAnimation(AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "anim_features_window_right_in")));
    }

    @Override
    public void onClose() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), SdkUtils.getAnimId(getContext(), "anim_features_window_out")));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed only while the button is DISABLE. A null float view counts as
        // NORMAL, so the event falls through to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
            BsServiceFloatView floatView = floatViewManager.floatView;
            if ((floatView == null ? BsServiceFloatView.STATUS.NORMAL : floatView.status) == BsServiceFloatView.STATUS.DISABLE) {
                floatViewManager.restoreFromDisabled();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps outside the window follow the same rule as the back key: restore and consume only
        // when the button is DISABLE.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
            BsServiceFloatView floatView = floatViewManager.floatView;
            if ((floatView == null ? BsServiceFloatView.STATUS.NORMAL : floatView.status) == BsServiceFloatView.STATUS.DISABLE) {
                floatViewManager.restoreFromDisabled();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        // The layout id is resolved by name through SdkUtils rather than through a generated R
        // field.
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_float_menu");
    }

    @Override
    public void onContentAttached(View contentView) {
        // Focus is taken so key events such as back reach dispatchKeyEvent.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        // Without a token for this app id nothing is filled in; the method only logs, and the menu
        // shows the inflated layout as is.
        ServiceToken serviceToken = ServiceToken.getToken(context.getApplicationContext(), reqUserInfo.getAppID());
        if (serviceToken != null) {
            RelativeLayout rl_mine = contentView.findViewById(SdkUtils.getIdId(getContext(), "float_menu_rl_mine"));

            ImageView iv_head = contentView.findViewById(SdkUtils.getIdId(getContext(), "float_menu_img_head"));
            TextView tv_name = contentView.findViewById(SdkUtils.getIdId(getContext(), "float_menu_tv_name"));

            // The avatar loads asynchronously through Glide, clipped by a rounded-rect
            // transformation with radius 100.
            Glide.with(contentView.getContext())
                    .load(serviceToken.getHeadImg())
                    .transform(new RoundedRectTransformation(getContext(), 100))
                    .into(iv_head);
            tv_name.setText(serviceToken.getNickName());
            BsVipLevelView bsvl = contentView.findViewById(SdkUtils.getIdId(getContext(), "float_menu_bs_vl"));
            TextView affinity = contentView.findViewById(SdkUtils.getIdId(getContext(), "float_menu_tv_affinity"));
            bsvl.showVipLevel(serviceToken.getVipLevel(), 1);
            // With no cached config, the VIP view keeps its inflated visibility and showVipUpgrade
            // keeps its true default.
            ServiceSystemConfigInfo configInfo = ServiceConfigCache.InstanceHolder.instance.getConfig(reqUserInfo.getAppID());
            if (configInfo != null) {
                bsvl.setVisibility(configInfo.isShowVipUpgrade() ? VISIBLE : GONE);
                showVipUpgrade = configInfo.isShowVipUpgrade();
            }
            // This lookup runs on the window itself, not on contentView like the lookups above.
            LinearLayout llfloatMenu = findViewById(SdkUtils.getIdId(getContext(), "ll_float_menu"));

            rl_mine.setOnClickListener(MyPageClickListener.INSTANCE);
            affinity.setOnClickListener(this::navigateAffinityAccount);

            // The scroll view holds the topic list with every scroll bar hidden. Its height comes
            // from params1.
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setScrollBarSize(0);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);

            TopicMenuBuilder topicMenuBuilder = new TopicMenuBuilder(getContext(), MenuItemClickListener.INSTANCE);
            // params1 is shared state. updateTopicHeight sets its height, it is used when the
            // scroll view is added below, and MenuLayoutTask receives it to resize again after
            // loading.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TopicsManager topicsManager = TopicsManager.SingletonHolder.INSTANCE;

            // Topics already held by TopicsManager are drawn straight away; a later onDataLoaded
            // replaces them.
            RespMenuTopicInfo.MenuTopicInfo menuInfo = topicsManager.menuInfo;
            if (menuInfo != null) {
                topicMenuBuilder.topicInfo = menuInfo;
                topicMenuBuilder.topicItemTypes = menuInfo.getTopics();
                topicMenuBuilder.render();
                // ScrollView accepts only one direct child, so any previous child is removed
                // before the builder's container is added.
                scrollView.removeAllViews();
                scrollView.addView(topicMenuBuilder.container);

                updateTopicHeight(params1, topicsManager.menuInfo.getTopics());
            }
            FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
            // The SDK version pair supplies the last two arguments of loadTopics as strings.
            Pair sdkVersion = floatViewManager.getSdkVersion();
            topicsManager.loadTopics(contentView.getContext(),
                    serviceToken.getToken(),
                    floatViewManager.accountId,
                    reqUserInfo,
                    new TopicsManager.TopicsListener() {

                        @Override
                        public void onDataLoaded(RespMenuTopicInfo.MenuTopicInfo topicInfo) {
                            // post runs the rebuild on the UI thread, however the listener is
                            // called.
                            FloatMenuWindow.this.post(new MenuLayoutTask(FloatMenuWindow.this, scrollView,
                                    topicMenuBuilder, topicInfo, params1));
                        }

                        @Override
                        public void onDataUnchanged() {

                        }

                        @Override
                        public void onLoadError() {

                        }
                    },
                    (String) sdkVersion.first,
                    (String) sdkVersion.second);

            // The scroll view is added only now, with params1 already sized from the cache. Its
            // height is 0 when no topics were cached.
            llfloatMenu.addView(scrollView, params1);

            if (showVipUpgrade) {
                String appId = reqUserInfo.getAppID();
                // The profile request runs on the shared executor; ProfileFetchTask receives the
                // VIP view and the affinity text to update.
                ThreadPoolUtil.getExecutor().submit((new ProfileFetchTask(this, serviceToken, appId, bsvl, affinity)));
            }
        } else {
            Log.d(tag, "float menu loaded failed for not login");
        }
    }

    /**
     * Tag used for this class's log lines: the simple class name of the runtime class.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Sums a dp height per topic by icon type. Type 0 uses 3 items per row, 80dp for the first row
     * and 60dp for each extra row. Type 1 uses 4 per row: 95dp for a single row, otherwise 90dp
     * plus 65dp per extra row. Type 2 is a flat 70dp. Other types and null entries add nothing.
     * For example, 7 type-0 items give 3 rows, so 2*60+80 = 200dp.
     */
    public final void updateTopicHeight(LinearLayout.LayoutParams params1, List<RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo> topics) {

        int heightDp = 0;
        // Both heights are reset first, so a null topic list leaves a 0dp scroll area and a 57dp
        // window.
        layoutParams.height = params1.height = 0;
        if (topics != null) {
            for (RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo itemInfo : topics) {
                if (itemInfo == null) {
                    continue;
                }
                switch (itemInfo.getIconType()) {
                    case 0:
                        // An empty item list gives 0 rows, and the single-row formula then adds 0.
                        int row = (int) Math.ceil(itemInfo.getItems().size() / 3f);
                        heightDp += row > 1 ? (row - 1) * 60 + 80 : row * 80;
                        break;
                    case 1:
                        row = (int) Math.ceil(itemInfo.getItems().size() / 4f);
                        heightDp += row > 1 ? (row - 1) * 65 + 90 : row * 95;
                        break;
                    case 2:
                        heightDp += 70;
                        break;
                }
            }
        }

        // Above 273dp the scroll area is capped at 273dp and the window fixed at 330dp, which is
        // 273 plus the same 57dp. Otherwise, 200dp of topics gives a 200dp scroll area and a 257dp
        // window.
        if (SystemUtils.dpToPx(getContext(), heightDp) > SystemUtils.dpToPx(getContext(), 273)) {
            params1.height = SystemUtils.dpToPx(getContext(), 273);
            layoutParams.height = SystemUtils.dpToPx(getContext(), 330);
        } else {
            params1.height = SystemUtils.dpToPx(getContext(), heightDp);
            layoutParams.height = SystemUtils.dpToPx(getContext(), heightDp + 57);
        }
    }

    /**
     * Opens the affinity account page in window type 9. It returns silently when the plugin
     * version check fails, when the manager has no config, when the URL is empty, or when no
     * presenter is set.
     */
    private void navigateAffinityAccount(View view) {
        FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
        if (!floatViewManager.checkPluginVersion("com.mivarex.gamesdkapp", "亲情号", 113)) {
            return;
        }


        if (floatViewManager.getServiceConfig() != null && !TextUtils.isEmpty(floatViewManager.getServiceConfig().getAffinityAccountUrl())) {
            // The URL is read from the config cached under gameId, while the emptiness check above
            // used the manager's service config.
            String url = ServiceConfigCache.InstanceHolder.instance.getConfig(floatViewManager.gameId).getAffinityAccountUrl();
            ViewStateListener presenter = floatViewManager.presenter;
            if (presenter != null) {
                SelectionListener listener = new SelectionListener(floatViewManager);
                // The presenter is cast to ManagerHolder, so any other ViewStateListener
                // implementation would throw ClassCastException here.
                ManagerHolder holder = (ManagerHolder) presenter;
                holder.manager.openWindow(9, "VIP", url, new CallbackWrapper(holder, listener));
            }
        }
    }

    @Override
    public boolean performClick() {

        return super.performClick();
    }

    @Override
    public Point getLocation() {
        // The real position lives in layoutParams.x and y set by the constructor; this point stays
        // at the origin.
        return new Point(0, 0);
    }

    @Override
    public Point getSize() {
        return new Point(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
