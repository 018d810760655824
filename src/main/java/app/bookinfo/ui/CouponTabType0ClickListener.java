/*
 * Click listener that forwards a tap to the MineWindow listener's onHeadClick with the fixed value
 * 0.
 */
package app.bookinfo.ui;

import android.view.View;

public final class CouponTabType0ClickListener implements View.OnClickListener
{
    public final MineWindow host;

    public CouponTabType0ClickListener(MineWindow host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        this.host.listener.onHeadClick(0);
    }
}
