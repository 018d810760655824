/*
 * Shows a banner image as a full-screen overlay, choosing a landscape or portrait layout and image
 * from the orientation at construction. Closing or tapping the banner first saves the checkbox
 * state with a timestamp under SP_BANNER. A tap then goes through openDeepLink. That either passes
 * the banner's link fields to the OperateListener and closes, or, for a deep link with a fixed
 * marker when a required app is missing, swaps the banner for an install tip panel. The tip
 * panel's install button builds its own jump from the service config found by the source tag.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.popupwindow.bean.BannerAdvertiseInfo;
import com.bumptech.glide.Glide;

import app.config.cache.ServiceConfigCache;
import app.listener.OperateListener;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

@SuppressLint("ViewConstructor")
public class BannerPopup extends LifecycleWindowView {

    public static final String TAG = BannerPopup.class.getSimpleName();

    public final BannerAdvertiseInfo banner;
    /**
     * True for any orientation other than portrait, including landscape and undefined;
     * onContentAttached reads it to pick the layout and image.
     */
    public final boolean horizontal;

    public OperateListener jumpListener;
    /**
     * These layout fields stay null until onContentAttached runs, and the install-tip branch of
     * openDeepLink depends on them.
     */
    public View horizontalLayout;
    public View verticalLayout;
    public LinearLayout tips_ll;
    /**
     * Key passed to ServiceConfigCache when the install button looks up its download config.
     */
    public String mSourceTag;

    public BannerPopup(Context context, BannerAdvertiseInfo banner, String tag) {
        super(context);
        this.banner = banner;
        int orientation = getResources().getConfiguration().orientation;
        horizontal = (orientation != Configuration.ORIENTATION_PORTRAIT);
        this.mSourceTag = tag;
    }


    /**
     * Each call overwrites the previous SP_BANNER record with the current time in whole seconds
     * and the checkbox value; closing and tapping store it the same way.
     */
    public static void saveCheck(BannerPopup popup, boolean checked) {
        SdkUtils.logInfoPopUp(TAG + " saveCheck: " + checked);
        Context context = popup.getContext();
        long time = System.currentTimeMillis() / 1000L;
        SdkUtils.putPref(context, "SP_BANNER", JsonUtils.toJson(new BsSharkRecord(null, time, checked).toMap()));
    }

    /**
     * Without a listener this only closes. A null deep link takes the plain jump branch.
     */
    public static void openDeepLink(BannerPopup popup) {
        if (popup.jumpListener != null) {
            // contains is a substring test, so the marker may appear anywhere in the deep link.
            if (popup.banner.getDeepLink() != null && popup.banner.getDeepLink().contains("mna://loggedweb?showtitle=0")){
                // With the marker, the jump goes ahead only when SystemUtils reports the app
                // installed. Otherwise the popup stays open and shows the tip panel instead of
                // closing.
                if (SystemUtils.isMobileAAPPInstall(popup.getContext())){
                    popup.jumpListener.onOperateJump(popup, new OperateJumpBean(popup.banner.getGameLink(), popup.banner.getLinkType(), popup.banner.getLinkUrl(), popup.banner.getDeepLink(), popup.banner.getDeepLinkPkgName(), popup.banner.getLinkType(), popup.banner.getLinkContent()));
                    popup.close();
                }else {//所有布局消失
                    popup.verticalLayout.setVisibility(View.GONE);
                    popup.horizontalLayout.setVisibility(View.GONE);
                    popup.tips_ll.setVisibility(View.VISIBLE);
                }
            } else {
                popup.jumpListener.onOperateJump(popup, new OperateJumpBean(popup.banner.getGameLink(), popup.banner.getLinkType(), popup.banner.getLinkUrl(), popup.banner.getDeepLink(), popup.banner.getDeepLinkPkgName(), popup.banner.getLinkType(), popup.banner.getLinkContent()));
                popup.close();
            }

        } else {
            popup.close();
        }
    }

    @Override
    public void onInit() {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Same full-screen parameters as the article popup.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;
    }

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_banner");
    }

    @Override
    public void onContentAttached(View contentView) {
        if (lifecycleCallback != null)
            lifecycleCallback.onItemUpdate(this, 0);

        verticalLayout = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_rl_vertical"));
        horizontalLayout = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_rl_horizontal"));
        // Exactly one of the two layouts is visible, chosen by the orientation captured at
        // construction.
        verticalLayout.setVisibility(horizontal ? GONE : VISIBLE);
        horizontalLayout.setVisibility(horizontal ? VISIBLE : GONE);

        tips_ll = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_tips_install"));
        ImageView iv_close = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_close"));
        Button mbt_install = contentView.findViewById(SdkUtils.getIdId(getContext(), "bt_install_app"));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the tip restores whichever layout was visible before openDeepLink hid
                // both.
                tips_ll.setVisibility(View.GONE);

                verticalLayout.setVisibility(horizontal ? GONE : VISIBLE);
                horizontalLayout.setVisibility(horizontal ? VISIBLE : GONE);

            }
        });

        mbt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpListener is called without a null check in both branches, so it must be set
                // before this button is tapped. The window closes after either jump.
                boolean ishup = SystemUtils.isHuPuAAppInstall(getContext());
                ServiceSystemConfigInfo systemConfigInfo = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(mSourceTag);
                if (ishup) {
                    // When the app is found, the config's download deep link fills the game link,
                    // URL and deep link slots, aimed at a fixed store package name.
                    jumpListener.onOperateJump(BannerPopup.this, new OperateJumpBean(systemConfigInfo.getAcceleratorConfig().getDownloadDeepLink(), banner.getLinkType(), systemConfigInfo.getAcceleratorConfig().getDownloadDeepLink(), systemConfigInfo.getAcceleratorConfig().getDownloadDeepLink(), "com.mivarex.market",banner.getLinkType(), banner.getLinkContent()));
                } else {
                    // Otherwise the config's web download URL fills the same slots, with link type
                    // 9 in both type positions and no package name.
                    jumpListener.onOperateJump(BannerPopup.this, new OperateJumpBean(systemConfigInfo.getAcceleratorConfig().getH5DownloadUrl(), 9, systemConfigInfo.getAcceleratorConfig().getH5DownloadUrl(), systemConfigInfo.getAcceleratorConfig().getH5DownloadUrl(),"",9, banner.getLinkContent()));
                }
                close();
            }
        });

        //加载左右图
        if (horizontal) {
            ImageView iv_banner = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_image_horizontal"));
            ImageView iv_banner_close = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_img_close_horizontal"));
            CheckBox checkBox = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_checkbox_horizontal"));
            // Landscape uses the horizontal banner image and the views whose ids end in
            // _horizontal.
            Glide.with(getContext()).load(banner.getHBanner()).into(iv_banner);

            // Closing reports true through onLoadingChanged when a listener exists, saves the
            // checkbox, then closes.
            iv_banner_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListener != null) {
                        jumpListener.onLoadingChanged(true);
                    }
                    saveCheck(BannerPopup.this, checkBox.isChecked());
                    BannerPopup.this.close();
                }
            });
            iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is saved before the jump, so it is recorded even when
                    // openDeepLink keeps the window open for the tip panel.
                    saveCheck(BannerPopup.this, checkBox.isChecked());
                    openDeepLink(BannerPopup.this);
                }
            });
        } else {//加载 上下图
            ImageView iv_banner = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_huge_image"));
            ImageView iv_banner_close = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_img_close"));
            CheckBox checkBox = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_banner_checkbox"));
            // Portrait uses the vertical banner image; its close and tap handlers match the
            // landscape ones.
            Glide.with(getContext()).load(banner.getVBanner()).into(iv_banner);

            iv_banner_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpListener != null) {
                        jumpListener.onLoadingChanged(true);
                    }
                    saveCheck(BannerPopup.this, checkBox.isChecked());
                    BannerPopup.this.close();
                }
            });
            iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCheck(BannerPopup.this, checkBox.isChecked());
                    openDeepLink(BannerPopup.this);
                }
            });
        }
    }

    @Override
    public Point getSize() {
        return null;
    }

    @Override
    public Point getLocation() {
        return null;

    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    public void setJumpListener(OperateListener jumpListener) {
        this.jumpListener = jumpListener;
    }
}
