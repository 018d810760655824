/*
 * Runnable that shows the token's VIP level on the given view when it runs.
 */
package app.floatview.menu;

import com.mivarex.gamecenter.base.view.BsVipLevelView;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;

public class VipLevelRefresher implements Runnable {
    public final BsVipLevelView vipLevelView;
    public final ServiceToken token;

    public VipLevelRefresher(FloatMenuWindow menuWindow, BsVipLevelView vipLevelView, ServiceToken token) {
        this.vipLevelView = vipLevelView;
        this.token = token;
    }

    @Override
    public void run() {
        vipLevelView.showVipLevel(token.getVipLevel(), 1);
    }
}
