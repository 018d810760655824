/*
 * Shows a user's VIP badge in one of two sizes, built from a layout and child views that are
 * looked up by resource name through SdkUtils when the view is created. showVipLevel decides which
 * of four containers is visible: level -1 hides them all, level 0 shows a plain badge, and any
 * other level shows an icon badge with level text. The type argument picks the small variant when
 * it is 1 and the big one otherwise. Each cached view is null-checked before use, so a layout
 * lacking one of the ids still works.
 */
package com.mivarex.gamecenter.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.SdkUtils;

public class BsVipLevelView extends FrameLayout {
    public final View vipNormalView;
    public final View bigVipNormalView;
    public final View smallIconVipView;
    public final View bigIconVipView;
    public final TextView levelText;
    public final TextView mineLevelText;
    public final ImageView smallVipIcon;
    public final ImageView bigVipIcon;

    public BsVipLevelView(Context context,  AttributeSet attrs) {
        // Only the XML-inflation constructor exists, so the view is created from a layout or with
        // explicit attributes.
        super(context, attrs, -1);
        int resid = SdkUtils.getLayoutId(context, "sharkgc_layout_vip_level");
        // Inflating with this as root attaches the layout as children, so the lookups below search
        // the freshly inflated tree.
        View inflate = LayoutInflater.from(context).inflate(resid, this);

        vipNormalView = inflate.findViewById(SdkUtils.getIdId(context, "vip_normal"));
        bigVipNormalView = inflate.findViewById(SdkUtils.getIdId(context, "big_vip_normal"));

        smallIconVipView = inflate.findViewById(SdkUtils.getIdId(context, "small_icon_vip"));
        bigIconVipView = inflate.findViewById(SdkUtils.getIdId(context, "big_icon_vip"));

        levelText = inflate.findViewById(SdkUtils.getIdId(context, "tv_vip_level"));
        mineLevelText = inflate.findViewById(SdkUtils.getIdId(context, "tv_vip_level_mine"));

        smallVipIcon = inflate.findViewById(SdkUtils.getIdId(context, "iv_vip_small"));
        bigVipIcon = inflate.findViewById(SdkUtils.getIdId(context, "iv_vip_big"));
    }

    public void showVipLevel(int level, int type) {
        // Level -1 hides all four containers, leaving the view empty.
        if (level == -1) {
            if (vipNormalView != null) vipNormalView.setVisibility(GONE);
            if (bigVipNormalView != null) bigVipNormalView.setVisibility(GONE);

            if (smallIconVipView != null) smallIconVipView.setVisibility(GONE);
            if (bigIconVipView != null) bigIconVipView.setVisibility(GONE);
        } else if (level == 0) {
            if (type == 1) {
                if (vipNormalView != null) vipNormalView.setVisibility(VISIBLE);
                if (smallIconVipView != null) smallIconVipView.setVisibility(GONE);
                if (bigIconVipView != null) bigIconVipView.setVisibility(GONE);
                if (bigVipNormalView != null) bigVipNormalView.setVisibility(GONE);
            } else {
                if (vipNormalView != null) vipNormalView.setVisibility(GONE);
                if (smallIconVipView != null) smallIconVipView.setVisibility(GONE);
                if (bigIconVipView != null) bigIconVipView.setVisibility(GONE);
                if (bigVipNormalView != null) bigVipNormalView.setVisibility(VISIBLE);
            }
        } else {
            if (type == 1) {
                if (smallIconVipView != null) smallIconVipView.setVisibility(VISIBLE);
                if (bigIconVipView != null) bigIconVipView.setVisibility(GONE);
                if (vipNormalView != null) vipNormalView.setVisibility(GONE);
                // The level is passed as the format argument of the vip_level string resource.
                if (levelText != null) levelText.setText(getContext().getString(SdkUtils.getStringId(getContext(), "vip_level"), String.valueOf(level)));
                if (bigVipNormalView != null) bigVipNormalView.setVisibility(GONE);
                // The icon name is built from the level, so level 7 looks up
                // sharkgc_ic_vip_small_level_7, and each supported level needs its own mipmap.
                if (smallVipIcon != null) smallVipIcon.setImageResource(SdkUtils.getMipmapId(getContext(), "sharkgc_ic_vip_small_level_" + level));
            } else {
                if (bigIconVipView != null) bigIconVipView.setVisibility(VISIBLE);
                if (smallIconVipView != null) smallIconVipView.setVisibility(GONE);
                if (vipNormalView != null) vipNormalView.setVisibility(GONE);
                if (mineLevelText != null) mineLevelText.setText(getContext().getString(SdkUtils.getStringId(getContext(), "vip_level"), String.valueOf(level)));
                if (bigVipNormalView != null) bigVipNormalView.setVisibility(GONE);
                if (bigVipIcon != null) bigVipIcon.setImageResource(SdkUtils.getMipmapId(getContext(), "sharkgc_ic_vip_big_level_" + level));
            }
            // Picks the text view that the branch above just filled, so styling matches the
            // visible badge.
            TextView tv = type == 1 ? levelText : mineLevelText;
            if (tv != null) {
                // one color and background per block of five levels
                int index = (level - 1) / 5;
                int colorId = getContext().getResources().getIdentifier("sharkgc_vip_level_text_color_" + index, "color", getContext().getPackageName());
                // getIdentifier returns 0 when no color of that name exists, and the text color is
                // then left unchanged.
                if (colorId != 0) {
                    tv.setTextColor(getContext().getResources().getColor(colorId));
                }
                // The background name uses the same block index as the color, so both step
                // together every five levels.
                int bgId = SdkUtils.getDrawableId(getContext(), "sharkgc_vip_level_bg_" + index);
                tv.setBackgroundResource(bgId);
            }
        }
    }
}
