package bsa.sdk.api;

/**
 * 上下文信息标识
 */

public interface AuthMarker {
}
