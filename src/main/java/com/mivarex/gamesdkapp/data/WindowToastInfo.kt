package com.mivarex.gamesdkapp.data

/** toast文字 */
data class WindowToastInfo(val content: String) : WindowCallbackInfo()
