package com.mivarex.gamesdkapp.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.data.remote.AccountClientProvider;
import app.data.remote.ServiceClientProvider;
import app.gamesdk.network.AuthApi;
import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamesdkapp.WindowApplication;
import com.mivarex.gamesdkapp.data.AuthTokenReq;
import com.mivarex.gamesdkapp.data.AuthTokenResp;
import com.mivarex.gamesdkapp.data.AvailableChannelReq;
import com.mivarex.gamesdkapp.data.AvailableChannelResp;
import com.mivarex.gamesdkapp.data.CheckOrderStatusReq;
import com.mivarex.gamesdkapp.data.CheckOrderStatusResp;
import com.mivarex.gamesdkapp.data.LoginReq;
import com.mivarex.gamesdkapp.data.LoginResult;
import com.mivarex.gamesdkapp.data.OrderReq;
import com.mivarex.gamesdkapp.data.OrderResp;
import com.mivarex.gamesdkapp.data.Result;
import com.mivarex.gamesdkapp.data.ServerErrorException;
import com.mivarex.gamesdkapp.data.ServerResponse;
import com.mivarex.gamesdkapp.data.GiftInfo;
import com.mivarex.gamesdkapp.data.GiftKey;
import com.mivarex.gamesdkapp.data.GiftList;
import com.mivarex.gamesdkapp.data.UserInfo;
import com.mivarex.gamesdkapp.data.UserProfile;
import com.mivarex.gamesdkapp.data.UserProfileX;
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq;
import com.mivarex.gamesdkapp.data.VerificationCodeReq;
import com.mivarex.gamesdkapp.data.source.remote.PayRemoteDataSource;
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource;
import com.mivarex.gamesdkapp.net.ApiResult;
import com.mivarex.gamesdkapp.net.AppRepository;
import com.mivarex.gamesdkapp.net.BSNetService;
import com.mivarex.gamesdkapp.net.SharkResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import stubs.server.PlatformApiServer;

/** The program's Retrofit clients against the local platform API stand-in, found through .scfg. */
@RunWith(RobolectricTestRunner.class)
public class PlatformApiRoundTripTest {

    private PlatformApiServer server;

    @Before
    public void pointTheProgramAtTheStandIn() throws Exception {
        server = PlatformApiServer.shared();
        server.writeSettings(WindowApplication.getApp().getExternalFilesDir(null));
    }

    private <T> T await(Function1<Continuation<? super T>, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke(c));
    }

    private LoginResult smsLogin(String phone) {
        AuthApi account = AccountClientProvider.Companion.getInstance().getAccountClient();
        assertEquals(0, account.sendVerificationCode("official", new VerificationCodeReq(86, phone, 1))
                .blockingFirst().getCode());
        String code = server.state.smsCodeFor(phone);
        ServerResponse<LoginResult> wrong = account.loginWithCode("official",
                new VerificationCodeLoginReq(86, phone, code.equals("000000") ? "111111" : "000000", "imei", 1)).blockingFirst();
        assertNotEquals(0, wrong.getCode());
        ServerResponse<LoginResult> login = account.loginWithCode("official",
                new VerificationCodeLoginReq(86, phone, code, "imei", 1)).blockingFirst();
        assertEquals(0, login.getCode());
        return login.getData();
    }

    @Test
    public void accountLoginBySmsCode() {
        LoginResult result = smsLogin("13800000001");
        assertEquals("13800000001", result.getProfileService().getPhoneNum());
        assertFalse(result.getAccessToken().isEmpty());
    }

    private LoginInfo gameLogin(String phone) throws Exception {
        LoginResult account = smsLogin(phone);
        AuthTokenResp grant = AccountClientProvider.Companion.getInstance().getAccountClient()
                .requestAuthToken("official", new AuthTokenReq("10086", "", "s1", null, 1),
                        account.getSharkId(), account.getAccessToken()).blockingFirst().getData();
        assertEquals("s1", grant.getState());

        ServiceRemoteDataSource service = ServiceRemoteDataSource.Companion.getInstance(
                ServiceClientProvider.Companion.getInstance());
        Object login = await(c -> service.sdkLogin("official",
                new LoginReq(grant.getCode(), "10086", "key"), "1", c));
        LoginInfo info = ((Result.Success<LoginInfo>) login).getData();
        assertEquals(account.getSharkId(), info.getHsID());
        return info;
    }

    @Test
    public void gameLoginWithAnAuthCodeThenProfile() throws Exception {
        LoginInfo info = gameLogin("13800000002");
        ServiceRemoteDataSource service = ServiceRemoteDataSource.Companion.getInstance(
                ServiceClientProvider.Companion.getInstance());
        Result<UserProfileX> profile = await(c -> service.getProfile(info.getToken(), "official", c));
        assertEquals(info.getHsID(), ((Result.Success<UserProfileX>) profile).getData().getHsId());
    }

    @Test
    public void gameBarProfileAndAClaimedGift() throws Exception {
        LoginInfo info = gameLogin("13800000003");
        UserInfo game = new UserInfo("10086", "key", 1);
        Object profile = await(c -> new AppRepository().getUserProfile(info.getToken(), game, c));
        assertEquals(info.getHsID(), ((ApiResult.Success<UserProfile>) profile).getData().getHsId());

        BSNetService bar = BSNetService.Companion.getInstance();
        GiftInfo gift = this.<Response<SharkResponse<GiftList>>>await(c -> bar.getGameGifts(info.getToken(), game, 0, 10, c))
                .body().getData().getGifts().get(0);
        String key = this.<Response<SharkResponse<GiftKey>>>await(c -> bar.receiveGift(info.getToken(), game, gift.getID(), c))
                .body().getData().getCDKey();
        assertEquals(key, this.<Response<SharkResponse<GiftKey>>>await(c -> bar.receiveGift(info.getToken(), game, gift.getID(), c))
                .body().getData().getCDKey());
        GiftInfo after = this.<Response<SharkResponse<GiftList>>>await(c -> bar.getGameGifts(info.getToken(), game, 0, 10, c))
                .body().getData().getGifts().get(0);
        assertEquals(key, after.getCDKey());
        assertEquals(gift.getGiftLimit() - 1, after.getGiftLimit());
    }

    @Test
    public void payOrderIsCreatedAndStaysUnpaid() throws Exception {
        NetworkClients clients = NetworkClients.getInstance();
        PayRemoteDataSource pay = PayRemoteDataSource.Companion.getInstance(
                clients.getMPayClient(), clients.getMRetryPayClient());
        Result<AvailableChannelResp> channels = await(c -> pay.getAvailableChannels("official",
                new AvailableChannelReq("10086", "u1"), c));
        assertEquals(2, ((Result.Success<AvailableChannelResp>) channels).getData().getChannels().size());

        OrderReq req = new OrderReq("10086", "trade-1", "", "", 600, "gold", "60金币", "", 1, "u1", "",
                null, 600, false, null, 1, false);
        OrderResp order = ((Result.Success<OrderResp>) await(c -> pay.getOrder("official", "game-sign", req, c))).getData();
        assertEquals("trade-1", order.getOutTradeNo());
        assertTrue(order.getAliPayParams().getPayParam().contains(order.getPayOrderNo()));

        Result<CheckOrderStatusResp> status = await(c -> pay.checkOrderStatus("official",
                new CheckOrderStatusReq("10086", order.getPayOrderNo()), c));
        assertEquals(0, ((Result.Success<CheckOrderStatusResp>) status).getData().getStatus());
    }

    @Test
    public void unknownOrderTakesTheServerErrorPath() throws Exception {
        NetworkClients clients = NetworkClients.getInstance();
        PayRemoteDataSource pay = PayRemoteDataSource.Companion.getInstance(
                clients.getMPayClient(), clients.getMRetryPayClient());
        Result<CheckOrderStatusResp> status = await(c -> pay.checkOrderStatus("official",
                new CheckOrderStatusReq("10086", "P-none"), c));
        Throwable error = ((Result.Error) status).getException();
        assertTrue(error instanceof ServerErrorException);
        assertEquals(4004, ((ServerErrorException) error).getCode());
    }
}
