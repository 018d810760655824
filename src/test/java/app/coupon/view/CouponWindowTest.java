package app.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.LoggedInGame;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.mivarex.gamesdkapp.util.ServiceSystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Code 5: the coupon centre pages the game's coupons, claims once, exchanges codes; 鲨享金 beside it. */
@RunWith(RobolectricTestRunner.class)
public class CouponWindowTest {

    @Test
    public void couponCentreClaimsExchangesAndPages() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000101");
        game.open(5);
        CouponWindow window = game.shown(CouponWindow.class);
        ViewPager pager = window.findViewById(R.id.coupon_view_pager);
        CouponListFragment list = ((CouponTabsView) pager.getChildAt(0)).uncollectedList;
        assertEquals(10, list.getData().size());
        assertEquals("满6减1", list.getData().get(0).getCouponTitle());
        // the SVIP banner heads the list; buying asks the game to open the SVIP page
        assertEquals("¥25起开通", ((TextView) list.adapter2.getHeaderLayout().findViewById(R.id.tv_discount)).getText().toString());
        list.adapter2.getHeaderLayout().findViewById(R.id.buy_now).performClick();
        Intent svip = game.started.get(game.started.size() - 1);
        assertEquals("com.mivarex.gamesdkapp.noble.VipWebUI", svip.getComponent().getClassName());
        assertEquals(ServiceSystemConfig.INSTANCE.getConfigCache().get(LoggedInGame.APP_ID).getBlackVipH5(), svip.getStringExtra("url"));
        LoggedInGame.png(window, "coupon-centre");

        // claim: the row is marked; a second claim is refused by the server
        int first = list.adapter2.getHeaderLayoutCount();
        list.recyclerView.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.coupon_bt_receive).performClick();
        LoggedInGame.pump(10);
        assertTrue(list.getData().get(0).isReceived());
        list.recyclerView.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.coupon_bt_receive).performClick();
        LoggedInGame.pump(10);
        assertEquals("已领取过了", LoggedInGame.toast());

        // paging: the second page holds the last coupon, then there is no more
        list.refreshLayout.autoLoadMore();
        LoggedInGame.pump(20);
        assertEquals(11, list.getData().size());
        assertFalse(list.refreshLayout.autoLoadMore());

        // exchange: a wrong code is refused with the server's words, the game's code is taken
        window.findViewById(R.id.tc_coupon_exchange).performClick();
        EditText input = window.findViewById(R.id.my_coupon_edit);
        TextView exchange = window.findViewById(R.id.my_coupon_tv_exchange);
        input.setText("WRONG-CODE");
        exchange.performClick();
        LoggedInGame.pump(10);
        assertEquals("兑换码错误，请检查后重新输入", LoggedInGame.toast());
        input.setText(game.server.state.newCouponCode(LoggedInGame.APP_ID));
        exchange.performClick();
        LoggedInGame.pump(10);
        assertEquals(game.app.getString(R.string.exchange_success), LoggedInGame.toast());

        // my coupons: the claimed one and the exchanged one
        window.findViewById(R.id.coupon_exchange_img_back).performClick();
        CouponTabsView tabs = (CouponTabsView) pager.getChildAt(0);
        tabs.findViewById(R.id.rb_collected).performClick();
        tabs.collectedList.refreshLayout.autoRefresh();
        LoggedInGame.pump(20);
        assertEquals(2, tabs.collectedList.getData().size());
        LoggedInGame.png(window, "coupon-mine");

        // 鲨享金: the partner coupons on base_enjoy_coupon_url
        pager.setCurrentItem(1);
        EnjoyCouponListFragment enjoy = ((CouponPagerView) pager.getChildAt(1)).uncollectedList;
        LoggedInGame.pump(10);
        assertEquals(2, enjoy.getData().size());
        enjoy.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_bt_receive).performClick();
        LoggedInGame.pump(10);
        assertTrue(enjoy.getData().get(0).isReceived());
        LoggedInGame.png(window, "coupon-enjoy");

        // code 17 (my 鲨享金) opens on the 鲨享金 page's collected list with the claimed one
        game.open(17);
        CouponWindow mine = game.shown(CouponWindow.class);
        ViewPager minePager = mine.findViewById(R.id.coupon_view_pager);
        assertEquals(1, minePager.getCurrentItem());
        CouponPagerView partner = null;
        for (int i = 0; i < minePager.getChildCount(); i++) {
            if (minePager.getChildAt(i) instanceof CouponPagerView) partner = (CouponPagerView) minePager.getChildAt(i);
        }
        assertTrue(((RadioButton) partner.findViewById(R.id.rb_collected)).isChecked());
        partner.collectedList.refreshLayout.autoRefresh();
        LoggedInGame.pump(20);
        assertEquals(1, partner.collectedList.getData().size());
        LoggedInGame.png(mine, "coupon-enjoy-mine");
    }

    @Test
    public void partnerCouponAmountsShowOnADeviceWithACommaDecimalSeparator() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            LoggedInGame game = new LoggedInGame("13900000102");
            game.open(5);
            ViewPager pager = game.shown(CouponWindow.class).findViewById(R.id.coupon_view_pager);
            pager.setCurrentItem(1);
            EnjoyCouponListFragment enjoy = ((CouponPagerView) pager.getChildAt(1)).uncollectedList;
            LoggedInGame.pump(10);
            TextView amount = enjoy.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_tv_rmb_count);
            assertEquals("¥5", amount.getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
