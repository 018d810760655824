/*
 * Places the sign-in tag over the row of one award. It finds that award's row through the layout
 * manager and computes the row's horizontal centre. It then sets the tag text to the award's
 * description and moves the tag there, making it visible if it was not. When the row has no
 * laid-out view, the task does nothing.
 */
package app.popup4;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.http.SystemUtils;
import app.overlay.WindowView;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.DailySignInBean;

import java.util.List;
import java.util.Objects;

public final class TagPositionTask implements Runnable {
    public final DailySignInWindow owner;
    public final LinearLayoutManager layoutManager;
    public final List<? extends DailySignInBean.AwardBean> awards;
    public final DailySignInBean.AwardBean award;
    public final DailySignTagView tagView;

    public TagPositionTask(DailySignInWindow window, LinearLayoutManager layoutManager, List<? extends DailySignInBean.AwardBean> awards, DailySignInBean.AwardBean award, DailySignTagView tagView) {
        this.owner = window;
        this.layoutManager = layoutManager;
        this.awards = awards;
        this.award = award;
        this.tagView = tagView;
    }

    @Override
    public final void run() {
        WindowView window = this.owner;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        List<? extends DailySignInBean.AwardBean> list = this.awards;
        DailySignInBean.AwardBean awardBean = this.award;
        DailySignTagView dailySignTagView = this.tagView;
        Objects.requireNonNull(window);
        // The row is looked up by the award's index in the list, so the same award object must be
        // in that list.
        View view = linearLayoutManager.findViewByPosition(list.indexOf(awardBean));
        if (view != null) {
            float width = (float) view.getWidth();
            float x = view.getX();
            Context context = view.getContext();
            // centerX is (2 times (x + 8 dp) + width) / 2, that is x plus 8 dp plus half the
            // width; e.g. x 100 px, 8 dp as 24 px and width 200 gives (248 + 200) / 2 = 224.
            int centerX = (int) (((x + SystemUtils.dpToPx(context, 8.0f)) * 2.0f + width) / 2.0f);
            SdkUtils.logDebugPopUp(window.logTag.concat(app.sdk.util.SdkUtils.newBuilderFromStringIntString(" set default DailySignInCheckedTagView: centerX:", centerX, " position: ").append(list.indexOf(awardBean)).toString()));
            dailySignTagView.setTagText(awardBean.getResourceDesc());
            dailySignTagView.setTagPosition(centerX);
            if (dailySignTagView.getVisibility() != View.VISIBLE) {
                dailySignTagView.setVisibility(View.VISIBLE);
            }
        }
    }
}
