/*
 * Base of a two-way result type: SuccessResult carries parsed data, while ErrorResult carries a
 * numeric code, a message and an optional cause; callers tell them apart with instanceof.
 */
package app.net.result;

/**
 * 网络请求结果封装基类
 */
public abstract class Result2<T> {

    /**
     * 成功结果
     */
    public static class SuccessResult<T> extends Result2<T> {
        public T data;

        public SuccessResult(T data) {
            this.data = data;
        }
    }

    /**
     * 错误结果
     */
    public static class ErrorResult<T> extends Result2<T> {
        /**
         * HttpClient fills this with its negative network codes or a server result code.
         */
        public int code;
        public String message;
        public Throwable cause;

        public ErrorResult(int code, String message) {
            this.code = code;
            this.message = message;
            this.cause = null;
        }

        public ErrorResult(int code, String message, Throwable cause) {
            this.code = code;
            this.message = message;
            this.cause = cause;
        }

        /**
         * Keeps only code and message; cause stays at its default null.
         */
        public ErrorResult(int code, @SuppressWarnings("unused") int httpResponseCode, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
