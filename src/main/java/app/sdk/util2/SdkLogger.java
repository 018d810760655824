/*
 * Static helpers for an SDK, with no instance state. They cover log output gated by
 * SdkUtils.isLogLoggable, analytics events handed to the EventDispatcher singleton's listener,
 * ARouter route loading and postcard resolution against RouteStore, and a cross-app command sender
 * with a checksum and a signature allow-list. They also cover preference storage with optional AES
 * encryption keyed from the package name, and gzip, Base64 and hash conversions. The static fields
 * are shared between calls: initRouter fills appContext and the RouteStore indexes that
 * completePostcard and loadRouteGroup later read. getPreference and putPreference do nothing
 * useful until fallbackContext is assigned.
 */
package app.sdk.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alipay.sdk.app.EnvUtils;
import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamesdkapp.CodeCallbackInterface;

import oauth.sdk.ActivityTracker;
import oauth.sdk.result.ActivityLaunchIntent;
import app.core.sdk.client.event.EventDispatcher;
import app.core.sdk.client.event.EventListener;
import app.core.SdkWindowManager;
import app.util.SdkUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import app.routing.core.impl.store.RouteStore;
import com.alibaba.android.arouter.utils.ClassUtils;
import device.fp.report.DeviceReportClient;
import device.fp.client.DeviceFpService;
import device.fp.client.DeviceFpServiceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Every member is static, so callers use the class directly and all state lives in the static
 * fields below.
 */
@RequiresApi(21)
@SuppressWarnings("deprecation")
/**
 * 统一封装 Android 操作。
 */
public class SdkLogger {

    /**
     * Written by isRouterVersionChanged only when the installed version differs from the cached
     * one, then persisted by saveRouterVersion; an empty name or a zero code means
     * saveRouterVersion writes nothing.
     */
    public static String routerVersionName;
    public static int routerVersionCode;
    public static ILogger sdkLogger;

    /**
     * Assigned on each initRouter call; used for the class scan and passed to every provider's
     * init in completePostcard, so routes must not be resolved before initRouter has run.
     */
    public static Context appContext;

    public static ThreadPoolExecutor routerExecutor;

    /**
     * 读取文件，并返回byte数组
     *
     * @param file 文件
     * @return byte数组
     */
    public static byte[] readFileBytes(File file) {
        // Copies the file into memory in 1 KB chunks; any failure (missing file, read error) is
        // logged at error level when that tag is loggable and turns into a null return, so callers
        // must check for null.
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] byt = new byte[1024];
            int len;
            while ((len = fis.read(byt)) != -1) {
                bos.write(byt, 0, len);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            String message = "trans file to byte[] error: " + e.getMessage();
            if (SdkUtils.isLogLoggable("BsGCS@LogBase", Log.ERROR)) {
                Log.e("BsGCS@LogBase", message);
            }
        }

        return null;
    }

    /**
     * The app id is sent as a string under content_id; when no listener is registered on the
     * dispatcher the event is dropped without notice.
     */
    public static void reportIconEvent(long eventId, String iconUrl, int appId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("icon_url", iconUrl);
        params.put("content_id", String.valueOf(appId));
        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(eventId, params);
        }
    }

    /**
     * Unlike reportIconEvent, content_type keeps its Integer value rather than being turned into
     * text.
     */
    public static void reportContentEvent(long eventId, String contentId, String contentName, int contentType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_name", contentName);
        params.put("content_type", contentType);
        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(eventId, params);
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !(map == null || map.isEmpty());
    }

    /**
     * Checks run in order: a null context or an empty target package fails with false before any
     * intent is built. A missing target class is replaced by a default entry class in that
     * package. Extras from the request bundle go in first, so the fixed command keys written
     * afterwards win on a name clash. The launch goes through a live tracked activity when one
     * exists, otherwise through the given context in a fresh task; any exception from the launch
     * is logged and reported as false.
     */
    public static boolean sendBsaCommand(Context context, ActivityLaunchIntent request) {
        if (context == null) {
            Log.e("BSA.SDK.BSCmdSenderV1", "send fail, invalid params");
            return false;
        }

        if (isNullOrEmpty(request.targetPkgName)) {
            Log.e("BSA.SDK.BSCmdSenderV1", "send fail, invalid targetPkgName, targetPkgName = " + request.targetPkgName);
            return false;
        }

        if (isNullOrEmpty(request.targetClassName)) {
            // For example, a target package of "com.example.game" with no class yields
            // "com.example.game.bsapi.EntryActivity".
            request.targetClassName = request.targetPkgName + ".bsapi.EntryActivity";
        }

        Log.d("BSA.SDK.BSCmdSenderV1", "send, targetPkgName = " + request.targetPkgName + ", targetClassName = " + request.targetClassName);

        Intent intent = new Intent();
        intent.setClassName(request.targetPkgName, request.targetClassName);
        Bundle bundle = request.bundle;
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        String packageName = context.getPackageName();
        // The version written here must match the version argument given to buildChecksum two
        // lines below, otherwise the receiver's checksum will not line up.
        intent.putExtra("_bsa_cmd_sdkVersion", 6);
        intent.putExtra("_bsa_cmd_appPackage", packageName);
        intent.putExtra("_bsa_cmd_content", request.content);
        intent.putExtra("_bsa_cmd_checksum", buildChecksum(request.content, 6, packageName));
        intent.putExtra("_bsa_cmd_token", request.payload);

        try {
            // The tracked reference may still point at an activity that is finishing or destroyed;
            // such an activity is treated as absent so the launch falls back to the context.
            Activity activity = ActivityTracker.activityRef.get();

            if (activity != null) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    activity = null;
                }
            }

            Log.i("BSA.SDK.BSCmdSenderV1", "has available activity: " + (activity != null));

            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity;
                // CLEAR_TASK also drops whatever was in that task before.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

            Log.d("BSA.SDK.BSCmdSenderV1", "send bsa message, intent=" + intent);
        } catch (Exception e) {
            Log.e("BSA.SDK.BSCmdSenderV1", "send fail, ex = " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Joins source (null becomes empty), version, package name and a fixed suffix. It then keeps
     * only characters 1 to 8 of that text, MD5-hashes them with the platform default charset and
     * returns the 32 lowercase hex characters as bytes. The suffix alone is 8 characters and the
     * version adds at least one, so the text is always at least 9 long and substring never throws.
     * Example: source "abc", version 6, package "p" gives "abc6pddIiidfd", and the hashed part is
     * "bc6pddIi".
     */
    public static byte[] buildChecksum(String source, int version, String packageName) {
        StringBuffer sb8 = new StringBuffer();
        sb8.append(source == null ? "" : source).append(version).append(packageName).append("ddIiidfd");
        String sb = sb8.toString().substring(1, 9);
        byte[] bord = sb.getBytes();
        char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String sbqe = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(bord);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For byte 0xAB (-85), 0xFFFFFFAB >>> 4 & 0x0f is 0xA, giving 'a',
                // and the next line gives 'b'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0x0f];
                str[k++] = HEX_DIGITS[byte0 & 0x0f];
            }
            sbqe = new String(str);
        } catch (Exception e) {
        }
        return sbqe.getBytes();
    }

    /**
     * Outside production every caller passes. Flag 64 is PackageManager.GET_SIGNATURES, which
     * fills packageInfo.signatures. A package that is not installed fails the check.
     */
    public static boolean checkAppSignature(Context context, String packageName, boolean isProd) {
        if (!isProd) {
            Log.d("BSA.SDK.MsgImplComm", "ignore bsa app signature validation");
            return true;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            return checkSignatures(packageInfo.signatures, isProd);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 校验签名是否在允许列表内
     */
    public static boolean checkSignatures(Signature[] sigs, boolean isProd) {
        if (!isProd) {
            Log.d("BSA.SDK.MsgImplComm", "ignore bsa app signature validation");
            return true;
        }

        for (Signature caller : sigs) {
            String phone = caller.toCharsString().toLowerCase();
            Log.d("BSA.SDK.MsgImplComm", "check signature:" + phone);
            if (phone.equals("308203fb308202e3a003020102020900b2d362aeccad02ce300d06092a864886f70d01010b0500308193310b300906035504061302434e3111300f06035504080c085368616e674861693111300f06035504070c085368616e6748616931133011060355040a0c0a626c61636b736861726b310b3009060355040b0c02434d3113301106035504030c0a626c61636b736861726b3127302506092a864886f70d01090116186275696c646661726d40626c61636b736861726b2e636f6d301e170d3138303330353036313534305a170d3435303732313036313534305a308193310b300906035504061302434e3111300f06035504080c085368616e674861693111300f06035504070c085368616e6748616931133011060355040a0c0a626c61636b736861726b310b3009060355040b0c02434d3113301106035504030c0a626c61636b736861726b3127302506092a864886f70d01090116186275696c646661726d40626c61636b736861726b2e636f6d30820122300d06092a864886f70d01010105000382010f003082010a0282010100b8ed1bd00b194e8ca249bb8d6a24a4b14c1ee364f939b511ad72d6aa12bc81548a4e118857c904fbc2d364d7d2f93e8b4d9f5b9e9fd0221e3397feec111bdc3ae2094dfb4802f74cc621abfbdd32011a02f6aa11bf752bd191696f26a4160b1633644ae2c673498f7618af09c1337d07201a45a976aaafd1e614f88c985be060e210f21065724c3e4d37eaf58309bc1f8dae76879c56524cf38bbc7c51bb0ca2dc9cc2caa2686a860bfd47cf3b1a582a71e1b4cd68ae358e4c1266654a57b6c72db81b7be3675df697a96d78229cc017b736cc3e2fca31d9fdda25bc57bf7296abb72949098e60cb0c33281f55a998267974f79479f86c2bdf6098d19b8892630203010001a350304e301d0603551d0e04160414d0fa0c961713079b12d48ab78d1eb432a79597e7301f0603551d23041830168014d0fa0c961713079b12d48ab78d1eb432a79597e7300c0603551d13040530030101ff300d06092a864886f70d01010b05000382010100af3e711efa0cd1615262a4c20bb1d87bb41682d476b2373025b3fc01210c4f2e086c02288575d5799d802ed598453b2bb085d90ba85fc46f0a90181c2de71615d7d8b4d5f79958971e6160d9175d20101166fa59e1161791d2d78a3ec9e18754cb63fb6f279f90a420076df0374c2354e3b6091abcfe980131e6791de858bd0b60971f2e2959ad30eeb5c03c8ee460ff7f4af390f75ecef29fe2e913eadc35bfac0aaea9e0d9f5f578028a31b01d01868ce31f0c3256ff55a2d2ef1801987b50ecc28ace474f683c2f2e8d33b576fac6634294bb23aef4d5572456f689eedfe85ee461f848b4c87ee0ecf1b7adc0a583694bd284f0f3843add69028253065670")
                    || phone.equals("3082046c30820354a003020102020900e552a8ecb9011b7c300d06092a864886f70d0101050500308180310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e67310f300d060355040a13065869616f6d69310d300b060355040b13044d495549310d300b060355040313044d495549311e301c06092a864886f70d010901160f6d697569407869616f6d692e636f6d301e170d3131313230363033323632365a170d3339303432333033323632365a308180310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e67310f300d060355040a13065869616f6d69310d300b060355040b13044d495549310d300b060355040313044d495549311e301c06092a864886f70d010901160f6d697569407869616f6d692e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100c786568a9aff253ad74c5d3e6fbffa12fed44cd3244f18960ec5511bb551e413115197234845112cc3df9bbacd3e0f4b3528cd87ed397d577dc9008e9cbc6a25fc0664d3a3f440243786db8b250d40f6f148c9a3cd6fbc2dd8d24039bd6a8972a1bdee28c308798bfa9bb3b549877b10f98e265f118c05f264537d95e29339157b9d2a31485e0c823521cca6d0b721a8432600076d669e20ac43aa588b52c11c2a51f04c6bb31ad6ae8573991afe8e4957d549591fcb83ec62d1da35b1727dc6b63001a5ef387b5a7186c1e68da1325772b5307b1bc739ef236b9efe06d52dcaf1e32768e3403e55e3ec56028cf5680cfb33971ccf7870572bc47d3e3affa385020103a381e83081e5301d0603551d0e0416041491ae2f8c72e305f92aa9f7452e2a3160b841a15c3081b50603551d230481ad3081aa801491ae2f8c72e305f92aa9f7452e2a3160b841a15ca18186a48183308180310b300906035504061302434e3110300e060355040813074265696a696e673110300e060355040713074265696a696e67310f300d060355040a13065869616f6d69310d300b060355040b13044d495549310d300b060355040313044d495549311e301c06092a864886f70d010901160f6d697569407869616f6d692e636f6d820900e552a8ecb9011b7c300c0603551d13040530030101ff300d06092a864886f70d010105050003820101003b3a699ceb497300f2ab86cbd41c513440bf60aa5c43984eb1da140ef30544d9fbbb3733df24b26f2703d7ffc645bf598a5e6023596a947e91731542f2c269d0816a69c92df9bfe8b1c9bc3c54c46c12355bb4629fe6020ca9d15f8d6155dc5586f5616db806ecea2d06bd83e32b5f13f5a04fe3e5aa514f05df3d555526c63d3d62acf00adee894b923c2698dc571bc52c756ffa7a2221d834d10cb7175c864c30872fe217c31442dff0040a67a2fb1c8ba63eac2d5ba3d8e76b4ff2a49b0db8a33ef4ae0dd0a840dd2a8714cb5531a56b786819ec9eb1051d91b23fde06bd9d0708f150c4f9efe6a416ca4a5e0c23a952af931ad3579fb4a8b19de98f64bd9")) {
                Log.d("BSA.SDK.MsgImplComm", "pass");
                return true;
            }
        }
        return false;
    }

    /**
     * This method and the info, error and warn methods below share one tag and ask
     * SdkUtils.isLogLoggable first, so output is suppressed when that tag's level is set above the
     * call's level.
     */
    public static void debug(String text) {
        if (SdkUtils.isLogLoggable("BsGCS@LogFloatView", Log.DEBUG)) {
            Log.d("BsGCS@LogFloatView", text);
        }
    }

    public static void info(String text) {
        if (SdkUtils.isLogLoggable("BsGCS@LogFloatView", Log.INFO)) {
            Log.i("BsGCS@LogFloatView", text);
        }
    }

    public static void error(String text) {
        if (SdkUtils.isLogLoggable("BsGCS@LogFloatView", Log.ERROR)) {
            Log.e("BsGCS@LogFloatView", text);
        }
    }

    public static void warn(String text) {
        if (SdkUtils.isLogLoggable("BsGCS@LogFloatView", Log.WARN)) {
            Log.w("BsGCS@LogFloatView", text);
        }
    }

    /**
     * Only null and the zero-length string count; unlike isBlank, a string of spaces is not empty
     * here.
     */
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    public static boolean isEmptySequence(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Source of the Context for getPreference, putPreference and getPackageKey. While null,
     * getPreference returns null, putPreference stores nothing, and getPackageKey falls back to an
     * empty package name.
     */
    public static Context fallbackContext;
    public static volatile String cachedToken;
    public static volatile String cachedSecret;


    /**
     * Synchronized so concurrent callers do not fill the RouteStore indexes twice at once. When
     * the app version changed, or package info could not be read, the generated route package is
     * rescanned. The class names are cached, but only if the scan found any, and the version is
     * stored. Otherwise the cached name set is reused. Each name is then instantiated by prefix
     * into the group, interceptor or provider index; other names are ignored. Any failure is
     * rethrown as HandlerException.
     */
    public static synchronized void initRouter(Context context, ThreadPoolExecutor threadPoolExecutor) {
        appContext = context;
        routerExecutor = threadPoolExecutor;
        try {
            long startInit = System.currentTimeMillis();

            ILogger logger = ARouter.logger;
            Set<String> routerMap;

            if (isRouterVersionChanged(context)) {
                ARouter.logger.info(TAG, "Run with debug mode or new install, rebuild router map.");
                routerMap = ClassUtils.getFileNameByPackageName(appContext, PACKAGE_OF_GENERATE_FILE);
                if (!routerMap.isEmpty()) {
                    context.getSharedPreferences(SP_AROUTER_CACHE, Context.MODE_PRIVATE).edit().putStringSet(ROUTER_MAP, routerMap).apply();
                }

                // 保存版本号
                saveRouterVersion(context);
            } else {
                ARouter.logger.info(TAG, "Load router map from cache.");
                // The set returned by getStringSet must not be modified, so it is copied into a
                // new HashSet; an absent entry yields an empty set and no routes.
                routerMap = new HashSet<>(context.getSharedPreferences(SP_AROUTER_CACHE, Context.MODE_PRIVATE).getStringSet(ROUTER_MAP, new HashSet<String>()));
            }

            ARouter.logger.info(TAG, "Find router map finished, map size = " + routerMap.size() + ", cost " + (System.currentTimeMillis() - startInit) + " ms.");
            startInit = System.currentTimeMillis();

            // Matching is by prefix, so a name such as ROUTE_ROOT_PAKCNAME + ".ARouter$$Root$$app"
            // is treated as a root; each class needs a public no-argument constructor.
            for (String className : routerMap) {
                if (className.startsWith(ROUTE_ROOT_PAKCNAME + ".ARouter$$Root")) {
                    ((IRouteRoot) (Class.forName(className).getConstructor().newInstance())).loadInto(RouteStore.groupsIndex);
                } else if (className.startsWith(ROUTE_ROOT_PAKCNAME + ".ARouter$$Interceptors")) {
                    ((IInterceptorGroup) (Class.forName(className).getConstructor().newInstance())).loadInto(RouteStore.interceptorsIndex);
                } else if (className.startsWith(ROUTE_ROOT_PAKCNAME + ".ARouter$$Providers")) {
                    ((IProviderGroup) (Class.forName(className).getConstructor().newInstance())).loadInto(RouteStore.providersIndex);
                }
            }

            ARouter.logger.info(TAG, "Load root element finished, cost " + (System.currentTimeMillis() - startInit) + " ms.");

            // An empty group index is only logged; later lookups in completePostcard will then
            // throw NoRouteFoundException.
            if (RouteStore.groupsIndex.size() == 0) {
                ARouter.logger.error(TAG, "No mapping files were found, check your configuration please!");
            }

            logger = ARouter.logger;

        } catch (Exception e) {
            throw new HandlerException(TAG + "ARouter init logistics center exception! [" + e.getMessage() + "]");
        }
    }

    /**
     * Every entry is written as a string and commit() blocks until the write finishes, unlike the
     * apply() calls elsewhere in this class.
     */
    public static void savePreferences(Context context, String prefName, Map<String, String> map) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (editor != null) {
            for (String s : map.keySet()) {
                editor.putString(s, map.get(s));
            }
            editor.commit();
        }
    }

    /**
     * Read-only mounts count as available, so a true result does not mean files there can be
     * deleted or written.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment
                .getExternalStorageState();
        boolean readable = false;
        if (state != null && state.length() > 0
                && (state.equals(Environment.MEDIA_MOUNTED) || state
                .equals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
            if (Environment.getExternalStorageDirectory() != null)
                readable = true;
        }
        return readable;
    }

    /**
     * 获取设备指纹服务单例
     */
    public static DeviceFpService getCacheManager(Context context, String location) {
        if (context == null) {
            return null;
        }

        if (DeviceFpServiceImpl.service == null) {
            DeviceReportClient client;
            synchronized (DeviceReportClient.class) {
                if (DeviceReportClient.instance == null) {
                    DeviceReportClient.instance = new DeviceReportClient(context, location);
                }
                client = DeviceReportClient.instance;
            }
            DeviceFpServiceImpl.client = client;
            DeviceFpServiceImpl.service = new DeviceFpServiceImpl();
        }

        return DeviceFpServiceImpl.service;
    }

    /**
     * Walks the installed-package list one entry at a time. A null package name never matches and
     * yields false. The list only holds packages this app is allowed to see.
     */
    public static boolean isPackageInstalled(Context mContext, String mPackageName) {

        PackageManager pManager = mContext.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfoList = pManager.getInstalledPackages(0);

        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals(mPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotBlank(String string) {
        return !isBlank(string);
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
     * px. Zero or negative input returns 0 without reading the display.
     */
    public static int dpToPx(Context context, float dpValue) {
        if (dpValue > 0.0F) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * density + 0.5F);
        } else {
            return 0;
        }
    }

    /**
     * No rounding is applied, and scaledDensity includes the user's font scale: 14 at a scaled
     * density of 3.0 gives 42.0. Zero or negative input returns 0.
     */
    public static float spToPx(Context context, float dpValue) {
        if (dpValue > 0.0F) {
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            return dpValue * scaledDensity;
        } else {
            return 0.0F;
        }
    }

    /**
     * 三位及以上的数值去掉末位，一位数补零
     */
    public static String toTwoDigitText(int value) {
        // Examples: 7 gives "07", 45 gives "45", 123 gives "12", and 1000 gives "100", since only
        // one digit is dropped.
        return value > 99 ? String.valueOf(value / 10) : value <= 9 ? "0" + value : String.valueOf(value);
    }

    /**
     * 小于 10 的数值补零
     */
    public static String padTwoDigits(int value) {
        // Examples: 5 gives "05", and 12 or 123 stay as they are.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Builds a buffer of twice the cipher block size from the message's characters, cycled and
     * masked to 7 bits, and ANDs its second half with the first byte. That second half then
     * overwrites the random buffer, so for a given non-empty message the result is fixed. An empty
     * message is first replaced by a random double's text. With block size 16 and message "ab",
     * the bytes 0x61 and 0x62 alternate, and the returned 16 bytes alternate 0x61 and 0x60. A
     * block size of 0 returns an empty array.
     */
    public static byte[] generateIv(Cipher cipher, String message) {
        SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();

        if (TextUtils.isEmpty(message)) {
            message = String.valueOf(random.nextDouble());
        }

        int textLength = message.length();
        byte[] firstBuffer = new byte[blockSize * 2];
        byte[] secondBuffer = new byte[blockSize];

        random.nextBytes(secondBuffer);

        for (int i = 0; i < firstBuffer.length; i += 1) {
            firstBuffer[i] = (byte) (message.codePointAt(i % textLength) & 0x7F);
            if (i >= blockSize) {
                firstBuffer[i] = (byte) (firstBuffer[i] & firstBuffer[0]);
            }
        }

        System.arraycopy(firstBuffer, blockSize, secondBuffer, 0, blockSize);

        return secondBuffer;
    }

    /**
     * Must be non-null before openImageStream is called; an empty array makes that method return
     * null instead of a stream.
     */
    public static byte[] payloadBytes;

    public static InputStream openImageStream() {
        return payloadBytes.length > 0 ? new ByteArrayInputStream(payloadBytes) : null;
    }

    /**
     * 对传入的字节数组进行 gzip 压缩
     *
     * @param value 原始字节数组
     * @return gzip 压缩后的字节数组
     * @throws IOException if an I/O error occurs
     */
    public static byte[] gzipCompress(byte[] value) throws IOException {
        // Copies the input through the gzip stream in 4 KB chunks. The result is taken before the
        // finally block closes the streams; closing a ByteArrayOutputStream does not discard its
        // bytes.
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzipos = null;

        try {
            bais = new ByteArrayInputStream(value);
            baos = new ByteArrayOutputStream();
            gzipos = new GZIPOutputStream(baos);

            int count;
            byte data[] = new byte[4096];
            while ((count = bais.read(data)) != -1) {
                gzipos.write(data, 0, count);
            }

            gzipos.flush();
            // finish() writes the remaining deflate data and the gzip trailer; taking the bytes
            // without it would give a truncated stream that fails to decompress.
            gzipos.finish();

            return baos.toByteArray();
        } finally {

            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (Exception e) {
                // Ignore
            }

            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                // Ignore
            }

            try {
                if (gzipos != null) {
                    gzipos.close();
                }
            } catch (Exception e) {
                // Ignore
            }

        }
    }

    /**
     * 从 gzip 压缩字节数组中解析出原始字节数组
     *
     * @param value 已压缩的字节流
     * @return 原始字节
     * @throws IOException if an I/O error occurs
     */
    public static byte[] gzipDecompress(byte[] value) throws IOException {
        // Input without a valid gzip header makes the GZIPInputStream constructor throw an
        // IOException, which reaches the caller; the finally block still closes whatever was
        // opened.
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream gzipin = null;

        try {
            bais = new ByteArrayInputStream(value);
            gzipin = new GZIPInputStream(bais);

            byte data[] = new byte[4096];
            int totalBytes;
            baos = new ByteArrayOutputStream();
            while ((totalBytes = gzipin.read(data, 0, data.length)) != -1) {
                baos.write(data, 0, totalBytes);
            }

            baos.flush();

            return baos.toByteArray();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                // Ignore
            }

            try {
                if (gzipin != null) {
                    gzipin.close();
                }
            } catch (Exception e) {
                // Ignore
            }

            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * 计算 sha1 值
     */
    public static String sha1(String value) {
        // Null, empty and whitespace-only input return null, as do encoding or digest errors. The
        // text is hashed as UTF-8, and each of the 20 digest bytes becomes two lowercase hex
        // digits, so the result is 40 characters.
        try {
            if (isBlank(value)) {
                return null;
            }
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.update(value.getBytes("UTF-8"));
            byte[] message = crypt.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < message.length; i++) {
                hexString.append(String.format("%02x", message[i]));
            }

            return hexString.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算 sha1 值,输出16进制
     */
    public static String sha1Hex(String value) {
        // Produces the same output as sha1 for every input, including null for blank text.
        try {
            if (isBlank(value)) {
                return null;
            }
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.update(value.getBytes("UTF-8"));
            byte[] message = crypt.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < message.length; i++) {
                hexString.append(String.format("%02x", message[i]));
            }

            return hexString.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断是否空字符串。
     */
    public static boolean isBlank(String str) {
        // Character.isWhitespace does not count the no-break space U+00A0, so a string made only
        // of those is not blank.
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 安全比较2个字符串是否相等。
     */
    public static boolean equalsSafe(String a, String b) {
        // Two nulls are equal; a null and a non-null value are not.
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * 前置 4 字节原始长度，gzip 压缩后做 URL 安全的 Base64 编码
     */
    public static String gzipBase64(String rawString) {
        // The 4-byte little-endian prefix holds rawString.length(), a count of UTF-16 chars, not
        // the UTF-8 byte count. For "héllo" the prefix is 05 00 00 00 while the UTF-8 text is 6
        // bytes. Base64.URL_SAFE alone keeps padding and inserts line breaks. Any failure,
        // including a null argument, returns an empty string.
        try {
            byte[] rawLength = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(rawString.length()).array();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(rawString.length());
            GZIPOutputStream gzipCompressingStream = new GZIPOutputStream(baos);
            gzipCompressingStream.write(rawString.getBytes("UTF-8"));
            gzipCompressingStream.close();
            baos.close();

            byte[] resultBuffer = new byte[4 + baos.toByteArray().length];
            System.arraycopy(rawLength, 0, resultBuffer, 0, 4);
            System.arraycopy(baos.toByteArray(), 0, resultBuffer, 4, baos.toByteArray().length);

            return Base64.encodeToString(resultBuffer, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lines are joined with their line breaks removed. A missing file returns null. An IOException
     * during reading returns whatever was read up to that point, possibly an empty string.
     */
    public static String readFileText(String path, String file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            File normalFile = new File(path, file);
            if (!normalFile.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(normalFile), "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
            }
        }

        return sb.toString();
    }

    /**
     * 删除外部存储中的配置文件；仅在文件存在并已删除时返回空串，否则返回 null
     */
    public static String deleteSystemConfig(String key) {
        // The system property is cleared first; an invalid key such as null makes clearProperty
        // throw, and that is swallowed. The file checked is ".SystemConfig/<key>" under the
        // external storage root. The delete result is not checked, so an existing file yields an
        // empty string even if deletion failed.
        String value = "";
        try {
            System.clearProperty(key);
        } catch (Throwable e) {
        }

        if (isBlank(value)) {
            String fileName = new StringBuilder().append(".").append("SystemConfig")
                    .append(File.separator).append(key).toString();
            try {
                if (isExternalStorageAvailable()) {
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    File normalFile = new File(path, fileName);
                    if (normalFile.exists()) {
                        normalFile.delete();
                        return value;
                    }
                }
            } catch (Exception e) {
            }

            return null;
        } else {
            return value;
        }
    }

    private static final String TAG = "ARouter::";

    /**
     * Preference file shared by initRouter, isRouterVersionChanged and saveRouterVersion; the
     * route name cache and the last seen version live side by side in it.
     */
    private static final String SP_AROUTER_CACHE = "SP_AROUTER_CACHE";
    private static final String LAST_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    private static final String ROUTER_MAP = "ROUTER_MAP";

    /**
     * Holds the same package as PACKAGE_OF_GENERATE_FILE: that one is scanned for classes, and
     * this one is the prefix for sorting the found names.
     */
    private static final String ROUTE_ROOT_PAKCNAME = "com.alibaba.android.arouter.routes";
    private static final String PACKAGE_OF_GENERATE_FILE = "com.alibaba.android.arouter.routes";

    /**
     * The second parameter is never read. A known group's class is instantiated to load its routes
     * into RouteStore.routes, then removed from the index, so each group loads at most once. An
     * unknown group name does nothing. completePostcard relies on that removal to stop its retry.
     */
    public static synchronized void loadRouteGroup(String groupName, IRouteGroup mRouteGroup) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        if (RouteStore.groupsIndex.containsKey(groupName)) {
            ((IRouteGroup) (RouteStore.groupsIndex.get(groupName).getConstructor().newInstance())).loadInto(RouteStore.routes);
            RouteStore.groupsIndex.remove(groupName);
        }
    }

    /**
     * Flag 16384 is PackageManager.GET_CONFIGURATIONS. Unreadable package info counts as a change.
     * A first run also counts as a change, because the cached name is null and the cached code is
     * -1. Example: cached "1.0"/1 and installed "1.1"/2 give true and set both static fields,
     * which saveRouterVersion then persists.
     */
    public static boolean isRouterVersionChanged(Context context) {

        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            ARouter.logger.error(TAG, "Get package info error.");
        }

        if (null != packageInfo) {
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;

            SharedPreferences sp = context.getSharedPreferences(SP_AROUTER_CACHE, Context.MODE_PRIVATE);
            String lastVersionName = sp.getString(LAST_VERSION_NAME, null);
            int lastVersionCode = sp.getInt(LAST_VERSION_CODE, -1);

            if (!versionName.equals(lastVersionName) || versionCode != lastVersionCode) {
                SdkLogger.routerVersionName = versionName;
                SdkLogger.routerVersionCode = versionCode;
                return true;
            }

        } else {
            return true;
        }

        return false;
    }


    /**
     * Written with apply(), so the write is asynchronous. If isRouterVersionChanged never set the
     * fields, or the code is 0, nothing is stored and the next start rescans.
     */
    public static void saveRouterVersion(Context context) {
        if (!TextUtils.isEmpty(routerVersionName) && 0 != routerVersionCode) {
            context.getSharedPreferences(SP_AROUTER_CACHE, Context.MODE_PRIVATE)
                    .edit()
                    .putString(LAST_VERSION_NAME, routerVersionName)
                    .putInt(LAST_VERSION_CODE, routerVersionCode)
                    .apply();
        }
    }

    /**
     * The first argument picks the preferences file and the second the entry in it. Encrypted
     * values are Base64-decoded and then AES-ECB decrypted with the getPackageKey bytes. A
     * decryption failure returns null rather than the stored ciphertext. A missing or empty entry
     * is returned as stored, without decryption.
     */
    public static String getPreference(String key, String value, boolean isEncryption) {
        if (fallbackContext == null) {
            return null;
        }

        Context context = fallbackContext;
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String result = sp.getString(value, null);
        if (!TextUtils.isEmpty(result)) {
            if (isEncryption) {
                String tid = getPackageKey();
                String tidDec;
                try {
                    byte[] tempStr = SdkUtils.aesEcbDecrypt(Base64.decode(result, Base64.DEFAULT), tid.getBytes());

                    tidDec = new String(tempStr);
                } catch (Exception e) {
                    tidDec = null;
                }

                if (TextUtils.isEmpty(tidDec)) {
                    formatLogTag("mspl", "tid_str: pref failed");
                }
                result = tidDec;
            }
        }

        formatLogTag("mspl", "tid_str: from local");

        return result;
    }

    /**
     * With encryption on, the content is AES-ECB encrypted with the getPackageKey bytes and
     * Base64-encoded. If that fails, null is passed to putString, which removes any existing entry
     * rather than keeping an old value. A null content with encryption off does the same.
     */
    public static void putPreference(String key, String value, String content, boolean isEncryption) {
        if (fallbackContext == null) {
            return;
        }

        Context context = fallbackContext;
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String encMessage = content;
        if (isEncryption) {
            String tid = getPackageKey();
            String tidEnc;
            try {
                tidEnc = Base64.encodeToString(SdkUtils.aesEcbEncrypt(content.getBytes(), tid.getBytes()), Base64.DEFAULT);
            } catch (Exception e) {
                tidEnc = null;
            }
            if (TextUtils.isEmpty(tidEnc)) {
                String.format("LocalPreference::putLocalPreferences failed %s，%s", content, tid);
            }
            encMessage = tidEnc;
        }

        sp.edit().putString(value, encMessage).apply();
    }


    /**
     * Pads the package name with 28 zeros and keeps the first 24 characters: "com.example.app"
     * becomes "com.example.app000000000", and longer names are cut to 24. Getting the package name
     * from a null fallbackContext throws, which is caught, leaving only the zero padding.
     */
    public static String getPackageKey() {
        String packageName = "";
        try {
            packageName = fallbackContext.getApplicationContext().getPackageName();
        } catch (Throwable throwable) {
            printThrowable(throwable);
        }

        String key = packageName + "0000000000000000000000000000";
        return key.substring(0, 24);
    }

    public static void printThrowable(Throwable throwable) {
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            String stacktrace = result.toString();

        } catch (Throwable tr) {

        }
    }

    /**
     * An Activity context starts the intent directly, and any failure there is not caught.
     * Otherwise the order is the entry's service callback, then its code callback, then a NEW_TASK
     * start from the context. The callbacks get only the package name, the data string and the
     * intent's extras, so the intent's action and flags are not forwarded to them.
     */
    public static void startGameActivity(final Context context, final String data, SharkGameEntry clzz, final Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            try {
                IServiceCallback serviceCallback = clzz.getServiceCallback();
                if (serviceCallback != null) {
                    serviceCallback.startActivity(context.getPackageName(), data, intent.getExtras());
                } else {
                    CodeCallbackInterface callback = clzz.getCallback();
                    if (callback != null) {
                        callback.startActivity(context.getPackageName(), data, intent.getExtras());
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the first registered entry whose app id equals the window manager's current appId, then
     * stops. With no match, or no entry map, nothing is started. setFlags replaces all flags with
     * FLAG_INCLUDE_STOPPED_PACKAGES. className reaches startGameActivity as its data argument.
     */
    public static void sendToGameEntry(Context context, Bundle data, String className,
                                       String action) {
        if (SdkWindowManager.getInstance().appEntries == null) {
            return;
        }

        for (SharkGameEntry clzz : SdkWindowManager.getInstance()
                .appEntries.values()) {
            if (clzz.getAppId().equals(SdkWindowManager.getInstance().appId)) {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtras(data);
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                startGameActivity(context, className, clzz, intent);
                return;
            }
        }
    }

    /**
     * 启动 className 对应的 Activity；该类不存在时启动 fallbackClassName。
     */
    public static void startActivityWithFallback(Context context, Bundle extras, String className,
                                                 String fallbackClassName) {
        String target = className;
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            target = fallbackClassName;
        }
        Intent intent = new Intent();
        intent.setClassName(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 将 Base64 字符串解码为 Drawable。
     */
    public static Drawable loadBase64Drawable(String base64, Context mActivi) {
        Drawable drawable = null;
        ByteArrayInputStream bais = null;
        try {
            String resourceStr = base64;
            byte[] bitmapArray;
            bitmapArray = Base64.decode(resourceStr, Base64.DEFAULT);
            bais = new ByteArrayInputStream(bitmapArray);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            DisplayMetrics metrics = mActivi.getResources().getDisplayMetrics();
            options.inTargetDensity = metrics.densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
            drawable = new BitmapDrawable(mActivi.getResources(), bitmap);
        } catch (Throwable e) {
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (Throwable e) {
            }
        }
        return drawable;
    }

    /**
     * 类型转换
     */
    public static Class<?> getRawClass(Type type) {
        while (!(type instanceof Class<?>)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }
        return (Class<?>) type;
    }

    /**
     * Besides the eight primitive types and void, this accepts the wrapper classes, Void and
     * String.
     */
    public static boolean isPrimitiveOrWrapper(Class<?> type) {
        if (type.isPrimitive()) {
            return true;
        }
        if (type.equals(String.class)) {
            return true;
        }
        if (type.equals(Integer.class)) {
            return true;
        }
        if (type.equals(Long.class)) {
            return true;
        }
        if (type.equals(Double.class)) {
            return true;
        }
        if (type.equals(Float.class)) {
            return true;
        }
        if (type.equals(Boolean.class)) {
            return true;
        }
        if (type.equals(Short.class)) {
            return true;
        }
        if (type.equals(Character.class)) {
            return true;
        }
        if (type.equals(Byte.class)) {
            return true;
        }
        if (type.equals(Void.class)) {
            return true;
        }
        return false;
    }

    /**
     * A missing key and a key mapped to null both give the default, as does a null map.
     */
    public static String getOrDefault(Map<String, String> extInfos, String key, String defaultValue) {
        if (extInfos == null) {
            return defaultValue;
        }

        String value = extInfos.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Event code 1710019 puts the text under icon_url; every other code puts it under page.
     * trackEvent below behaves identically.
     */
    public static void reportEvent(long event_code, String pageName) {
        HashMap<String, Object> params = new HashMap<>();
        if (event_code == 1710019L) {
            params.put("icon_url", pageName);
        } else {
            params.put("page", pageName);
        }

        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(event_code, params);
        }
    }

    public static void trackEvent(long event_code, String pageName) {
        HashMap<String, Object> params = new HashMap<>();
        if (event_code == 1710019L) {
            params.put("icon_url", pageName);
        } else {
            params.put("page", pageName);
        }

        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(event_code, params);
        }
    }

    /**
     * The coupon id is sent as a string, not as an Integer.
     */
    public static void reportEvent(long event_code, int couponId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coupon_id", String.valueOf(couponId));
        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(event_code, params);
        }
    }

    /**
     * Unlike the other reporters, this passes the map to the dispatcher's dispatch method instead
     * of calling the listener directly.
     */
    public static void reportGameBallAction(int action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("from", "gameball");
        EventDispatcher.DispatcherHolder.instance.dispatch(1710025L, map);
    }

    /**
     * The duration is kept as a Long value, with no conversion.
     */
    public static void reportPageDuration(long event_code, long duration, String pageName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("total_duration", duration);
        params.put("page", pageName);
        EventListener listener = EventDispatcher.DispatcherHolder.instance.listener;
        if (listener != null) {
            listener.onEvent(event_code, params);
        }
    }

    /**
     * The listener receives an empty map, never null.
     */
    public static void reportEvent(long eventId) {
        EventDispatcher dispatcher = EventDispatcher.DispatcherHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        EventListener listener = dispatcher.listener;
        if (listener != null) {
            listener.onEvent(eventId, params);
        }
    }

    /**
     * Each frame becomes "    at <frame>" followed by a newline, including after the last one; an
     * empty array gives an empty string.
     */
    public static String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder message = new StringBuilder();

        for (int i = 0; i < stackTrace.length; i++) {
            message.append("    at ");
            message.append(stackTrace[i].toString());
            message.append("\n");
        }

        return message.toString();
    }

    /**
     * Returns null when the name has no entry in providersIndex, which stays empty until
     * initRouter has loaded the provider groups.
     */
    public static Postcard buildPostcard(String meta) {
        RouteMeta routeMeta = RouteStore.providersIndex.get(meta);
        if (routeMeta == null) {
            return null;
        } else {
            return new Postcard(routeMeta.getPath(), routeMeta.getGroup());
        }
    }

    /**
     * Null parts become empty: ("mspl", null) gives "[mspl][]".
     */
    public static String formatLogTag(String tagPrefix, String pidKey) {
        return String.format("[%s][%s]", tagPrefix == null ? "" : tagPrefix, pidKey == null ? "" : pidKey);
    }

    /**
     * 返回网关地址
     */
    public static String getGatewayUrl(Context context) {
        if (EnvUtils.isSandBox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (context == null) {
            return "https://mobilegw.alipay.com/mgw.htm";
        }
        TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
        return "https://mobilegw.alipay.com/mgw.htm";
    }

    /**
     * 取 "key=value" 中的 value，并去掉其中的双引号
     */
    public static String parseAssignmentValue(String text) {
        String[] parts = text.split("=");
        String value;
        if (parts.length > 1) {
            value = parts[1];
            if (value.contains("\"")) {
                value = value.replaceAll("\"", "");
            }
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Synchronized with loadRouteGroup so a group is not loaded twice. After a successful lookup,
     * the route's metadata is copied into the postcard. If the postcard has a URI, declared query
     * parameters are converted by type, their names are stored under a fixed extra key, and the
     * raw URI text under another. Provider routes get one cached instance per class, created and
     * initialised on first use. Provider and fragment routes skip interceptors.
     */
    public static synchronized void completePostcard(Postcard postcard) {
        if (postcard == null) {
            throw new NoRouteFoundException(TAG + "No postcard!");
        }

        RouteMeta routeMeta = RouteStore.routes.get(postcard.getPath());//获取路由信息
        if (routeMeta == null) {
            // A missing route whose group is also unknown cannot be found by loading more, so it
            // fails at once.
            if (!RouteStore.groupsIndex.containsKey(postcard.getGroup())) {
                throw new NoRouteFoundException(TAG + "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            } else {
                try {
                    ILogger logger = ARouter.logger;

                    loadRouteGroup(postcard.getGroup(), null); // 加载该分组的所有路由
                } catch (Exception e) {
                    throw new HandlerException(TAG + "Fatal exception when loading group meta. [" + e.getMessage() + "]");
                }

                // The retry runs at most once per group: loadRouteGroup removed the group from
                // groupsIndex, so if the route is still absent the next pass throws
                // NoRouteFoundException.
                completePostcard(postcard);   // 分组已加载，递归重新查找路由
            }
        } else {
            postcard.setDestination(routeMeta.getDestination());
            postcard.setType(routeMeta.getType());
            postcard.setPriority(routeMeta.getPriority());
            postcard.setExtra(routeMeta.getExtra());

            Uri rawUri = postcard.getUri();
            if (rawUri != null) {
                Map<String, String> resultMap = parseQueryParams(rawUri);
                Map<String, Integer> paramsType = routeMeta.getParamsType();

                if (isNotEmptyMap(paramsType)) {
                    // set value by its type
                    for (Map.Entry<String, Integer> params : paramsType.entrySet()) {
                        // A declared parameter absent from the query yields null here, and
                        // setPostcardValue then skips it.
                        setPostcardValue(postcard, params.getValue(), params.getKey(), resultMap.get(params.getKey()));
                    }

                    postcard.getExtras().putStringArray("wmHzgD4lOj5o4241", paramsType.keySet().toArray(new String[] {}));
                }

                postcard.withString("NTeRQWvye18AkPd6G", rawUri.toString());
            }

            switch (routeMeta.getType()) {
                case PROVIDER:
                    // if the route is provider, should find its instance
                    Class<? extends IProvider> providerMeta = (Class<? extends IProvider>) routeMeta.getDestination();
                    IProvider instance = RouteStore.providers.get(providerMeta);
                    if (null == instance) { // There's no instance of this provider
                        IProvider provider;
                        try {
                            // The instance is created and initialised before being cached, so a
                            // failed init leaves nothing in RouteStore.providers and the next call
                            // tries again.
                            provider = providerMeta.getConstructor().newInstance();
                            provider.init(appContext);
                            RouteStore.providers.put(providerMeta, provider);
                            instance = provider;
                        } catch (Exception e) {
                            ARouter.logger.error(TAG, "Init provider failed!", e);
                            throw new HandlerException("Init provider failed!");
                        }
                    }
                    postcard.setProvider(instance);
                    postcard.greenChannel(); // Provider should skip all of interceptors
                    break;
                case FRAGMENT:
                    // No break is needed, since the next case only breaks.
                    postcard.greenChannel(); // Fragment needn't interceptors
                default:
                    break;
            }
        }
    }

    /**
     * 按参数类型向 Postcard 写入值
     */
    public static void setPostcardValue(Postcard postcard, Integer mType, String key, String value) {
        // Empty keys or values are skipped. The type code is compared with TypeKind ordinals. A
        // value that fails to parse is logged as a warning and left unset: type INT with "42"
        // stores 42, but "4x" stores nothing. Unknown or null type codes store the text unchanged.
        if (isEmptySequence(key) || isEmptySequence(value)) {
            return;
        }

        try {
            if (null != mType) {
                if (mType == TypeKind.BOOLEAN.ordinal()) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else if (mType == TypeKind.BYTE.ordinal()) {
                    postcard.withByte(key, Byte.parseByte(value));
                } else if (mType == TypeKind.SHORT.ordinal()) {
                    postcard.withShort(key, Short.parseShort(value));
                } else if (mType == TypeKind.INT.ordinal()) {
                    postcard.withInt(key, Integer.parseInt(value));
                } else if (mType == TypeKind.LONG.ordinal()) {
                    postcard.withLong(key, Long.parseLong(value));
                } else if (mType == TypeKind.FLOAT.ordinal()) {
                    postcard.withFloat(key, Float.parseFloat(value));
                } else if (mType == TypeKind.DOUBLE.ordinal()) {
                    postcard.withDouble(key, Double.parseDouble(value));
                } else if (mType == TypeKind.STRING.ordinal()) {
                    postcard.withString(key, value);
                } else if (mType == TypeKind.PARCELABLE.ordinal()) {
                    // parcelable values are not set from strings
                } else if (mType == TypeKind.OBJECT.ordinal()) {
                    postcard.withString(key, value);
                } else {
                    postcard.withString(key, value);
                }
            } else {
                postcard.withString(key, value);
            }
        } catch (Throwable ex) {
            ARouter.logger.warning(TAG, "LogisticsCenter setValue failed! " + ex.getMessage());
        }
    }

    /**
     * Parse url params by raw uri.
     */
    public static Map<String, String> parseQueryParams(Uri url) {
        // Splits the raw query by '&' and each part at its first '='. A part without '=' gets an
        // empty value, a part with an empty name is skipped, and a later duplicate replaces the
        // earlier value. Example: "a=1&b&=x&a=2" gives a="2" and b="". Names and values are
        // percent-decoded, and the result cannot be modified.
        final String encodedQuery = url.getEncodedQuery();
        if (encodedQuery == null) {
            return Collections.emptyMap();
        }

        final Map<String, String> query = new LinkedHashMap<>();
        int start = 0;
        do {
            int next = encodedQuery.indexOf('&', start);
            final int end = (next == -1) ? encodedQuery.length() : next;
            int seperator = encodedQuery.indexOf('=', start);
            if (seperator > end || seperator == -1) {
                seperator = end;
            }

            final String name = encodedQuery.substring(start, seperator);
            if (!TextUtils.isEmpty(name)) {
                String value = (seperator == end) ? "" : encodedQuery.substring(seperator + 1, end);
                query.put(Uri.decode(name), Uri.decode(value));
            }

            start = end + 1;
        } while (start < encodedQuery.length());
        return Collections.unmodifiableMap(query);
    }

    /**
     * Pairs with an empty name or value are dropped, and a later duplicate name overwrites the
     * earlier one in the Bundle. A malformed URL is logged and yields an empty Bundle.
     */
    public static Bundle parseUrlParams(String url) {

        Bundle params = new Bundle();

        final List<NameValuePair> params2 = new ArrayList<>();
        try {
            URI uri = new URI(url);
            params2.addAll(URLEncodedUtils.parse(uri, "UTF-8"));
            for (NameValuePair v : params2) {
                String key = v.getName();
                String value = v.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.putString(key, value);
                }
            }

        } catch (URISyntaxException ex) {
            Log.e("AuthWebUrlParser", ex.getMessage());
        }

        return params;
    }
}
