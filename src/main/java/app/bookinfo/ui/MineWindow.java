/*
 * Personal-center window showing the user's avatar, nickname, id, VIP level, SDK and service
 * versions and an optional channel, with rows that lead to the other record and settings windows.
 * The constructor captures all user data. onContentAttached binds that data into the layout, gives
 * each row its own listener and submits CertifyInfoRequestTask, which reads token and later writes
 * certified and the certification text. Closing reports an analytics event whose path is built
 * from source.
 */
package app.bookinfo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.base.view.BsVipLevelView;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.bumptech.glide.Glide;

import app.config.cache.ServiceConfigCache;
import app.core.SdkWindowManager;
import app.floatwindow.ui.BaseExitWindow2;
import app.net.http.RoundedRectTransformation;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.sdk.util2.SdkLogger;

@SuppressLint("ViewConstructor")
public class MineWindow extends BaseExitWindow2 {
    public final MineActionListener listener;
    /**
     * Starts from the constructor argument and is overwritten by the posted update once the
     * certification request returns data.
     */
    public boolean certified;
    public final String nickname;
    public final String avatarUrl;
    public final String configKey;
    /**
     * CertifyInfoRequestTask sends this value as its Token header instead of the manager's token.
     */
    public String token;
    /**
     * First segment of the path reported when the window closes.
     */
    public String source;
    public final int vipLevel;
    public final String userId;

    /**
     * Receives head taps; this window always passes 9.
     */
    public interface MineActionListener {
        void onHeadClick(int i);
    }

    /**
     * certified is unboxed here, so a null Boolean throws NullPointerException.
     */
    public MineWindow(Context context, String nickname, String avatarUrl, String userId, String configKey, int vipLevel, String token, Boolean certified, String source, MineActionListener mineActionListener) {
        super(context);
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
        this.configKey = configKey;
        this.vipLevel = vipLevel;
        this.token = token;
        this.certified = certified.booleanValue();
        this.listener = mineActionListener;
        this.source = source;
    }

    @Override
    public void onClose() {
        super.onClose();
        // The reported path ends in return when exitRequested is set and in close otherwise, for
        // example source, my and return joined by joinPaths.
        SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths(this.source, "my", this.exitRequested ? "return" : "close"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_mine_fw;
    }

    @Override
    public void onContentAttached(View view) {
        super.onContentAttached(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.mine_img_head);
        TextView textView = (TextView) view.findViewById(R.id.mine_tv_name);
        BsVipLevelView bsVipLevelView = (BsVipLevelView) view.findViewById(R.id.mine_vl_vip_mine);
        TextView textView2 = (TextView) view.findViewById(R.id.mine_tv_id);
        TextView textView3 = (TextView) view.findViewById(R.id.mine_tv_mine);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.mine_icon_arrow);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mine_rl_pay);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.mine_rl_gift);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.mine_rl_sale);
        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.mine_rl_book);
        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.mine_feedback);
        RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.mine_sdk_channel);
        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.mine_rl_privacy_setting);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_sdk_service_version);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_sdk_channel);
        // A non-empty gameEntryKey picks that entry from the manager, and otherwise the default
        // entry is used; whichever is chosen must be non-null for the next line.
        SharkGameEntry appEntryByKey = !TextUtils.isEmpty(this.gameEntryKey) ? SdkWindowManager.getInstance().getAppEntryByKey(this.gameEntryKey) : SdkWindowManager.getInstance().getAppEntry();
        // For example, SDK version 2.1.0 and service version 5.0 give the text v2.1.0/v5.0.
        textView4.setText(String.format("v%s/v%s", appEntryByKey.getSdkVersionName(), SystemUtils.getGameServiceVersionName(getContext())));
        // 0 is View.VISIBLE; the channel row is shown only when a channel name exists, and
        // otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(appEntryByKey.getSharkChannel())) {
            relativeLayout6.setVisibility(0);
            textView5.setText(appEntryByKey.getSharkChannel());
        }
        View findViewById = view.findViewById(R.id.rl_verified);
        textView.setText(this.nickname);
        textView2.setText(this.userId);
        bsVipLevelView.showVipLevel(this.vipLevel, 2);
        // The avatar loads asynchronously through Glide and is rounded by
        // RoundedRectTransformation with 100 before it fills the head image.
        Glide.with(getContext()).load(this.avatarUrl).transform(new RoundedRectTransformation(getContext(), 100)).into(imageView);
        // Without a cached config the VIP view keeps its layout visibility; with one, 0 shows it
        // and 8 (View.GONE) hides it.
        ServiceSystemConfigInfo config = ServiceConfigCache.InstanceHolder.instance.getConfig(this.configKey);
        if (config != null) {
            bsVipLevelView.setVisibility(config.isShowVipUpgrade() ? 0 : 8);
        }
        relativeLayout4.setOnClickListener(new CouponTabType3ClickListener(this));
        relativeLayout2.setOnClickListener(new CouponTabType1ClickListener(this));
        relativeLayout.setOnClickListener(new CouponTabType0ClickListener(this));
        relativeLayout3.setOnClickListener(new CouponTabType2ClickListener(this));
        relativeLayout5.setOnClickListener(new CouponTabType6ClickListener(this));
        bsVipLevelView.setOnClickListener(new CouponTabType7ClickListener(this));
        findViewById.setOnClickListener(new ViewHideListener(this));
        relativeLayout7.setOnClickListener(new CouponTabType10ClickListener(this));
        // Submitted after every view has been found, so the task's posted update can write the
        // certification text into textView3.
        ThreadPoolUtil.getExecutor().submit(new CertifyInfoRequestTask(this, textView3));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                MineWindow.this.listener.onHeadClick(9);
            }
        });
    }

    @Override
    public void onInit() {
    }

    public void getCertify() {
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public String getTitle() {
        return "我的";
    }
}
