package bsa.sdk.api;

import app.sdk.util.SdkUtils;

public class AuthConstants {

    public static final String LOGIN_URL = SdkUtils.concatStrings("https://account.provider.example", "/account/sdk/login");

}
