/*
 * Runs from the gift panel's queue after RequestAllGifts succeeds. It hands the gifts to the items
 * callback, then counts gifts in the panel's data that have no CD key, and that count decides
 * whether the summary header with app name, icon and count is shown.
 */
package app.coupon.view;

import android.view.View;

import com.mivarex.floatwindow.bean.RespGiftList;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.bumptech.glide.Glide;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;

public final class GiftListUpdate implements Runnable {
    public final GiftPanelView host;
    public final RefreshListPage.ItemsCallback callback;
    public final RespGiftList response;

    @Override
    public final void run() {
        GiftPanelView gv = this.host;
        RefreshListPage.ItemsCallback callback = this.callback;
        RespGiftList response = this.response;
        callback.onItemsLoaded(response.getData().getGifts());
        int userVipLevel = SdkWindowManager.getInstance().getVipLevel();
        // level counts gifts with an empty CD key, and for gift type 6 the user's VIP level must
        // also reach the gift's filter level.
        int level = 0;
        for (GiftInfo g : gv.getData()) {
            if (g.getGiftType() == 6) {
                // With VIP level 2, a type 6 gift with filter level 3 and no key is skipped, while
                // two gifts of another type with no keys make level 2.
                if (g.getFilterLevel() <= userVipLevel && g.getCDKey().isEmpty()) {
                    level++;
                }
            } else {
                if (g.getCDKey().isEmpty()) {
                    level++;
                }
            }
        }
        if (level > 0) {
            gv.giftContainer.setVisibility(View.VISIBLE);
            gv.gameNameText.setText(response.getData().getAppName());
            gv.lastGiftText.setText(gv.getContext().getString(R.string.gift_last_count, String.valueOf(level)));
            Glide.with(gv.getContext()).load(response.getData().getAppIcon()).into(gv.gameIcon);
        } else {
            gv.giftContainer.setVisibility(View.GONE);
        }
    }

    public GiftListUpdate(GiftPanelView host,RefreshListPage.ItemsCallback callback,RespGiftList response){
        this.host = host;
        this.callback=callback;
        this.response = response;
    }
}
