/*
 * Static helpers for a game SDK host: theme detection, clipboard, path joining, dp conversion,
 * date formatting, package version lookups, intent launching, and building an encrypted
 * device-info parameter map. Version lookups go through getVersionCode, which returns -1 as its
 * "not available" value, and the installed-app check tests against that value. The URL openers
 * call startActivity, directly or through openUri, with FLAG_ACTIVITY_NEW_TASK so they work from
 * non-Activity contexts. buildEncryptedParams gathers device fields into JSON, encrypts it with a
 * key derived from the app id and model, and returns the ciphertext alongside those key inputs.
 */
package app.net.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.DeviceInfoStore;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

public class SystemUtils
{
    public static final String TAG = "SystemUtils";

    public static final String LOG_TAG = "p";

    public static boolean isDarkMode(Resources res)
    {
        // Masks uiMode down to its night bits, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED yield false.
        int mode = res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void copyToClipboard(Context context, String content)
    {
        // The label is empty; only the text content is placed on the primary clip.
        ClipData clip = ClipData.newPlainText("", content);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Puts a single "/" between neighbouring segments and none at the ends, e.g. ("a","b","c")
     * gives "a/b/c". No slashes are trimmed, so ("a/","b") gives "a//b", and calling with no
     * arguments gives "".
     */
    public static String joinPaths(String... paths)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paths.length; i++)
        {
            builder.append(paths[i]);
            if (i != paths.length - 1)
            {
                builder.append("/");
            }
        }
        return builder.toString();
    }

    public static String decryptBody(String body, String md5Str1, String md5Str2, String md5Str3)
    {
        // Starts empty, so any failure in key building or decryption returns "" instead of
        // throwing, and callers cannot tell that apart from an empty plaintext.
        String bodyStr = "";
        try
        {
            // The three inputs are combined into the AES key by SdkUtils.buildAesKey before the
            // body is decrypted with it.
            String key = SdkUtils.buildAesKey(md5Str1, md5Str2, md5Str3);
            String decryptStr = SdkUtils.aesDecrypt(body, key);
            bodyStr = decryptStr;
        }
        catch (Exception e)
        {
            Log.e("EncryptUtils", "fail to getDecryptBody", e);
        }
        return bodyStr;
    }

    public static int dpToPx(Context context, float dp)
    {
        // Adds 0.5 before the int cast to round to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static String formatDate(long date)
    {
        // Zero-padded year, month and day, each followed by a CJK unit character. A new formatter
        // per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        return df.format(new Date(date));
    }

    public static int getVersionCode(Context context, String pkgName)
    {
        // Null or empty package names return -1 without querying PackageManager.
        if (TextUtils.isEmpty(pkgName))
        {
            return -1;
        }
        try
        {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // -1 is the shared "not installed or unknown" value that isHuPuAAppInstall checks for.
            return pkgInfo != null ? pkgInfo.versionCode : -1;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Only NameNotFoundException is caught here; other runtime exceptions propagate to the
            // caller.
            Log.w(LOG_TAG, "get " + pkgName + " version code error, package not found");
        }
        return -1;
    }

    public static String getCurrentDate()
    {
        // Passes Locale.getDefault() explicitly, unlike formatDate and formatDateTime.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    public static String formatDateTime(long date)
    {
        // 24-hour clock, with dots between the date parts.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return df.format(new Date(date));
    }

    public static String getGameServiceVersionName(Context context)
    {
        String pkgName = "com.mivarex.gamesdkapp";
        // Stays "" when the fixed service package is not installed.
        String versionName = "";
        if (TextUtils.isEmpty(pkgName))
        {
            return versionName;
        }
        try
        {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (pkgInfo != null)
            {
                versionName = pkgInfo.versionName;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.w(LOG_TAG, "get " + pkgName + " version name error, package not found");
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionCode, so -1 means the fixed service package is absent.
     */
    public static int getGameServiceVersionCode(Context context)
    {
        String pkgName = "com.mivarex.gamesdkapp";
        return getVersionCode(context, pkgName);
    }

    public static int getBsAppVersionCode(Context context)
    {
        String pkgName = "com.mivarex.bsamagent";
        return getVersionCode(context, pkgName);
    }

    public static boolean isHuPuAAppInstall(Context context)
    {
        // Treated as installed when getVersionCode returns any value other than -1.
        return getVersionCode(context, "com.mivarex.market") != -1;
    }

    public static boolean isMobileAAPPInstall(Context context)
    {
        // Resolves the custom-scheme VIEW intent without launching it; true when at least one
        // activity can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mna://loggedweb?showtitle=0"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isXiaomiDevice(String deviceManufacturer)
    {
        // Case-sensitive substring match on either of two brand names; a null argument throws
        // NullPointerException.
        return deviceManufacturer.contains("Redmi") || deviceManufacturer.contains("Xiaomi");
    }

    public static void launchAction(Context context, String packageName, String action)
    {
        // Targets the given package by action only. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
        // context start it, and an ActivityNotFoundException from startActivity is not caught
        // here.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadUrlInOverlay(final Context context, final WindowManager windowManager, String url)
    {
        // A 1x1 non-focusable window holding a WebView that loads the page and hands the page's
        // navigations to other apps.
        final WebView webView = new WebView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 1;
        params.height = 1;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // An Activity context can use a plain application window tied to that activity; any other
        // context needs an overlay window type, which requires the draw-over-other-apps
        // permission.
        if (context instanceof Activity)
        {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        else
        {
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // With no WindowManager nothing is attached and the URL is never loaded.
        if (windowManager != null)
        {
            windowManager.addView(webView, params);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    // Each navigation the page starts is sent out as an external VIEW intent
                    // instead of being loaded in the WebView.
                    boolean result = SystemUtils.openUri(context, request.getUrl());
                    if (!result)
                    {
                        // On failure a toast is shown and the view is removed, then returning
                        // false lets the WebView go on with the load itself.
                        ToastUtils2.showToast(context, "打开微信失败", 2000);
                        windowManager.removeViewImmediate(webView);
                    }
                    else
                    {
                        // On success the hidden window is removed and true stops the WebView from
                        // loading the target.
                        windowManager.removeViewImmediate(webView);
                        return true;
                    }
                    return false;
                }
            });
            webView.loadUrl(url);
        }
    }

    public static void openPermissionManagementActivity(Context context)
    {
        // Implicit intent by action only, with no package set, so the system resolves it among all
        // installed apps; it throws if none match.
        Intent intent = new Intent("com.mivarex.gamesdkapp.action.PermissionManagementActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static void openUrlInBrowser(Context context, String url)
    {
        try
        {
            // The BROWSABLE category limits matches to activities that accept links from a
            // browser; a failure to resolve is caught and reported by a toast instead of crashing.
            Intent intent = new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            SdkUtils.showToastText(context, "未安装应用");
        }
    }

    public static void openUrl(Context context, String url)
    {
        try
        {
            // The boolean result is discarded; the outer catch covers errors from parsing raised
            // before openUri runs.
            openUri(context, Uri.parse(url));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once startActivity returns; any exception, such as having no handler for the
     * URI, is printed and turned into false.
     */
    public static boolean openUri(Context context, Uri uri)
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The JSON of device fields is AES-CBC encrypted under md5Hex16(platformAppId + model) and
     * stored as "pact", while model and platformAppId, the two key inputs, are also put into the
     * map in clear.
     */
    public static Map<String, String> buildEncryptedParams(Context context, String platformAppId, String sdkVersionCode, String sdkVersionName, String serialNo, String gameId)
    {
        HashMap<String, String> formatData = new HashMap<>();
        JSONObject encryptData = new JSONObject();
        DeviceInfoStore deviceInfo = DeviceInfoStore.DeviceInfoHolder.INSTANCE;
        String model = deviceInfo.getModel();
        try
        {
            // A non-empty serialNo wins; otherwise the stored "imei" value is used.
            encryptData.put("deviceId", TextUtils.isEmpty(serialNo) ? deviceInfo.getString("imei", "") : serialNo);
            encryptData.put("deviceType", model);
            encryptData.put("rom", deviceInfo.getString("version_release", Build.VERSION.RELEASE));
            encryptData.put("gameServiceVersionName", getGameServiceVersionName(context));
            // When the service package is absent, the version code is sent as the text "-1".
            encryptData.put("gameServiceVersionCode", String.valueOf(getGameServiceVersionCode(context)));
            // String.valueOf turns a null sdkVersionCode into the text "null".
            encryptData.put("sdkVersionCode", String.valueOf(sdkVersionCode));
            encryptData.put("sdkVersionName", sdkVersionName);
            String udid = deviceInfo.getString("udid", "");
            // The stored udid is used first; only when it is empty is one computed from the
            // context, and a result that is still empty is sent as "".
            if (TextUtils.isEmpty(udid))
            {
                udid = DeviceInfo.getUdid(context);
            }
            encryptData.put("udid", (TextUtils.isEmpty(udid) ? "" : udid));
            String oaid = deviceInfo.getString("oaid", "");
            // Same fallback order as for udid.
            if (TextUtils.isEmpty(oaid))
            {
                oaid = DeviceInfo.getOaid(context);
            }
            encryptData.put("oaid", (TextUtils.isEmpty(oaid) ? "" : oaid));
            encryptData.put("romId", deviceInfo.getString("display", Build.DISPLAY));
            encryptData.put("pkgName", context.getPackageName());
            encryptData.put("appId", gameId);
        }
        catch (JSONException e)
        {
            // A failing put leaves the later fields out, but the partial object is still encrypted
            // below.
            e.printStackTrace();
        }
        // Stays "" if encryption throws, so the map always contains a pact entry.
        String pact = "";
        try
        {
            pact = SdkUtils.aesEncryptCbc(encryptData.toString(), SdkUtils.md5Hex16(platformAppId + model));
        }
        catch (Exception e)
        {
            Log.e("EncryptUtils", "fail to getBsEncryptString", e);
        }
        formatData.put("pact", pact);
        formatData.put("model", model);
        // The same app id is sent under two key names.
        formatData.put("bs_app_id", platformAppId);
        formatData.put("BsAppID", platformAppId);
        // Debug log of the plaintext JSON together with the final map.
        SdkUtils.logDebug(LOG_TAG, String.format("encryptData: %s , %s", encryptData.toString(), formatData));
        return formatData;
    }
}
