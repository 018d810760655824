/*
 * Adapter listener for the daily sign-in list. It only stores the window, its award list and the
 * tag view, and adds no behaviour of its own beyond the constructor.
 */
package app.popup4;

import app.coupon.gift.adapter.DailySignInAdapter;
import com.mivarex.gamecenter.base.bean.DailySignInBean;

import java.util.List;

public final class SignInItemCallback implements DailySignInAdapter.DailySignInListener {
    public final DailySignInWindow owner;
    public final List<? extends DailySignInBean.AwardBean> gifts;
    public final DailySignTagView tagView;

    public SignInItemCallback(DailySignInWindow dailySignInWindow, List<? extends DailySignInBean.AwardBean> gifts, DailySignTagView dailySignTagView) {
        this.owner = dailySignInWindow;
        this.gifts = gifts;
        this.tagView = dailySignTagView;
    }
}
