package app.sdk.util

import java.io.PrintWriter
import java.io.StringWriter

/**
 * 异常堆栈的拆分工具。
 */
object ThrowableUtils {
    @JvmField
    val LINE_SEP: String = System.getProperty("line.separator") ?: "\n"

    /**
     * 返回异常自身的堆栈帧（"at ..." 行），不含 "Caused by" 之后的部分。
     */
    fun getStackFrameList(throwable: Throwable): MutableList<String> {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw, true))
        val frames = ArrayList<String>()
        var traceStarted = false
        for (line in sw.toString().split(LINE_SEP)) {
            val at = line.indexOf("at")
            if (at != -1 && line.substring(0, at).isBlank()) {
                traceStarted = true
                frames.add(line)
            } else if (traceStarted) {
                break
            }
        }
        return frames
    }
}
