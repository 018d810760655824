/*
 * Holds a static in-memory map of LoginInfo by key, and names per-domain, per-user login-response
 * files in the application's files directory.
 */
package app.logincache;

import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamesdkapp.WindowApplication;

import app.net.http.Md5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class LoginCache {

    public static Map<String, LoginInfo> loginInfoMap = new HashMap<>();


    public static File getLoginRespFile(String domain, String userId) {
        // The domain is MD5-hex encoded, while userId is appended unchanged.
        String encodeId = Md5Util.md5Hex(domain.getBytes());
        return new File(WindowApplication.app.getFilesDir(), ".sharkgame_loginresp" + encodeId + "_" + userId);
    }

}
