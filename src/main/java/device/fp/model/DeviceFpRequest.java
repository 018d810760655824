package device.fp.model;

import java.util.Map;

/**
 * 设备指纹上报请求
 */
public class DeviceFpRequest {
    public String os;
    public String rpcVersion;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    public Map<String, String> deviceData;
}
