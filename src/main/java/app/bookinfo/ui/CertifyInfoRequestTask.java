/*
 * Fetches the user's real-name certification state for MineWindow, which submits this task to the
 * shared executor when its content is attached. The POST runs on the worker thread. A success with
 * non-null data is posted back to the window, which stores the certified flag and writes either
 * the name and identity or a not-certified string into the given TextView. Errors are only logged.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.widget.TextView;

import com.mivarex.floatwindow.bean.CertifyInfo;
import com.mivarex.floatwindow.bean.RespCertifyInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.HashMap;

import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

public class CertifyInfoRequestTask implements Runnable {

    public final MineWindow owner;

    public final TextView nameView;

    public CertifyInfoRequestTask(MineWindow mineWindow, TextView tv_mine) {
        owner = mineWindow;
        nameView = tv_mine;
    }

    @Override
    public void run() {
        Context context = owner.getContext();
        // Uses the window's own token, not SdkWindowManager.getToken as the list requests do.
        String token = owner.token;

        SdkUtils.logDebugFloatWindow(CouponApi.TAG + " requestCertifyInfo");

        // The body is empty; the Token header alone identifies the user.
        HashMap<String, Object> params = new HashMap<>();

        HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);

        String url = app.sdk.util.SdkUtils.buildAuthKey(context, headers, context, "base_url", "https://gamesdk.example",
                "/v2/getcertification");

        SdkUtils.logDebugFloatWindow(CouponApi.TAG + "url: " + url);

        Result2 ret = HttpClient.postWithPactHeader(url, headers, params, RespCertifyInfo.class);

        if (ret instanceof Result2.SuccessResult) {
            RespCertifyInfo response = (RespCertifyInfo) ((Result2.SuccessResult) ret).data;

            SdkUtils.logInfoFloatWindow(owner.logTag + " RespCertifyInfo : " + response.getData());

            // A success with null data changes nothing, so the text view keeps whatever it showed
            // before.
            if (response.getData() != null) {
                owner.post(new Runnable() {
                    @Override
                    public void run() {
                        CertifyInfo certifyInfo = (CertifyInfo) response.getData();

                        // Runs inside the posted Runnable, so owner.certified and the view change
                        // together after the request; certified users see name and identity joined
                        // by one space.
                        owner.certified = certifyInfo.isCertified();
                        if (owner.certified) {
                            nameView.setText(certifyInfo.getName() + " " + certifyInfo.getIdentity());
                        } else {
                            nameView.setText(owner.getContext().getResources().getString(R.string.not_certificated));
                        }
                    }
                });
            }
        } else if (ret instanceof Result2.ErrorResult) {
            String logTag = owner.logTag;
            Result2.ErrorResult err = (Result2.ErrorResult) ret;
            SdkUtils.logDebugFloatWindow(logTag + " respCertifyInfo err " + err.code + " , " + err.message);
        }
    }

}
