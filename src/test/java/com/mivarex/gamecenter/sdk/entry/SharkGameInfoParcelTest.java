package com.mivarex.gamecenter.sdk.entry;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharkGameInfoParcelTest {

    @Test
    public void gameInfoWithAccountCrossesTheBinderIntact() {
        SharkGameInfo info = new SharkGameInfo();
        info.setAppId("10086");
        info.setAppKey("key-1");
        info.setChannel("official");
        info.setSdkVersionCode(321L);
        info.setSdkVersionName("3.2.1");
        info.setAccount(new SharkAccountInfo("u-7", "session-7", "玩家七"));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(info, 0);
        parcel.setDataPosition(0);
        SharkGameInfo back = parcel.readParcelable(SharkGameInfo.class.getClassLoader());
        parcel.recycle();

        assertEquals("10086", back.getAppId());
        assertEquals("key-1", back.getAppKey());
        assertEquals("official", back.getSharkChannel());
        assertEquals(321L, back.getSdkVersionCode());
        assertEquals("3.2.1", back.getSdkVersionName());
        assertEquals("u-7", back.getAccount().getUid());
        assertEquals("session-7", back.getAccount().getSession());
        assertEquals("玩家七", back.getAccount().getNickName());
    }
}
