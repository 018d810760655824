package device.fp.client;

import app.sdk.util2.SdkLogger;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import device.fp.model.DeviceFpRequest;
import device.fp.model.DeviceFpResult;
import device.fp.report.DeviceReportClient;
import device.fp.report.DeviceReporter;
import device.fp.report.ReportTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFpServiceImpl implements DeviceFpService {
    public static DeviceFpService service = null;
    public static DeviceReporter client = null;

    @Override
    public DeviceFpResult queryDeviceFp(DeviceFpRequest fpRequest) throws InterruptedException {
        // 1.构造请求
        DataReportRequest request = new DataReportRequest();
        request.os = fpRequest.os;
        request.rpcVersion = fpRequest.rpcVersion;
        request.bizType = "1";
        request.bizData = new HashMap<String, String>();
        request.bizData.put("apdid", fpRequest.apdid);
        request.bizData.put("apdidToken", fpRequest.apdidToken);
        request.bizData.put("umidToken", fpRequest.umidToken);
        request.bizData.put("dynamicKey", fpRequest.dynamicKey);
        request.deviceData = fpRequest.deviceData;

        // 2.发送请求
        DeviceReportClient reportClient = (DeviceReportClient) client;
        DataReportResult data;
        if (request == null) {
            data = null;
        } else {
            if (reportClient.dataReportService != null) {
                DeviceReportClient.lastResult = null;
                new Thread(new ReportTask(reportClient, request)).start();
                // 异步上报，每50毫秒检查一次结果，最长等待约300秒
                for (int remainingMillis = 300000; DeviceReportClient.lastResult == null && remainingMillis >= 0; remainingMillis -= 50) {
                    Thread.sleep(50L);
                }
            }
            data = DeviceReportClient.lastResult;
        }
        // 3.构造响应
        DeviceFpResult result = new DeviceFpResult();
        if (Objects.nonNull(data)) {
            result.success = data.success;
            result.resultCode = data.resultCode;
            Map<String, String> resultData = data.resultData;
            if (Objects.nonNull(resultData)) {
                result.apdid = resultData.get("apdid");
                result.apdidToken = resultData.get("apdidToken");
                result.dynamicKey = resultData.get("dynamicKey");
                result.timeInterval = resultData.get("timeInterval");
                result.webrtcUrl = resultData.get("webrtcUrl");
                result.extraInfo = "";
                String drmSwitch = resultData.get("drmSwitch");
                if (SdkLogger.isNotBlank(drmSwitch)) {
                    if (drmSwitch.length() > 0) {
                        result.drmSwitchFirst = drmSwitch.charAt(0) + "";
                    }
                    if (drmSwitch.length() >= 3) {
                        result.drmSwitchThird = drmSwitch.charAt(2) + "";
                    }
                }
                if (resultData.containsKey("apse_degrade")) {
                    result.apseDegrade = resultData.get("apse_degrade");
                }
            }

        } else {
            return null;
        }
        return result;
    }

    @Override
    public boolean collectLog(String logString) throws JSONException {
        DeviceReportClient reportClient = (DeviceReportClient) client;
        boolean b = false;
        if (!SdkLogger.isBlank(logString)) {
            BugTrackMessageService bugTrackService = reportClient.bugTrackService;
            if (bugTrackService != null) {
                String response = null;
                try {
                    response = bugTrackService.logCollect(SdkLogger.gzipBase64(logString));
                } catch (Throwable t) {
                }
                if (!SdkLogger.isBlank(response)) {
                    b = (Boolean) new JSONObject(response).get("success");
                }
            }
        }

        return b;
    }
}
