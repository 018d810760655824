/*
 * Stands in for the platform's HTTP API: the account host (base_account_url), the game-service host
 * (base_url, with the game-bar paths) and the payment host (base_payment_url), which the program
 * reads through app.net.http.ConfigReader from its ".scfg" settings file. One local server on
 * 127.0.0.1 and a free port answers all of them; writeSettings() points the program at it through
 * that same file.
 *
 * Bodies travel the way the program's interceptors send them: AES/CBC, the key derived from an app
 * id or secret, the request's Timestamp header and its Model header (as
 * com.mivarex.deviceinfosdk.EncryptUtils and app.util.SdkUtils.encryptBody derive it), Base64 text
 * on the wire. The ids and the secret are the program's own placeholders.
 *
 * Every answer is computed from the request and from the state the server keeps (accounts, SMS
 * codes, tokens, auth codes, orders). To add an endpoint, register one handler for its path in one
 * of the *Endpoints classes (or a new one) and list that class in start().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PlatformApiServer {

    /** BsAppID the account requests carry; the account bodies are keyed with it. */
    public static final String ACCOUNT_APP_ID = "YOUR_APP_ID";
    /** Secret the game-service and payment bodies are keyed with. */
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /** How the bodies of one endpoint travel. */
    public enum BodyCipher {
        /** plain JSON both ways */
        NONE,
        /** keyed with ACCOUNT_APP_ID; the answer is keyed with a fresh Timestamp response header */
        ACCOUNT,
        /** keyed with APP_SECRET and the request's Timestamp both ways */
        PLATFORM
    }

    /** One request as an endpoint sees it: body already decrypted. */
    public static final class Call {
        public final String path;
        /** what follows the registered path, e.g. "2/20" for "/v2/pay/coupon/" */
        public final String rest;
        public final String query;
        public final Headers headers;
        /** the body as the program wrote it, before its interceptors encrypted it */
        public final String rawBody;
        public final JsonObject body;

        Call(String path, String rest, String query, Headers headers, String rawBody, JsonObject body) {
            this.path = path;
            this.rest = rest;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            this.body = body;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        public String queryParam(String name) {
            if (query == null) return "";
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && pair.substring(0, i).equals(name)) {
                    return java.net.URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
            return "";
        }
    }

    /** One endpoint: turns a call into the JSON answer (an HTTP status other than 200 via Reply). */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    public static final class Reply {
        final int status;
        final String json;

        Reply(int status, String json) {
            this.status = status;
            this.json = json;
        }

        public static Reply json(JsonElement body) {
            return new Reply(200, GSON.toJson(body));
        }

        public static Reply httpError(int status, String message) {
            return new Reply(status, message);
        }
    }

    static final Gson GSON = new Gson();

    private static PlatformApiServer shared;

    private final HttpServer http;
    public final PlatformState state = new PlatformState();

    private PlatformApiServer(HttpServer http) {
        this.http = http;
    }

    /**
     * The server of this JVM, started on first use. The program reads its hosts once (ConfigReader
     * keeps what it read, the Retrofit clients are built once), so all tests share one server.
     */
    public static synchronized PlatformApiServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static PlatformApiServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        PlatformApiServer server = new PlatformApiServer(http);
        new AccountEndpoints(server).register();
        new GameEndpoints(server).register();
        new PayEndpoints(server).register();
        new GameBarEndpoints(server).register();
        new SystemEndpoints(server).register();
        new MenuEndpoints(server).register();
        BottomWindowEndpoints gameBar = new BottomWindowEndpoints(server);
        gameBar.register();
        new WebEndpoints(server).register();
        new PopupEndpoints(server, gameBar).register();
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Writes the program's settings file (".scfg" in its external files directory, read by
     * ConfigReader) so that every host it reads points at this server.
     */
    public void writeSettings(File externalFilesDir) throws IOException {
        externalFilesDir.mkdirs();
        Properties props = new Properties();
        for (String key : new String[]{"base_url", "base_payment_url", "base_account_url",
                "base_enjoy_coupon_url", "base_privacy_version"}) {
            props.setProperty(key, baseUrl());
        }
        try (OutputStream out = new FileOutputStream(new File(externalFilesDir, ".scfg"))) {
            props.store(out, "hosts of the local platform API stand-in");
        }
    }

    /** Registers the handler of one path; a path ending in "/" also takes what follows it. */
    void register(String path, BodyCipher cipher, Endpoint endpoint) {
        http.createContext(path, exchange -> serve(exchange, path, cipher, endpoint));
    }

    private void serve(HttpExchange exchange, String registered, BodyCipher cipher, Endpoint endpoint)
            throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!registered.endsWith("/") && !path.equals(registered)) {
                send(exchange, 404, "no such endpoint: " + path);
                return;
            }
            Headers headers = exchange.getRequestHeaders();
            String raw = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String model = headers.getFirst("Model");
            String timestamp = headers.getFirst("Timestamp");
            String plain = raw;
            if (cipher != BodyCipher.NONE && !raw.isEmpty()) {
                if (model == null || timestamp == null) {
                    send(exchange, 400, "Model and Timestamp headers are needed to read the body");
                    return;
                }
                try {
                    plain = decrypt(raw, keyOf(cipher), timestamp, model);
                } catch (Exception e) {
                    send(exchange, 400, "body does not decrypt: " + e);
                    return;
                }
            }
            JsonObject body = plain.trim().isEmpty() || plain.trim().equals("null") ? new JsonObject()
                    : JsonParser.parseString(plain).getAsJsonObject();
            Call call = new Call(path, path.substring(Math.min(registered.length(), path.length())),
                    exchange.getRequestURI().getRawQuery(), headers, plain, body);
            Reply reply = endpoint.handle(call);
            if (reply.status != 200 || cipher == BodyCipher.NONE) {
                send(exchange, reply.status, reply.json);
                return;
            }
            String answerStamp = timestamp;
            if (cipher == BodyCipher.ACCOUNT) {
                answerStamp = String.valueOf(System.currentTimeMillis());
                exchange.getResponseHeaders().set("Timestamp", answerStamp);
            }
            send(exchange, 200, encrypt(reply.json, keyOf(cipher), answerStamp, model));
        } catch (Exception e) {
            send(exchange, 500, "stand-in failed: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String keyOf(BodyCipher cipher) {
        return cipher == BodyCipher.ACCOUNT ? ACCOUNT_APP_ID : APP_SECRET;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the body cipher, server side -------------------------------------------------------

    /** Characters 0,2,4,6,8 of the id, the model, characters 1,3,5,7,9 of the timestamp; SHA-1 hex, 32 chars. */
    static String aesKey(String id, String timestamp, String model) throws Exception {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i <= 8; i += 2) raw.append(id.charAt(i));
        raw.append(model);
        for (int i = 1; i <= 9; i += 2) raw.append(timestamp.charAt(i));
        return sha1Hex(raw.toString()).substring(0, 32);
    }

    static String sha1Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.substring(0, c.getBlockSize()).getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    static String encrypt(String plain, String id, String timestamp, String model) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, aesKey(id, timestamp, model))
                .doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    static String decrypt(String text, String id, String timestamp, String model) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, aesKey(id, timestamp, model))
                .doFinal(Base64.getDecoder().decode(text.trim()));
        return new String(out, StandardCharsets.UTF_8);
    }

    // ---- envelopes --------------------------------------------------------------------------

    /** {"Code":..., "Message":..., "Data":...}; the game-service host sends Code as a string. */
    static JsonObject envelope(Object code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) o.addProperty("Code", (Number) code);
        else o.addProperty("Code", String.valueOf(code));
        o.addProperty("Message", message);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }
}
