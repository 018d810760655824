package oauth.sdk.authcmd;

import android.os.Bundle;
import android.util.Log;

/**
 * 第三方应用通过SDK发起的授权请求
 */

public class AuthCmdRequest {
    private static final String TAG = "BSA.SDK.AuthCmd.Req";
    public String scope; // 授权范围
    public String state; // 透传参数
    public String redirectUri; // 重定向地址，应用侧识别授权结果
    public Boolean skipConfirm; // 是否跳过确认授权页面
    public String thirdVendors; // 第三方授权
    public boolean allowTempLogin = true; // 是否支持游客身份登录（默认true）
    public Bundle extras; // 额外数据

    public boolean isValid() {
        if (this.scope != null && this.scope.length() != 0 && this.scope.length() <= 1024) {
            if (this.state != null && this.state.length() > 1024) {
                Log.e(TAG, "checkArgs fail, state is invalid");
                return false;
            } else {
                return true;
            }
        } else {
            Log.e(TAG, "checkArgs fail, scope is invalid");
            return false;
        }
    }

    public void writeToBundle(Bundle bundle) {
        bundle.putInt("_bsapi_cmd_type", 1);
        bundle.putString("_bsapi_authcmd_req_scope", this.scope);
        bundle.putString("_bsapi_authcmd_req_state", this.state);
        bundle.putString("_bsapi_authcmd_req_redirect_uri", this.redirectUri);
        if (this.skipConfirm != null) {
            bundle.putBoolean("bsapi_authcmd_req_skip_confirm", this.skipConfirm);
        }
        bundle.putString("bsapi_authcmd_req_third_vendors", this.thirdVendors);
        bundle.putBoolean("bsapi_authcmd_req_allow_temp_login", this.allowTempLogin);
        if (this.extras != null) {
            bundle.putAll(this.extras);
        }

    }
}
