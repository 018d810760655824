package device.fp.client;

import device.fp.model.DeviceFpRequest;
import device.fp.model.DeviceFpResult;

import org.json.JSONException;

/**
 * 设备指纹服务：上报设备数据换取指纹，上报日志
 */
public interface DeviceFpService {
    DeviceFpResult queryDeviceFp(DeviceFpRequest fpRequest) throws InterruptedException;

    boolean collectLog(String logString) throws JSONException;
}
