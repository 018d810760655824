package app.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import app.core.LoggedInGame;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Code 6: the game's gifts; a claim shows the key, and the key is copied. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelViewTest {

    @Test
    public void giftListClaimAndCopy() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000201");
        game.open(6);
        GiftPanelView gifts = game.shown(GiftPanelView.class);
        assertEquals(3, gifts.getData().size());
        assertTrue(gifts.getData().get(0).getCDKey().isEmpty());
        LoggedInGame.png(gifts, "gifts");

        gifts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_img_operate).performClick();
        LoggedInGame.pump(20);
        String key = gifts.getData().get(0).getCDKey();
        assertFalse(key.isEmpty());
        LoggedInGame.png(gifts, "gifts-claimed");

        gifts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_img_operate).performClick();
        ClipboardManager clip = (ClipboardManager) game.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
