package app.popup2;

import static app.popup2.PopupGame.APP_ID;
import static app.popup2.PopupGame.APP_KEY;
import static app.popup2.PopupGame.PID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.ArticlePopup;
import app.popup.BannerPopup;
import app.popup.MarqueePopup;
import app.popup4.CouponGiftWindow;
import app.popup4.DailySignInWindow;
import app.popup4.VipUpgradeWindow;
import app.core.SdkWindowManager;
import app.coupon.view.CouponWindow;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import app.popup3.NotifyWindow;
import app.popup3.OverlayRankPopup;
import app.popup3.RankMarqueePopup;
import app.popup3.RankMarqueeQueryPopup;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow;
import app.util.SdkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** After loginSuccess the popup chain shows one window after another on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupShowTaskTest {

    /**
     * Frames come as the clock moves, as on a device. Left to itself Robolectric moves the clock a
     * frame on for each frame asked for, so a scrolling marquee would run its popup's whole show
     * time within one turn of the looper.
     */
    @Before
    public void framesAsTheClockMoves() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void runOut() throws InterruptedException {
        PopupGame.runOut();
    }

    static void click(View root, String idName) {
        View view = root.findViewById(SdkUtils.getIdId(root.getContext(), idName));
        assertNotNull(idName, view);
        view.performClick();
    }

    @Test
    public void bannerTapOpensItsLinkAndTheChainGoesOnWhenTheGameIsBack() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000101");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        BannerPopup banner = game.awaitShown(BannerPopup.class);
        assertNotNull(banner);

        click(banner, "window_banner_huge_image");
        Intent web = shadowOf(game.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(banner.banner.getLinkUrl(), web.getDataString());
        assertNull(game.shown(BannerPopup.class));
        // while the page is open the next popup waits; it shows when the game comes back
        PopupGame.until(() -> PopupManager.getInstance().controller instanceof app.popup3.ArticleAdvertiseTask);
        assertNull(game.shown(ArticlePopup.class));
        game.window.onMainActivityResume(PID, "com.demo.game");
        assertNotNull(game.awaitShown(ArticlePopup.class));
    }

    /** Where the last operate jump led: the activity started, else the window added, else "". */
    private static String placeReached(PopupGame game, int windowsBefore) {
        Intent started = shadowOf(game.app).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            String name = started.getComponent().getClassName();
            return name.substring(name.lastIndexOf('.') + 1);
        }
        if (started != null) return started.getAction() + " " + (started.getData() != null ? started.getDataString() : started.getPackage());
        if (game.windows().size() == windowsBefore) return "";
        View added = game.windows().get(game.windows().size() - 1);
        return added.getClass().getSimpleName() + (added instanceof CouponWindow ? ((CouponWindow) added).couponType : "");
    }

    @Test
    public void operateJumpsReachThePlaceEachLinkTypeNames() throws Exception {
        PopupGame game = new PopupGame().withAgent(158).loggedIn("13900000114");
        while (shadowOf(game.app).getNextStartedActivity() != null) ;
        String view = Intent.ACTION_VIEW + " ";
        String[] places = {view + "demo://deep/1", view + "demo://deep/2", view + "demo://deep/3", view + "demo://deep/4",
                view + "demo://deep/5", "", "CouponWindow0", "GiftPanelView", view + "https://jump.example/9",
                "https://jump.example/10 com.demo.game", "CouponWindow1", "", "", "PaymentRankActivity", "",
                "CouponWindow2", "CouponWindow3", "VipWindowActivity", "SVipAuditWindowActivity"};
        for (int type = 1; type <= places.length; type++) {
            int before = game.windows().size();
            SdkWindowManager.getInstance().handleOperateJump(new OperateJumpBean("", type,
                    "https://jump.example/" + type, "demo://deep/" + type, "com.demo.game", type, ""));
            assertEquals("link type " + type, places[type - 1], placeReached(game, before));
        }
        // an agent app too old for deep links: its download window instead
        game.withAgent(40);
        int before = game.windows().size();
        SdkWindowManager.getInstance().handleOperateJump(new OperateJumpBean("", 1, "", "demo://deep/1", "", 1, ""));
        assertEquals("AppInstallWindow", placeReached(game, before));
    }

    @Test
    public void noticeThenGiftsClaimedWithTheCodeShownAndCopied() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000102");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        click(game.awaitShown(BannerPopup.class), "window_banner_img_close");
        ArticlePopup notice = game.awaitShown(ArticlePopup.class);
        assertNotNull(notice);
        click(notice, "window_article_img_close");

        CouponGiftWindow gifts = game.awaitShown(CouponGiftWindow.class);
        assertNotNull(gifts);
        // the coupons this account can still claim come first, then the gifts
        int first = gifts.couponGift.getCoupons().size();
        assertTrue(first > 0);
        RecyclerView list = gifts.findViewById(SdkUtils.getIdId(game.app, "coupon_gift_rv"));
        list.scrollToPosition(first);
        PopupGame.until(() -> list.findViewHolderForAdapterPosition(first) != null);
        click(list.findViewHolderForAdapterPosition(first).itemView, "gift_img_operate");
        PopupGame.until(() -> !gifts.couponGift.getGifts().get(0).getCDKey().isEmpty() && PopupGame.lastToast() != null);
        String key = gifts.couponGift.getGifts().get(0).getCDKey();
        assertFalse(key.isEmpty());
        assertEquals(SdkUtils.getStringByName(game.app, "get_gift_success"), PopupGame.lastToast());
        PopupGame.png(gifts, "CouponGiftWindow-claimed");

        PopupGame.until(() -> list.findViewHolderForAdapterPosition(first) != null);
        click(list.findViewHolderForAdapterPosition(first).itemView, "gift_img_operate");
        ClipboardManager clipboard = (ClipboardManager) game.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void giftWindowShowsCouponValuesUnderACommaDecimalLocale() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            PopupGame game = new PopupGame().loggedIn("13900000115");
            game.window.loginSuccess(APP_ID, APP_KEY, PID);
            CouponGiftWindow gifts = game.walkTo(CouponGiftWindow.class);
            assertNotNull(gifts);
            RecyclerView list = gifts.findViewById(SdkUtils.getIdId(game.app, "coupon_gift_rv"));
            PopupGame.until(() -> list.findViewHolderForAdapterPosition(0) != null);
            TextView value = list.findViewHolderForAdapterPosition(0).itemView.findViewById(SdkUtils.getIdId(game.app, "coupon_tv_rmb_count"));
            assertEquals("1", value.getText().toString());
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void rankBattleShowsThePodiumAndClosesByItselfAfterSevenSeconds() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000104");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        app.popup4.RankWindow rank = game.walkTo(app.popup4.RankWindow.class);
        assertNotNull(rank);
        assertTrue(rank.rankInfo.getUserBattleRankInfo().get(1).isCurrentRanking());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertFalse(rank.isAttachedToWindow());
        assertNotNull(game.walkTo(BsConsumerRebateWindow.class));
    }

    @Test
    public void rebateShowsItsCouponsAndNotAgainOnceTheUserSaysSo() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000105");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        BsConsumerRebateWindow rebate = game.walkTo(BsConsumerRebateWindow.class);
        assertNotNull(rebate);
        assertEquals(2, rebate.rebateBean.getCoupons().size());
        RecyclerView rows = rebate.findViewById(SdkUtils.getIdId(game.app, "consumer_rebate_rv"));
        String discount = rebate.selectable ? "tv_consumer_rebate_coupon_discount" : "tv_consumer_rebate_coupon_discount_old";
        assertEquals("满30减6", ((TextView) rows.getChildAt(0).findViewById(SdkUtils.getIdId(game.app, discount))).getText().toString());
        assertEquals("8.5折", ((TextView) rows.getChildAt(1).findViewById(SdkUtils.getIdId(game.app, discount))).getText().toString());
        click(rebate, "cb_consumer_rebate");
        click(rebate, "consumer_rebate_iv_close");
        assertEquals(rebate.rebateBean.getActivityId(), (long) (Long) SdkUtils.getPref(game.app, "sp_check_consumer_rebate_id", -1L));

        // next login: the chain passes from the rank battle straight to the sign-in
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        assertNotNull(game.walkTo(DailySignInWindow.class));
        assertNull(game.shown(BsConsumerRebateWindow.class));
    }

    @Test
    public void dailySignInCollectsTodaysAwardOnceAndShowsTheRefusalOfADoubleTap() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000106");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        DailySignInWindow sign = game.walkTo(DailySignInWindow.class);
        assertNotNull(sign);
        assertEquals(3, sign.signInBean.getAwardList().get(0).getStatus());
        assertEquals("第1天", sign.signInBean.getAwardList().get(0).getTitle());
        click(sign, "daily_sign_in_collect_bt");
        click(sign, "daily_sign_in_collect_bt");
        PopupGame.until(() -> "今天已经签到过了".equals(PopupGame.lastToast()));
        assertEquals("今天已经签到过了", PopupGame.lastToast());
        assertEquals(2, sign.signInBean.getAwardList().get(0).getStatus());
        PopupGame.png(sign, "DailySignInWindow-collected");
    }

    /** The marquee of the chain once it is in the window manager: the window its task showed last. */
    private static MarqueePopup marqueeOf(PopupGame game) throws Exception {
        PopupGame.until(() -> PopupManager.getInstance().controller instanceof app.popup3.MarqueeWindow
                && PopupManager.getInstance().controller.popupView != null
                && PopupManager.getInstance().controller.popupView.isAttachedToWindow());
        return (MarqueePopup) PopupManager.getInstance().controller.popupView;
    }

    @Test
    public void marqueeShowsItsLineForItsShowTimeThenCloses() throws Exception {
        PopupGame game = new PopupGame().withAgent(40).loggedIn("13900000107");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        game.walkTo(DailySignInWindow.class);
        game.closeTop();
        MarqueePopup marquee = marqueeOf(game);
        assertNotNull(marquee);
        assertTrue(marquee.isAttachedToWindow());
        PopupGame.png(marquee, "MarqueePopup");
        TextView line = marquee.findViewById(SdkUtils.getIdId(game.app, "window_marquee_tv_content"));
        assertEquals(marquee.marquee.getContent(), line.getText().toString());
        assertTrue(line.getText().toString().contains("双倍经验"));
        // on screen for its whole show time, then gone
        ShadowLooper.idleMainLooper(marquee.marquee.getShowTime() * 1000L - 100, TimeUnit.MILLISECONDS);
        assertTrue(marquee.isAttachedToWindow());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(marquee.isAttachedToWindow());
        assertNotEquals("", SdkUtils.getPref(game.app, "SP_MARQUEE", ""));
    }

    @Test
    public void aMarqueeTappedBeforeItsShowTimeEndsReportsItsCloseOnce() throws Exception {
        PopupGame game = new PopupGame().withAgent(40).loggedIn("13900000116");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        game.walkTo(DailySignInWindow.class);
        game.closeTop();
        MarqueePopup marquee = marqueeOf(game);
        java.util.List<Boolean> closes = new java.util.ArrayList<>();
        app.listener.OperateListener chain = marquee.jumpListener;
        marquee.setJumpListener(new app.listener.OperateListener() {
            @Override
            public void onOperateJump(app.overlay.LifecycleWindowView view, OperateJumpBean bean) {
                chain.onOperateJump(view, bean);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                closes.add(isLoading);
                chain.onLoadingChanged(isLoading);
            }
        });
        click(marquee, "window_marquee_tv_detail");
        ShadowLooper.idleMainLooper(marquee.marquee.getShowTime(), TimeUnit.SECONDS);
        // the tap's close only: the timed close went with the tap
        assertEquals(java.util.Collections.singletonList(true), closes);
        assertEquals("", SdkUtils.getPref(game.app, "SP_MARQUEE", ""));
    }

    @Test
    public void vipUpgradeAfterTheMarqueeShowsTheLevelReachedOnceAndItsAuditButtonOpensTheAuditPage() throws Exception {
        PopupGame game = new PopupGame().withAgent(40).loggedIn("13900000109");
        game.server.state.raiseVipLevel(game.login.getHsID(), 3);
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        game.walkTo(DailySignInWindow.class);
        game.closeTop();
        ShadowLooper.idleMainLooper(marqueeOf(game).marquee.getShowTime(), TimeUnit.SECONDS);
        VipUpgradeWindow vip = game.awaitShown(VipUpgradeWindow.class);
        assertNotNull(vip);
        TextView title = vip.findViewById(SdkUtils.getIdId(game.app, "tv_vip_upgrade_info"));
        assertEquals("恭喜升级至VIP3", title.getText().toString());

        click(vip, "bt_svip_audit");
        assertFalse(vip.isAttachedToWindow());
        Intent audit = shadowOf(game.app).getNextStartedActivity();
        assertEquals("com.mivarex.gamesdkapp.innerweb.SVipAuditWindowActivity", audit.getComponent().getClassName());
        assertTrue(audit.getStringExtra("webInfoJson").contains("/h5/svip-audit/"));
    }

    @Test
    public void rankBattleTapOpensTheRankPageInPaymentRankActivity() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000112");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        app.popup4.RankWindow rank = game.walkTo(app.popup4.RankWindow.class);
        click(rank, "cl_rank_battle");
        Intent page = shadowOf(game.app).getNextStartedActivity();
        assertEquals("com.mivarex.gamesdkapp.innerweb.PaymentRankActivity", page.getComponent().getClassName());
        WebViewInfo info = page.getParcelableExtra("webInfo");
        assertTrue(info.getUrl().contains("/h5/rank-battle/"));
        assertFalse(rank.isAttachedToWindow());
    }

    /** Closes the chain's popups until a rank notice popup shows its marquee; that popup, or null. */
    private static RankMarqueePopup walkToRankNotice(PopupGame game) throws Exception {
        for (int step = 0; step < 12; step++) {
            PopupGame.until(() -> game.top() != null);
            if (game.top() == null) return null;
            if (PopupManager.getInstance().controller instanceof RankMarqueePopup) {
                return (RankMarqueePopup) PopupManager.getInstance().controller;
            }
            game.closeTop();
        }
        return null;
    }

    @Test
    public void rankNoticesEndTheChainAndAWinningNoticeTappedIsReadOnce() throws Exception {
        PopupGame game = new PopupGame().withAgent(40).loggedIn("13900000111");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        RankMarqueePopup winning = walkToRankNotice(game);
        assertTrue(winning instanceof RankMarqueeQueryPopup);
        MarqueePopup notice = (MarqueePopup) winning.popupView;
        assertEquals("恭喜获得冲榜奖励：钻石x3", notice.marquee.getContent());
        PopupGame.png(notice, "RankMarqueeQueryPopup");
        click(notice, "window_marquee_tv_detail");
        Intent page = shadowOf(game.app).getNextStartedActivity();
        assertEquals("com.mivarex.gamesdkapp.innerweb.PaymentRankActivity", page.getComponent().getClassName());

        // back in the game: the player's rank and the battle's round follow
        game.window.onMainActivityResume(PID, "com.demo.game");
        PopupGame.until(() -> game.top() != null);
        assertTrue(PopupManager.getInstance().controller instanceof OverlayRankPopup
                || PopupManager.getInstance().controller instanceof NotifyWindow);
        for (int i = 0; i < 6 && game.shown(MarqueePopup.class) != null; i++) {
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            PopupGame.until(() -> game.shown(MarqueePopup.class) != null);
        }

        // next login: the winning notice is read, the others are not
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        RankMarqueePopup next = walkToRankNotice(game);
        assertNotNull(next);
        assertFalse(next instanceof RankMarqueeQueryPopup);
    }

    @Test
    public void rankNoticesUpToAnEmptyOneShowAndThenMoveTheChainOnOnce() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000117");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        String pkg = PopupManager.getInstance().packageName;
        PopupGame.until(() -> app.config.cache.ServiceConfigCache.InstanceHolder.instance.getConfig(pkg) != null);
        int[] moves = {0};
        RankMarqueePopup notices = new OverlayRankPopup(game.app, PopupManager.getInstance().windowManager,
                new app.popup3.PopupCallback() {
                    @Override
                    public void run() {
                        moves[0]++;
                    }

                    @Override
                    public void skip() {
                    }
                }, PopupManager.getInstance().popupConfig);
        com.mivarex.servicepopupwindow.bean.RespRankNotification answer = app.net.http.JsonUtils.fromJson(
                "{\"Data\":{\"Messages\":[{\"ID\":1,\"Message\":\"你在冲榜活动中排名第2\",\"ShowTime\":5},"
                        + "{\"ID\":2,\"Message\":\"\",\"ShowTime\":5}]}}",
                com.mivarex.servicepopupwindow.bean.RespRankNotification.class);
        notices.handleRankResponse(game.app, 2, game.login.getToken(), pkg, new app.net.result.Result2.SuccessResult<>(answer));
        PopupGame.until(() -> game.shown(MarqueePopup.class) != null);
        assertEquals("你在冲榜活动中排名第2", game.shown(MarqueePopup.class).marquee.getContent());
        assertEquals(0, moves[0]);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, moves[0]);
    }

    @Test
    public void aMinuteTickAfterTheLoginIsGoneDropsTheTimedNotices() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000118");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        app.popup.looper.LooperTaskManager timer = app.popup.looper.LooperTaskManager.INSTANCE;
        PopupGame.until(() -> timer.getTasksByTag().containsKey(PopupManager.TAG));
        // the account logs out; then a whole hour since the chain's start ticks
        SdkUtils.INSTANCE.clearLoginData(game.app);
        SdkWindowManager.getInstance().setServiceToken(null);
        timer.getTickStartMinutes().put(timer.getCurrentTag(), System.currentTimeMillis() / 60000 - 60);
        timer.getTimeTickReceiver().onReceive(game.app, new Intent(Intent.ACTION_TIME_TICK));
        assertFalse(timer.getTasksByTag().containsKey(PopupManager.TAG));
    }

    @Test
    public void withoutTheAgentAppTheChainPassesTheMarqueeOnToTheRankNotices() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000115");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        assertNotNull(walkToRankNotice(game));
    }

    @Test
    public void theChainKeepsItsOrderAndSkipsABannerTheUserTurnedOffAndANoticeAlreadySeen() throws Exception {
        PopupGame game = new PopupGame().withAgent(40).loggedIn("13900000108");
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        java.util.List<String> order = new java.util.ArrayList<>();
        for (View top; (top = game.walkTo(View.class)) != null && !(top instanceof MarqueePopup); game.closeTop()) {
            order.add(top.getClass().getSimpleName());
            if (top instanceof BannerPopup) click(top, "window_banner_checkbox");
        }
        order.add(marqueeOf(game).getClass().getSimpleName());
        assertEquals(java.util.Arrays.asList("BannerPopup", "ArticlePopup", "CouponGiftWindow", "RankWindow",
                "BsConsumerRebateWindow", "DailySignInWindow", "MarqueePopup"), order);

        PopupGame.runOut();
        game.window.loginSuccess(APP_ID, APP_KEY, PID);
        // the banner turned off, the notice seen and not updated since: the gifts come first
        View first = game.walkTo(View.class);
        assertEquals("CouponGiftWindow", first == null ? null : first.getClass().getSimpleName());
    }
}
