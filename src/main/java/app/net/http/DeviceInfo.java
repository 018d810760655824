/*
 * Collects identifying strings about the device. getDeviceInfo joins seven fields with "|" and
 * caches the result in a static field: manufacturer, market name or model, Android release, build
 * display id, SDK level, device name and ANDROID_ID. Most fields come from getSystemProperty,
 * which reads android.os.SystemProperties through reflection. getOaid and getUdid are separate
 * lookups, through a reflected platform class and a content provider, and each returns a fallback
 * instead of throwing.
 */
package app.net.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.SdkUtils;

import java.lang.reflect.Method;

public class DeviceInfo {

    public final static String logTag = "e";

    /**
     * Filled on the first getDeviceInfo call and never cleared, so every later call returns the
     * same string until the process restarts.
     */
    public static String cachedDeviceInfo=null;//设备信息

    /**
     * 获取设备信息：
     * 制造商，型号，系统版本，版本号，系统sdk，设备名，android_id。
     */
    public static String getDeviceInfo(Context context){
        //1.制造商 | 2.型号 | 3.系统版本 | 4.版本号 | 5.系统sdk | 6.设备名 | 7.android_id
        if(cachedDeviceInfo==null){
            StringBuffer dpBufferTxt = new StringBuffer();
            dpBufferTxt.append(getSystemProperty("ro.product.manufacturer")).append("|");
            // Prefers the marketing name and falls back to the model when it is empty. Any
            // reflection failure leaves this slot empty rather than dropping it, so the field
            // positions stay fixed.
            String marketName="";
            try {
                Method getSystemPropertiesMethod=Class.forName("android.os.SystemProperties").getMethod("get",new Class[]{String.class});
                marketName=(String)getSystemPropertiesMethod.invoke(null, "ro.product.marketname");
                try {
                    if(TextUtils.isEmpty(marketName)){
                        marketName=(String)getSystemPropertiesMethod.invoke(null, "ro.product.model");
                    }
                }catch (Throwable ex){
                    ex.printStackTrace();
                    marketName = "";
                }

            }catch (Throwable ex){
                ex.printStackTrace();
                marketName ="";
            }
            dpBufferTxt.append(marketName).append("|");
            dpBufferTxt.append(getSystemProperty("ro.build.version.release")).append("|");
            dpBufferTxt.append(getSystemProperty("ro.build.display.id")).append("|");
            dpBufferTxt.append(getSystemProperty("ro.build.version.sdk")).append("|");
            dpBufferTxt.append(getSystemProperty("ro.product.device")).append("|");
            dpBufferTxt.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            cachedDeviceInfo= dpBufferTxt.toString();
        }

        return cachedDeviceInfo;
    }
    // OAID (oaid)
    @SuppressLint("PrivateApi")
    public static String getOaid(Context context){
        // Stays empty when the class or method is absent on the device, or when the call returns
        // null.
        String oaid ="";
        try{
            Class<?> cls = Class.forName("com.android.id.IdentifierManager");
            Method getOAID = cls.getMethod("getOAID", Context.class);
            Object result = getOAID.invoke((Object) null, context);
            if (result != null) {
                oaid= result.toString();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return  oaid;
    }

    /**
     * Returns the property value, or "" if reflection fails. The class object passed as receiver
     * is ignored because get is static.
     */
    public static String getSystemProperty(String key) {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[] { String.class });
            String value = (String) getMethod.invoke(classType, key);
            return value;
        } catch (Exception e2) {
            e2.printStackTrace();

        }
        return "";
    }

    /**
     * Reads the _udid column of the provider's first row. Returns null when the provider is
     * missing or has no rows. A missing column also gives null, because getColumnIndex returns -1
     * and the resulting getString failure is caught inside. The cursor is closed on every path.
     */
    public static String getUdid(Context context){

        String udid=null;
        Cursor cursor=null;
        try {
            Uri uri = Uri.parse("content://com.mivarex.push.provider.UDIDProvider");
            cursor = context.getContentResolver().query(uri, null, null, null,
                        null);
            if(cursor!=null && cursor.moveToNext()) {
                try {
                    udid = cursor.getString(cursor.getColumnIndex("_udid"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }catch (Exception ex){
            SdkUtils.logDebugBase(logTag+"@can't load uuid from content provider");
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return udid;
    }
}
