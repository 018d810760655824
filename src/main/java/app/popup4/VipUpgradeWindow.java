/*
 * Shows a centred popup announcing a VIP level upgrade. It loads the level icon, formats the level
 * into a title drawn with a gradient, and shows either an audit button or a description link
 * depending on the bean's canAudit value. When a listener was set through setJumpListener, tapping
 * either control hands the listener a jump bean carrying that control's own URL and then closes;
 * the close icon closes directly.
 */
package app.popup4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.BsVipUpgradeBean;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

public class VipUpgradeWindow extends LifecycleWindowView {

    //VIP升级
    public BsVipUpgradeBean vipUpgradeBean;
    /**
     * Optional; while null, the audit button and description link do nothing when tapped.
     */
    public OperateListener jumpListener;

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "window_vip_upgrade");
    }

    public VipUpgradeWindow(Context context, BsVipUpgradeBean vipUpgradeBean) {
        super(context);
        this.vipUpgradeBean = vipUpgradeBean;
    }

    public void setJumpListener(OperateListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    @Override
    public void onInit() {
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onContentAttached(View contentView) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onItemUpdate(this, 0);
        }

        ImageView ivVipIcon = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_vip_icon"));
        // DiskCacheStrategy.DATA caches the downloaded source bytes rather than resized results.
        Glide.with(getContext()).load(vipUpgradeBean.getVipIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivVipIcon);
        TextView tvVipUpgradeTitle = contentView.findViewById(SdkUtils.getIdId(getContext(), "tv_vip_upgrade_info"));
        TextView tvVipDesc = contentView.findViewById(SdkUtils.getIdId(getContext(), "tv_vip_upgrade_desc"));
        LinearLayout llVip = contentView.findViewById(SdkUtils.getIdId(getContext(), "ll_vip_audit"));
        Button btVipAudit = contentView.findViewById(SdkUtils.getIdId(getContext(), "bt_svip_audit"));
        ImageView ivClose = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_vip_close"));

        // The string resource is used as a format pattern, with the VIP level inserted into it.
        tvVipUpgradeTitle.setText(String.format(SdkUtils.getStringByName(getContext(), "svip_upgrade_desc"), vipUpgradeBean.getVipLevel()));
        //设置文字渐变色
        int startColor = Color.parseColor("#FEE48F"); // 渐变起始颜色
        int endColor = Color.parseColor("#F4C14E"); // 渐变结束颜色

        // The gradient span scales with text size: 40px text runs it from (0,0) to (200,80). CLAMP
        // repeats the end color past that point, so longer text finishes in solid end color.
        float textWidth = tvVipUpgradeTitle.getPaint().getTextSize()*5;
        float textHeight = tvVipUpgradeTitle.getPaint().getTextSize()*2;
        //创建渐变效果
        LinearGradient linearGradient = new LinearGradient(0,0,textWidth,textHeight, startColor, endColor, Shader.TileMode.CLAMP);

        // Setting a shader on the paint does not redraw anything by itself, so invalidate asks for
        // a new draw.
        tvVipUpgradeTitle.getPaint().setShader(linearGradient);
        tvVipUpgradeTitle.invalidate();


        // canAudit 1 shows the audit block and 0 shows the description; any other value hides
        // both.
        llVip.setVisibility(vipUpgradeBean.getCanAudit() == 1 ? View.VISIBLE : View.GONE);
        tvVipDesc.setVisibility(vipUpgradeBean.getCanAudit() == 0 ? View.VISIBLE : View.GONE);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        btVipAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the window stays open; with one, it
                // jumps with code 19 and the sVip URL, then closes.
                if (jumpListener != null) {
                    jumpListener.onOperateJump(VipUpgradeWindow.this, new OperateJumpBean("", 19, vipUpgradeBean.getsVipUrl(), "", "", 0, ""));
                    close();
                }
            }
        });

        tvVipDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern as the audit button, but with code 18 and the plain VIP
                // URL.
                if (jumpListener != null) {
                    jumpListener.onOperateJump(VipUpgradeWindow.this, new OperateJumpBean("", 18, vipUpgradeBean.getVipUrl(), "", "", 0, ""));
                    close();
                }
            }
        });


    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public Point getSize() {
        return null;
    }
}
