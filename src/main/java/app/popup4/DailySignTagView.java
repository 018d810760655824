/*
 * Draws a text label with a pointer arrow, inflated into this view, and moves both so the arrow
 * points at a given horizontal position. setTagPosition reads the current sizes of the container,
 * label and arrow, so it only gives useful results after layout and while the view has a parent.
 * setTagText sets the label and makes it scroll as a marquee.
 */
package app.popup4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.http.SystemUtils;
import app.util.SdkUtils;

public class DailySignTagView extends RelativeLayout  {
    public TextView tagTextView;
    public ImageView arrowView;
    public View contentView;

    public DailySignTagView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // and the returned view is this view itself.
        contentView = View.inflate(getContext(), SdkUtils.getLayoutId(getContext(), "layout_daily_sign_in_tag"), this);
        tagTextView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_tag_tv"));
        arrowView = contentView.findViewById(SdkUtils.getIdId(getContext(), "daily_sign_tag_iv_arrow"));
    }

    public void setTagPosition(int centerX) {
        int measuredHeight = contentView.getHeight();
        int tagMeasuredWidth = tagTextView.getWidth();
        int tagMeasuredHeight = tagTextView.getHeight();
        int arrowWidth = arrowView.getWidth();
        int arrowHeight = arrowView.getHeight();

        // Both children's params are cast to FrameLayout.LayoutParams, so the inflated layout must
        // hold them in a FrameLayout.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) tagTextView.getLayoutParams();
        FrameLayout.LayoutParams ap = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        // Stacks the label on the arrow at the bottom: container 120, label 60 and arrow 20 give a
        // label top of 40 and an arrow top of 120 - 20 - 1dp.
        int tagTop = measuredHeight - tagMeasuredHeight - arrowHeight;
        int atop = measuredHeight - arrowHeight  - SystemUtils.dpToPx(getContext(), 1.0F);
        // On the right half of the parent, the label's left edge sits at centerX - width + 100px;
        // otherwise it sits 50px left of centerX. For a 1000px parent and a 300px label, centerX
        // 700 gives left 500 and centerX 200 gives left 150.
        if (centerX > ((ViewGroup) getParent()).getWidth() / 2) {
            int left = centerX - tagMeasuredWidth + 100;
            p.setMargins(left, tagTop, left + tagMeasuredWidth, arrowHeight);
        } else {
            int left = centerX - 50;
            p.setMargins(left, tagTop, left + tagMeasuredWidth, arrowHeight);
        }

        int arrowMargin = SystemUtils.dpToPx(getContext(), 5.0F);
        // The arrow's left margin sits 5dp left of centerX, with a 1dp bottom margin matching the
        // 1dp used for its top.
        ap.setMargins(centerX - arrowMargin, atop, centerX + arrowWidth + arrowMargin, SystemUtils.dpToPx(getContext(), 1.0F));
        tagTextView.setLayoutParams(p);
        arrowView.setLayoutParams(ap);
    }

    public void setTagText(String tagText) {
        tagTextView.setText(tagText);
        // A marquee only scrolls when the text is single-line and the view is selected, which is
        // why these are set together.
        tagTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tagTextView.setSingleLine(true);
        tagTextView.setSelected(true);
        tagTextView.setFocusable(true);
        tagTextView.setFocusableInTouchMode(true);
    }
}
