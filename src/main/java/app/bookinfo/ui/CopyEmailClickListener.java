/*
 * Copies the text shown in a given email TextView to the clipboard and confirms with a toast whose
 * message comes from the copied_email string resource.
 */
package app.bookinfo.ui;

import android.view.View;
import android.widget.TextView;

import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.http.SystemUtils;
import app.overlay.ToastUtils2;

public final class CopyEmailClickListener implements View.OnClickListener
{
    public final FeedbackWindow host;
    public final TextView emailView;

    public CopyEmailClickListener(FeedbackWindow host, TextView emailView)
    {
        this.host = host;
        this.emailView = emailView;
    }

    @Override
    public final void onClick(View v)
    {
        FeedbackWindow host = this.host;
        TextView emailView = this.emailView;
        // The text is read at click time, so whatever the view shows when tapped is what gets
        // copied.
        SystemUtils.copyToClipboard(host.getContext(), emailView.getText().toString());
        ToastUtils2.showToast(host.context, host.getContext().getString(R.string.copied_email), 2000);
    }
}
