/*
 * Runnable that passes a game's current mode and pid to the manager's listener through
 * onModeChanged; without a listener nothing happens.
 */
package app.startup;

import com.mivarex.gamecenter.base.bean.GameInfo;

public class ModeNotifyTask implements Runnable {
    public final FloatViewManager owner;
    public final GameInfo gameInfo;

    public ModeNotifyTask(FloatViewManager floatViewManager, GameInfo gameInfo) {
        this.owner = floatViewManager;
        this.gameInfo = gameInfo;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onModeChanged(this.gameInfo.getCurrentMode(), this.gameInfo.getPid());
        }
    }
}
