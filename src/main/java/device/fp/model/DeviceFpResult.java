package device.fp.model;

/**
 * 设备指纹上报结果
 */
public class DeviceFpResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String extraInfo;
    public String drmSwitchFirst;
    public String drmSwitchThird;
    public String apseDegrade;
}
