package device.fp.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ReportTask implements Runnable {

    public final DeviceReportClient owner;

    public final DataReportRequest request;

    public ReportTask(DeviceReportClient owner, DataReportRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {

        try {
            DeviceReportClient.lastResult = this.owner.dataReportService.reportData(this.request);
        } catch (Throwable t) {
            DataReportResult result = new DataReportResult();
            DeviceReportClient.lastResult = result;
            result.success = false;
            StringWriter writer = new StringWriter();
            t.printStackTrace(new PrintWriter(writer));
            result.resultCode = "static data rpc upload error, " + writer.toString();
            // 失败信息已拼接，但未输出
            StringBuilder failureMessage = new StringBuilder("rpc failed:");
            StringWriter traceWriter = new StringWriter();
            t.printStackTrace(new PrintWriter(traceWriter));
            failureMessage.append(traceWriter.toString());
        }
    }
}
