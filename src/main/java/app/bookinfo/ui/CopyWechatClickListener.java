/*
 * Copies the text shown in a given WeChat id TextView to the clipboard and confirms with a toast
 * whose message comes from the copied_wechat_id string resource.
 */
package app.bookinfo.ui;

import android.view.View;
import android.widget.TextView;

import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.http.SystemUtils;
import app.overlay.ToastUtils2;

public final class CopyWechatClickListener implements View.OnClickListener
{
    public final FeedbackWindow host;
    public final TextView wechatView;

    public CopyWechatClickListener(FeedbackWindow host, TextView wechatView)
    {
        this.host = host;
        this.wechatView = wechatView;
    }

    @Override
    public final void onClick(View v)
    {
        FeedbackWindow host = this.host;
        TextView wechatView = this.wechatView;
        // The text is read at click time, so whatever the view shows when tapped is what gets
        // copied.
        SystemUtils.copyToClipboard(host.getContext(), wechatView.getText().toString());
        ToastUtils2.showToast(host.context, host.getContext().getString(R.string.copied_wechat_id), 2000);
    }
}
