package app.core.sdk.pay.result

import android.text.TextUtils

/**
 * 支付宝 PayTask.pay 返回的结果串，形如 resultStatus={9000};memo={};result={...}
 */
class AlipayResult(rawResult: String?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        if (!TextUtils.isEmpty(rawResult)) {
            for (item in rawResult!!.split(";")) {
                when {
                    item.startsWith("resultStatus") -> resultStatus = getValue(item, "resultStatus")
                    item.startsWith("result") -> result = getValue(item, "result")
                    item.startsWith("memo") -> memo = getValue(item, "memo")
                }
            }
        }
    }

    private fun getValue(content: String, key: String): String {
        val prefix = "$key={"
        return content.substring(content.indexOf(prefix) + prefix.length, content.lastIndexOf("}"))
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
