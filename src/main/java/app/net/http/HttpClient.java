/*
 * Sends POST requests whose JSON body is encrypted with a constant secret, a per-call millisecond
 * timestamp and the device model as fingerprint. It then decrypts the reply with that same
 * timestamp and parses it into the caller's class. Both methods run the same pipeline: encrypt,
 * send over HttpURLConnection, turn a bad status code or exception into a negative error code,
 * then turn an HttpResult with a non-zero result code into an error. postWithPactHeader adds a
 * required pact header check and longer timeouts.
 */
package app.net.http;

import com.mivarex.gamecenter.base.bean.HttpResult;

import app.info.DeviceInfoStore;
import app.net.result.Result2;
import app.net.result.Result2.ErrorResult;
import app.net.result.Result2.SuccessResult;
import app.util.SdkUtils;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpClient {
    /**
     * Returns a SuccessResult with the parsed object, or an ErrorResult with a negative client
     * code or a server result code; the caller's header map gains a Timestamp entry.
     */
    public static <T> Result2<T> postEncrypted(String url, Map<String, Object> requestHeaders, Object requestBody, Class<T> responseType) {
        // One timestamp serves the request encryption, the Timestamp header and the response
        // decryption, so it must not be regenerated between those steps.
        String timestamp = String.valueOf(System.currentTimeMillis());

        Result2 result;
        HttpURLConnection connection = null;
        String encryptedBody;
        try {
            String json = JsonUtils.toJson(requestBody);
            String fingerprint = DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel();
            String tag = SystemUtils.TAG;
            encryptedBody = SdkUtils.encryptBody(json, "YOUR_APP_SECRET", timestamp, fingerprint);
            // Adds the header to the caller's own map; a null or unmodifiable map throws here, and
            // any failure in this block returns -1003 before a connection opens.
            requestHeaders.put("Timestamp", timestamp);
        } catch (Exception e) {
            return new ErrorResult(-1003,"network param encrypt exception");
        }
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connect and read each wait up to 20 seconds; the pact variant uses 25.
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setRequestProperty("Content-type", "application/json");

            SdkUtils.applyRequestHeaders(connection, requestHeaders);
            SdkUtils.addChannelHeader(connection);

            // The fixed length must be the byte count of the encrypted body, so it is measured
            // after conversion to bytes, and it has to be set before the output stream is opened.
            byte[] out = encryptedBody.getBytes();
            connection.setFixedLengthStreamingMode(out.length);

            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(out);
            os.flush();

            int responseCode = connection.getResponseCode();
            // Only 200 is decrypted as a success; any other 2xx such as 204 falls to the last
            // branch and becomes -1002.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                byte[] data = SdkUtils.readStreamBytes(inputStream);
                String content = new String(data, "UTF-8");
                String decryptedJson = SystemUtils.decryptBody(content, "YOUR_APP_SECRET", timestamp,
                        DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel());
                result = new SuccessResult(decryptedJson);
            } else if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == responseCode
                    || HttpURLConnection.HTTP_GATEWAY_TIMEOUT == responseCode) {
                // Reached for 408 or 504; because this test comes first, neither lands in the 4xx
                // or 5xx branches below.
                result = new ErrorResult(-1001, "network timeout exception");
            } else if (responseCode - HttpURLConnection.HTTP_INTERNAL_ERROR >= 0) {
                // Any status of 500 or above, e.g. 503: 503 - 500 = 3 >= 0 gives -1009.
                result = new ErrorResult(-1009, responseCode, "internal server error");
            } else if (responseCode - HttpURLConnection.HTTP_BAD_REQUEST >= 0) {
                // Statuses 400 to 499 other than 408, e.g. 404, give -1010.
                result = new ErrorResult(-1010, responseCode, "client error");
            } else {
                // Left for 1xx, 3xx and 2xx codes other than 200.
                result = new ErrorResult(-1002,"network exception");
            }
        } catch (SocketException e) {
            // SocketTimeoutException and ConnectTimeoutException are not SocketException
            // subclasses, so they still reach their own catches below.
            result = new ErrorResult(-1005, "socket exception", e);
        } catch (SocketTimeoutException e) {
            result = new ErrorResult(-1001, "network timeout exception", e);
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            result = new ErrorResult(-1006, "connection timeout exception", e);
        } catch (UnknownHostException e) {
            result = new ErrorResult(-1007, "unknown host exception", e);
        } catch (Exception e) {
            // Any other Exception, e.g. a MalformedURLException from a bad url string, gives
            // -1008.
            result = new ErrorResult(-1008, "uncaught exception", e);
        } catch (Throwable throwable) {
            // Only Errors reach here, since every Exception is caught above.
            result = new ErrorResult(-1002, "network exception", throwable);
        } finally {
            // Runs on every path, so the connection is released even after a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The decrypted JSON is parsed into responseType; an HttpResult with result code 0 stays a
        // success, and any other result code becomes an ErrorResult with the server's code and
        // message.
        if (result instanceof SuccessResult) {
            String json = (String) ((SuccessResult<?>) result).data;
            T fromJsonObj = (T) JsonUtils.fromJson(json, responseType);

            Result2 finalResult = new SuccessResult(fromJsonObj);
            if (fromJsonObj instanceof HttpResult) {
                HttpResult base = (HttpResult) fromJsonObj;
                if (base.getResultCode() != 0) {
                    finalResult = new ErrorResult(base.getResultCode(), base.getResultMessage());
                }
            }
            return finalResult;
        }
        // Rebuilt with code and message only, so the exception cause is not returned to the
        // caller.
        if (result instanceof ErrorResult) {
            ErrorResult<?> errorResult = (ErrorResult<?>) result;
            return new ErrorResult(errorResult.code, errorResult.message);
        }

        return new ErrorResult(-1001, "unknown result type");
    }

    /**
     * 发送POST请求
     *
     * @param url     地址
     * @param headers 请求头
     * @param params  请求参数
     * @return 请求返回普通结果
     */
    public static <T> Result2<T> postWithPactHeader(String url, Map<String, Object> headers, Map<String, Object> params, Class<T> clazz) {
        // Returns -1004 before any timestamp, encryption or connection when the headers lack a
        // pact key; a null map throws out of the method instead.
        if (!headers.containsKey("pact")) {
            return new ErrorResult(-1004, "pact not found in headers");
        }
        String timestamp = String.valueOf(System.currentTimeMillis());

        Result2 result;
        HttpURLConnection connection = null;
        String httpBody;
        try {
            String json = JsonUtils.toJson(params);
            String fingerprint = DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel();
            String tag = SystemUtils.TAG;
            httpBody = SdkUtils.encryptBody(json, "YOUR_APP_SECRET", timestamp, fingerprint);
            headers.put("Timestamp", timestamp);
        } catch (Exception e) {
            return new ErrorResult(-1003,"network param encrypt exception");
        }

        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // 25-second connect and read timeouts, longer than postEncrypted's 20.
            connection.setConnectTimeout(25 * 1000);
            connection.setReadTimeout(25 * 1000);
            connection.setRequestProperty("Content-type", "application/json");

            SdkUtils.applyRequestHeaders(connection, headers);
            SdkUtils.addChannelHeader(connection);

            byte[] out = httpBody.getBytes();
            connection.setFixedLengthStreamingMode(out.length);

            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(out);
            os.flush();

            int responseCode = connection.getResponseCode();
            // Status handling matches postEncrypted: 200 success, 408 or 504 give -1001, 5xx gives
            // -1009, other 4xx gives -1010, the rest -1002.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                byte[] data = SdkUtils.readStreamBytes(inputStream);
                String content = new String(data, "UTF-8");
                String decryptedJson = SystemUtils.decryptBody(content, "YOUR_APP_SECRET", timestamp,
                        DeviceInfoStore.DeviceInfoHolder.INSTANCE.getModel());
                result = new SuccessResult(decryptedJson);
            } else if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == responseCode
                    || HttpURLConnection.HTTP_GATEWAY_TIMEOUT == responseCode) {
                result = new ErrorResult(-1001, "network timeout exception");
            } else if (responseCode - HttpURLConnection.HTTP_INTERNAL_ERROR >= 0) {
                result = new ErrorResult(-1009, responseCode, "internal server error");
            } else if (responseCode - HttpURLConnection.HTTP_BAD_REQUEST >= 0) {
                result = new ErrorResult(-1010, responseCode, "client error");
            } else {
                result = new ErrorResult(-1002, "network exception");
            }

        } catch (SocketException e) {
            result = new ErrorResult(-1005, "socket exception", e);
        } catch (SocketTimeoutException e) {
            result = new ErrorResult(-1001, "network timeout exception", e);
        } catch (ConnectTimeoutException e) {
            result = new ErrorResult(-1006, "connection timeout exception", e);
        } catch (UnknownHostException e) {
            result = new ErrorResult(-1007, "unknown host exception", e);
        } catch (Exception e) {
            result = new ErrorResult(-1008, "uncaught exception", e);
        } catch (Throwable throwable) {
            result = new ErrorResult(-1002, "network exception", throwable);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Result2<T> finalResult;
        if (result instanceof Result2.SuccessResult) {
            String json = (String) ((Result2.SuccessResult<?>) result).data;
            // Passes the decrypted JSON, prefixed with post, to SdkUtils.logDebugBase before
            // parsing.
            SdkUtils.logDebugBase("post".concat(json));
            T object = JsonUtils.fromJson(json, clazz);
            finalResult = new Result2.SuccessResult<>(object);
            // Same HttpResult check as postEncrypted: a non-zero result code such as 1 becomes
            // ErrorResult(1, server message).
            if (object instanceof HttpResult) {
                HttpResult base = (HttpResult) object;
                if (base.getResultCode() != 0) {
                    finalResult = new Result2.ErrorResult<>(base.getResultCode(), base.getResultMessage());
                }
            }
        } else if (result instanceof Result2.ErrorResult) {
            Result2.ErrorResult<?> errorResult = (Result2.ErrorResult<?>) result;
            // Drops the cause, keeping code and message.
            finalResult = new Result2.ErrorResult<>(errorResult.code, errorResult.message);
        } else {
            finalResult = new Result2.ErrorResult<>( -1001, "unknown result type");
        }

        return finalResult;
    }
}
