/*
 * Shows a small floating leaderboard panel near the top-left corner, loading circular avatars for
 * up to the first three entries of a RankInfo. A zero activity user count, or an empty entry list,
 * shows the empty-rank view instead. Taps on the battle panel and on the empty-rank view both go
 * through notifyRankJump to the listener given to setJumpListener, while the close icon just
 * closes the window. A tap only causes a jump if the listener was set before it.
 */
package app.popup4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.gamecenter.base.bean.RankInfo;
import com.bumptech.glide.Glide;

import java.util.List;

import app.listener.OperateListener;
import app.net.http.CircleCropTransformation;
import app.net.http.SystemUtils;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

public class RankWindow extends LifecycleWindowView {

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "window_popup_rank");
    }

    /**
     * Optional; while null, taps that would jump do nothing.
     */
    public OperateListener jumpListener;

    public final RankInfo rankInfo;

    public RankWindow(Context context, RankInfo rankInfo) {
        super(context);
        this.rankInfo = rankInfo;
    }

    public void setJumpListener(OperateListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    @Override
    public void onInit() {
        // Wraps content and offsets the window 30dp from the top-start corner.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = SystemUtils.dpToPx(getContext(), 30.0F);
        layoutParams.y = SystemUtils.dpToPx(getContext(), 30.0F);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the panel reach windows behind it, and
        // NOT_FOCUSABLE leaves key input and the soft keyboard with the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    public void onContentAttached(View contentView) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onItemUpdate(this, 0);
        }
        // The root takes clicks but never takes focus, in line with the non-focusable window
        // flags.
        setClickable(true);
        setFocusable(false);

        RelativeLayout rlNoRank = contentView.findViewById(SdkUtils.getIdId(getContext(), "rl_no_rank"));
        LinearLayout llPaymentRank = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_payment_rank"));
        ConstraintLayout rankBattle = contentView.findViewById(SdkUtils.getIdId(getContext(), "cl_rank_battle"));
        ImageView ivRankClose = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_rank_close"));

        ImageView ivRankChampion = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_rank_champion"));
        ImageView ivRankRunnerUp = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_rank_runner_up"));
        ImageView ivRankThirdRunnerUp = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_rank_third_runner_up"));

        LinearLayout llChampion = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_rank_champion"));
        LinearLayout llRunnerUp = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_rank_runner_up"));
        LinearLayout llThirdRunnerUp = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_rank_third_runner_up"));

        // Read before the count check, but only indexed when the count is non-zero.
        List<RankInfo.UserList> rankList = rankInfo.getUserBattleRankInfo();

        // A zero count shows the empty view. Three or more entries fill all podium slots and
        // ignore later ones. One or two fill the top slots and hide the rest. Any other size,
        // meaning an empty list, falls back to the empty view.
        if (rankInfo.getActivityUserCount() == 0) {
            rlNoRank.setVisibility(View.VISIBLE);
            llPaymentRank.setVisibility(View.GONE);
        }else if (rankList.size() >= 3) {
            // Each place uses the same 2dp border width and keeps its own border color in every
            // branch, so the champion avatar looks the same with one, two or more entries. The
            // shared placeholder shows until the image loads.
            Glide.with(getContext()).load(rankList.get(0).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,249,190,150)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankChampion);
            Glide.with(getContext()).load(rankList.get(1).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,162,169,171)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankRunnerUp);
            Glide.with(getContext()).load(rankList.get(2).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,255,252,227)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankThirdRunnerUp);
        }else if (rankList.size() == 1){
            Glide.with(getContext()).load(rankList.get(0).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,249,190,150)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankChampion);
            // INVISIBLE keeps the unused slots' space, so the filled slots stay where they sit in
            // the full layout.
            llRunnerUp.setVisibility(View.INVISIBLE);
            llThirdRunnerUp.setVisibility(View.INVISIBLE);
        }else if (rankList.size() == 2) {
            Glide.with(getContext()).load(rankList.get(0).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,249,190,150)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankChampion);
            Glide.with(getContext()).load(rankList.get(1).getHeadImg())
                    .transform(new CircleCropTransformation(getContext(), SystemUtils.dpToPx(getContext(), 2.0F), Color.argb(255,162,169,171)))
                    .placeholder(SdkUtils.getDrawableId(getContext(), "rank_head_placeholder"))
                    .into(ivRankRunnerUp);
            llThirdRunnerUp.setVisibility(View.INVISIBLE);
        }else {
            rlNoRank.setVisibility(View.VISIBLE);
            llPaymentRank.setVisibility(View.GONE);
        }

        ivRankClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The battle panel and the empty-rank view lead to the same jump.
        rankBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRankJump(RankWindow.this);

            }
        });

        rlNoRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRankJump(RankWindow.this);
            }
        });


    }

    /**
     * Static, with the window passed in explicitly; it returns quietly when no listener is set.
     * Otherwise it reports loading first, then asks the listener to jump with this window as
     * source and a bean built from empty strings, 0 and the code 14.
     */
    public static void notifyRankJump(RankWindow rankWindow) {
        if (rankWindow.jumpListener != null) {
            rankWindow.jumpListener.onLoadingChanged(true);
            rankWindow.jumpListener.onOperateJump(rankWindow, new OperateJumpBean("", 14, "", "", "", 0, ""));
        }
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public Point getSize() {
        return null;
    }
}
