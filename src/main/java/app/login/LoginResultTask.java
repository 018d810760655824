/*
 * Performs a login for LoginActivity, then broadcasts the LoginResult to one target package and
 * finishes the activity. The activity's defaultType field acts as a state flag: work happens only
 * when it equals typeFirst, and it is set to typeSecond before the login call and to typeThird
 * after it, so a repeat run does nothing as long as those values differ from typeFirst.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.AccountType;
import com.mivarex.gamesdkapp.login.LoginActivity;

import app.login2.AccountRegistry;
import app.login2.LoginManager;

public final class LoginResultTask implements Runnable {
    public LoginResultTask(LoginActivity activity, SharkGameEntry entry, Bundle extras, String packageName) {
        this.activity=activity;
        this.gameEntry=entry;
        this.extras=extras;
        this.packageName=packageName;
    }


    public final LoginActivity activity;
    public final SharkGameEntry gameEntry;
    public final Bundle extras;
    public final String packageName;

    @Override
    public final void run() {
        final LoginActivity loginActivity = activity;

        if (loginActivity.defaultType == loginActivity.typeFirst) {
            loginActivity.defaultType = loginActivity.typeSecond;
            final SharkGameEntry gameEntry = this.gameEntry;
            // The result comes back directly, so this call holds the running thread until the
            // login finishes.
            LoginResult result = LoginManager.LoginManagerHolder.INSTANCE.login(loginActivity.getApplicationContext(), gameEntry, this.extras);

            loginActivity.defaultType = loginActivity.typeThird;
            // Only a zero error code records the returned account type for this game's app id.
            if (result.getErrCode() == 0) {
                String appId = gameEntry.getAppId();
                AccountRegistry.instance.updateAccountType(appId, AccountType.fromInt(result.getAccountType()));
            }

            loginActivity.intent = new Intent("com.mivarex.gamecenter.sdk.service.Login");
            // setPackage limits delivery of the broadcast to packageName.
            loginActivity.intent.setPackage(this.packageName);
            loginActivity.intent.putExtra("loginResult", result);
            loginActivity.sendBroadcast(loginActivity.intent);
            loginActivity.finish();
        }

    }
}
