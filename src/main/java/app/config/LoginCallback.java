package app.config;

import org.json.JSONObject;

/**
 * 登录回调
 */
public interface LoginCallback {
    /**
     * 登录结果回调
     * @param resultCode 返回码
     * @param desc 自定义描述
     * @param param 参数
     * @param data 返回数据
     */
    void onResult(String resultCode, String desc, com.cmic.sso.sdk.a param, JSONObject data);
}
