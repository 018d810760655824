package com.mivarex.gamesdkapp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated R keeps the numbers that the first commit's R files record (src/main/java/.../R$*.java). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void generatedIdsKeepTheFirstCommitNumbers() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(2131231598, R.id.tv_title);
        assertEquals("tv_title", res.getResourceEntryName(2131231598));
        assertEquals(0x7f0e0037, R.string.app_name);
        assertEquals("app_name", res.getResourceEntryName(0x7f0e0037));
        assertEquals("游戏中心", res.getString(0x7f0e0037));
        assertEquals(R.id.tv_title, com.mivarex.gamecenter.sdk.floatwindow.R.id.tv_title);
    }
}
