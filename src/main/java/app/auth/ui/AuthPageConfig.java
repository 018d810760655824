/*
 * Holds the settings for the phone-number login page and its terms area as plain public fields.
 * Callers set values on the nested builder, whose field initializers are the defaults, and build()
 * copies them into a new config through the constructor. The config is read through
 * SdkConfigManager: PrivacyDialog takes the status bar color and light flag from it, and the
 * protocol spans take the link color. Every field stays public and mutable, so a built config can
 * still be changed after construction.
 */
package app.auth.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Each field here has a builder field of the same name, and the constructor copies them one for
 * one. A new setting needs a field in both classes and a copy line in the constructor.
 */
public class AuthPageConfig {
    // 状态栏自定义颜色
    public int statusBarColor;
    // 状态栏颜色是否为明亮模式
    public boolean lightStatusBar;
    // 添加自定义View
    public View customView;
    // logo 宽度
    public int logoWidth;

    /**
     * Copied from the builder, where it defaults to 184.
     */
    public int logoMarginTop;
    // 手机号码文字大小
    public int phoneTextSize;
    // 手机号码字体是否为加粗
    public boolean phoneTextBold;
    // 手机号码文字颜色
    public int phoneTextColor;

    // 登陆按钮上的文字
    public String loginButtonText;

    /**
     * Copied from the builder, where it defaults to 46, the same as the default button height.
     */
    public int loginButtonWidth;

    // 是否启用登录按钮
    public boolean loginButtonEnabled = true;
    // 登录按钮字体大小
    public int loginButtonTextSize;
    // 登录按钮字体是否为加粗
    public boolean loginButtonBold;
    // 登录按钮背景色
    public int loginButtonBgColor;
    // 登录按钮背景资源
    public String loginButtonBackground;
    // 登录按钮字体颜色
    public int loginButtonTextColor;
    // 登录按钮高度
    public int loginButtonHeight;
    // 运营商条款隐私提示
    public String privacyHint;
    /**
     * When true, getPrivacyHint() replaces privacyHint with a fixed prompt asking the user to tick
     * the terms box.
     */
    public boolean privacyHintEnabled;
    // 监听回调
    public AuthPageListener listener;
    // 选择框选中时图片
    public String checkedImage;
    // 选择框未选时图片
    public String uncheckedImage;

    /**
     * Both checkbox offsets come from the builder and default to 9.
     */
    public int checkboxMarginLeft;
    public int checkboxMarginTop;
    // 选择框勾选状态
    public boolean checkboxDefaultChecked;
    // 条款提示文字
    public String privacyText;
    // 第1#条条款名称
    public String privacyName1;
    // 第2#条条款名称
    public String privacyName2;
    // 第3#条条款名称
    public String privacyName3;
    // 第4#条条款名称
    public String privacyName4;
    // 第1#条条款跳转链接
    public String privacyUrl1 = null;
    // 第2#条条款跳转链接
    public String privacyUrl2 = null;
    // 第3#条条款跳转链接
    public String privacyUrl3 = null;
    // 第4#条条款跳转链接
    public String privacyUrl4 = null;
    // 协议栏字体大小
    public int privacyTextSize;
    // 协议栏是否是加粗
    public boolean privacyTextBold;
    // 协议栏文字颜色
    public int privacyTextColor;
    // 协议栏条款名称颜色
    public int privacyLinkColor;
    // 协议栏是否居中显示
    public boolean privacyCenter;

    /**
     * Slogan settings come from the builder, whose defaults are a top margin of 52, text size 30,
     * visible, and opaque white.
     */
    public int sloganMarginTop;

    public int sloganTextSize;

    public boolean sloganVisible;

    public int sloganColor;

    /**
     * Defaults to true in the builder.
     */
    public boolean fullScreen;

    /**
     * Defaults to true in the builder.
     */
    public boolean isBrandVisible;

    // 标题栏距离顶部距离
    public int titleMarginTop;

    /**
     * Copies each builder value into the matching field; no assignment reads another field, so
     * their order does not matter. The builder itself is not kept, so changing it later does not
     * reach this config, but object values such as customView and listener are shared by
     * reference.
     */
    public AuthPageConfig(AuthPageConfigBuilder builder) {
        this.statusBarColor = builder.statusBarColor;
        this.lightStatusBar = builder.lightStatusBar;
        this.customView = builder.customView;
        this.logoWidth = builder.logoWidth;
        this.phoneTextSize = builder.phoneTextSize;
        this.phoneTextBold = builder.phoneTextBold;
        this.phoneTextColor = builder.phoneTextColor;
        this.logoMarginTop = builder.logoMarginTop;
        this.loginButtonText = builder.loginButtonText;
        this.loginButtonEnabled = builder.loginButtonEnabled;
        this.loginButtonTextSize = builder.loginButtonTextSize;
        this.loginButtonBold = builder.loginButtonBold;
        this.loginButtonBgColor = builder.loginButtonBgColor;
        this.loginButtonBackground = builder.loginButtonBackground;
        this.loginButtonTextColor = builder.loginButtonTextColor;
        this.checkboxWidth = builder.checkboxWidth;
        this.loginButtonHeight = builder.loginButtonHeight;
        this.loginButtonWidth = builder.loginButtonWidth;
        this.logoOffsetTop = builder.logoOffsetTop;
        this.privacyHint = builder.privacyHint;
        this.privacyHintEnabled = builder.privacyHintEnabled;
        this.listener = builder.listener;
        this.checkedImage = builder.checkedImage;
        this.uncheckedImage = builder.uncheckedImage;
        this.checkboxMarginLeft = builder.checkboxMarginLeft;
        this.checkboxMarginTop = builder.checkboxMarginTop;
        this.checkboxDefaultChecked = builder.checkboxDefaultChecked;
        this.privacyText = builder.privacyText;
        this.privacyName1 = builder.privacyName1;
        this.privacyName2 = builder.privacyName2;
        this.privacyName3 = builder.privacyName3;
        this.privacyName4 = builder.privacyName4;
        this.privacyUrl1 = builder.privacyUrl1;
        this.privacyUrl2 = builder.privacyUrl2;
        this.privacyUrl3 = builder.privacyUrl3;
        this.privacyUrl4 = builder.privacyUrl4;
        this.privacyTextSize = builder.privacyTextSize;
        this.privacyTextBold = builder.privacyTextBold;
        this.privacyTextColor = builder.privacyTextColor;
        this.privacyLinkColor = builder.privacyLinkColor;
        this.privacyCenter = builder.privacyCenter;
        this.sloganMarginTop = builder.sloganMarginTop;
        this.checkboxHeight = builder.checkboxHeight;
        this.sloganTextSize = builder.sloganTextSize;
        this.sloganVisible = builder.sloganVisible;
        this.titleMarginTop = builder.titleMarginTop;
        this.sloganColor = builder.sloganColor;
        this.fullScreen = builder.fullScreen;
        this.isBrandVisible = builder.isBrandVisible;
    }

    /**
     * Returns the hint for the terms box. With privacyHintEnabled true it first overwrites
     * privacyHint with a fixed prompt, and the field keeps that prompt afterwards; with it false
     * it returns the builder value, which is null unless a caller set one, since the builder gives
     * no default.
     */
    public String getPrivacyHint() {
        if(this.privacyHintEnabled) {
            privacyHint = "请勾选同意服务条款";
        }

        return privacyHint;
    }


    /**
     * Copied from the builder, like the two fields below; defaults are 36 for the checkbox width,
     * 52 for its height and 254 for the logo offset.
     */
    public int checkboxWidth;
    // logo 与顶部偏移距离
    public int logoOffsetTop;
    // 选择框高度
    public int checkboxHeight;


    /**
     * Collects settings before build(). Each field's initializer is its default, so a caller sets
     * only what differs and then calls build(). build() can be called more than once, each time
     * making a new config from the builder's current values.
     */
    public static class AuthPageConfigBuilder {
        // 状态栏自定义颜色
        public int statusBarColor = 0;
        // 状态栏颜色是否为明亮模式
        public boolean lightStatusBar = false;

        // 添加自定义View
        public View customView = null;
        // logo 宽度
        public int logoWidth = -1;
        // 标题栏距离顶部距离
        public int titleMarginTop = 0;

        public ImageView.ScaleType logoScaleType = ImageView.ScaleType.CENTER;
        // 手机号码文字大小
        public int phoneTextSize = 18;
        // 手机号码字体是否为加粗
        public boolean phoneTextBold = false;
        // 手机号码文字颜色
        public int phoneTextColor = 0xff0086d0;
        // logo与标题栏距离顶部距离
        public int logoMarginTop = 184;

        // 登陆按钮上的文字
        public String loginButtonText = "本机号码一键登录";

        /**
         * Defaults to true.
         */
        public boolean loginButtonEnabled = true;

        // 登录按钮字体大小
        public int loginButtonTextSize = 15;

        // 登录按钮字体是否为加粗
        public boolean loginButtonBold = false;
        // 登录按钮背景色
        public int loginButtonBgColor = 0xffffffff;
        // 登录按钮背景资源
        public String loginButtonBackground = "umcsdk_login_btn_bg";
        // 登录按钮字体颜色
        public int loginButtonTextColor = 0xffffffff;
        // 选择框宽度
        public int checkboxWidth = 36;
        // 选择框高度
        public int checkboxHeight = 52;
        // 登录按钮高度
        public int loginButtonHeight = 46;
        // 登录按钮宽度
        public int loginButtonWidth = 46;
        // logo 与顶部偏移距离
        public int logoOffsetTop = 254;
        // 运营商条款隐私提示
        public String privacyHint;

        /**
         * Defaults to false, so getPrivacyHint() returns privacyHint as set here unless this is
         * turned on.
         */
        public boolean privacyHintEnabled;
        // 监听回调
        public AuthPageListener listener;
        // 选择框选中时图片
        public String checkedImage = "umcsdk_check_image";
        // 选择框未选时图片
        public String uncheckedImage = "umcsdk_uncheck_image";

        /**
         * Both checkbox offsets default to 9.
         */
        public int checkboxMarginLeft = 9;
        public int checkboxMarginTop = 9;
        // 选择框勾选状态
        public boolean checkboxDefaultChecked = false;
        // 条款提示文字
        public String privacyText = "登录即同意$$运营商条款$$并使用本机号码登录";
        // 第1#条条款名称
        public String privacyName1 = null;
        // 第2#条条款名称
        public String privacyName2 = null;
        // 第3#条条款名称
        public String privacyName3 = null;
        // 第4#条条款名称
        public String privacyName4 = null;
        // 第1#条条款跳转链接
        public String privacyUrl1 = null;
        // 第2#条条款跳转链接
        public String privacyUrl2 = null;
        // 第3#条条款跳转链接
        public String privacyUrl3 = null;
        // 第4#条条款跳转链接
        public String privacyUrl4 = null;

        // 协议栏字体大小
        public int privacyTextSize = 10;
        // 协议栏是否是加粗
        public boolean privacyTextBold = false;
        // 协议栏文字颜色
        public int privacyTextColor = 0xff666666;
        // 协议栏条款名称颜色
        public int privacyLinkColor = 0xff0bbe06;
        // 协议栏是否居中显示
        public boolean privacyCenter = false;


        /**
         * Default slogan top margin is 52 and text size 30.
         */
        public int sloganMarginTop = 52;


        public int sloganTextSize = 30;

        public boolean sloganVisible = true;

        /**
         * Opaque white by default, written as ARGB.
         */
        public int sloganColor = 0xffffffff;

        /**
         * Defaults to true.
         */
        public boolean fullScreen = true;

        /**
         * Defaults to true.
         */
        public boolean isBrandVisible = true;

        /**
         * Makes a new config from the current values; see the config constructor for what is
         * copied.
         */
        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }

}
