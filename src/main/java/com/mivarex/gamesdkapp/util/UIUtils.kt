/*
 * Sorts a URL string into a SchemeType by its leading scheme prefix.
 */
package com.mivarex.gamesdkapp.util

object UIUtils {

    @JvmStatic
    fun getSchemeType(url: String): SchemeType {
        if (url.startsWith("bsgc://") ||
            url.startsWith("bscc://") ||
            url.startsWith("bsfc://") ||
            url.startsWith("bstc://") ||
            url.startsWith("bswc://") ||
            url.startsWith("bsmwc://") ||
            url.startsWith("bspc://") ||
            url.startsWith("bsam://") ||
            url.startsWith("bsclt://")) {
            return SchemeType.GAMECENTER
        }
        return if (url.startsWith("http")) {
            SchemeType.HTTP
        } else if (url.startsWith("sharkgamesdk://")) {
            SchemeType.SHARKGAMESDK
        } else if (url.startsWith("sharkservicesdk://")) {
            SchemeType.SHARKSERVICESDK
        } else {
            SchemeType.UNKNOW
        }
    }

    enum class SchemeType {
        GAMECENTER,
        HTTP,
        UNKNOW,
        SHARKGAMESDK,
        SHARKSERVICESDK
    }

}
