package bsa.sdk.api;

import android.content.Intent;

import oauth.sdk.authcmd.AuthCmdRequest;

/**
 * 授权消息回调
 */

public interface AuthCallback {

    boolean handleIntent(Intent intent, AuthMarker marker);

    boolean handleRequest(AuthCmdRequest request);

    boolean handleUrl(String url);
}
