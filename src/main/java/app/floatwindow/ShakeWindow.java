/*
 * Bottom-centered prompt that plays a frame animation and offers two buttons plus a check box.
 * Either button stores the check box state under a preference key, sets autoRemove and closes; the
 * negative button sets it true and the positive one false, and BaseWindow.onClose passes that
 * value to the lifecycle callback. onClose stops the animation if it is still running.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.util.SdkUtils;

public class ShakeWindow extends BaseWindow {
    public AnimationDrawable shakeAnim;

    @Override // app.floatwindow.BaseWindow, app.overlay.WindowView
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public ShakeWindow(Context context) {
        super(context);
        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override // app.floatwindow.BaseWindow, app.overlay.WindowView
    public void onClose() {
        super.onClose();
        // The reference is cleared only when the animation was running.
        AnimationDrawable animationDrawable = this.shakeAnim;
        if (animationDrawable != null && animationDrawable.isRunning()) {
            this.shakeAnim.stop();
            this.shakeAnim = null;
        }
    }

    @Override // app.overlay.WindowView
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_shake");
    }

    @Override // app.floatwindow.BaseWindow, app.overlay.WindowView
    public void onContentAttached(View view) {
        // Called first so the lifecycle callback hears of the attach before the buttons are wired.
        super.onContentAttached(view);
        Log.d(this.logTag, "loadedView: ");
        final CheckBox checkBox = view.findViewById(SdkUtils.getIdId(getContext(), "window_shake_check"));
        Button button = view.findViewById(SdkUtils.getIdId(getContext(), "window_shake_button_negative"));
        Button button2 = view.findViewById(SdkUtils.getIdId(getContext(), "window_shake_button_positive"));
        // The image's drawable must be an AnimationDrawable; any other type makes this cast throw.
        this.shakeAnim = (AnimationDrawable) ((ImageView) view.findViewById(SdkUtils.getIdId(getContext(), "window_img_shake"))).getDrawable();
        AnimationDrawable animationDrawable = this.shakeAnim;
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            this.shakeAnim.start();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                // The check box is read at click time, so its state at that moment is what gets
                // saved.
                SdkUtils.putPref(ShakeWindow.this.getContext(), "sp_show_prompt_delete_window", checkBox.isChecked());
                ShakeWindow.this.autoRemove = true;
                close();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                SdkUtils.putPref(ShakeWindow.this.getContext(), "sp_show_prompt_delete_window", checkBox.isChecked());
                // autoRemove is assigned before close(), so the value is already set when onClose
                // reports it.
                ShakeWindow.this.autoRemove = false;
                close();
            }
        });
    }
}
