/*
 * Layout helpers for the auth screens: dipToPx turns density-independent sizes into pixels, and
 * createTitleBar builds the bar PrivacyDialog puts at the top, with a centered title and a left
 * back button wired to a given listener.
 */
package app.auth.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.SdkUtils;
import app.config.SdkConfigManager;

public class UiUtils {


    /**
     * Rounds dp times screen density to the nearest pixel, e.g. 49 dp at density 2.625 gives
     * 128.625 + 0.5 = 129.125, stored as 129.
     */
    public static int dipToPx(Context context, float dp) {
        // Negative values pass through unchanged so layout constants survive, e.g. -2 for wrap
        // content stays -2, which createTitleBar relies on.
        if(dp < 0) {
            return (int)dp;
        }
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // Without display metrics the dp value is used as pixels, truncated toward zero.
            return (int)dp;
        }

        return (int)(dp * density + 0.5F);
    }


    /**
     * Builds a 49 dp bar pinned to the top of a RelativeLayout parent with the given ID, a white
     * 17 sp title centered in it, and a transparent back button on the left, vertically centered
     * with a 12 dp margin. The listener goes to the back button only.
     */
    public static RelativeLayout createTitleBar(Context context, View view, int titleBarId, int backButtonId, String title, View.OnClickListener listener) {
        AuthPageConfig authPageConfig = SdkConfigManager.getInstance(context).getAuthPageConfig();
        RelativeLayout titleBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(-1, dipToPx(context, 49));
        // Rule 10 aligns the bar to the parent's top; -1 is the true value RelativeLayout rules
        // expect.
        titleBarParams.addRule(10, -1);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setId(titleBarId);
        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 centers the title within the bar.
        titleParams.addRule(13, -1);
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(2, 17);
        titleView.setText(title);
        titleBar.addView(titleView);
        // 返回按钮
        ImageButton backButton = new ImageButton(context);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dipToPx(context, -2), dipToPx(context, -2));
        // Rules 9 and 15 pin the button to the left edge and center it vertically.
        backParams.addRule(9, -1);
        backParams.addRule(15, -1);
        backParams.setMargins(dipToPx(context, 12), 0, 0, 0);
        backButton.setLayoutParams(backParams);
        backButton.setId(backButtonId);
        backButton.setOnClickListener(listener);
        backButton.setBackgroundColor(0);
        titleBar.addView(backButton);
        try {
            SdkConfigManager.getInstance(context).getAuthPageConfig();
            // Both paths set the same opaque background color.
            titleBar.setBackgroundColor(0xff0086d0);
        } catch (Exception e) {
            titleBar.setBackgroundColor(0xff0086d0);
        }
        // The back icon is looked up by drawable name through SdkUtils.
        int backIconId = SdkUtils.getDrawableId(context, "umcsdk_return_bg");
        backButton.setImageResource(backIconId);

        return titleBar;
    }



}
