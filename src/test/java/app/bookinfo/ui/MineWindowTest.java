package app.bookinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.core.LoggedInGame;
import app.floatwindow.ui.AppInstallWindow;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameBarPlayer;

/** Code -1: the My page with the player and the real-name state; each entry opens its window. */
@RunWith(RobolectricTestRunner.class)
public class MineWindowTest {

    @Test
    public void myPageAndItsEntries() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000301");
        GameBarPlayer.paidOrder(game.server, game.login.getToken(), 600);
        game.open(-1);
        MineWindow mine = game.shown(MineWindow.class);
        assertEquals(game.login.getNickname(), ((TextView) mine.findViewById(R.id.mine_tv_name)).getText().toString());
        assertEquals(game.app.getString(R.string.not_certificated),
                ((TextView) mine.findViewById(R.id.mine_tv_mine)).getText().toString());
        LoggedInGame.png(mine, "mine");

        mine.findViewById(R.id.mine_rl_pay).performClick();
        LoggedInGame.pump(20);
        PayRecordWindow pay = game.shown(PayRecordWindow.class);
        assertEquals(1, pay.getData().size());
        assertEquals(600, pay.getData().get(0).getTotalAmount());
        LoggedInGame.png(pay, "mine-pay-records");

        // nothing booked: the list shows its empty view
        mine.findViewById(R.id.mine_rl_book).performClick();
        LoggedInGame.pump(20);
        BookedGameWindow booked = game.shown(BookedGameWindow.class);
        assertEquals(View.VISIBLE, booked.emptyLayout.getVisibility());
        LoggedInGame.png(booked, "mine-booked-empty");

        mine.findViewById(R.id.mine_rl_gift).performClick();
        mine.findViewById(R.id.mine_rl_sale).performClick();
        mine.findViewById(R.id.mine_rl_privacy_setting).performClick();
        LoggedInGame.pump(20);
        LoggedInGame.png(game.shown(GiftClaimedWindow.class), "mine-gifts");
        LoggedInGame.png(game.shown(CouponListWindow.class), "mine-coupons");
        PrivacySettingWindow privacy = game.shown(PrivacySettingWindow.class);
        LoggedInGame.png(privacy, "mine-privacy");

        // privacy settings: the user agreement opens in the inner web page
        privacy.findViewById(R.id.mine_rl_use).performClick();
        LoggedInGame.pump(5);
        assertEquals("com.mivarex.gamesdkapp.innerweb.InnerWebActivity", lastStarted(game).getComponent().getClassName());
        // real-name settings open the account's real-name page
        mine.findViewById(R.id.rl_verified).performClick();
        assertEquals("com.mivarex.gamesdkapp.innerweb.AuthSettingWindowActivity", lastStarted(game).getComponent().getClassName());
        // the user profile lives in the game centre app; without it, its download is offered
        mine.findViewById(R.id.mine_img_head).performClick();
        LoggedInGame.pump(5);
        LoggedInGame.png(game.shown(AppInstallWindow.class), "mine-profile-download");
    }

    private static Intent lastStarted(LoggedInGame game) {
        Intent last = null;
        for (Intent next; (next = shadowOf(game.app).getNextStartedActivity()) != null; ) last = next;
        return last;
    }
}
