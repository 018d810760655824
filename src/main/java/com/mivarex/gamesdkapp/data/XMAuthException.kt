package com.mivarex.gamesdkapp.data

/**
 * 小米账号授权失败；cancelled 为 true 表示用户取消
 */
class XMAuthException(message: String? = null, val cancelled: Boolean = false) : DataSourceException(message)
