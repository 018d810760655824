package bsa.sdk.api;

import android.content.Context;

public class AuthClient extends BsaApiV1 {
    public AuthClient(Context context, String pkgName, boolean debug) {
        super(context, pkgName, debug);
    }
}
