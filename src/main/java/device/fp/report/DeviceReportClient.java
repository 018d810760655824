package device.fp.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * 设备指纹上报客户端
 */
public class DeviceReportClient implements DeviceReporter {
    public static DeviceReportClient instance = null;
    public static DataReportResult lastResult;
    // rpc传输层
    public w rpcTransport = null;
    public BugTrackMessageService bugTrackService = null;
    // 数据上报接口
    public DataReportService dataReportService = null;

    public DeviceReportClient(Context context, String gateway) {
        aa rpcEnv = new aa();
        rpcEnv.a(gateway);
        h rpcClient = new h(context);
        rpcTransport = rpcClient;

        bugTrackService = rpcClient.a(BugTrackMessageService.class,
                rpcEnv);

        dataReportService = rpcTransport.a(DataReportService.class, rpcEnv);
    }
}
