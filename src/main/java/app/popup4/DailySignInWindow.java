/*
 * Shows a bottom-anchored daily sign-in popup. It fills in the title, description, date range and
 * award text from a DailySignInBean, sets up a horizontal award list, and wires click, touch and
 * scroll handlers. The first award with status 3 becomes the adapter's default selection and is
 * marked checked, and a task posted to the list places a floating DailySignTagView over it. Any
 * scroll state change hides that tag and clears every award's checked flag. onInit must run before
 * onContentAttached, because the list width is derived from layoutParams.width.
 */
package app.popup4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.DailySignInBean;

import app.coupon.gift.adapter.DailySignInAdapter;
import app.listener.OperateListener;
import app.net.http.SystemUtils;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailySignInWindow extends LifecycleWindowView {

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "window_daily_sign_in");
    }

    /**
     * Source data for every view filled in onContentAttached; its award objects are also changed
     * here through setChecked.
     */
    public final DailySignInBean signInBean;
    public OperateListener jumpListener;
    /**
     * Created in onContentAttached, which sets its selected position before attaching it to the
     * list and its item callback afterwards.
     */
    public DailySignInAdapter signInAdapter;
    /**
     * The four slide animations are loaded in onContentAttached from named anim resources and kept
     * on this window, which is passed to each click and touch helper created there.
     */
    public Animation slideLeftToLeftAnim;
    public Animation slideLeftToLeftInAnim;
    public Animation slideLeftToRightAnim;
    public Animation slideRightToLeftAnim;
    /**
     * Looked up in onContentAttached, so these stay null until content is attached.
     */
    public LinearLayout signInGroup;
    public LinearLayout collectedGroup;
    public TextView collectedAwardText;

    public DailySignInWindow(Context context, DailySignInBean signInBean, OperateListener jumpListener) {
        super(context);
        this.signInBean = signInBean;
        this.jumpListener = jumpListener;
    }

    @Override
    public void onInit() {
        // Anchors the window to the bottom edge, centred horizontally, which matches the value
        // getGravity reports.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int realWidth  = SdkUtils.getRealScreenHeight(getContext());
        int realHeight = SdkUtils.getRealScreenWidth(getContext());
        // Width becomes the shorter screen side whichever way round the two readings are: 1080 and
        // 2340 give 1080, so the popup keeps one width in portrait and landscape.
        realWidth = Math.min(realWidth, realHeight);
        layoutParams.width = realWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onContentAttached(View contentView) {
        // Notifies the lifecycle callback, if one is set, before any view is populated.
        if (lifecycleCallback != null) {
            lifecycleCallback.onItemUpdate(this, 0);
        }
        // The adapter gets the whole bean; its selection state is set further down once the
        // default position is known.
        signInAdapter = new DailySignInAdapter(signInBean);

        slideLeftToLeftAnim = AnimationUtils.loadAnimation(getContext(),
                SdkUtils.getAnimId(getContext(), "slide_left_to_left"));
        slideLeftToLeftInAnim = AnimationUtils.loadAnimation(getContext(),
                SdkUtils.getAnimId(getContext(), "slide_left_to_left_in"));
        slideLeftToRightAnim = AnimationUtils.loadAnimation(getContext(),
                SdkUtils.getAnimId(getContext(), "slide_left_to_right"));
        slideRightToLeftAnim = AnimationUtils.loadAnimation(getContext(),
                SdkUtils.getAnimId(getContext(), "slide_right_to_left"));

        LinearLayout llTagGroup = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_ll_tag_group"));
        DailySignTagView dailySignTagView = new DailySignTagView(getContext());
        // The tag view fills the tag group, so its coordinates share that container's space.
        llTagGroup.addView(dailySignTagView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE rather than GONE keeps the tag laid out, so setTagPosition can read real
        // widths and heights before the tag is first shown.
        dailySignTagView.setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = contentView.findViewById(SdkUtils.getIdId(getContext(),
                "daily_sing_in_rv"));
        ViewGroup.LayoutParams rvLayoutParams = recyclerView.getLayoutParams();
        // The list is 20dp narrower than the window: 1080px at density 3 gives 1020px.
        rvLayoutParams.width = layoutParams.width - SystemUtils.dpToPx(getContext(), 20.0F);
        recyclerView.setLayoutParams(rvLayoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        signInGroup = contentView.findViewById(SdkUtils.getIdId(getContext(),
                "daily_sign_in_ll_group"));
        collectedGroup = contentView.findViewById(SdkUtils.getIdId(getContext(),
                "daily_sign_in_collected_ll_group"));

        // 未签到状态下的领取按钮
        Button btnSignIn = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_collect_bt"));
        ImageView ivClose = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_iv_close"));
        Button btClose = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_close_bt"));
        ImageView ivBack = contentView.findViewById(SdkUtils.getIdId(getContext(), "dail_sign_in_iv_back"));

        ScrollView scrollView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_sl_group"));

        TextView timeView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_time"));
        TextView descView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_desc"));
        TextView awardView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_award_desc"));
        TextView titleView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_tv_title"));
        collectedAwardText = contentView.findViewById(SdkUtils.getIdId(getContext(), "tv_collected_award"));

        titleView.setText(signInBean.getActTitle());
        descView.setText(signInBean.getActDesc());
        // Both timestamps are read as seconds and scaled to milliseconds, and the 1000L literal
        // makes the product a long. The end date uses a month/day pattern, while the start uses
        // whatever SystemUtils.formatDate produces.
        String startTime = SystemUtils.formatDate(signInBean.getActStartAt() * 1000L);
        String endTime = new SimpleDateFormat("MM月dd日").format(new Date(signInBean.getActEndAt() * 1000L));

        timeView.setText(String.format("活动时间：%s-%s", startTime, endTime));

        // Builds one "title: description" line per award, joined by newlines with none after the
        // last, so two awards give "A: x\nB: y". With no list, the view keeps its layout text.
        if (signInBean.getAwardList() != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < signInBean.getAwardList().size(); i++) {
                DailySignInBean.AwardBean award = signInBean.getAwardList().get(i);
                sb.append(award.getTitle()).append(": ").append(award.getResourceDesc());
                if (award != signInBean.getAwardList().get(signInBean.getAwardList().size() -1)) {
                    sb.append("\n");
                }
            }
            awardView.setText(sb.toString());
        }

        Button btnSignInCollected = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_in_collected_bt"));
        // Exactly one of the two collect buttons is visible, chosen by whether the bean reports
        // the award as received.
        if (signInBean.isReceived()) {
            btnSignInCollected.setVisibility(View.VISIBLE);
            btnSignIn.setVisibility(View.GONE);
        } else {
            btnSignInCollected.setVisibility(View.GONE);
            btnSignIn.setVisibility(View.VISIBLE);
        }

        // Touches on the scroll view go to a helper that holds both this window and the tag view.
        scrollView.setOnTouchListener(new RepeatTouchListener(this, dailySignTagView));
        // 第一个状态为3的奖励，没有则为-1
        int defaultSelected = -1;
        DailySignInBean.AwardBean awardToCollect = null;
        // The null check sits in the loop condition, so a missing list leaves defaultSelected at
        // -1 and awardToCollect null.
        for (int i = 0; signInBean.getAwardList() != null && i < signInBean.getAwardList().size(); i++) {
            DailySignInBean.AwardBean award = signInBean.getAwardList().get(i);
            if (award.getStatus() == 3) {
                awardToCollect = award;
                defaultSelected = i;
                break;
            }
        }

        // 领取
        btnSignIn.setOnClickListener(new SignInClickListener(this, awardToCollect, defaultSelected, btnSignInCollected, btnSignIn, ivBack, dailySignTagView));
        // Back, close icon and close button each get their own listener class; each receives this
        // window, and the back listener also receives the back view.
        ivBack.setOnClickListener(new ExpandClickListener(this, ivBack));
        ivClose.setOnClickListener(new CancelClickListener(this));
        btClose.setOnClickListener(new DismissClickListener(this));

        // Set before setAdapter so the first bind already sees the default selection; it is -1
        // when no award has status 3.
        signInAdapter.mCurrentSelectPosition = defaultSelected;
        recyclerView.setAdapter(signInAdapter);

        // Any scroll state change, including the start of a drag, hides the tag and clears all
        // checks, because the tag was placed for the items' old positions.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scroll offsets are not used; only the base behaviour runs.
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideTagAndResetAwards(signInBean, signInAdapter, dailySignTagView);
            }
        });

        List<DailySignInBean.AwardBean> list = signInBean.getAwardList();
        // Repeats the status-3 search, so the award checked here is the same one found at
        // defaultSelected.
        for (int i = 0; list != null && i < list.size(); i++) {
            DailySignInBean.AwardBean award = list.get(i);
            if (award.getStatus() == 3) {
                award.setChecked(true);
                // post defers placing the tag until after the list's pending layout pass, when
                // item views and the tag view have sizes to read.
                recyclerView.post(new TagPositionTask(this, linearLayoutManager, list, award, dailySignTagView));
                break;
            }
        }

        // The item callback is set last, after the list and tag are prepared, and shares the same
        // award list.
        signInAdapter.mDailySignListener = new SignInItemCallback(this, list, dailySignTagView);
    }

    /**
     * Does nothing while the tag is already hidden, so repeated scroll state changes cause no
     * rebind. Otherwise it hides the tag, clears every award's checked flag, and
     * notifyDataSetChanged rebinds all items so none stays drawn as selected.
     */
    public final void hideTagAndResetAwards(DailySignInBean signInBean, DailySignInAdapter adapter, DailySignTagView tagView) {
        if (tagView.getVisibility() == View.VISIBLE) {
            tagView.setVisibility(View.INVISIBLE);
            // 清除所有奖励的选中状态
            for (DailySignInBean.AwardBean award : signInBean.getAwardList()) {
                award.setChecked(false);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public Point getSize() {
        return null;
    }
}
