/*
 * Full-width drop area shown at the bottom of the screen, whose location and size are fractions of
 * the screen size held in a BsFloatLayoutParams. The layout is looked up by resource name at
 * runtime. onContentAttached keeps the close image and text so setCloseSelected can toggle their
 * selected state.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.overlay.WindowView;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;

public class DeleteFloatView extends WindowView {
    /**
     * Must be non-null, since getLocation and getSize read its screen size on every call.
     */
    public final BsFloatLayoutParams floatLayoutParams;
    public ImageView closeImage;
    public TextView closeText;

    public DeleteFloatView(Context mContext, BsFloatLayoutParams layoutParams) {
        super(mContext);
        this.floatLayoutParams = layoutParams;

        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override // app.overlay.WindowView
    public int getGravity() {
        return 0;
    }

    @Override // app.overlay.WindowView
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_delete_float_view_area");
    }

    @Override // app.overlay.WindowView
    public Point getLocation() {
        BsFloatLayoutParams bsFloatLayoutParams = this.floatLayoutParams;
        // Landscape when width exceeds height. Example: 1920x1080 gives y = 1080 * 0.58 = 626.4,
        // truncated to 626; portrait 1080x2340 gives y = 1895.
        return bsFloatLayoutParams.screenWidth > bsFloatLayoutParams.screenHeight ? new Point(0, (int) (this.floatLayoutParams.screenHeight * 0.58d)) : new Point(0, (int) (this.floatLayoutParams.screenHeight * 0.81d));
    }

    @Override // app.overlay.WindowView
    public Point getSize() {
        BsFloatLayoutParams bsFloatLayoutParams = this.floatLayoutParams;
        // Always the full screen width; the height is half the screen in landscape and a fifth in
        // portrait, e.g. 2340 * 0.2 = 468.
        return bsFloatLayoutParams.screenWidth > bsFloatLayoutParams.screenHeight ? new Point(this.floatLayoutParams.screenWidth, (int) (this.floatLayoutParams.screenHeight * 0.5d)) : new Point(this.floatLayoutParams.screenWidth, (int) (this.floatLayoutParams.screenHeight * 0.2d));
    }

    @Override // app.overlay.WindowView
    public void onContentAttached(View view) {
        this.closeImage = view.findViewById(SdkUtils.getIdId(getContext(), "img_close"));
        this.closeText = view.findViewById(SdkUtils.getIdId(getContext(), "delete_text_close"));
    }

    @Override // app.overlay.WindowView
    public void onClose() {

    }

    @Override // app.overlay.WindowView
    public void onInit() {

    }

    /**
     * The null checks let this run before content is attached, while both views are still unset.
     */
    public void setCloseSelected(boolean z) {
        ImageView imageView = this.closeImage;
        if (imageView != null) {
            imageView.setSelected(z);
        }
        TextView textView = this.closeText;
        if (textView != null) {
            textView.setSelected(z);
        }
    }
}
