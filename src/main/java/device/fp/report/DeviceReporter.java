package device.fp.report;

/**
 * 设备指纹上报客户端的类型，DeviceFpServiceImpl 以此保存客户端
 */
public interface DeviceReporter {
}
