package com.mivarex.gamesdkapp.data

/** 跳转路由 */
data class WindowJumpInfo(val url: String?) : WindowCallbackInfo()
