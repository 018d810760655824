/*
 * Exit-style overlay window for problem feedback. When its content is attached, it shows either a
 * feedback section or a customer-service section depending on the device brand. It also wires the
 * contact area, the customer-service button and the email and WeChat copy buttons to their
 * listeners. When the current app's private-line config has status 1, it shows a VIP section whose
 * link closes the window with result code 12. On close, it reports an event whose path joins the
 * source, "feedback", and whether exit was requested.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.PrivateLineConfig;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.http.SystemUtils;
import app.config.cache.ServiceConfigCache;
import app.core.SdkWindowManager;
import app.floatwindow.ui.BaseExitWindow2;
import app.sdk.util2.SdkLogger;

public class FeedbackWindow extends BaseExitWindow2
{
    public LinearLayout feedbackContainer;

    public LinearLayout customerServiceContainer;

    /**
     * Stored so the click listeners can reach the constructor's context as host.context.
     */
    public Context context;

    /**
     * Caller-supplied label that becomes the first segment of the event path reported on close.
     */
    public String source;

    public FeedbackWindow(Context context, String source)
    {
        super(context);
        this.source = source;
        this.context = context;
    }

    @Override
    public int getAnimStyle()
    {
        return R.style.prizeWindowAnimRight;
    }

    @Override
    public Point getLocation()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return "问题反馈";
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.window_feed_back_fw;
    }

    @Override
    public void onContentAttached(View contentView)
    {
        super.onContentAttached(contentView);
        this.feedbackContainer = contentView.findViewById(R.id.ll_feed_back_container);
        this.customerServiceContainer = contentView.findViewById(R.id.ll_wx_customer_service);
        // When the device brand string contains the fixed token, only the feedback section is
        // shown; otherwise only the customer-service section is shown.
        boolean isXiaoHeiShark = Build.BRAND.contains("mivarex");
        this.feedbackContainer.setVisibility(isXiaoHeiShark? View.VISIBLE:View.GONE);
        this.customerServiceContainer.setVisibility(isXiaoHeiShark ? View.GONE : View.VISIBLE);

        RelativeLayout customService = contentView.findViewById(R.id.rl_custom_service);
        TextView email = contentView.findViewById(R.id.tv_email);
        TextView weChat = contentView.findViewById(R.id.tv_WeChat_Id);
        TextView copyEmail = contentView.findViewById(R.id.tv_copy_email);
        TextView copyWeChat = contentView.findViewById(R.id.tv_copy_WeChat_Id);
        Button service = contentView.findViewById(R.id.btn_contact_service);

        RelativeLayout vipLayout = contentView.findViewById(R.id.rl_vip_exclusive);
        TextView vipDesc = contentView.findViewById(R.id.tv_vip_exclusive_line_desc);
        TextView vipJump = contentView.findViewById(R.id.tv_jump_vip_exclusive);

        // Tapping the contact area closes the window with result code 1.
        customService.setOnClickListener(new ContactTabClickListener(this));

        service.setOnClickListener(new CustomerServiceClickListener(this));
        copyEmail.setOnClickListener(new CopyEmailClickListener(this, email));
        copyWeChat.setOnClickListener(new CopyWechatClickListener(this, weChat));

        SharkGameEntry appInfo = SdkWindowManager.getInstance().getAppEntry();
        // Without an app entry, the VIP views keep their layout defaults, and no click handler is
        // set on the VIP link.
        if(appInfo==null)
            return;
        //loading vip config and related info
        PrivateLineConfig privateLineConfig = ServiceConfigCache.InstanceHolder.instance.getConfig(appInfo.getAppId()).getPrivateLineConfig();
        // Any status other than 1 hides the VIP section.
        if (privateLineConfig.getStatus() != 1)
        {
            vipLayout.setVisibility(View.GONE);
        }else{
            int level = privateLineConfig.getMinLevel();
            privateLineConfig.getBriefUrl();
            vipLayout.setVisibility(View.VISIBLE);
            // Example: a minimum level of 3 fills the description's format argument with the
            // string "3".
            vipDesc.setText(context.getString(R.string.vip_exclusive_line_desc,String.valueOf(level)));
            vipJump.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The result code is set before close() so it is already in place when the
                    // window closes.
                    resultCode = 12;
                    close();
                }
            });
        }
    }

    @Override
    public void onInit()
    {
    }

    @Override
    public void onClose()
    {
        super.onClose();
        // Example: with source "mine" and exitRequested true, the reported path is joined from
        // "mine", "feedback" and "return"; with exitRequested false, the last part is "close".
        SdkLogger.reportEvent(1_710_019L, SystemUtils.joinPaths(source,
                "feedback", exitRequested ? "return" : "close"));
    }
}
