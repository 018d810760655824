/*
 * Builds the extra request headers used by the gift and sign-in requests. It scans PopupManager's
 * game entries for the first one whose app id equals the package name. From that entry's SDK
 * version code and name, the entry name and the package name, it builds the encrypted parameter
 * map, then adds BsChannel with the game name. With no entries or no match, it returns an empty
 * map.
 */
package sdk.taskqueue;

import android.content.Context;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

import app.net.http.SystemUtils;
import app.popup2.PopupManager;

import java.util.HashMap;
import java.util.Map;

public class SdkHeaders {
    public static final String TAG = "b";

    public static Map<String,String> buildHeaders(Context context) {

        if(PopupManager.getInstance().gameEntries!=null){
            for (SharkGameEntry gameEntry : PopupManager.getInstance().gameEntries.values()) {
                if (gameEntry.getAppId().equals(PopupManager.getInstance().packageName)) {
                    Map<String, String> signMap = SystemUtils.buildEncryptedParams(
                            context ,
                            "<APP_ID>",
                            String.valueOf(gameEntry.getSdkVersionCode()),
                            gameEntry.getSdkVersionName(),
                            PopupManager.getInstance().entryName,
                            PopupManager.getInstance().packageName
                    );
                    signMap.put("BsChannel",PopupManager.getInstance().gameName);
                    return signMap;
                }
            }
        }

        return new HashMap<>();
    }



}
