/*
 * Closes the hosting feedback window with result code 1 when tapped, setting the code before
 * close() so it is already in place as the window closes.
 */
package app.bookinfo.ui;

import android.view.View;

public final class ContactTabClickListener implements View.OnClickListener
{
    public final FeedbackWindow host;

    public ContactTabClickListener(FeedbackWindow host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        FeedbackWindow self = this.host;
        self.resultCode = 1;
        self.close();
    }
}
