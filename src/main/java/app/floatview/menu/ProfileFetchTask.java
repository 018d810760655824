/*
 * Fetches the user profile through MenuApi and passes the result to the menu's views by posting
 * small tasks. The request uses the token string, the user id, the manager's account id and the
 * two strings from getSdkVersion. A changed VIP level is written to the token and a
 * VipLevelRefresher is posted. The affinity label task is posted on every successful response that
 * has data. Any other outcome is only logged.
 */
package app.floatview.menu;

import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.RespUserProfileInfo;
import com.mivarex.gamecenter.base.bean.UserProfileInfo;
import com.mivarex.gamecenter.base.view.BsVipLevelView;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;

import android.util.Pair;
import app.floatview.topics.MenuApi;
import app.net.result.Result2;
import app.floatview.FloatViewManager;
import app.sdk.util.SdkUtils;

import app.sdk.util2.SdkLogger;

public final class ProfileFetchTask implements Runnable {
  public final FloatMenuWindow host;
  public final ServiceToken token;
  public final String userId;
  public final BsVipLevelView vipLevelView;
  public final TextView nameView;

  @Override
  public final void run() {
    FloatViewManager manager = FloatViewManager.InstanceHolder.INSTANCE;
    Pair loginInfo = manager.getSdkVersion();
    Result2<RespUserProfileInfo> result = MenuApi.fetchUserProfile(this.host.context, this.token.getToken(), this.userId,
        manager.accountId, (String) loginInfo.first, (String) loginInfo.second);
    if (result instanceof Result2.SuccessResult) {
      RespUserProfileInfo profile = (RespUserProfileInfo) ((Result2.SuccessResult) result).data;
      if (profile.getData() != null) {
        UserProfileInfo data = profile.getData();
        // The token is updated before the refresher is posted, so the token handed to the
        // refresher already holds the new level.
        if (data.getVipLevel() != this.token.getVipLevel()) {
          this.token.setVipLevel(data.getVipLevel());
          this.vipLevelView.post(new VipLevelRefresher(this.host, this.vipLevelView, this.token));
        }
        // View.post runs these tasks on the UI thread, so view changes happen there whichever
        // thread runs this fetch.
        this.host.post(new AffinityVisibilityTask(this.nameView, profile));
      }
    } else {
      SdkLogger.info(this.host.tag.concat(SdkUtils.newBuilderFromString(" checkProfileInfo: ").append(((Result2.ErrorResult) result).message)
          .toString()));
    }
  }

  public ProfileFetchTask(FloatMenuWindow host, ServiceToken token, String userId, BsVipLevelView vipLevelView, TextView nameView) {
    this.host = host;
    this.token = token;
    this.userId = userId;
    this.vipLevelView = vipLevelView;
    this.nameView = nameView;
  }
}
