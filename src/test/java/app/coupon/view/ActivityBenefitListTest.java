package app.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import app.core.LoggedInGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Code 7: the game's welfare activities; a tapped activity opens its link in the game centre. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBenefitListTest {

    @Test
    public void welfareListOpensTheTappedActivity() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000501");
        // the game centre app, new enough to open links itself
        PackageInfo agent = new PackageInfo();
        agent.packageName = "com.mivarex.bsamagent";
        agent.setLongVersionCode(200);
        shadowOf(game.app.getPackageManager()).installPackage(agent);
        game.open(7);
        ActivityBenefitList list = game.shown(ActivityBenefitList.class);
        assertEquals(2, list.getData().size());
        LoggedInGame.png(list, "welfare");

        String link = list.getData().get(1).getGameLink();
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        LoggedInGame.pump(10);
        assertEquals(link, shadowOf(game.app).getNextStartedActivity().getDataString());
    }
}
