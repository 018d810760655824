package com.mivarex.floatwindow.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.core.LoggedInGame;
import app.floatwindow.exit.EmptyExitWindow;
import app.floatwindow.exit.MultipleExitWindow;
import app.floatwindow.exit.SingleExitWindow;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameBarPlayer;

/** Code 12: the exit window matches the number of promotions; stay keeps the game, confirm exits it. */
@RunWith(RobolectricTestRunner.class)
public class ExitRetentionTest {

    private BsBaseExitActivity exit(LoggedInGame game, int promotions) throws Exception {
        game.open(12);
        Intent start = game.started.remove(game.started.size() - 1);
        assertEquals(BsBaseExitActivity.class.getName(), start.getComponent().getClassName());
        BsBaseExitActivity activity = Robolectric.buildActivity(BsBaseExitActivity.class, start).setup().get();
        LoggedInGame.png(activity.getWindow().getDecorView(), "exit-" + promotions);
        return activity;
    }

    @Test
    public void exitWindowByPromotionsStayOrLeave() throws Exception {
        LoggedInGame game = new LoggedInGame("13900000401");

        BsBaseExitActivity several = exit(game, 2);
        assertTrue(several.exitView instanceof MultipleExitWindow);
        several.exitView.findViewById(R.id.button_positive).performClick();
        assertTrue(several.isFinishing());
        assertArrayEquals(new int[]{12, 3, LoggedInGame.PID}, game.statuses.get(game.statuses.size() - 1));

        GameBarPlayer.promote(game.server, LoggedInGame.APP_ID, 1);
        BsBaseExitActivity one = exit(game, 1);
        assertTrue(one.exitView instanceof SingleExitWindow);
        one.exitView.findViewById(R.id.button_positive).performClick();

        GameBarPlayer.promote(game.server, LoggedInGame.APP_ID, 0);
        BsBaseExitActivity none = exit(game, 0);
        assertTrue(none.exitView instanceof EmptyExitWindow);
        none.exitView.findViewById(R.id.button_negative).performClick();
        assertTrue(none.leaving);
        assertArrayEquals(new int[]{12, 2, LoggedInGame.PID}, game.statuses.get(game.statuses.size() - 1));
    }
}
