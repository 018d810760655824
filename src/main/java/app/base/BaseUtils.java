package app.base;

/**
 * 工具类基类，sdk.taskqueue.SdkHeaders 继承它
 */
public class BaseUtils {
}
