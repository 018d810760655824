/*
 * Shows a scrolling text strip at the top of the screen that closes itself after the marquee's
 * show time, optionally with a detail link. onContentAttached notifies the lifecycle callback,
 * fills in the text and schedules the timed close. A tap on the detail link cancels that timer,
 * passes the marquee's link fields to the OperateListener and closes. When the orientation
 * changes, the whole content is inflated and attached again.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.MarqueeInfo;

import app.listener.OperateListener;
import app.net.http.JsonUtils;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

@SuppressLint("ViewConstructor")
public class MarqueePopup extends LifecycleWindowView {

    public final MarqueeInfo marquee;
    public OperateListener jumpListener;

    public MarqueePopup(Context context, MarqueeInfo marquee) {
        super(context);
        this.marquee = marquee;
    }

    @Override
    public void onInit() {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, but only as tall as its content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Touches outside this window pass through to the windows behind it, which keep focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP;
    }

    @Override
    public Point getLocation() {
        return new Point(-1, 100);
    }

    @Override
    public Point getSize() {
        return new Point(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_marquee");
    }

    @Override
    public void onContentAttached(View contentView) {
        if (lifecycleCallback != null)
            lifecycleCallback.onItemUpdate(this, 0);
        TextView content = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_marquee_tv_content"));
        TextView detail = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_marquee_tv_detail"));
        View split = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_marquee_split"));

        // Without a link, both the detail text and its divider are removed, leaving only the
        // scrolling content.
        if (!marquee.isCanLink()) {
            detail.setVisibility(GONE);
            split.setVisibility(GONE);
        }
        // A TextView runs its marquee scroll only while it is selected, so this starts the
        // scrolling text.
        content.setSelected(true);
        content.setText(marquee.getContent());

        // The delay is in milliseconds; for example, a show time of 5 gives 5000. jumpListener is
        // called here without a null check, so it must be set before the delay ends. A tap on the
        // detail link removes this timed close.
        final Runnable timedClose = new Runnable() {
            @Override
            public void run() {
                // Only this timed path stores the SP_MARQUEE record, in whole seconds, and reports
                // false through onLoadingChanged; a tap on the detail link writes no record.
                Context context = getContext();
                long time = System.currentTimeMillis() / 1000L;
                SdkUtils.putPref(context, "SP_MARQUEE", JsonUtils.toJson(new BsSharkRecord(null, time, false).toMap()));
                jumpListener.onLoadingChanged(false);
                MarqueePopup.this.close();
            }
        };
        postDelayed(timedClose, marquee.getShowTime() * 1000);


        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCallbacks(timedClose);
                if (jumpListener != null) {
                    // The game link and the last value are empty strings, and the marquee's link
                    // type fills both type positions. onLoadingChanged(true) follows the jump.
                    jumpListener.onOperateJump(MarqueePopup.this, new OperateJumpBean("", marquee.getLinkType(), marquee.getLinkUrl(), marquee.getDeepLink(), marquee.getDeepLinkPkgName(), marquee.getLinkType(), ""));
                    jumpListener.onLoadingChanged(true);
                }
                MarqueePopup.this.close();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int newOrientation = newConfig.orientation;
        // The orientation field holds the last orientation handled; other configuration changes
        // skip the rebuild and only reach super.
        if (newOrientation != orientation) {//强制布局
            removeAllViews();
            int layoutRes = getLayoutRes();
            // With this view as root, inflate attaches the layout and returns this view, so
            // onContentAttached receives the popup itself as the content view. Attaching again
            // notifies the lifecycle callback again and posts a new timed close for the full show
            // time.
            contentView = inflate(getContext(), layoutRes, this);
            onContentAttached(MarqueePopup.this);
            applyLayoutParams();
            orientation = newOrientation;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

    public void setJumpListener(OperateListener jumpListener) {
        this.jumpListener = jumpListener;
    }
}
