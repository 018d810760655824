/*
 * Menu of eight privacy rows in which a tap maps to a fixed result code on the window before the
 * window closes, leaving the caller to act on that code. onContentAttached finds the rows and
 * attaches one listener to each: use policy 5, privacy 6, clean data 7, unregister 8, data share
 * 9, child privacy 10, child info 11 and permission manager 13.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.floatwindow.ui.BaseExitWindow2;

/**
 * Settings menu. Each entry stores its own result code and then closes the window.
 */
public class PrivacySettingWindow extends BaseExitWindow2 {
    public PrivacySettingWindow(Context context) {
        super(context);
    }

    @Override
    public void onClose() {
        // Only delegates, so closing behaves as it does in BaseExitWindow2.
        super.onClose();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_privacy_setting;
    }

    @Override
    public void onContentAttached(View view) {
        super.onContentAttached(view);
        // All eight lookups must find a view, because each one gets a listener below with no null
        // check.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mine_rl_use);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.mine_rl_private);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.mine_rl_clean_data);
        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.mine_service_unregister);
        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.mine_rl_permission_manager);
        RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.mine_data_share_policy);
        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.mine_child_privacy_policy);
        RelativeLayout relativeLayout8 = (RelativeLayout) view.findViewById(R.id.mine_child_user_info_explicit_list);
        relativeLayout.setOnClickListener(new UsePolicyClickListener(this));
        relativeLayout2.setOnClickListener(new PrivateClickListener(this));
        relativeLayout3.setOnClickListener(new CleanDataClickListener(this));
        relativeLayout4.setOnClickListener(new UnregisterClickListener(this));
        // Rows are not bound in lookup order: the permission manager row, the fifth one found, is
        // wired last.
        relativeLayout6.setOnClickListener(new DataShareClickListener(this));
        relativeLayout7.setOnClickListener(new ChildPrivacyClickListener(this));
        relativeLayout8.setOnClickListener(new ChildInfoClickListener(this));
        relativeLayout5.setOnClickListener(new PermissionClickListener(this));
    }

    @Override
    public void onInit() {
    }

    @Override
    public int getAnimStyle() {
        // Slides in with the same right-hand animation as the record windows.
        return R.style.prizeWindowAnimRight;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public String getTitle() {
        return "隐私设置";
    }
}
