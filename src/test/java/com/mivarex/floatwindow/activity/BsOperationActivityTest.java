package com.mivarex.floatwindow.activity;

import static app.popup2.PopupGame.APP_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.core.SdkWindowManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.result.Result2;
import app.popup2.PopupGame;
import app.popup4.DailySignInWindow;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.RespConsumerRebate;
import com.mivarex.gamecenter.base.bean.RespDailySignInBean;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import sdk.taskqueue.SdkHeaders;

/** A game hands its operations to BsOperationActivity, which shows them one after another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BsOperationActivityTest {

    /** What the game fetched for an operation, as the JSON it passes on. */
    private static String fetched(PopupGame game, String path, Class<? extends HttpResult<?>> type) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", game.login.getToken());
        headers.putAll(SdkHeaders.buildHeaders(game.app));
        Map<String, Object> body = new HashMap<>();
        body.put("AppId", APP_ID);
        Result2<? extends HttpResult<?>> result = HttpClient.postEncrypted(
                ConfigReader.getConfig(game.app, "base_url", "") + path, headers, body, type);
        return JsonUtils.toJson(((Result2.SuccessResult<? extends HttpResult<?>>) result).data.getData());
    }

    @Test
    public void rebateThenSignInShowOneAfterTheOtherAndTheActivityEnds() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000110");
        game.window.onMainActivityResume(PopupGame.PID, "com.demo.game");
        PopupGame.until(() -> true);
        Map<String, String> operations = new HashMap<>();
        operations.put("ConsumerRebate", fetched(game, "/v2/coupon/rebate", RespConsumerRebate.class));
        operations.put("DailySignIn", fetched(game, "/v2/activity/sign", RespDailySignInBean.class));
        BsRequestServiceAction action = new BsRequestServiceAction();
        action.setServiceToken(JsonUtils.toJson(ServiceToken.getToken(game.app, APP_ID)));
        action.setSharkGameEntryInfo(JsonUtils.toJson(SdkWindowManager.getInstance().appEntries.get(PopupGame.UID + "|" + PopupGame.PID)));
        action.setSystemConfigInfo(JsonUtils.toJson(new ServiceSystemConfigInfo()));
        Intent intent = new Intent(game.app, BsOperationActivity.class)
                .putExtra("operateData", JsonUtils.toJson(operations))
                .putExtra("request_service_action", JsonUtils.toJson(action));

        BsOperationActivity activity = Robolectric.buildActivity(BsOperationActivity.class, intent).setup().get();
        View rebate = activity.getContainer().getChildAt(0);
        assertTrue(rebate instanceof BsConsumerRebateWindow);
        PopupGame.png(rebate, "BsOperationActivity-rebate");
        rebate.findViewById(SdkUtils.getIdId(activity, "consumer_rebate_iv_close")).performClick();

        DailySignInWindow sign = (DailySignInWindow) activity.getContainer().getChildAt(0);
        sign.findViewById(SdkUtils.getIdId(activity, "daily_sign_in_collect_bt")).performClick();
        PopupGame.until(() -> sign.signInBean.getAwardList().get(0).getStatus() == 2);
        assertEquals(2, sign.signInBean.getAwardList().get(0).getStatus());
        PopupGame.png(sign, "BsOperationActivity-signin");
        sign.findViewById(SdkUtils.getIdId(activity, "daily_sign_iv_close")).performClick();
        assertEquals(0, activity.getContainer().getChildCount());
        assertTrue(activity.isFinishing());
    }
}
