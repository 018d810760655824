/*
 * Link data extending WindowCallbackInfo; Linktype is fixed, while the other link targets stay
 * mutable and nullable.
 */
package com.mivarex.gamesdkapp.data

data class OperateAdvBaseInfo(
        val Linktype: Int,
        var DeepLink: String?,
        var DeepLinkPkgName: String?,
        var GameLink: String?,
        var GameLinkType: Int?,
        var LinkUrl: String?
) : WindowCallbackInfo()
