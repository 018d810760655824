package app.bookinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.config.cache.ServiceConfigCache;
import app.core.LoggedInGame;
import app.core.SdkWindowManager;
import app.net.http.JsonUtils;
import app.floatwindow.ui.AppInstallWindow;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.server.GameBarPlayer;
import stubs.server.WebEndpoints;

/** Code -1: the My page with the player and the real-name state; each entry opens its window. */
@RunWith(RobolectricTestRunner.class)
public class MineWindowTest {

    @Test
    public void myPageAndItsEntries() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000301");
        GameBarPlayer.paidOrder(game.server, game.login.getToken(), 600);
        GameBarPlayer.paidOrder(game.server, game.login.getToken(), 1200);
        game.open(-1);
        MineWindow mine = game.shown(MineWindow.class);
        assertEquals(game.login.getNickname(), ((TextView) mine.findViewById(R.id.mine_tv_name)).getText().toString());
        assertEquals(game.app.getString(R.string.not_certificated),
                ((TextView) mine.findViewById(R.id.mine_tv_mine)).getText().toString());
        LoggedInGame.png(mine, "mine");

        mine.findViewById(R.id.mine_rl_pay).performClick();
        LoggedInGame.pump(20);
        PayRecordWindow pay = game.shown(PayRecordWindow.class);
        assertEquals(2, pay.getData().size());
        assertEquals(1200, pay.getData().get(0).getTotalAmount());
        LoggedInGame.png(pay, "mine-pay-records");
        // the newest row first, with its game
        assertEquals("演示游戏", ((TextView) pay.findViewById(R.id.mine_pay_history_tv_game)).getText().toString());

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

        // after the real-name form the page shows the name and ID number it took
        WebEndpoints.certify(game.server, game.login.getToken(), 20, "张三", "110101200601010018");
        game.open(-1);
        LoggedInGame.pump(20);
        assertEquals("张三 110101200601010018",
                ((TextView) game.shown(MineWindow.class).findViewById(R.id.mine_tv_mine)).getText().toString());
    }

    /** Feedback (copy e-mail / WeChat, customer service, VIP line), VIP centre and the privacy entries. */
    @Test
    public void feedbackVipAndPrivacyEntriesReachTheirPages() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000302");
        ServiceSystemConfigInfo config = ServiceConfigCache.InstanceHolder.instance.getConfig(LoggedInGame.APP_ID);
        game.open(-1);
        MineWindow mine = game.shown(MineWindow.class);
        mine.findViewById(R.id.mine_vl_vip_mine).performClick();
        assertEquals(config.getVipUrl(), webUrl(lastStarted(game), "VipWindowActivity"));

        mine.findViewById(R.id.mine_feedback).performClick();
        LoggedInGame.pump(5);
        FeedbackWindow feedback = game.shown(FeedbackWindow.class);
        LoggedInGame.png(feedback, "mine-feedback");
        ClipboardManager clip = game.app.getSystemService(ClipboardManager.class);
        feedback.findViewById(R.id.tv_copy_email).performClick();
        assertEquals(((TextView) feedback.findViewById(R.id.tv_email)).getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(game.app.getString(R.string.copied_email), LoggedInGame.toast());
        feedback.findViewById(R.id.tv_copy_WeChat_Id).performClick();
        assertEquals(((TextView) feedback.findViewById(R.id.tv_WeChat_Id)).getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        // customer service loads the game's page in an overlay
        feedback.findViewById(R.id.btn_contact_service).performClick();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(game.app.getSystemService(WindowManager.class))).getViews();
        assertEquals(config.getCustomerServiceUrl(), shadowOf((WebView) views.get(views.size() - 1)).getLastLoadedUrl());
        // the VIP private line row (status 1) opens its brief page
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.rl_vip_exclusive).getVisibility());
        feedback.findViewById(R.id.tv_jump_vip_exclusive).performClick();
        LoggedInGame.pump(5);
        assertEquals(config.getPrivateLineConfig().getBriefUrl(), webUrl(lastStarted(game), "VipWindowActivity"));

        assertEquals(config.getDataShareProtocol(), webUrl(privacyEntry(game, R.id.mine_data_share_policy), "InnerWebActivity"));
        assertEquals(config.getChildPrivacyProtocol(), webUrl(privacyEntry(game, R.id.mine_child_privacy_policy), "InnerWebActivity"));
        assertEquals("com.mivarex.gamesdkapp.action.PermissionManagementActivity",
                privacyEntry(game, R.id.mine_rl_permission_manager).getAction());
        // unregister closes the settings and the My page and opens nothing
        assertNull(privacyEntry(game, R.id.mine_service_unregister));
        assertTrue(SdkWindowManager.getInstance().windows.stream().noneMatch(w -> w instanceof MineWindow || w instanceof PrivacySettingWindow));
    }

    /** Opens My page -> privacy settings, taps the entry and returns what it started. */
    private static Intent privacyEntry(LoggedInGame game, int id) throws Exception {
        lastStarted(game);
        game.open(-1);
        game.shown(MineWindow.class).findViewById(R.id.mine_rl_privacy_setting).performClick();
        LoggedInGame.pump(5);
        game.shown(PrivacySettingWindow.class).findViewById(id).performClick();
        LoggedInGame.pump(5);
        return lastStarted(game);
    }

    /** The URL of the web page the intent opens, checked to be that activity. */
    private static String webUrl(Intent intent, String activity) {
        assertEquals("com.mivarex.gamesdkapp.innerweb." + activity, intent.getComponent().getClassName());
        WebViewInfo info = intent.hasExtra("webInfo") ? intent.getParcelableExtra("webInfo")
                : JsonUtils.fromJson(intent.getStringExtra("webInfoJson"), WebViewInfo.class);
        return info.getUrl();
    }

    private static Intent lastStarted(LoggedInGame game) {
        Intent last = null;
        for (Intent next; (next = shadowOf(game.app).getNextStartedActivity()) != null; ) last = next;
        return last;
    }
}
