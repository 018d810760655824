/*
 * When the slide-out animation ends, dismisses the dialog and clears the shared static slide-out
 * animator, so the next release creates a new one.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SlideOutEndListener extends AnimatorListenerAdapter {

    public final DraggableDialog dialog;

    public SlideOutEndListener(DraggableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.dismiss();
        DraggableDialog.slideOutAnimator = null;
    }

}
