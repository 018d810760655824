/*
 * Click handler for claiming a daily sign-in award. It captures the award, its position, and the
 * row's collect button, claim button, stamp image and tag view. On click it submits a
 * SignInReceiveTask with all of them to the shared executor. The request therefore runs off the
 * click thread, and SignInSuccessTask or SignInErrorTask updates the views later.
 */
package app.popup4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.net.http.ThreadPoolUtil;
import com.mivarex.gamecenter.base.bean.DailySignInBean;

import java.util.Objects;

public final class SignInClickListener implements View.OnClickListener {
    public final DailySignInWindow owner;
    public final DailySignInBean.AwardBean award;
    public final int position;
    public final Button collectButton;
    public final Button claimButton;
    public final ImageView stampView;
    public final DailySignTagView tagView;

    public SignInClickListener(DailySignInWindow holder, DailySignInBean.AwardBean award, int position, Button collectButton, Button claimButton, ImageView stampView, DailySignTagView tagView) {
        this.owner = holder;
        this.award = award;
        this.position = position;
        this.collectButton = collectButton;
        this.claimButton = claimButton;
        this.stampView = stampView;
        this.tagView = tagView;
    }

    @Override
    public final void onClick(View view) {
        DailySignInWindow window = this.owner;
        DailySignInBean.AwardBean award = this.award;
        int position = this.position;
        Button collectButton = this.collectButton;
        Button claimButton = this.claimButton;
        ImageView stampView = this.stampView;
        DailySignTagView tagView = this.tagView;
        Objects.requireNonNull(window);
        ThreadPoolUtil.getExecutor().submit(new SignInReceiveTask(window, award, position, collectButton, claimButton, stampView, tagView));
    }
}
