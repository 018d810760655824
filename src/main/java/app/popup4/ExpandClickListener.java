/*
 * Click handler that switches a DailySignInWindow from the collected view back to the sign-in
 * view. The sign-in group slides in and shows, the collected group slides out and is set to gone,
 * and the given indicator image is hidden.
 */
package app.popup4;

import android.view.View;
import android.widget.ImageView;

public final class ExpandClickListener implements View.OnClickListener {
    public final DailySignInWindow owner;
    public final ImageView indicatorView;

    public ExpandClickListener(DailySignInWindow dailySignInWindow, ImageView imageView) {
        this.owner = dailySignInWindow;
        this.indicatorView = imageView;
    }

    @Override
    public final void onClick(View view) {
        DailySignInWindow window = this.owner;
        ImageView imageView = this.indicatorView;
        window.signInGroup.startAnimation(window.slideLeftToLeftInAnim);
        window.signInGroup.setVisibility(View.VISIBLE);
        window.collectedGroup.startAnimation(window.slideLeftToRightAnim);
        window.collectedGroup.setVisibility(View.GONE);
        // INVISIBLE keeps the indicator's layout space, unlike GONE.
        imageView.setVisibility(View.INVISIBLE);
    }
}
