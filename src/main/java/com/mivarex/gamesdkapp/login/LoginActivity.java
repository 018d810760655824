/*
 * Starts a login from launch extras: the game entry parcelled under "gameEntry" is registered,
 * turned into a GameInfo carrying the current dark-mode flag, and stored in the shared
 * SdkWindowManager map, after which the login itself runs on a background pool thread.
 */
package com.mivarex.gamesdkapp.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivarex.gamecenter.base.bean.GameInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

import app.core.SdkWindowManager;
import app.login.LoginResultTask;
import app.login2.AccountRegistry;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {
    public int typeFirst = 1, typeSecond = 2, typeThird = 3;
    public int defaultType = typeFirst;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        SharkGameEntry appEntry = bundle.getParcelable("gameEntry");
        AccountRegistry.instance.register(appEntry);

        String appPackage = bundle.getString("appPackage");
        // 1 when the system is in dark mode, otherwise 0; passed as the last GameInfo argument.
        int status = SystemUtils.isDarkMode(getResources()) ? 1 : 0;
        GameInfo gameInfo = new GameInfo(appEntry.getAppId(), appEntry.getAppKey(), appEntry.getPid(),appEntry.getSharkChannel(),status);
        SdkWindowManager.getInstance().setGameInfo(gameInfo);
        // Entries are keyed by uid and pid joined with a bar, e.g. uid "u1" and pid "p2" give
        // "u1|p2"; a later login with the same pair replaces the earlier entry.
        String key = appEntry.getUid() + "|" + appEntry.getPid();
        // The shared map is created by the first login that finds none.
        if (SdkWindowManager.getInstance().appEntries == null){
            HashMap<String, SharkGameEntry> maps = new HashMap<>();
            maps.put(key, appEntry);
            SdkWindowManager.getInstance().setAppEntries(maps);
        }else{
            HashMap<String, SharkGameEntry> entries = SdkWindowManager.getInstance().appEntries;
            entries.put(key, appEntry);
        }
        //登录
        LoginResultTask task = new LoginResultTask(this, appEntry, bundle, appPackage);
        ThreadPoolUtil.getExecutor().submit(task);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
