/*
 * Click listener that forwards a tap to the MineWindow listener's onHeadClick with the fixed value
 * 6.
 */
package app.bookinfo.ui;

import android.view.View;

public final class CouponTabType6ClickListener implements View.OnClickListener
{
    public final MineWindow host;

    public CouponTabType6ClickListener(MineWindow host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        this.host.listener.onHeadClick(6);
    }
}
