/*
 * When run, starts BsPrivacyActivity from the stored context with a channel extra of 1.
 * PrivacyCheckTask posts it through LoginManager's mainHandler when no privacy version is saved.
 */
package app.login2;

import android.content.Context;
import android.content.Intent;

import com.mivarex.gamesdkapp.activity.BsPrivacyActivity;

public final class BsPrivacyLauncher implements Runnable {
    public BsPrivacyLauncher(Context context) {
        this.context = context;
    }

    public final Context context;

    @Override
    public final void run() {
        //Privacy Activity
        Context context = this.context;
        Intent intent = new Intent(context, BsPrivacyActivity.class);
        intent.putExtra("channel", 1);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

}
