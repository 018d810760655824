/*
 * Runnable posted by ProfileFetchTask that shows or removes a text view depending on whether the
 * fetched profile reports an affinity account.
 */
package app.floatview.menu;

import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.RespUserProfileInfo;
import com.mivarex.gamecenter.base.bean.UserProfileInfo;

public final class AffinityVisibilityTask implements Runnable {
  public final TextView affinityView;
  public final RespUserProfileInfo profileInfo;

  @Override
  public final void run() {
    int i = FloatMenuWindow.DEFAULT_FLAG;
    // The view is set to View.VISIBLE (0) or View.GONE (8), so a hidden label takes no space.
    // getData() is read without a null check, and ProfileFetchTask only posts this task after
    // checking that it is non-null.
    this.affinityView.setVisibility(((UserProfileInfo) this.profileInfo.getData()).isAffinityAccount() ? 0 : 8);
  }

  public AffinityVisibilityTask(TextView affinityView, RespUserProfileInfo profileInfo) {
    this.affinityView = affinityView;
    this.profileInfo = profileInfo;
  }
}
