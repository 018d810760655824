/*
 * Builds the coupon window: a ViewPager holding MySaleWindow and MoreSaleWindow, titled from
 * my_sale and more_sale, and a TabLayout linked to the pager. It also wires the back and close
 * buttons and adds SaleTabListener for tab analytics. All setup happens in onViewCreated, and
 * initView does nothing.
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.base.PopupView
import app.detail.BaseDetailWindow
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.MoreSaleWindow
import com.mivarex.gamesdkapp.ui.MySaleWindow
import com.mivarex.gamesdkapp.ui.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout

class SaleWindow(context: Context) : BaseDetailWindow(context) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.window_sale
    }

    override fun onViewCreated(view:View) {
        initSquareParams()
        // The back and close buttons are handled by different listener classes, CloseClickListener
        // and ActionClickListener.
        view.findViewById<ImageView>(R.id.img_back).setOnClickListener(CloseClickListener(this))
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(ActionClickListener(this))
        val titles = listOf<String>(context.getString(R.string.my_sale), context.getString(R.string.more_sale))
        val windows = listOf<PopupView>(MySaleWindow(context), MoreSaleWindow(context))
        view.findViewById<ViewPager>(R.id.view_pager).adapter = ViewPagerAdapter(titles, windows)
        // setupWithViewPager builds the tabs from ViewPagerAdapter's titles, so this must run
        // after the adapter is set.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById<ViewPager>(R.id.view_pager))
        view.findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        // The listener is added only after the pager is wired and page 0 is current. That first
        // selection therefore does not pass through it, and only later tab changes are tracked.
        view.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(SaleTabListener(this))

    }

    override fun initView() {
    }

}
