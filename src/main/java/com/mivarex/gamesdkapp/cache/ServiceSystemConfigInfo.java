/*
 * Carries the server-side system configuration: certification and guest-mode settings, version
 * numbers and download URLs for two components, several H5 page addresses, skin, upgrade and
 * accelerator settings, and protocol texts. Gson starts from the defaults set in the no-argument
 * constructor and then copies in the JSON keys named in the annotations. The object can then be
 * passed between components as a Parcelable. The Parcel constructor and writeToParcel form one
 * fixed sequence of values. Nested objects go through their own Parcelable code, and the upgrade
 * list uses an encoding that depends on the API level and is chosen the same way on both sides.
 */
package com.mivarex.gamesdkapp.cache;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.gamecenter.base.bean.AcceleratorConfig;
import com.mivarex.gamecenter.base.bean.PrivateLineConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceSystemConfigInfo implements Parcelable {
    /**
     * 认证类型
     */
    @SerializedName("CertificationType")
    public int certificationType;
    /**
     * 免登录信息
     */
    @SerializedName("GuestModeWindow")
    public GuestModeWindow guestModeWindow;
    /**
     * 是否允许免登入
     */
    @SerializedName("AllowGuestMode")
    public boolean allowGuestMode;
    /**
     * 是否开启防沉迷系统
     */
    @SerializedName("IsAntiIndulged")public boolean isAntiIndulged;
    /**
     * 游戏中心下载地址
     */
    @SerializedName("GameCenterDownloadUrl")
    public String gameCenterDownloadUrl;
    /**
     * 游戏中心版本号
     */
    @SerializedName("GameCenterVersionCode")
    public int gameCenterVersionCode;
    /**
     * 游戏中心版本名称
     */
    @SerializedName("GameCenterVersionName")
    public String gameCenterVersionName;
    /**
     * 游戏中心是否强制更新
     */
    @SerializedName("GameCenterForceUpdate")
    private boolean gameCenterForceUpdate;


    /**
     * 游戏中心服务下载地址
     */
    @SerializedName("GameServiceDownloadUrl")
    public String gameServiceDownloadUrl;
    /**
     * 游戏中心服务版本号
     */
    @SerializedName("GameServiceVersionCode")
    public int gameServiceVersionCode;
    /**
     * 游戏中心服务版本名称
     */
    @SerializedName("GameServiceVersionName")
    public String gameServiceVersionName;
    /**
     * 游戏中心服务是否强制更新
     */
    @SerializedName("GameServiceForceUpdate")
    private boolean gameServiceForceUpdate;
    /**
     * 更新内容
     */
    @SerializedName("GameServiceUpdateContent")
    private String gameServiceUpdateContent;
    /**
     * vip H5地址
     */
    @SerializedName("Viph5")
    private String vipUrl;
    /**
     * 开黑吧Vip H5地址
     */
    @SerializedName("Blackviph5")
    private String blackVipH5;

    /**
     * Gson maps the JSON key "RankBattleh5", with a lower-case h, to this field. The constructor
     * sets no default, so it stays null unless the JSON or a parcel supplies it.
     */
    @SerializedName("RankBattleh5")
    private String RankBattleH5;
    /**
     * 亲友关系创建绑定界面地址
     */
    @SerializedName("AffinityAccountUrl")
    private String affinityAccountUrl;
    /**
     * S会员认证界面地址
     */
    @SerializedName("SVIPAuthenticationh5")
    private String sVIPAuthenticationh5;
    /**
     * 卡通球皮肤
     */
    @SerializedName("GameBallSkin")
    private int gameBallSkin;
    /**
     * 卡通球皮肤配置
     */
    @SerializedName("GameBallSkinConf")
    private GameBallSkinConf gameBallSkinConf;
    /**
     * VIP升级配置
     */
    @SerializedName("UpgradeConf")
    private List<VipUpgradeConfig> upgradeConf;

    /**
     * 是否进入首页显示升级窗口
     */
    @SerializedName("ShowVipUpgrade")
    private boolean showVipUpgrade;

    /**
     * 加速器配置结构
     */
    @SerializedName("AcceleratorConfig")
    private AcceleratorConfig acceleratorConfig;
    /**
     * 数据协议
     */
    @SerializedName("DataShareProtocol")
    private String dataShareProtocol;
    /**
     * 儿童隐私协议
     */
    @SerializedName("ChildPrivacyProtocol")
    private String childPrivacyProtocol;

    /*
     * 客服地址
     * */
    @SerializedName("CustomerServiceUrl")
    private String customerServiceUrl;

    /**
     * Read from the "PrivateLineConf" key. The constructor creates a fresh PrivateLineConfig, so
     * the getter returns an object even when the key is absent.
     */
    @SerializedName("PrivateLineConf")
    private PrivateLineConfig privateLineConfig;


    /**
     * Gson invokes this constructor before copying JSON values, so every key missing from the
     * response keeps the default set here. vipUrl, blackVipH5 and RankBattleH5 are not assigned
     * here and start as null.
     */
    public ServiceSystemConfigInfo() {
        // A response without these keys still reports certification type 1 and anti-indulgence
        // switched on.
        this.certificationType = 1;
        isAntiIndulged = true;
        this.allowGuestMode = false;
        guestModeWindow = new GuestModeWindow();

        this.gameCenterDownloadUrl = "";
        // Both version codes default to -1, not 0, when the response omits them.
        this.gameCenterVersionCode = -1;
        this.gameCenterVersionName = "";

        this.gameServiceDownloadUrl = "";
        this.gameServiceVersionCode = -1;
        this.gameServiceVersionName = "";

        this.gameCenterForceUpdate = false;
        this.gameServiceForceUpdate = false;

        this.gameServiceUpdateContent = "";

        this.affinityAccountUrl = "";
        this.sVIPAuthenticationh5 = "";
        // The skin config defaults to an instance with empty fields, so callers reading its name
        // or URL get empty strings rather than a null object.
        this.gameBallSkin = 1;
        gameBallSkinConf = new GameBallSkinConf();

        // The upgrade list starts empty and showVipUpgrade starts true. The accelerator and
        // private-line objects created here keep their getters non-null unless a setter, a JSON
        // null or a parcel replaces them.
        this.upgradeConf = new ArrayList<>();
        this.showVipUpgrade = true;
        acceleratorConfig = new AcceleratorConfig();
        dataShareProtocol = "";
        childPrivacyProtocol = "";
        customerServiceUrl = "";
        privateLineConfig = new PrivateLineConfig();
    }

    public int getCertificationType() {
        return certificationType;
    }

    public boolean isAllowGuestMode() {
        return allowGuestMode;
    }

    public GuestModeWindow getGuestModeWindow() {
        return guestModeWindow;
    }

    public boolean isAntiIndulged() {
        return isAntiIndulged;
    }

    public String getGameCenterDownloadUrl() {
        return gameCenterDownloadUrl;
    }

    public int getGameCenterVersionCode() {
        return gameCenterVersionCode;
    }

    public String getGameCenterVersionName() {
        return gameCenterVersionName;
    }

    public boolean isGameCenterForceUpdate() {
        return gameCenterForceUpdate;
    }

    public String getGameServiceDownloadUrl() {
        return gameServiceDownloadUrl;
    }

    public int getGameServiceVersionCode() {
        return gameServiceVersionCode;
    }

    public String getGameServiceVersionName() {
        return gameServiceVersionName;
    }

    public boolean isGameServiceForceUpdate() {
        return gameServiceForceUpdate;
    }

    public String getGameServiceUpdateContent() {
        return gameServiceUpdateContent;
    }

    public String getAffinityAccountUrl() {
        return affinityAccountUrl;
    }

    /**
     * May return null, since this field has no constructor default.
     */
    public String getRankBattleH5() {
        return RankBattleH5;
    }

    public String getsVIPAuthenticationh5() {
        return sVIPAuthenticationh5;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes appear in this
     * object and in the next writeToParcel.
     */
    public List<VipUpgradeConfig> getUpgradeConf() {
        return upgradeConf;
    }

    public boolean isShowVipUpgrade() {
        return showVipUpgrade;
    }

    public AcceleratorConfig getAcceleratorConfig() {
        return acceleratorConfig;
    }

    public String getDataShareProtocol() {
        return dataShareProtocol;
    }

    public String getChildPrivacyProtocol() {
        return childPrivacyProtocol;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    /**
     * blackVipH5 has no setter in this class, so only Gson or the Parcel constructor fills it;
     * otherwise it stays null.
     */
    public String getBlackVipH5() {
        return blackVipH5;
    }

    public PrivateLineConfig getPrivateLineConfig() {
        return privateLineConfig;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public void setAllowGuestMode(boolean allowGuestMode) {
        this.allowGuestMode = allowGuestMode;
    }

    public void setGuestModeWindow(GuestModeWindow guestModeWindow) {
        this.guestModeWindow = guestModeWindow;
    }

    public void setAntiIndulged(boolean antiIndulged) {
        isAntiIndulged = antiIndulged;
    }

    public void setGameCenterDownloadUrl(String gameCenterDownloadUrl) {
        this.gameCenterDownloadUrl = gameCenterDownloadUrl;
    }

    public void setGameCenterVersionCode(int gameCenterVersionCode) {
        this.gameCenterVersionCode = gameCenterVersionCode;
    }

    public void setGameCenterVersionName(String gameCenterVersionName) {
        this.gameCenterVersionName = gameCenterVersionName;
    }

    public void setGameCenterForceUpdate(boolean gameCenterForceUpdate) {
        this.gameCenterForceUpdate = gameCenterForceUpdate;
    }

    public void setGameServiceDownloadUrl(String gameServiceDownloadUrl) {
        this.gameServiceDownloadUrl = gameServiceDownloadUrl;
    }

    public void setGameServiceVersionCode(int gameServiceVersionCode) {
        this.gameServiceVersionCode = gameServiceVersionCode;
    }

    public void setGameServiceVersionName(String gameServiceVersionName) {
        this.gameServiceVersionName = gameServiceVersionName;
    }

    public void setGameServiceForceUpdate(boolean gameServiceForceUpdate) {
        this.gameServiceForceUpdate = gameServiceForceUpdate;
    }

    public void setGameServiceUpdateContent(String gameServiceUpdateContent) {
        this.gameServiceUpdateContent = gameServiceUpdateContent;
    }

    public void setAffinityAccountUrl(String affinityAccountUrl) {
        this.affinityAccountUrl = affinityAccountUrl;
    }

    public void setRankBattleH5(String rankBattleH5) {
        RankBattleH5 = rankBattleH5;
    }

    public void setsVIPAuthenticationh5(String sVIPAuthenticationh5) {
        this.sVIPAuthenticationh5 = sVIPAuthenticationh5;
    }

    public void setUpgradeConf(List<VipUpgradeConfig> upgradeConf) {
        this.upgradeConf = upgradeConf;
    }

    public void setShowVipUpgrade(boolean showVipUpgrade) {
        this.showVipUpgrade = showVipUpgrade;
    }

    public void setAcceleratorConfig(AcceleratorConfig acceleratorConfig) {
        this.acceleratorConfig = acceleratorConfig;
    }

    public void setDataShareProtocol(String dataShareProtocol) {
        this.dataShareProtocol = dataShareProtocol;
    }

    public void setChildPrivacyProtocol(String childPrivacyProtocol) {
        this.childPrivacyProtocol = childPrivacyProtocol;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public int getGameBallSkin() {
        return gameBallSkin;
    }

    public GameBallSkinConf getGameBallSkinConf() {
        return gameBallSkinConf;
    }

    public void setGameBallSkin(int gameBallSkin) {
        this.gameBallSkin = gameBallSkin;
    }

    public void setGameBallSkinConf(GameBallSkinConf gameBallSkinConf) {
        this.gameBallSkinConf = gameBallSkinConf;
    }

    public void setPrivateLineConfig(PrivateLineConfig privateLineConfig) {
        this.privateLineConfig = privateLineConfig;
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel writes it. Reading one field out of
     * turn would shift every later read, so ints, bytes and strings would land in the wrong
     * fields.
     */
    public ServiceSystemConfigInfo(Parcel in) {
        certificationType = in.readInt();
        // Each boolean travels as a byte value: true is written as 1, and any nonzero byte reads
        // back as true.
        isAntiIndulged = in.readByte() != 0;
        allowGuestMode = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader, so Android can locate the
        // class recorded in the parcel and call its CREATOR.
        guestModeWindow = in.readParcelable(GuestModeWindow.class.getClassLoader());
        gameCenterDownloadUrl = in.readString();
        gameCenterVersionCode = in.readInt();
        gameCenterVersionName = in.readString();
        gameCenterForceUpdate = in.readByte() != 0;
        gameServiceDownloadUrl = in.readString();
        gameServiceVersionCode = in.readInt();
        gameServiceVersionName = in.readString();
        gameServiceForceUpdate = in.readByte() != 0;
        gameServiceUpdateContent = in.readString();
        vipUrl = in.readString();
        blackVipH5 = in.readString();
        RankBattleH5 = in.readString();
        affinityAccountUrl = in.readString();
        sVIPAuthenticationh5 = in.readString();
        gameBallSkin = in.readInt();
        gameBallSkinConf = in.readParcelable(GameBallSkinConf.class.getClassLoader());
        // the list readers fill an existing list
        upgradeConf = new ArrayList<>();
        // readParcelableList exists only from API 29; below that readList is used. writeToParcel
        // makes the same SDK check, so reader and writer on one device pick matching formats. For
        // example, on API 30 both sides use the ParcelableList pair.
        if (Build.VERSION.SDK_INT >= 29) {
            // readParcelableList returns the list passed to it, so after this assignment
            // upgradeConf still refers to the list created just above.
            upgradeConf = in.readParcelableList(upgradeConf, VipUpgradeConfig.class.getClassLoader());
        } else {
            in.readList(upgradeConf, VipUpgradeConfig.class.getClassLoader());
        }
        showVipUpgrade = in.readByte() != 0;
        acceleratorConfig = in.readParcelable(AcceleratorConfig.class.getClassLoader());
        dataShareProtocol = in.readString();
        childPrivacyProtocol = in.readString();
        customerServiceUrl = in.readString();
        privateLineConfig = in.readParcelable(PrivateLineConfig.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances through the Parcel constructor and allocate typed arrays of
     * them.
     */
    public static final Creator<ServiceSystemConfigInfo> CREATOR = new Creator<ServiceSystemConfigInfo>() {
        @Override
        public ServiceSystemConfigInfo createFromParcel(Parcel in) {
            return new ServiceSystemConfigInfo(in);
        }

        @Override
        public ServiceSystemConfigInfo[] newArray(int size) {
            return new ServiceSystemConfigInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them, so a new field must go in
     * at the same position in both. writeParcelable also records each nested object's class name
     * before calling its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(certificationType);
        dest.writeByte((byte) (isAntiIndulged ? 1 : 0));
        dest.writeByte((byte) (allowGuestMode ? 1 : 0));
        dest.writeParcelable(guestModeWindow, flags);
        dest.writeString(gameCenterDownloadUrl);
        dest.writeInt(gameCenterVersionCode);
        dest.writeString(gameCenterVersionName);
        dest.writeByte((byte) (gameCenterForceUpdate ? 1 : 0));
        dest.writeString(gameServiceDownloadUrl);
        dest.writeInt(gameServiceVersionCode);
        dest.writeString(gameServiceVersionName);
        dest.writeByte((byte) (gameServiceForceUpdate ? 1 : 0));
        dest.writeString(gameServiceUpdateContent);
        dest.writeString(vipUrl);
        dest.writeString(blackVipH5);
        dest.writeString(RankBattleH5);
        dest.writeString(affinityAccountUrl);
        dest.writeString(sVIPAuthenticationh5);
        dest.writeInt(gameBallSkin);
        dest.writeParcelable(gameBallSkinConf, flags);
        // Must stay in step with the matching check in the Parcel constructor. writeParcelableList
        // and writeList lay out elements differently, so a list written by one can only be read
        // back by its partner.
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeParcelableList(upgradeConf, flags);
        } else {
            dest.writeList(upgradeConf);
        }
        dest.writeByte((byte) (showVipUpgrade ? 1 : 0));
        dest.writeParcelable(acceleratorConfig, flags);
        dest.writeString(dataShareProtocol);
        dest.writeString(childPrivacyProtocol);
        dest.writeString(customerServiceUrl);
        dest.writeParcelable(privateLineConfig, flags);
    }
}
