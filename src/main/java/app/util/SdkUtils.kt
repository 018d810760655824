/*
 * Gathers process-wide helpers behind one object, most of them tied to the Application that
 * setApplication stores or that getApplication recovers by reflection on first use. Several
 * helpers (isPackageEnabled, getScreenWidth, getFormattedString, getPhoneScripHost, deviceImei)
 * call getApplication internally, so either setApplication runs first or the reflection path has
 * to succeed. Preference helpers share one private preferences file and, through putPref, one
 * write path that tries ApplyMethodHolder.applyMethod before a synchronous commit; float view
 * positions, cancelled payment ids and the daily dialog date are stored there. dumpObject,
 * bundleToString and intentToString call each other recursively to render objects for logs. The
 * string, hash and AES helpers turn input strings into keys and ciphertext, and the login, event
 * and HTTP helpers pass data on to stores, listeners and connections.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresPermission
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import app.analytics.DialogShowListener
import app.config.ResourceUtils
import app.login.LoginResultCache
import app.login.LoginView
import app.login.token.TokenStore
import app.login2.AccountRegistry
import app.login2.BinderCache
import app.logincache.LoginCache
import app.net.http.JsonUtils
import app.net.http.Md5Util
import app.net.http.RoundedRectTransformation
import app.util.reflect.ApplyMethodHolder
import app.query.QueryDataBean
import app.sdk.util.ActivityTracker
import com.blankj.utilcode.util.ProcessUtils
import app.core.sdk.client.event.EventDispatcher.DispatcherHolder
import app.sdk.util2.SdkLogger
import app.sdk.util.ThrowableUtils
import com.mivarex.gamecenter.base.bean.IntentLink
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.leon.channel.common.verify.ApkSignatureSchemeV2Verifier
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SdkUtils {
    /**
     * Holds the Application once it is known. Only setApplication writes it, which keeps
     * ActivityTracker registered on exactly the stored instance; getApplication reads it.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var application: Application? = null

    /**
     * Returns the cached Application or, if none is cached, invokes ActivityThread.getApplication
     * by reflection on the object that ActivityTracker supplies. The four reflection exceptions
     * are printed and swallowed, which leaves app null, so a failed lookup ends in the
     * NullPointerException from requireNonNull rather than in a reflection exception.
     */
    @JvmStatic
    fun getApplication(): Application {
        val current = application
        if (current != null) {
            return current
        }
        val g = ActivityTracker.instance
        var app: Application? = null
        try {
            // 通过系统组件反射出来。
            val activityThreadCls = Class.forName("android.app.ActivityThread")
            // The ActivityThread object comes from ActivityTracker rather than from a static
            // lookup; the Method found on the class is invoked with it as the receiver.
            val activityThreadInstance = g.getActivityThread()
            val getApplicationMethod = activityThreadCls.getMethod("getApplication")
            val obj = getApplicationMethod.invoke(activityThreadInstance)
            if (obj != null) {
                app = obj as Application
            }
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // Goes through setApplication so that the reflected instance is also cached and gets the
        // tracker registered; a null app only logs there.
        setApplication(app)
        // Only reached with a null field when the reflection produced nothing; the message
        // "reflect failed." is carried by the NullPointerException.
        Objects.requireNonNull(application, "reflect failed.")
        Log.i("Utils", ProcessUtils.getCurrentProcessName() + " reflect app success.")
        return application!!
    }

    /**
     * Handles four cases. A null argument only logs. The first non-null app is stored and the
     * tracker registered on it. The same instance again does nothing. A different instance clears
     * the tracked activities and moves the callbacks from the old application to the new one.
     */
    fun setApplication(app: Application?) {
        if (app == null) {
            Log.e("Utils", "app is null.")
            return
        }
        val current = application
        if (current == null) {
            application = app
            val g = ActivityTracker.instance
            app.registerActivityLifecycleCallbacks(g)
            // start-up tasks run on the cached thread pool; app.base.Startable is not one, so none here
            val runnables = emptyArray<Runnable>()
            for (runnable in runnables) {
                ThreadUtils.getCachedPool().execute(runnable)
            }
            return
        }
        // Returning here keeps the tracker from being registered a second time on the same
        // Application, which would deliver each lifecycle event to it twice.
        if (current == app) {
            return
        }
        val g = ActivityTracker.instance
        // Activities recorded under the previous Application are dropped before switching, so the
        // tracker does not keep entries from the old instance.
        g.activities.clear()
        current.unregisterActivityLifecycleCallbacks(g)
        application = app
        app.registerActivityLifecycleCallbacks(g)
    }

    var reflectFields: List<Field>? = null

    /**
     * Renders a value for logging, checking in this order: arrays, throwables, Bundle, Intent,
     * then the type code. Type 32 pretty-prints JSON, type 48 re-indents XML, and any other code
     * (bundleToString passes -1) falls through to toString.
     */
    fun dumpObject(target: Any, type: Int): String {
        // Object arrays go through deepToString so that nested arrays are expanded; primitive
        // arrays use Arrays.toString, e.g. an IntArray of 1 and 2 gives "[1, 2]".
        if (target.javaClass.isArray) {
            return when (target) {
                is Array<*> -> Arrays.deepToString(target)
                is BooleanArray -> Arrays.toString(target)
                is ByteArray -> Arrays.toString(target)
                is CharArray -> Arrays.toString(target)
                is DoubleArray -> Arrays.toString(target)
                is FloatArray -> Arrays.toString(target)
                is IntArray -> Arrays.toString(target)
                is LongArray -> Arrays.toString(target)
                is ShortArray -> Arrays.toString(target)
                else -> throw IllegalArgumentException("Array has incompatible type: " + target.javaClass)
            }
        }
        // Walks the cause chain, stopping at null or at a cause already collected, so a cyclic
        // chain still ends. Output starts with the deepest cause, then each enclosing throwable
        // follows prefixed " Caused by: ", down to the target. For target A with cause B: B's line
        // and its frames minus the tail it shares with A, then " Caused by: A" with all of A's
        // frames.
        if (target is Throwable) {
            var throwable: Throwable? = target
            val throwables = ArrayList<Throwable>()
            while (throwable != null && !throwables.contains(throwable)) {
                throwables.add(throwable)
                throwable = throwable.cause
            }
            var size = throwables.size
            val lines = ArrayList<String>()
            val last = size - 1
            // frames starts at the deepest cause (index last); size counts down to 0, the target
            // itself.
            var frames: MutableList<String> = ThrowableUtils.getStackFrameList(throwables[last])
            size--
            while (size >= 0) {
                val nextFrames: MutableList<String>
                if (size != 0) {
                    nextFrames = ThrowableUtils.getStackFrameList(throwables[size - 1])
                    // drop the frames shared with the enclosing throwable
                    var i = frames.size - 1
                    var j = nextFrames.size
                    // i walks back over the current frames and j over the enclosing ones in step.
                    // Equal frames at aligned positions are removed, but a mismatch does not stop
                    // the walk. Removing at i only shifts later entries, so the indices below i
                    // stay aligned. The loop ends when either list runs out.
                    while (true) {
                        j--
                        if (i < 0 || j < 0) {
                            break
                        }
                        if (frames[i] == nextFrames[j]) {
                            frames.removeAt(i)
                        }
                        i--
                    }
                } else {
                    // At size 0 there is no enclosing throwable to compare with, so the target's
                    // frames are printed whole.
                    nextFrames = frames
                }
                // Only the first entry printed, the deepest cause, gets no prefix.
                if (size == last) {
                    lines.add(throwables[size].toString())
                } else {
                    lines.add(" Caused by: " + throwables[size].toString())
                }
                lines.addAll(frames)
                frames = nextFrames
                size--
            }
            val builder = StringBuilder()
            for (line in lines) {
                builder.append(line)
                // Every line, the last included, is followed by ThrowableUtils.LINE_SEP.
                builder.append(ThrowableUtils.LINE_SEP)
            }
            return builder.toString()
        }
        if (target is Bundle) {
            return bundleToString(target)
        }
        if (target is Intent) {
            return intentToString(target)
        }
        // Strings are parsed only when their first non-whitespace character is '{' or '['; other
        // text, and empty or all-whitespace strings, come back unchanged. If parsing fails, the
        // exception is printed and the raw string is returned at the end of this branch.
        // Non-strings go through Gson.
        if (type == 32) {
            var s: String
            if (target is CharSequence) {
                s = target.toString()
                try {
                    for (ch in s) {
                        if (ch == '{') {
                            return JSONObject(s).toString(4)
                        }
                        if (ch == '[') {
                            return JSONArray(s).toString(4)
                        }
                        if (!Character.isWhitespace(ch)) {
                            return s
                        }
                    }
                    return s
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // The Gson instance is cached in GsonUtils under "logUtilsGson". It is built
                    // once with null serialization and pretty printing and reused on later calls.
                    var gson = GsonUtils.getGson("logUtilsGson")
                    if (gson == null) {
                        gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
                        GsonUtils.setGson("logUtilsGson", gson)
                    }
                    s = gson!!.toJson(target)
                } catch (e: Throwable) {
                    // Any Gson failure, including errors while reflecting over the object, falls
                    // back to plain toString.
                    s = target.toString()
                }
            }
            return s
        }
        // Re-indents the XML text by two spaces using the platform Transformer. replaceFirst here
        // is a literal replacement, not a regex, and adds a line break after the first '>' of the
        // output. On any parse or transform failure, the original text is returned unchanged.
        if (type == 48) {
            var s = target.toString()
            try {
                val source = StreamSource(StringReader(s))
                val result = StreamResult(StringWriter())
                val transformer = TransformerFactory.newInstance().newTransformer()
                transformer.setOutputProperty("indent", "yes")
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                transformer.transform(source, result)
                s = result.writer.toString().replaceFirst(">", ">" + ThrowableUtils.LINE_SEP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return s
        }
        return target.toString()
    }

    /**
     * Combines buildAesKey and aesEncrypt and turns every failure into "". Input too short for
     * buildAesKey makes it return "", aesEncrypt then fails on the empty key, and the resulting
     * exception is caught here.
     */
    @JvmStatic
    fun encryptBody(data: String, first: String, second: String, middle: String): String {
        return try {
            aesEncrypt(data, buildAesKey(first, second, middle))
        } catch (e: Exception) {
            Log.e("EncryptUtils", "fail to getEncryptBody", e)
            ""
        }
    }

    /**
     * Hashes the UTF-8 bytes of the input with SHA-1 and emits lowercase hex, two characters per
     * byte, 40 in total; a byte 0x0a gives "a", which is padded to "0a".
     */
    fun sha1Hex(input: String): String {
        var bytes: ByteArray?
        try {
            val sha1 = MessageDigest.getInstance("SHA-1")
            sha1.update(input.toByteArray())
            bytes = sha1.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            bytes = null
        }
        var result = ""
        for (b in bytes!!) {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            result = if (hex.length == 1) {
                result + "0" + hex
            } else {
                result + hex
            }
        }
        return result
    }

    /**
     * The UUID makes two calls within the same millisecond still hash different inputs; the hex
     * form comes from Md5Util.
     */
    fun generateRandomId(): String {
        return Md5Util.md5Hex((UUID.randomUUID().toString() + System.currentTimeMillis()).toByteArray())
    }

    /**
     * One Toast shared by the three show methods. A later call replaces the text of the existing
     * toast instead of queueing a new one. The duration is fixed by whichever method created it
     * first, so showLongToast after showToast keeps the short duration.
     */
    var toast: Toast? = null

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToast(context: Context?, text: Int) {
        if (context != null) {
            val current = toast
            if (current == null) {
                toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).apply {
                    setText(text)
                }
            } else {
                current.setText(text)
            }
            toast!!.show()
        }
    }

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToastText(context: Context?, text: String) {
        if (context != null) {
            val current = toast
            if (current == null) {
                toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).apply {
                    setText(text)
                }
            } else {
                current.setText(text)
            }
            toast!!.show()
        }
    }

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showLongToast(context: Context?, text: String) {
        if (context != null) {
            val current = toast
            if (current == null) {
                toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).apply {
                    setText(text)
                }
            } else {
                current.setText(text)
            }
            toast!!.show()
        }
    }

    /**
     * MD5 hex, characters 8 to 24 of the full digest
     */
    @Throws(NoSuchAlgorithmException::class)
    @JvmStatic
    fun md5Hex16(input: String): String {
        // The input is hashed as UTF-8 bytes.
        val md5 = MessageDigest.getInstance("MD5")
                .apply { update(input.toByteArray()) }
        val mdBytes = md5.digest()
        val hexValue = StringBuffer()
        for (i in mdBytes.indices) {
            val vai = mdBytes[i].toInt()
            // Maps signed bytes to 0..255, e.g. -1 becomes 255 and gives "ff"; values below 16 get
            // a leading "0", so the hex is always 32 characters.
            val v  = if (vai < 0) vai + 256 else vai
            if (v < 16) {
                hexValue.append("0")
            }
            hexValue.append(Integer.toHexString(v))
        }
        // Keeps indices 8 through 23 of the 32-character hex, i.e. 16 characters.
        return hexValue.toString().substring(8,24)
    }

    /**
     * Takes characters 0,2,4,6,8 of first and 1,3,5,7,9 of second, so both must be at least 10
     * characters long; otherwise the index exception is logged and "" is returned. Example:
     * "abcdefghij" gives "acegi" and "0123456789" gives "13579", so the raw key is "acegi" +
     * middle + "13579". Its SHA-1 hex always has 40 characters, and the first 32 become the key.
     */
    @JvmStatic
    fun buildAesKey(first: String, second: String, middle: String): String {
        try {
            // Adding "" after the first Char makes the expression string concatenation instead of
            // Char arithmetic.
            val firstChars = first[0]+""+first[2]+first[4]+first[6]+first[8]
            val secondChars = second[1]+""+second[3]+second[5]+second[7]+second[9]
            val rawKey = firstChars + middle + secondChars
            val sha1Hex = sha1Hex(rawKey)
            if (sha1Hex.length >= 32) {
                return sha1Hex.substring(0, 32)
            }
        } catch (e: Exception) {
            Log.e("EncryptUtils", "fail to getAESKey", e)
        }
        return ""
    }

    @Throws(Exception::class)
    fun aesEncrypt(rawData: String, key: String): String {
        return try {
            // The key string's UTF-8 bytes are used directly as the AES key, so its byte length
            // must be 16, 24 or 32; the 32 hex characters from buildAesKey give a 256-bit key.
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV is the key's first blockSize (16) characters, so encryption and decryption
            // with the same key string use the same IV.
            val iv = key.substring(0, cipher.blockSize)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            val encryptedData = cipher.doFinal(rawData.toByteArray())
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("encrypt fail")
        }
    }

    @Throws(Exception::class)
    @JvmStatic
    fun aesEncryptCbc(rawData: String, key: String): String {
        return try {
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val ivBlockSize = cipher.blockSize
            val iv = key.substring(0, ivBlockSize)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            val encryptedData = cipher.doFinal(rawData.toByteArray())
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("encrypt fail")
        }
    }

    @Throws(Exception::class)
    @JvmStatic
    fun aesDecrypt(encryptedData: String, key: String): String {
        // Reverses aesEncrypt and aesEncryptCbc. The input must be Base64 decodable with NO_WRAP,
        // and the key string follows the same length and IV rules. Bad Base64, a wrong key or bad
        // padding all surface as Exception("decrypt fail"). The plaintext is decoded as UTF-8.
        return try {
            // Base64 解码
            val decodedData = Base64.decode(encryptedData, Base64.NO_WRAP)

            // 创建 SecretKeySpec
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")

            // 创建 Cipher 实例
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // 从密钥中获取 IV
            val iv = key.substring(0, cipher.blockSize)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())

            // 初始化 Cipher 进行解密
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

            // 解密数据
            val decryptedData = cipher.doFinal(decodedData)

            String(decryptedData, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("decrypt fail")
        }
    }

    /**
     * AES/ECB/PKCS5Padding 加密字节数组
     *
     * @param data   待加密的字节数组
     * @param encKey 16 字节的密钥
     * @return 加密结果
     */
    @Throws(Exception::class)
    @JvmStatic
    fun aesEcbEncrypt(data: ByteArray?, encKey: ByteArray): ByteArray {
        // Null data ends in an Exception whose cause carries the message below; that message is
        // also printed to standard output first.
        if (null != data) {
            // The key must be exactly 16 bytes, i.e. AES-128. ECB mode takes no IV, so equal input
            // under the same key always gives equal output.
            if (encKey.size == 16) {
                val secretKeySpec = SecretKeySpec(encKey, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
                return cipher.doFinal(data)
            } else {
                throw Exception("Key长度不是16位")
            }
        } else {
            // The inner throw is caught at once, so the caller receives Exception("AES加密错误") with
            // the null-input exception as its cause.
            try {
                print("Key为空null")
                throw Exception("Key为空null")
            } catch (e: Exception) {
                throw Exception("AES加密错误", e)
            }
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    @JvmStatic
    fun aesEcbDecrypt(data: ByteArray, encKey: ByteArray?): ByteArray {
        // ECB模式解密
        if (null != encKey) {
            // Mirrors aesEcbEncrypt: the key must be exactly 16 bytes, and a wrong key usually
            // fails at doFinal with a padding exception.
            if (encKey.size == 16) {
                val secretKeySpec = SecretKeySpec(encKey, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                return cipher.doFinal(data)
            } else {
                throw Exception("Key长度不是16位")
            }
        } else {
            // A null key reaches the caller as an Exception wrapping the message shown, after it
            // is printed to standard output.
            try {
                print("Key为空null")
                throw Exception("Key为空null")
            } catch (e: Exception) {
                throw Exception("AES加密错误", e)
            }
        }
    }

    /**
     * 包名是否启用，如果禁用，则不能操作
     */
    @JvmStatic
    fun isPackageEnabled(packageName: String): Boolean {
        // A blank name, as judged by SdkLogger.isBlank, is reported as not enabled without asking
        // the package manager.
        if (SdkLogger.isBlank(packageName)) {
            return false
        }
        // Uses getApplication, so this works before any Context is passed around but depends on
        // the Application being available.
        val packageManager = getApplication().packageManager
        return try {
            // Flag 0 requests no extra data; an uninstalled package raises NameNotFoundException
            // and counts as not enabled.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun getActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            getActivity(context.baseContext)
        } else {
            null
        }
    }

    /**
     * Reads every row from the config content provider into QueryDataBean objects. The constructor
     * takes envType before configHost and configIp, which differs from the projection order. A
     * provider that is not installed yields a null cursor and therefore an empty list.
     */
    fun queryConfigEntries(context: Context): List<QueryDataBean> {
        val result: MutableList<QueryDataBean> = ArrayList()
        val contentUri = Uri.parse("content://com.mivarex.confighost.ConfigDataContentProvider/config")
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
                contentUri,
                arrayOf("packageName", "attribute", "configHost", "configIp", "envType"),
                null,
                null,
                null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val packageName = cursor.getString(cursor.getColumnIndex("packageName"))
                    val attribute = cursor.getString(cursor.getColumnIndex("attribute"))
                    val configHost = cursor.getString(cursor.getColumnIndex("configHost"))
                    val configIp = cursor.getString(cursor.getColumnIndex("configIp"))
                    val envType = cursor.getString(cursor.getColumnIndex("envType"))
                    val data = QueryDataBean(packageName, attribute, envType, configHost, configIp)
                    result.add(data)
                } while (cursor.moveToNext())
            }
            // Closes the cursor after reading, so each call works with a fresh query.
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return result
    }

    @JvmStatic
    fun getHostEnvValue(context: Context, attributeName: String, defaultValue: String): String {
        val results = queryConfigEntries(context)

        var value = ""
        for (bean in results) {
            if (bean.pkgName == "DataBaseSelectEnvironment" && bean.envType == "DataBaseSelectEnvironment" && bean.attribute == "DataBaseSelectEnvironment") {
                if (bean.configHost != null) {
                    value = bean.configHost
                }
                // Stops at the first selector row even when its host is null, so later selector
                // rows are never consulted.
                break
            }
        }
        Log.i("BsGCS@HostOpen", "SelectEnv: $value")
        if (TextUtils.isEmpty(value)) {
            return defaultValue
        }
        var childVal: String = defaultValue
        // The provider is queried again here and once more for each matching row, up to three
        // queries in total.
        outer@ for (bean in queryConfigEntries(context)) {
            if (bean.pkgName == context.packageName && bean.attribute == attributeName && bean.envType == value) {
                // The inner loop only logs the matching row from a fresh query and then leaves
                // both loops; the returned value is still taken from the outer row.
                for (b in queryConfigEntries(context)) {
                    if (b.pkgName == bean.pkgName && b.attribute == bean.attribute && b.envType == bean.envType) {
                        Log.d("BsGCS@HostOpen", "getValueByAttributeName: $b")
                        if (bean.configHost != null) {
                            childVal = bean.configHost
                        }
                        break@outer
                    }
                }
            }
        }
        return childVal
    }

    /**
     * Reads an override from the "sso_config_xf" preferences; a missing or empty value gives
     * defaultHost.
     */
    fun getPhoneScripHost(defaultHost: String): String {
        val host = getApplication().getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).getString("https_get_phone_scrip_host", null)
        return if (!host.isNullOrEmpty()) host else defaultHost
    }

    /**
     * Each log helper below checks isLogLoggable before writing. By default Log.isLoggable accepts
     * INFO and higher, so the debug variants print only when the tag's log level has been lowered
     * on the device.
     */
    @JvmStatic
    fun logInfo(tag: String, longInfo: String) {
        if (isLogLoggable(tag, Log.INFO)) {
            Log.i(tag, longInfo)
        }
    }

    @JvmStatic
    fun logDebug(tag: String, longInfo: String) {
        if (isLogLoggable(tag, Log.DEBUG)) {
            Log.d(tag, longInfo)
        }
    }

    /**
     * The pop-up helpers share one fixed tag, so one setting controls all of their output.
     */
    @JvmStatic
    fun logInfoPopUp(longInfo: String) {
        if (isLogLoggable("BsGCS@LogPopUpWindow", Log.INFO)) {
            Log.i("BsGCS@LogPopUpWindow", longInfo)
        }
    }

    @JvmStatic
    fun logDebugPopUp(longInfo: String) {
        if (isLogLoggable("BsGCS@LogPopUpWindow", Log.DEBUG)) {
            Log.d("BsGCS@LogPopUpWindow", longInfo)
        }
    }

    /**
     * The float window helpers share one tag, which allows their output to be filtered or enabled
     * as a group.
     */
    @JvmStatic
    fun logErrorFloatWindow(longInfo: String) {
        if (isLogLoggable("BsGCS@LogFloatWindow", Log.ERROR)) {
            Log.e("BsGCS@LogFloatWindow", longInfo)
        }
    }

    @JvmStatic
    fun logDebugFloatWindow(longInfo: String) {
        if (isLogLoggable("BsGCS@LogFloatWindow", Log.DEBUG)) {
            Log.d("BsGCS@LogFloatWindow", longInfo)
        }
    }

    @JvmStatic
    fun logInfoFloatWindow(longInfo: String) {
        if (isLogLoggable("BsGCS@LogFloatWindow", Log.INFO)) {
            Log.i("BsGCS@LogFloatWindow", longInfo)
        }
    }

    /**
     * The service helpers, including the receiver forms at the end of this file, all log under the
     * same tag.
     */
    @JvmStatic
    fun logInfoService(longInfo: String) {
        if (isLogLoggable("BsGCS@LogService", Log.INFO)) {
            Log.i("BsGCS@LogService", longInfo)
        }
    }

    @JvmStatic
    fun logDebugService(longInfo: String) {
        if (isLogLoggable("BsGCS@LogService", Log.DEBUG)) {
            Log.d("BsGCS@LogService", longInfo)
        }
    }

    @JvmStatic
    fun logDebugBase(longInfo: String) {
        if (isLogLoggable("BsGCS@LogBase", Log.DEBUG)) {
            Log.d("BsGCS@LogBase", longInfo)
        }
    }

    /**
     * Log.isLoggable rejects tags longer than 23 characters on older platform versions, so longer
     * tags are cut to their first 22 characters for the check only. The log call itself still gets
     * the full tag; every fixed tag in this object is shorter than that limit.
     */
    @JvmStatic
    fun isLogLoggable(tag: String, level: Int): Boolean {
        var tag = tag
        // Log tags are limited in length
        if (tag.length > 23) {
            tag = tag.substring(0, 22)
        }
        return Log.isLoggable(tag, level)
    }

    @JvmStatic
    fun logErrorService(longInfo: String) {
        if (isLogLoggable("BsGCS@LogService", Log.ERROR)) {
            Log.e("BsGCS@LogService", longInfo)
        }
    }

    fun logWarningService(longInfo: String) {
        if (isLogLoggable("BsGCS@LogService", Log.WARN)) {
            Log.w("BsGCS@LogService", longInfo)
        }
    }

    fun logInfoServiceError(longInfo: String, tr: Throwable) {
        if (isLogLoggable("BsGCS@LogService", Log.INFO)) {
            Log.i("BsGCS@LogService", longInfo, tr)
        }
    }

    /**
     * Loads the string through getApplication and formats it with the default locale only when
     * arguments are given. A template that does not match its arguments is returned unformatted. A
     * missing resource returns the id as decimal text.
     */
    fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String {
        return try {
            var res = getApplication().getString(resId)
            if (res != null && args.isNotEmpty()) {
                try {
                    // 获取资源的格式化模板并进行格式化
                    res = String.format(res, *args)
                } catch (e: IllegalFormatException) {
                    e.printStackTrace()
                }
            }
            res
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            "$resId"
        }
    }

    /**
     * Calls the hidden SystemProperties.getInt by reflection with 0 as the default, so an absent
     * property and any reflection failure both give 0.
     */
    @JvmStatic
    fun getSystemPropertyInt(key: String?): Int {
        try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            return method.invoke(null, key, 0) as Int
        } catch (e: Exception) {
            Log.w("", e)
        }
        return 0
    }

    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        val orientation = context.resources.configuration.orientation
        // Only ORIENTATION_LANDSCAPE counts; portrait and undefined both return false.
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isNavBarHidden(context: Context): Boolean {
        val contentResolver = context.contentResolver
        var hidden = false
        // Reads a global setting with a default of 0, so a device without the setting reports
        // false and any non-zero value reports true.
        if (Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) != 0) {
            hidden = true
        }
        Log.d("DisplayUtil", "isHideNavBar " + hidden.toString())
        return hidden
    }

    @JvmStatic
    fun hasNotchHuawei(context: Context): Boolean {
        // The class is loaded through the context's class loader and its static method is invoked;
        // the class object passed as the receiver is ignored for a static call. Any failure,
        // including Errors caught by the final Throwable clause, gives false.
        return try {
            val clazz = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            clazz.getMethod("hasNotchInScreen").invoke(clazz) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.d("DisplayUtil", "hasNotchAtHuawei ClassNotFoundException")
            false
        } catch (e: NoSuchMethodException) {
            Log.d("DisplayUtil", "hasNotchAtHuawei NoSuchMethodException")
            false
        } catch (e: Exception) {
            Log.d("DisplayUtil", "hasNotchAtHuawei Exception")
            false
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun hasNotchVivo(context: Context): Boolean {
        return try {
            val clazz = context.classLoader.loadClass("android.util.FtFeature")
            // Invokes the static method with the argument 32 and casts its result to Boolean. When
            // the class is absent, as on other devices, the result is false.
            clazz.getMethod("isFeatureSupport", Int::class.javaPrimitiveType).invoke(clazz, 32) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.d("DisplayUtil", "hasNotchAtVivo ClassNotFoundException")
            false
        } catch (e: NoSuchMethodException) {
            Log.d("DisplayUtil", "hasNotchAtVivo NoSuchMethodException")
            false
        } catch (e: Exception) {
            Log.d("DisplayUtil", "hasNotchAtVivo Exception")
            false
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun dpToPx(value: Float): Int {
        // Uses the system display density and adds 0.5 to round to the nearest pixel for positive
        // values; at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is absent, and
        // the height then stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wm.defaultDisplay
        val outSize = Point()
        val  realSize = Point()
        defaultDisplay.getSize(outSize)
        defaultDisplay.getRealSize(realSize)
        // When the usable size equals the real size, the bar takes no room and 0 is returned.
        // Otherwise the framework navigation_bar_height dimension is returned rather than the
        // measured difference: real 1080x2400 and usable 1080x2270 still give the dimension value,
        // not 130.
        return if (realSize.x == outSize.x && realSize.y == outSize.y) 0 else context.resources.getDimensionPixelSize(context.resources.getIdentifier("navigation_bar_height", "dimen", "android")) }

    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        // The real size includes the system bars and follows the current rotation; -1 means no
        // WindowManager was returned.
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getRealScreenSize(context: Context): Point {
        // Unlike its siblings, this cast has no null fallback, so a missing service raises an
        // exception instead of returning a sentinel value.
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point
    }

    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    fun getScreenWidth(): Int {
        // Takes the WindowManager from getApplication, so callers need no Context; the width again
        // includes system bars and follows rotation.
        val windowManager = getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    fun inflateItemView(parent: ViewGroup, @LayoutRes res: Int): View {
        // attachToRoot is false, so the parent's LayoutParams are applied but the view is not
        // added; the caller or adapter attaches it.
        return LayoutInflater.from(parent.context).inflate(res, parent, false)
    }

    @SuppressLint("ObsoleteSdkInt")
    fun hideSystemBarsCompat(view: View?) {
        if (view == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = view.windowInsetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars())
                controller.hide(WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                return
            }
        }
        @Suppress("DEPRECATION")
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun hideSystemBars(view: View?) {
        if (view == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = view.windowInsetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars())
                controller.hide(WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                return
            }
        }
        @Suppress("DEPRECATION")
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * These name-to-id lookups search the context's own package and return 0 when no resource of
     * that type and name exists; callers must check for 0 before use.
     */
    @JvmStatic
    fun getAnimId(context: Context, animName: String): Int {
        return context.resources.getIdentifier(animName, "anim", context.packageName)
    }

    @JvmStatic
    fun getLayoutId(context: Context, layoutName: String): Int {
        return context.resources.getIdentifier(layoutName, "layout", context.packageName)
    }

    @JvmStatic
    fun getStringId(context: Context, stringName: String): Int {
        return context.resources.getIdentifier(stringName, "string", context.packageName)
    }

    @JvmStatic
    fun getIdId(context: Context, idName: String): Int {
        return context.resources.getIdentifier(idName, "id", context.packageName)
    }

    @JvmStatic
    fun getAttrId(context: Context, attrName: String): Int {
        return context.resources.getIdentifier(attrName, "attr", context.packageName)
    }

    @JvmStatic
    fun getDrawableId(context: Context, drawableName: String): Int {
        return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }

    @JvmStatic
    fun getStyleId(context: Context, styleName: String): Int {
        return context.resources.getIdentifier(styleName, "style", context.packageName)
    }

    /**
     * Searches the mipmap type even though the parameter is called drawableName.
     */
    @JvmStatic
    fun getMipmapId(context: Context, drawableName: String): Int {
        return context.resources.getIdentifier(drawableName, "mipmap", context.packageName)
    }

    @JvmStatic
    fun getStringByName(context: Context, stringName: String): String {
        // An unknown name resolves to id 0, which makes getString throw
        // Resources.NotFoundException.
        return context.resources.getString(getStringId(context, stringName))
    }

    /**
     * A dialog without a window is left unchanged.
     */
    fun setupDialogWindow(dialog: Dialog, shouldSetTimeout: Boolean) {
        if (dialog.window == null) {
            return
        }
        // FLAG_NOT_FOCUSABLE is passed as its own mask, so only that flag changes and the window's
        // other flags keep their values.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        hideSystemBarsCompat(dialog.window!!.decorView)
        if (shouldSetTimeout) {
            // setOnShowListener replaces any show listener set earlier, so a caller's listener set
            // before this call is lost when shouldSetTimeout is true.
            dialog.setOnShowListener(DialogShowListener())
        }
    }

    @JvmStatic
    @BindingAdapter("headImg")
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view.context).load(url).transform(RoundedRectTransformation(view.context, 100))
            .placeholder(2131165422).error(2131165422).into(view)
    }

    /**
     * Produces "Bundle { k=v, k2=v2 }", or "Bundle {}" when empty. Nested bundles are rendered
     * recursively, and a bundle holding itself directly prints "(this Bundle)". Other values go
     * through dumpObject with type -1, so arrays, throwables and intents are expanded and the rest
     * use toString; an IntArray value prints like "b=[1, 2]".
     */
    fun bundleToString(bundle: Bundle): String {
        val iterator = bundle.keySet().iterator()
        if (!iterator.hasNext()) {
            return "Bundle {}"
        }
        val sb = StringBuilder(128)
        sb.append("Bundle { ")
        while (true) {
            val key = iterator.next()
            val value = bundle[key]
            sb.append(key)
            sb.append('=')
            if (value is Bundle) {
                sb.append(if (value === bundle) "(this Bundle)" else bundleToString(value))
            } else {
                sb.append(if (value == null) "null" else dumpObject(value, -1))
            }

            if (!iterator.hasNext()) {
                return sb.append(" }").toString()
            }
            sb.append(',')
            sb.append(' ')
        }
    }

    /**
     * Appends the present fields in a fixed order (act, cat, dat, typ, flg, pkg, cmp, bnds, clip,
     * extras, sel), separated by single spaces through the first flag. An intent with only a VIEW
     * action and flag 0x10000000 gives "Intent { act=android.intent.action.VIEW flg=0x10000000 }".
     */
    fun intentToString(intentX: Intent): String {
        var first = true
        val sb = StringBuilder(128)

        sb.append("Intent { ")
        var action: String?
        if (intentX.action.also { action = it } != null) {
            sb.append("act=").append(action)
            first = false
        }
        var categories: Set<String?>?
        if (intentX.categories.also { categories = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("cat=[")
            var firstCategory = true
            val categoryIterator: Iterator<*> = categories!!.iterator()
            while (categoryIterator.hasNext()) {
                val c = categoryIterator.next() as String
                if (!firstCategory) {
                    sb.append(',')
                }
                sb.append(c)
                firstCategory = false
            }
            sb.append("]")
        }
        var dataUri: Uri?
        var flags: Int
        if (intentX.data.also { dataUri = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("dat=").append(dataUri)
        }
        var mType: String?
        if (intentX.type.also { mType = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("typ=").append(mType)
        }
        // Flags are printed as unpadded hexadecimal after "0x", and only when non-zero.
        if (intentX.flags.also { flags = it } != 0) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("flg=0x").append(Integer.toHexString(flags))
        }
        var pkg: String?
        if (intentX.getPackage().also { pkg = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("pkg=").append(pkg)
        }
        var componentX: ComponentName?
        if (intentX.component.also { componentX = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("cmp=").append(componentX!!.flattenToShortString())
        }
        var sourceBounds: Rect?
        if (intentX.sourceBounds.also { sourceBounds = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            sb.append("bnds=").append(sourceBounds!!.toShortString())
        }
        var clipData: ClipData?
        if (intentX.clipData.also { clipData = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            // Only the first clip item is described, choosing the first present of HTML text,
            // text, URI and intent.
            val item = clipData!!.getItemAt(0)
            if (item == null) {
                sb.append("ClipData.Item {}")
            } else {
                sb.append("ClipData.Item { ")
                val htmlText = item.htmlText
                var text: CharSequence?
                var uri: Uri?
                if (htmlText != null) {
                    sb.append("H:").append(htmlText).append("}")
                } else if (item.text.also { text = it } != null) {
                    sb.append("T:").append(text).append("}")
                } else if (item.uri.also { uri = it } != null) {
                    sb.append("U:").append(uri).append("}")
                } else if (item.intent != null) {
                    sb.append("I:").append(intentToString(item.intent)).append("}")
                } else {
                    sb.append("NULL").append("}")
                }
            }
        }
        var extras: Bundle?
        if ((intentX.extras.also { extras = it }) != null) {
            if (!first) {
                sb.append(' ')
            }
            first = false
            // The nested bundle already carries its own braces, so this prints as "extras={Bundle
            // { ... }}".
            sb.append("extras={").append(bundleToString(extras!!)).append('}')
        }
        var selector: Intent?
        if (intentX.selector.also { selector = it } != null) {
            if (!first) {
                sb.append(' ')
            }
            sb.append("sel={")
            // An intent that is its own selector prints "(this Intent)" instead of recursing
            // without end.
            sb.append(if (selector === intentX) "(this Intent)" else intentToString(selector!!))
            sb.append("}")
        }
        return sb.append(" }").toString()
    }

    /**
     * An explicit component is used when both pkgName and clsName are set. Otherwise an action
     * with the DEFAULT category is used, otherwise a data URI with the DEFAULT category. With none
     * of these, null is returned.
     */
    fun buildIntent(link: IntentLink): Intent? {
        val intent = Intent()
        if (link.pkgName != null && link.clsName != null) {
            intent.component = ComponentName(link.pkgName, link.clsName)
        } else {
            val action = link.action
            if (action != null) {
                intent.action = action
                intent.addCategory("android.intent.category.DEFAULT")
            } else {
                val uri = link.uri ?: return null
                intent.data = Uri.parse(uri)
                intent.addCategory("android.intent.category.DEFAULT")
            }
        }
        val pkgName = link.pkgName
        if (pkgName != null) {
            // Setting the package also limits implicit resolution to that app.
            intent.setPackage(pkgName)
        }
        val flag = link.flag
        // Only positive flag values are added, so 0 and negative values leave the flags untouched.
        if (flag > 0) {
            intent.addFlags(flag)
        }
        val category = link.category
        if (category != null) {
            intent.addCategory(category)
        }
        val extras = link.extras
        if (extras != null) {
            for (extra in extras) {
                when (extra.type) {
                    "B" -> intent.putExtra(extra.key, java.lang.Boolean.parseBoolean(extra.value))
                    "D" -> intent.putExtra(extra.key, extra.value.toDouble())
                    "F" -> intent.putExtra(extra.key, extra.value.toFloat())
                    "I" -> intent.putExtra(extra.key, extra.value.toInt())
                    "L" -> intent.putExtra(extra.key, extra.value.toLong())
                    else -> {}
                }
            }
        }
        return intent
    }

    @JvmStatic
    fun startIntentLink(context: Context, link: IntentLink): Boolean {
        try {
            val intent = buildIntent(link)
            if (intent != null) {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun getFloatViewPosition(context: Context, type: String): Point? {
        var str = ""
        // Portrait and other orientations use separate keys, so each keeps its own saved position;
        // the type string is appended as a suffix.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            str = getPref(
                context,
                SP_FLOAT_VIEW_POSITION_V + type,
                ""
            ) as String
        } else {
            str = getPref(
                context,
                SP_FLOAT_VIEW_POSITION_H + type,
                ""
            ) as String
        }
        if (!TextUtils.isEmpty(str)) {
            // The stored JSON comes from saveFloatViewPosition; an empty or missing value means no
            // saved position and gives null.
            return JsonUtils.fromJson(str, Point::class.java)
        }
        return null
    }

    @JvmStatic
    fun saveFloatViewPosition(context: Context, type: String?, point: Point?) {
        // Writes under the key for the current orientation; a null type becomes the text "null" in
        // the key.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            putPref(
                context,
                SP_FLOAT_VIEW_POSITION_V + type,
                JsonUtils.toJson(point)
            )
        } else {
            putPref(
                context,
                SP_FLOAT_VIEW_POSITION_H + type,
                JsonUtils.toJson(point)
            )
        }
    }

    /**
     * Key names inside the shared SF_DATA preferences file.
     */
    private const val SP_FLOAT_VIEW_POSITION_V = "sp_float_view_position_v"
    private const val SP_FLOAT_VIEW_POSITION_H = "sp_float_view_position_h"
    private const val SP_CANCEL_PAYMENT_IDS = "sp_cancel_payment"
    private const val SF_DATA = "black_shark_data"

    @JvmStatic
    fun getPref(context: Context, key: String, defaultValue: Any?): Any? {
        val sharedPreferences = context.getSharedPreferences(SF_DATA, Context.MODE_PRIVATE)
        if (defaultValue is String) {
            return sharedPreferences.getString(key, defaultValue)
        }
        if (defaultValue is Int) {
            return sharedPreferences.getInt(key, defaultValue)
        }
        if (defaultValue is Boolean) {
            return sharedPreferences.getBoolean(key, defaultValue)
        }
        if (defaultValue is Float) {
            return sharedPreferences.getFloat(key, defaultValue)
        }
        if (defaultValue is Long) {
            return sharedPreferences.getLong(key, defaultValue)
        }
        return null
    }

    @JvmStatic
    fun putPref(context: Context, key: String, value: Any) {
        val editor = context.getSharedPreferences(SF_DATA, Context.MODE_PRIVATE).edit()
        // Types without their own setter are stored as their toString text.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // Uses ApplyMethodHolder.applyMethod when it is present. When it is null or its invocation
        // fails, control drops through to the blocking commit below, so the write happens either
        // way.
        val applyMethod = ApplyMethodHolder.applyMethod
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor)
                return
            }
        } catch (_: IllegalArgumentException) {
        } catch (_: IllegalAccessException) {
        } catch (_: InvocationTargetException) {
        }
        editor.commit() // fall back to a synchronous commit
    }

    /**
     * Returns "" on API 29 and later without touching telephony. Versions 26 to 28 take the
     * smaller of the two slot IMEIs, and older versions read a system property or the device ids.
     * A SecurityException from the telephony calls reaches the caller.
     */
    @get:RequiresPermission("android.permission.READ_PHONE_STATE")
    val deviceImei: String
        get() {
            var imei: String? = ""
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < 29) {
                val tm = getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (sdkInt >= 26) {
                    imei = minNonEmpty(tm.getImei(0), tm.getImei(1))
                } else {
                    var properimei = ""
                    try {
                        val c = Class.forName("android.os.SystemProperties")
                        val get = c.getMethod("get", String::class.java, String::class.java)
                        properimei = get.invoke(c, "ril.gsm.imei", "") as String
                    } catch (e: Exception) {
                        //ignore
                    }
                    if (!TextUtils.isEmpty(properimei)) {
                        // Trailing empty pieces are dropped, so "a," yields one element and its
                        // first part is used; exactly two parts are reduced with minNonEmpty.
                        val arraySplits = properimei.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (2 == arraySplits.size) {
                            imei = minNonEmpty(arraySplits[0], arraySplits[1])
                        } else {
                            imei = arraySplits[0]
                        }
                    } else {
                        // 3/4g的IMEI
                        var deviceId: String? = tm.deviceId
                        var deviceId2: String?
                        try {
                            // 双卡机卡槽1IMEI
                            deviceId2 = tm.javaClass
                                .getMethod("getDeviceId", Int::class.javaPrimitiveType)
                                .invoke(tm, 1) as String?
                        } catch (e: NoSuchMethodException) {
                            e.printStackTrace()
                            deviceId2 = ""
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            deviceId2 = ""
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                            deviceId2 = ""
                        }

                        // A device id shorter than 15 characters is treated as absent.
                        if (null != deviceId && deviceId.length < 15) {
                            deviceId = ""
                        }
                        // The second slot's id replaces imei only when it is null or at least 15
                        // characters long; otherwise imei stays "".
                        if (deviceId2 == null || deviceId2.length >= 15) {
                            imei = deviceId2
                        }
                        imei = minNonEmpty(deviceId, imei)
                    }
                }
            }
            return imei!!
        }

    /**
     * Picks a value that does not depend on slot order. If both are empty the result is "", if one
     * is empty the other is returned, and otherwise the lexicographically smaller is returned:
     * ("86", "85") gives "85".
     */
    fun minNonEmpty(s1: String?, s2: String?): String {
        val emptyS1 = TextUtils.isEmpty(s1)
        val emptyS2 = TextUtils.isEmpty(s2)
        if (emptyS1 && emptyS2) {
            return ""
        }
        if (emptyS1 || emptyS2) {
            return if (emptyS1) s2!! else s1!!
        }
        return if (s1!!.compareTo(s2!!) <= 0) s1 else s2
    }

    /**
     * Appends the id to a JSON array kept as a string; duplicates are kept, so "[5]" plus 7
     * becomes "[5,7]". Stored text that does not parse is left untouched and nothing is written.
     */
    fun addCancelPaymentId(context: Context, payId: Long) {
        val payJson = getPref(context, SP_CANCEL_PAYMENT_IDS, "") as String
        try {
            val jArray: JSONArray
            if (!TextUtils.isEmpty(payJson)) {
                jArray = JSONArray(payJson)
            } else {
                jArray = JSONArray()
            }
            jArray.put(payId)
            putPref(
                context,
                SP_CANCEL_PAYMENT_IDS,
                jArray.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * An unreadable stored array yields an empty list. An element that is not a number stops the
     * loop, and the ids read before it are still returned.
     */
    fun getCancelPaymentIds(context: Context): List<Long> {
        val ints = ArrayList<Long>()

        val payJson = getPref(context, SP_CANCEL_PAYMENT_IDS, "") as String
        try {
            if (!TextUtils.isEmpty(payJson)) {
                val jArray = JSONArray(payJson)
                for (i in 0 until jArray.length()) {
                    ints.add(jArray.getLong(i))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ints
    }

    /**
     * Removes the whole id list, using the same apply-then-commit fallback as putPref.
     */
    fun clearCancelPayment(context: Context) {
        val editor = context.getSharedPreferences(SF_DATA, Context.MODE_PRIVATE).edit()
        editor.remove(SP_CANCEL_PAYMENT_IDS)
        val applyMethod = ApplyMethodHolder.applyMethod
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor)
                return
            }
        } catch (_: IllegalArgumentException) {
        } catch (_: IllegalAccessException) {
        } catch (_: InvocationTargetException) {
        }
        editor.commit() // fall back to a synchronous commit
    }

    @JvmStatic
    fun formatPriceStripped(price: Float): String {

        // Rounds to two decimals with ROOT symbols so the decimal separator is always '.', which
        // BigDecimal can parse in any locale. Trailing zeros are then removed and plain notation
        // is kept: 12.50 gives "12.5", and 10.00 gives "10" instead of "1E+1".
        return BigDecimal(
            DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
                .format(price.toDouble())
        )
            .stripTrailingZeros()
            .toPlainString()
    }

    @JvmStatic
    fun formatPriceTrimmed(price: Float): String {
        // Same steps and output as formatPriceStripped.
        return BigDecimal(
            DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
                .format(price.toDouble())
        )
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * Uses default-locale symbols, so the separator may be a comma; at most two decimals, without
     * trailing zeros (0.5 gives "0.5").
     */
    fun formatPriceShort(v: Float): String { //保留有效数字
        return DecimalFormat("#.##")
            .format(v.toDouble())
    }

    fun formatPrice(v: Float): String {
        // Always shows two decimals in default-locale symbols, e.g. 3.0 gives "3.00".
        return DecimalFormat("0.00")
            .format(v.toDouble())
    }

    fun bindRealPriceText(textView: TextView, extendBuy: SharkExtendBuy) {
        // The price field is divided by 100 before formatting, so 1999 gives "¥19.99".
        textView.text = "¥" + formatPrice(extendBuy.realPrice / 100.0f)
    }

    fun bindBuyButtonText(button: Button, extendBuy: SharkExtendBuy) {
        // Same conversion, applied to realBuyPrice.
        button.text = "立即支付 ¥" + formatPrice(extendBuy.realBuyPrice / 100.0f)
    }

    fun bindVipDiscountText(view: TextView, discountSet: BlackVipSet?) {
        // Only discountType 1 or 2 produces text; a null set or any other type clears the view.
        if (discountSet == null || discountSet.discountType != 1 && discountSet.discountType != 2) {
            view.text = ""
            return
        }
        val discount = discountSet.discountPrice
        // The second format argument adds discountAmount to discountPrice, so 300 and 200 render
        // as "3" and "5". setType 4, 5 and 6 each pick one string resource per discountType, and
        // any other setType clears the view.
        val totalDiscount = discount + discountSet.discountAmount
        when (discountSet.setType) {
            4 -> {
                if (discountSet.discountType == 1) {
                    view.text = view.context.resources.getString(
                        2131624333,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                } else {
                    view.text = view.context.resources.getString(
                        2131624334,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                }
            }

            5 -> {
                if (discountSet.discountType == 1) {
                    view.text = view.context.resources.getString(
                        2131624335,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                } else {
                    view.text = view.context.resources.getString(
                        2131624336,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                }
            }

            6 -> {
                if (discountSet.discountType == 1) {
                    view.text = view.context.resources.getString(
                        2131624337,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                } else {
                    view.text = view.context.resources.getString(
                        2131624338,
                        formatPriceShort((discountSet.discountPrice / 100.0f)),
                        formatPriceShort((totalDiscount / 100.0f))
                    )
                }
            }

            else -> view.text = ""
        }
    }

    @JvmStatic
    fun isNoShowPromptDeleteWindow(context: Context): Boolean {
        // A key that was never written returns the false default.
        val result = getPref(
            context,
            "sp_show_prompt_delete_window",
            false
        ) as Boolean?
        return result ?: false
    }

    fun clearLoginData(context: Context) {
        // Clears the in-memory login map, stored tokens, the current token and cached results; the
        // context is only passed to ServiceToken.
        LoginCache.loginInfoMap.clear()
        ServiceToken.clearAllTokens(context)
        TokenStore.current = null
        LoginResultCache.clearCache()
    }

    fun shouldShowCancelDialog(context: Context): Boolean {
        val time = getPref(
            context,
            "sp_cancel_payment_dialog",
            ""
        ) as String?

        val instance = Calendar.getInstance()
        // Compares today's local date in "yyyy/MM/dd/" with the stored one, so this stays true
        // until saveCancelPaymentDialogDate runs and then again from the next calendar day. A date
        // never saved reads as "" and also gives true.
        val todayStr = SimpleDateFormat("yyyy/MM/dd/", Locale.getDefault())
            .format(instance.time)
        return todayStr != time
    }

    fun saveCancelPaymentDialogDate(context: Context) {
        val instance = Calendar.getInstance()
        // Writes the same date format that shouldShowCancelDialog compares against.
        putPref(
            context,
            "sp_cancel_payment_dialog",
            SimpleDateFormat("yyyy/MM/dd/", Locale.getDefault())
                .format(instance.time)
        )
    }

    fun launchInGlobalScope(
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The job runs in GlobalScope, is tied to no lifecycle and is not returned, so the caller
        // cannot cancel it.
        GlobalScope.launch(dispatcher, start, block)
    }

    fun showLoginViewResult(
        loginView: LoginView,
        state: Int,
        message: String?,
        ignored: String?,
        extra: String?,
        defaultMask: Int,
        marker: Any?
    ) {
        // Null message or extra become "", and the third argument is always "".
        loginView.showLoginError(state, message.orEmpty(), "", extra.orEmpty())
    }

    @JvmStatic
    fun applyRequestHeaders(conn: HttpURLConnection, headers: Map<String, Any?>?) {
        var headers: Map<String, Any?>? = headers
        // A null map is treated as empty.
        headers = headers ?: emptyMap()
        for ((key, value) in headers) {
            // Entries with an empty key or a null value are skipped. setRequestProperty replaces
            // an existing value under the same key and must run before the connection is opened.
            if (!TextUtils.isEmpty(key) && value != null) {
                conn.setRequestProperty(key, value.toString())
            }
        }
    }

    @JvmStatic
    fun addChannelHeader(conn: HttpURLConnection) {
        // Runs only when no BsChannel header is set yet; otherwise the connection is left as it
        // is.
        if (TextUtils.isEmpty(
                conn.getRequestProperty("BsChannel")
            )
        ) {
            // Fails with IllegalArgumentException when SdkLogger has no fallback context.
            val context = SdkLogger.fallbackContext
                    ?: throw IllegalArgumentException("Must call CoreCenter.initCenter(context)")
            // The channel is resolved once and cached in ResourceUtils.channel. A lookup that
            // found nothing stores null, so it is tried again on the next call.
            if (ResourceUtils.channel == null) {
                var apkPath: String? = null
                try {
                    apkPath = context.applicationInfo?.sourceDir
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val destApk = File(apkPath!!)
                println("try to read channel info from apk : " + destApk.absolutePath)
                var channel: String? = null
                // 读取V2签名中渠道信息
                if (destApk.exists() && destApk.isFile) {
                    var idValueMap: Map<Int, ByteBuffer>? = null
                    try {
                        idValueMap = ResourceUtils.getIdValueMap(ResourceUtils.getApkSigningBlock(destApk))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: ApkSignatureSchemeV2Verifier.SignatureNotFoundException) {
                        println("APK : " + destApk.absolutePath + " not have apk signature block")
                    }
                    println("getByteBufferValueById , destApk " + destApk.absolutePath + " IdValueMap = " + idValueMap)
                    // Looks up the channel entry in the signing block map under the fixed id
                    // shown.
                    val value: ByteBuffer? = idValueMap?.get(-2012129793)
                    println("getByteValueById , id = -2012129793 , value = " + value)
                    // Copies only the bytes between the buffer's position and limit, adjusted by
                    // its array offset; with offset 0, position 4 and limit 10 this copies 6
                    // bytes. array() requires an array-backed buffer.
                    val v2ChannelBytes: ByteArray? = if (value != null) {
                        Arrays.copyOfRange(
                            value.array(),
                            value.arrayOffset() + value.position(),
                            value.arrayOffset() + value.limit()
                        )
                    } else {
                        null
                    }
                    try {
                        if (v2ChannelBytes != null && v2ChannelBytes.isNotEmpty()) {
                            channel = String(v2ChannelBytes, Charsets.UTF_8)
                        }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
                Log.i("ChannelReaderUtil", "getChannelByV2 , channel = $channel")
                // Falls back to reading the channel from the archive comment when the signing
                // block gave none.
                if (channel == null) {
                    // 读取V1签名渠道信息
                    var apkPath1: String? = null
                    try {
                        apkPath1 = context.applicationInfo?.sourceDir
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    val destFile = File(apkPath1!!)
                    try {
                        channel = ResourceUtils.readZipCommentChannel(destFile)
                    } catch (e: Exception) {
                        println("APK : " + destFile.absolutePath + " not have channel info from Zip Comment")
                    }
                    Log.i("ChannelReaderUtil", "getChannelByV1 , channel = $channel")
                }
                ResourceUtils.channel = channel
            }
            // The header is always set, to "" when no channel was found.
            conn.setRequestProperty("BsChannel", ResourceUtils.channel ?: "")
        }
    }

    /**
     * Records a new login in order: the account type in AccountRegistry, the cached binder record
     * for the entry's uid (persisted to file), TokenStore, the in-memory LoginCache map, an
     * encrypted login file when a token exists, and finally ServiceToken followed by its account
     * count check.
     */
    fun saveLoginInfo(entry: SharkGameEntry, accountType: AccountType, info: LoginInfo) {
        val newAccountInfo = SharkAccountInfo(
            info.uid,
            info.session,
            info.nickname
        )
        AccountRegistry.instance.updateAccountType(entry.appId, accountType)
        val bc = BinderCache.INSTANCE
        val uid = entry.uid
        entry.pid
        // keep the connected client's account info in sync with the new login
        val record = BinderCache.cache[uid]
        if (record != null) {
            record.accountInfo = newAccountInfo
            try {
                // A failure to persist is printed and the rest of the save continues.
                bc.saveToFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        TokenStore.save(
            WindowApplication.app,
            entry.appId,
            accountType,
            info,
            true
        )
        // Keys the map as appId and uid joined by one underscore, e.g. appId 10 and uid 7 give
        // "10_7".
        LoginCache.loginInfoMap["${entry.appId}_${info.uid}"] = info
        if (!TextUtils.isEmpty(info.token)) {
            try {
                // The record is appId, uid and the login JSON joined by five underscores each.
                val signData = "${entry.appId}_____${info.uid}_____${JsonUtils.toJson(info)}".toByteArray()
                // aesEcbEncrypt requires the key literal to stay exactly 16 bytes; otherwise it
                // throws, the exception is printed and no file is written.
                val encrypted =
                    aesEcbEncrypt(signData, "REPLACE_WITH_KEY".toByteArray())

                val f = LoginCache.getLoginRespFile(
                    entry.appId, info.uid
                )
                // Overwrites any earlier file for this appId and uid; use closes the stream even
                // if the write fails.
                FileOutputStream(f).use { outputStream -> outputStream.write(encrypted) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ServiceToken.saveToken(WindowApplication.app, entry.appId, info, accountType)
        ServiceToken.checkCacheAccountCount(WindowApplication.app)
    }

    @JvmStatic
    fun reportPageEvent(eventId: Long, pageName: String) {
        val pageInfo = HashMap<String, Any>()
        // This one event id stores the value under "icon_url"; every other id uses "page".
        if (eventId == 1710019L) {
            pageInfo["icon_url"] = pageName
        } else {
            pageInfo["page"] = pageName
        }
        reportEvent(eventId, pageInfo)
    }

    @JvmStatic
    fun reportEvent(eventId: Long, params: HashMap<String, Any>) {
        // Without a registered listener the event is dropped silently.
        val listener = DispatcherHolder.instance.listener
        listener?.onEvent(eventId, params)
    }

    @JvmStatic
    fun reportActionResult(action: Int, contentId: String, result: Int) {
        val pageInfo = HashMap<String, Any>()
        pageInfo["action"] = action
        pageInfo["content_id"] = contentId
        pageInfo["result"] = result
        // Goes through dispatch with a fixed event id instead of calling the listener directly as
        // reportEvent does.
        DispatcherHolder.instance.dispatch(1710031L, pageInfo)
    }

    /**
     * 读取流数据
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readStreamBytes(`is`: InputStream): ByteArray {
        // Reads in 4 KB chunks until read returns -1 and keeps everything in memory. The stream is
        // not closed here; the caller still owns it.
        val baos = ByteArrayOutputStream()
        val buf = ByteArray(1024 * 4)
        var count: Int
        while (`is`.read(buf).also { count = it } != -1) {
            baos.write(buf, 0, count)
        }
        return baos.toByteArray()
    }
}

// Receiver forms of the SdkUtils members that some callers use ("...".logInfoService()).
fun String.logInfoService() = SdkUtils.logInfoService(this)

fun String.logDebugService() = SdkUtils.logDebugService(this)

fun String.logDebugFloatWindow() = SdkUtils.logDebugFloatWindow(this)

/**
 * At density 3.0, 10f.dpToPx() gives 30.
 */
fun Float.dpToPx(): Int = SdkUtils.dpToPx(this)

/**
 * Receiver form of setupDialogWindow with the same null-window and listener rules.
 */
fun Dialog.setupDialogWindow(shouldSetTimeout: Boolean) = SdkUtils.setupDialogWindow(this, shouldSetTimeout)
