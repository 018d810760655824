/*
 * Posted to the sign-in window after a claim succeeds; it marks the award collected and switches
 * the window from the sign-in group to the collected group. It reads the award from the window's
 * own award list by position, sets its status to 2, shows its description as the collected text
 * and refreshes the adapter. It then shows the collect button, hides the claim button, shows the
 * stamp, runs the slide animations, hides the tag and reports success.
 */
package app.popup4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.DailySignInBean;

import java.util.Objects;

public final class SignInSuccessTask implements Runnable {
    public final SignInReceiveTask owner;
    public final int position;
    public final Button collectButton;
    public final Button claimButton;
    public final ImageView stampView;
    public final DailySignTagView tagView;

    public SignInSuccessTask(SignInReceiveTask holder, int position, Button collectButton, Button claimButton, ImageView stampView, DailySignTagView tagView) {
        this.owner = holder;
        this.position = position;
        this.collectButton = collectButton;
        this.claimButton = claimButton;
        this.stampView = stampView;
        this.tagView = tagView;
    }

    @Override
    public final void run() {
        SignInReceiveTask task = this.owner;
        int position = this.position;
        Button collectButton = this.collectButton;
        Button claimButton = this.claimButton;
        ImageView stampView = this.stampView;
        DailySignTagView tagView = this.tagView;
        Objects.requireNonNull(task);
        DailySignInBean.AwardBean collectedAward = null;
        // A negative position, or one at or past the list end, skips the status update, but the
        // view changes below still run.
        if (position >= 0 && task.owner.signInBean.getAwardList().size() > position) {
            collectedAward = task.owner.signInBean.getAwardList().get(position);
        }
        if (collectedAward != null) {
            collectedAward.setStatus(2);
            task.owner.collectedAwardText.setText(collectedAward.getResourceDesc());
            task.owner.signInBean.getAwardList().get(position).setStatus(2);
            task.owner.signInAdapter.notifyDataSetChanged();
        }
        collectButton.setVisibility(View.VISIBLE);
        // Only the last award changes the collect button text; e.g. with 7 awards, position 6
        // gives 6 + 1 == 7.
        if (position + 1 == task.owner.signInBean.getAwardList().size()) {
            collectButton.setText(SdkUtils.getStringByName(task.owner.getContext(), "daily_sign_collected_last"));
        }
        claimButton.setVisibility(View.GONE);
        stampView.setVisibility(View.VISIBLE);
        task.owner.signInGroup.startAnimation(task.owner.slideLeftToLeftAnim);
        task.owner.signInGroup.setVisibility(View.GONE);
        task.owner.collectedGroup.startAnimation(task.owner.slideRightToLeftAnim);
        task.owner.collectedGroup.setVisibility(View.VISIBLE);
        task.owner.hideTagAndResetAwards(task.owner.signInBean, task.owner.signInAdapter, tagView);
        SdkUtils.reportActionResult(2, task.owner.signInBean.getActToken(), 1);
    }
}
