package com.mivarex.gamesdkapp.data

/** 功能标题、链接或toast文字 */
data class FeatureTitleInfo(val title: String) : WindowCallbackInfo()
