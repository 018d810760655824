// Some helpers below reach internal members of the Kotlin standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("SdkUtils")

package app.sdk.util

import android.content.Context
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.net.http.ConfigReader
import app.util.CouponApi
import app.util.SdkUtils
import app.sdk.util2.SdkLogger
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.lang.reflect.Type
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.noImpl

/**
 * Creates an empty list, stores it in the map under the key and returns that same instance, so the
 * caller can fill it and see the entries through the map; any earlier value under the key is
 * replaced.
 */
fun createListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = arrayListOf<Any?>()
    map.put(key, list)
    return list
}

/**
 * Does the same for any mutable map: the list returned is the one held in the map, so items added
 * later show up through the map.
 */
fun createListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = arrayListOf<Any?>()
    map.put(key, list)
    return list
}

/**
 * Returns a mutable HashMap that holds just this one pair; a null key is allowed because the key
 * type is String?.
 */
fun <V> newSingleEntryMap(key: String?, value: V): HashMap<String?, V> {
    val res = hashMapOf<String?, V>()
    res?.put(key, value)
    return res
}

// noImpl() always throws, so the exception below is never actually returned.
fun noImplError(): RuntimeException {
    // The return type is RuntimeException so that a caller can write throw noImplError() and still
    // type-check.
    noImpl()
    return KotlinNothingValueException()
}

/**
 * restoreToCount pops saves until the canvas stack is back at saveCount, which undoes every clip
 * and transform applied after the matching save().
 */
fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    canvas.restoreToCount(saveCount)
}

fun logWithCode(code: Int, msg: String?) {
    // The code is appended directly to the message text, so msg "fail " with code 3 logs "fail 3",
    // and a null msg logs "null3".
    SdkUtils.logInfoService(msg + code)
}

fun notifyUiError(code: Int, msg: String?, detail: String?, listener: IUiListener) {
    // Wraps the three values in one UiError and calls the listener's onError at once, on the
    // calling thread.
    listener.onError(UiError(code, msg, detail))
}

fun cancelConsumedChannel(startMarker: Int,
                          receiveChannel: ReceiveChannel<*>,
                          cause: Throwable?,
                          endMarker: Int) {
    // Cancels the channel with the given cause, as is done after a consumer finishes with it; a
    // null cause cancels it with no cause.
    receiveChannel.cancelConsumed(cause)
}


inline fun <T : View> View.findViewByName(name: String): T? {
    // Looks up the id from its resource name through SdkUtils.getIdId, then searches this view's
    // subtree; the result is null when no view there has that id.
    return findViewById<T>(SdkUtils.getIdId(context, name))
}

fun appendBase64Encoded(
    value: String?,
    flags: Int,
    builder: StringBuilder,
    stringBuilder: StringBuffer
) {
    // Encodes the UTF-8 bytes of value, or of an empty string when value is null. The whole
    // builder content, not only the new part, then goes to the StringBuffer. For example, a
    // builder holding "a=" and value "hi" with NO_WRAP gains "aGk=", and "a=aGk=" is appended to
    // the buffer.
    builder.append(Base64.encodeToString((value ?: "").toByteArray(Charsets.UTF_8), flags))
    stringBuilder.append(builder.toString())
}

fun checkNotNullPairs(value1: String?, name1: String?, value2: String?, name2: String?, value3: String?,
                      name3: String?) {
    // The pairs are checked in order: the first null value throws and reports its paired name, so
    // later pairs are not checked.
    Intrinsics.checkNotNullParameter(value1, name1)
    Intrinsics.checkNotNullParameter(value2, name2)
    Intrinsics.checkNotNullParameter(value3, name3)
}

fun showFormattedMessage(format: String, args: Array<out Any?>, prefix: String) {
    // String.format uses the default locale, and a format that does not match args throws before
    // anything is passed to SdkLogger.debug.
    SdkLogger.debug(prefix + String.format(format, *args))
}


fun appendWithSeparator(
    builder: StringBuilder,
    first: String?,
    separator: Char,
    second: String?
) {
    // StringBuilder appends a null string as "null", so ("a", ':', null) adds "a:null".
    builder.append(first);builder.append(separator);builder.append(second)
}

fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first);builder.append(second);builder.append(third)
}

fun appendFourStrings(
    builder: StringBuilder,
    first: String?,
    second: String?,
    third: String?,
    fourth: String?
) {
    builder.append(first) ; builder.append(second) ;builder.append(third) ;builder.append(fourth)
}

fun createWebViewInfo(url: String?): WebViewInfo {
    // Only url is set; every other field keeps the value WebViewInfo() gives it.
    val info = WebViewInfo()
    info.url = url
    return info
}

/**
 * Reads the element at index and returns whatever function returns; an index out of range throws
 * before function runs.
 */
fun applyToCharAt(charSequence: CharSequence, index: Int, function: (Char) -> Any?) = function(charSequence[index])
fun applyToUByteAt(uByteArray: UByteArray, index: Int, function: (UByte) -> Any?) = function(uByteArray[index])
fun applyToUIntAt(uIntArray: UIntArray, index: Int, function: (UInt) -> Any?) = function(uIntArray[index])
fun applyToULongAt(uLongArray: ULongArray, index: Int, function: (ULong) -> Any?) = function(uLongArray[index])
fun applyToUShortAt(uShortArray: UShortArray, index: Int, function: (UShort) -> Any?) = function(uShortArray[index])

/**
 * Maps value from a range that starts at origin. For example, value 15, origin 10, scale 2 and
 * offset 1 give (15-10)*2+1 = 11.
 */
fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset
/**
 * Int arithmetic wraps silently on overflow, so large hash codes can turn negative.
 */
fun scaledHashCode(text: String, add: Int, factor: Int): Int = (text.hashCode() + add) * factor

fun buildAuthKey(context: Context, params: MutableMap<Any?, Any?>, configContext: Context, keys: String?, authKey: String?, suffix: String): String {
    // Merges the common params into params first, overwriting any keys that collide, and only then
    // reads the config value that gets suffix appended.
    params.putAll(CouponApi.buildCommonParams(context))
    return ConfigReader.getConfig(configContext, keys, authKey) + suffix
}

fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String {
    // Returns the builder's full text after the append, not just the label.
    builder.append(recyclerView.exceptionLabel())
    return builder.toString()
}

fun appendSimpleNames(type: Class<*>, builder: StringBuilder, middle: String?,
                      suffix: String?): String {
    // The simple name appears on both sides of middle: String::class.java with " vs " and "!" adds
    // "String vs String!".
    builder.append(type.simpleName).append(middle).append(type.simpleName).append(suffix)
    return builder.toString()
}

fun concatInt(name: String?, value: Int): String {
    // plus on a nullable String turns null into "null", so concatInt(null, 5) returns "null5".
    return name.plus(value)
}

fun concatIntWithSuffix(name: String?, value: Int, suffix: String?): String = name.plus(value).plus(suffix)

fun concatLong(prefix: String?, value: Long): String = prefix.plus(value)

fun concatFragment(prefix: String?, f: Fragment?, suffix: String?): String = prefix.plus(f).plus(
    suffix
)

fun concatObject(prefix: String?, value: Any?): String = prefix.plus(value)

fun concatStrings(prefix: String?, suffix: String?): String = prefix.plus(suffix)

/**
 * y is read as unsigned before the add, and the sum wraps modulo 2^32, so addUInt(5u, -1) gives
 * 4u.
 */
fun addUInt(x: UInt, y: Int): UInt = x + y.toUInt()

fun concatThreeStrings(prefix: String?, middle: String?, suffix: String?): String = prefix.plus(middle).plus(suffix)

fun concatType(prefix: String?, type: Type?): String = prefix.plus(type)

fun appendIntChar(builder: StringBuilder, value: Int, separator: Char): String {
    // Returns everything in the builder, not just the value and the separator that were added.
    builder.append(value).append(separator)
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, text: String?, separator: Char): String {
    builder.append(text).append(separator)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first).append(second)
    return builder.toString()
}

fun appendBoolChar(builder: StringBuilder, value: Boolean, separator: Char): String = builder.append(value).append(
    separator
).toString()

fun newBuilderFromChar(separator: Char): StringBuilder {
    return StringBuilder().append(separator)
}

fun newBuilderFromString(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

fun newBuilderFromStringIntString(prefix: String?, value: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

fun newBuilderFromTwoStrings(a: String?, b: String?): StringBuilder = StringBuilder().append(a).append(
    b
)

// Maps an offset from the head of one deque to a physical index in the other's ring buffer.
fun dequeWrappedIndex(deque: ArrayDeque<*>, offset: Int, target: ArrayDeque<*>): Int {
    // positiveMod brings head plus offset back into range when it runs past the end of target's
    // array: capacity 8, head 6 and offset 3 give 1.
    return target.positiveMod(deque.head + offset)
 }

fun newBuilderFromThreeStrings(a: String?, b: String?, c: String?): StringBuilder {
    return StringBuilder().append(a).append(b).append(c)
}

fun newBuilderFromFiveStrings(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder {
    return StringBuilder().append(a).append(b).append(c).append(d).append(e)
}
