/*
 * A click listener whose handler ignores every click it receives.
 */
package app.floatview.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
