package app.bookinfo.ui;

/**
 * Back-reference to the coupon list window, handed to its adapter.
 */
public final class CouponWindowRef implements com.chad.library.adapter.base.listener.OnItemClickListener
{
    public final CouponListWindow host;

    public CouponWindowRef(CouponListWindow host)
    {
        this.host = host;
    }

    // The listener carries no action of its own: a row tap does nothing.
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position)
    {
    }
}
