/*
 * Click listener that forwards a tap to the MineWindow listener's onHeadClick with the fixed value
 * 3.
 */
package app.bookinfo.ui;

import android.view.View;

public final class CouponTabType3ClickListener implements View.OnClickListener
{
    public final MineWindow host;

    public CouponTabType3ClickListener(MineWindow host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        this.host.listener.onHeadClick(3);
    }
}
