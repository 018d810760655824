/*
 * Carries one privacy-version result and, when run, opens PrivacyVersionCheckActivity through
 * ActionTransfer.startAction, passing those values in a Bundle together with the game entry. Its
 * six inputs match the arguments PrivacyCheckTask passes to LoginManager.postAction.
 */
package app.login2;

import android.content.Context;
import android.os.Bundle;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.ui.ActionTransfer;
import com.mivarex.gamesdkapp.view.PrivacyVersionCheckActivity;

public final class PrivacyActivityLauncher implements Runnable {

    public PrivacyActivityLauncher(final boolean isUpdated, final int versionType, final String jumpUrl, final int version, final Context context, final SharkGameEntry entry) {
        this.isUpdated = isUpdated;
        this.versionType = versionType;
        this.jumpUrl = jumpUrl;
        this.version = version;
        this.context = context;
        this.gameEntry = entry;
    }

    public final boolean isUpdated;
    public final int versionType;
    public final String jumpUrl;
    public final int version;
    public final Context context;
    public final SharkGameEntry gameEntry;

    @Override
    public final void run() {
        boolean isUpdated = this.isUpdated;
        int versionType = this.versionType;
        String jumpUrl = this.jumpUrl;
        int version = this.version;
        Context context = this.context;
        SharkGameEntry entry = this.gameEntry;
        // Renaming a key here alone leaves whatever reads this Bundle getting its default for that
        // value instead.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsUpdated", isUpdated);
        bundle.putInt("Type", versionType);
        bundle.putString("JumpUrl", jumpUrl);
        bundle.putInt("Version", version);
        ActionTransfer.startAction(context, PrivacyVersionCheckActivity.class, bundle, entry);
    }
}
